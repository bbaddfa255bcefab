// Stand-in for the ad network SDK's express ad view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        // A negative size (full width, automatic height) is the matching layout size.
        setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
    }

    /** Puts the creative in this view and reports it rendered and exposed. */
    public void render() {
        removeAllViews();
        View creative = new View(getContext());
        creative.setOnClickListener(v -> listener.onADClicked(this));
        addView(creative);
        listener.onRenderSuccess(this);
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
