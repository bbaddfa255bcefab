package com.talnobex.gdt;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holder placed in the caller's container around a banner view.
 */
public class TxBannerDestoryView extends FrameLayout {
    /**
     * Tests find the banner view as this holder's first child.
     */
    public TxBannerDestoryView(Context context) {
        super(context);
    }
}
