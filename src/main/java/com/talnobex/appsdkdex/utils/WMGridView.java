/*
 * GridView that measures itself with a huge AT_MOST height, so it takes the full height of every
 * row and does not leave rows to be scrolled inside it.
 */
package com.talnobex.appsdkdex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WMGridView extends GridView {

	public WMGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WMGridView(Context context) {
		super(context);
	}

	public WMGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with a very large AT_MOST height so every row gets laid out
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The shift keeps the size within MeasureSpec's 30 size bits: Integer.MAX_VALUE >> 2 is
		// 536870911, so the two mode bits stay intact.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


}
