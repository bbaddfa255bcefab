package com.talnobex.appsdkdex;

import android.content.Context;
import android.util.Log;

import com.talnobex.common.IAdLoader;

/**
 * Creates the loaded ad implementation named in loaderClass through the context's class loader.
 */
public class AdLoaderFactory {
    /** The implementation class, created with its (Context, String, String) constructor. */
    public static String loaderClass = "com.talnobex.appsdkdex.AdLoader";

    /**
     * Returns null when the class cannot be loaded or created, so the caller reports its own
     * error.
     */
    public static IAdLoader getAdLoader(Context context, String appToken, String appKey) {
        // Throwable is caught, not only Exception, so a missing class or a failing constructor
        // ends in null instead of a crash. loaderClass is read on every call.
        try {
            Class<?> cls = context.getClassLoader().loadClass(loaderClass);
            return (IAdLoader) cls.getConstructor(Context.class, String.class, String.class)
                    .newInstance(context, appToken, appKey);
        } catch (Throwable e) {
            Log.d("AdLoaderFactory", "loader not available: " + e);
            return null;
        }
    }
}
