/*
 * Checks that WMGridView measures to the full height of its rows instead of being bounded by its
 * parent. Ten 40-pixel items in two columns, inside a parent measured at exactly 50 pixels, must
 * measure 200.
 */
package com.talnobex.appsdkdex.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WMGridViewTest {
    @Test
    public void measuresAllRowsInsideAShortParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        WMGridView grid = new WMGridView(parent.getContext());
        // Two columns turn ten items into five rows, so 5 × 40 = 200.
        grid.setNumColumns(2);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return 10; }
            public Object getItem(int i) { return i; }
            public long getItemId(int i) { return i; }
            public View getView(int i, View convert, ViewGroup group) {
                View v = new View(group.getContext());
                // Each item has a fixed 40-pixel height, which makes the expected total exact.
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return v;
            }
        });
        parent.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An EXACTLY 50 spec on the parent hands the wrap_content grid a bounded height, the bound
        // the test expects the grid to exceed.
        parent.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        // Five rows of 40 px, not clipped to the parent's 50 px.
        assertEquals(200, grid.getMeasuredHeight());
    }
}
