/*
 * Builds and launches one download. download() records the name and id, takes the save directory
 * from the static baseDir shared by every instance, and runs startTaskRunnable on a new thread.
 * That runnable prepares a MultiThreadDownloader and starts it. Every message from the downloader
 * goes through handler straight to the callback. A prepare failure or a start exception is
 * reported as a type 2 message whose idx carries the prepare code, or 0 when start throws.
 */
package com.tormevex;

import android.content.Context;
import android.os.Message;

public class DownloadStarter {
	public Context context;
	public String fileName;
	public String taskId = "";
	public int threadCount = 3;
	public String url;
	public MultiThreadDownloader task;
	public String savePath;
	public DownloadCallback callback;

	/**
	 * Static, so setBaseDir on any instance changes the directory used by every later download; it
	 * has to be set before download().
	 */
	public static String baseDir;

	public void setBaseDir(String path) {
		baseDir = path;
	}

	public MessageHandler handler = new MessageHandler() {
		@Override
		public void handleMessage(Message msg) {
			callback.onMessage(msg);
		}
	};
	public Runnable startTaskRunnable = new Runnable() {
		@Override
		public void run() {
			task = new MultiThreadDownloader(taskId);
			int idx = task.prepare(url, savePath, fileName, handler, threadCount, context.getApplicationContext());
			// prepare returns -1 on success and a code from 0 to 5 on failure; a failure code is
			// forwarded as idx.
			if (idx < 0) {
				try {
					task.start();
				} catch (Exception e) {
					Message msg = new Message();
					msg.getData().putInt("type", 2);
					msg.getData().putInt("idx", 0);
					msg.getData().putString("id", taskId);
					callback.onMessage(msg);
					e.printStackTrace();
				}
			} else {
				Message msg = new Message();
				msg.getData().putInt("type", 2);
				msg.getData().putInt("idx", idx);
				msg.getData().putString("id", taskId);
				callback.onMessage(msg);
			}
		}
	};

	public DownloadStarter(String name, Context ctx, String url, DownloadCallback callback) {
		fileName = name;
		context = ctx;
		this.url = url;
		this.callback = callback;
	}

	public void download(String name, String id) {
		fileName = name;
		taskId = id;
		StorageHelper sh = new StorageHelper();
		if (StorageHelper.isStorageAvailable()) {
			savePath = baseDir;
			sh.createDirectory(savePath);
		} else {
			savePath = baseDir;
		}
		Logger.info(id + "   保存至 " + baseDir + "/" + name);
		// prepare opens an HTTP connection, so the work runs on its own thread instead of the
		// caller's.
		Thread t = new Thread(startTaskRunnable);
		t.start();
	}
}
