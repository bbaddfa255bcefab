/*
 * Callback that turns a File into a Uri for a given content authority.
 */
package com.talnobex.common;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public interface WMFileProviderListener {
	Uri getUriFile(Context context, String authority, File file);
}
