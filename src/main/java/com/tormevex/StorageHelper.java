/*
 * Reports whether external storage is mounted. createDirectory returns true if the path already is
 * a directory or mkdirs creates it.
 */
package com.tormevex;

import android.os.Environment;

import java.io.File;

/**
 * External storage state and download directories.
 */
public class StorageHelper {
	public static boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public boolean createDirectory(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}
}
