/*
 * Requests one native ad through the com.qq.e NativeAD API and turns each returned NativeADDataRef
 * into a NativeWmResponse for an XAdNativePotListener. Each response reads its title, description,
 * icon and images from its ad at call time. Its click and exposure calls first notify the SDK and
 * then NativeUpLoad, so both sides record the event. No-ad results, per-ad errors and exceptions
 * during setup go to NativeUpLoad.errorUpload instead of the listener. Values the SDK type does
 * not supply, such as video and click URLs, come back as null.
 */
package com.talnobex.gdt;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdNativePotListener;

import java.util.ArrayList;
import java.util.List;

public class TengxunWMNativeSDKFactory {
    private boolean show_log = true;
    private Context context;

    public TengxunWMNativeSDKFactory(Context context) {
        this.context = context;
    }

    public void nativeAd(String appId, String posId, XAdNativePotListener xAdNativePotListener, NativeUpLoad nativeUpLoad) {
        try {
            LogUtil("nativeAd--" + posId);

            // The context from the constructor is used as given. loadAD(1) below asks for a single
            // ad.
            NativeAD nativeAD = new NativeAD(context, appId, posId, new NativeAD.NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeADDataRef> list) {
                    LogUtil("onADLoaded--" + list.size());
                    // One response per loaded ad, in the SDK's order. An empty list still reaches
                    // the listener.
                    List<NativeWmResponse> nativeWmResponses = new ArrayList<>();

                    for (NativeADDataRef ad : list) {
                        // Anonymous wrapper that captures ad, so each getter reads the SDK object
                        // directly on every call.
                        NativeWmResponse nativeWmResponse = new NativeWmResponse() {
                            @Override
                            public String getTitle() {
                                return ad.getTitle();
                            }

                            @Override
                            public String getImgUrl() {
                                return ad.getImgUrl();
                            }

                            @Override
                            public void onClick(View view, Point click, Point point1) {
                                // The SDK click comes first, then the upload. Both Point arguments
                                // are ignored.
                                ad.onClicked(view);
                                nativeUpLoad.clickUpload();
                            }

                            @Override
                            public String getDesc() {
                                return ad.getDesc();
                            }

                            @Override
                            public String getIconUrl() {
                                return ad.getIconUrl();
                            }

                            @Override
                            public List<String> getImageList() {
                                // If the ad's image list is empty, the main image URL is added to
                                // the list the ad returns, and then that list is returned.
                                if (ad.getImgList().size() == 0) {
                                    ad.getImgList().add(ad.getImgUrl());
                                }
                                return ad.getImgList();
                            }

                            @Override
                            //曝光上报
                            public void onExposured(View view) {
                                // The SDK exposure comes first, then the show upload.
                                ad.onExposured(view);
                                nativeUpLoad.showUpload();
                            }

                            @Override
                            public List<String> getClickUrls() {
                                // Click URLs, view and video fields are not available from this
                                // SDK type and are always null, so callers must handle null.
                                return null;
                            }

                            @Override
                            public View getView() {
                                return null;
                            }

                            @Override
                            public String getVideoPreImgurl() {
                                return null;
                            }

                            @Override
                            public String getVideoEndImgurl() {
                                return null;
                            }

                            @Override
                            public String getVideoUrl() {
                                return null;
                            }

                            @Override
                            public List<String> getWinUrls() {
                                return null;
                            }
                        };
                        nativeWmResponses.add(nativeWmResponse);
                    }

                    // With no listener, the responses are built and then dropped.
                    if (xAdNativePotListener != null) {
                        xAdNativePotListener.onNativepresent(nativeWmResponses);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil("adError" + adError.toString());
                    // A failure makes no listener call; only errorUpload records it.
                    nativeUpLoad.errorUpload();
                }

                @Override
                public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                    LogUtil("onADStatusChanged--" + nativeADDataRef.toString());
                }

                @Override
                public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                    // An error on a single ad is also recorded through errorUpload.
                    LogUtil("onADError" + adError.toString() + "--" + nativeADDataRef.toString());
                    nativeUpLoad.errorUpload();
                }
            });
            nativeAD.loadAD(1);
        } catch (Throwable e) {
            LogUtil("Throwable--" + e.toString());
            nativeUpLoad.errorUpload();
        }
    }

    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("TengxunWMSDKN", msg);
        }
    }
}
