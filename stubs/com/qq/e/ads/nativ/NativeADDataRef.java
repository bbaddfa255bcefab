// Stand-in for one of the ad network SDK's native ads.
package com.qq.e.ads.nativ;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeADDataRef {
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imgUrl;
    private final List<String> imgList = new ArrayList<>();
    private boolean exposured;
    private boolean clicked;

    NativeADDataRef(String title, String desc, String iconUrl, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /** The stand-in only records the exposure and click it is told of. */
    public void onExposured(View view) {
        exposured = true;
    }

    public void onClicked(View view) {
        clicked = true;
    }
}
