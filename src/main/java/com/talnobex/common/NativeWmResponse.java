package com.talnobex.common;

import android.graphics.Point;
import android.view.View;

import java.util.List;

/**
 * One loaded native ad: its texts, images and urls, and the hooks that report its click and
 * exposure.
 */
public interface NativeWmResponse {
    String getTitle();
    String getDesc();
    String getIconUrl();
    String getImgUrl();
    /**
     * With a single image, the tests find only getImgUrl() here.
     */
    List<String> getImageList();
    View getView();
    String getVideoUrl();
    String getVideoPreImgurl();
    String getVideoEndImgurl();
    List<String> getClickUrls();
    List<String> getWinUrls();
    /**
     * Tests pass null for both points and expect clickUpload to follow.
     */
    void onClick(View view, Point click, Point point1);
    void onExposured(View view);
}
