/*
 * Splits one HTTP download into byte ranges that several threads write into a single
 * RandomAccessFile, and keeps per-thread progress in DownloadDatabase so a later run can resume.
 * prepare must run first: it probes the URL for its length, checks the save directory, opens the
 * file and discards stale records. start then builds DownloadThreads, either from saved records or
 * by dividing totalSize, and launches them. All workers report through the synchronized handler,
 * which writes chunks, detects completion and restarts failed ranges up to a limit. The listener
 * receives progress, error and completion as "type" 1, 2 and 3 messages.
 */
package com.tormevex;

import android.content.Context;
import android.os.Message;
import android.os.StatFs;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiThreadDownloader {
	public String taskId = "";
	public int threadCount;
	public MessageHandler listener;
	/**
	 * This task's URL; restarted workers and the breakpoint records use it.
	 */
	public String currentUrl;
	public RandomAccessFile accessFile;
	public DownloadThread[] threads;
	/**
	 * Bytes written across all threads. On resume it is seeded from the saved records before any
	 * worker writes.
	 */
	public int downloadedSize = 0;
	public int totalSize = 0;
	public String fileName;
	public String savePath;
	public DownloadDatabase dbHelper;
	/**
	 * Shared by all threads, so five failures anywhere in the task use up the retry budget.
	 */
	public int failureCount = 0;
	public MessageHandler handler = new MessageHandler() {

		@Override
		public synchronized void handleMessage(Message msg) {

			int type = msg.what;
			int threadId = msg.getData().getInt("threadid");
			switch (type) {
				case 0:
					try {
						int pos = msg.getData().getInt("start");
						int offset = msg.getData().getInt("offset");
						byte[] buffer = msg.getData().getByteArray("buffer");
						accessFile.seek(pos);
						accessFile.write(buffer, 0, offset);
						// Sends a progress message to the listener for every chunk written.
						addDownloadedSize(offset);
					} catch (Exception e) {
						e.printStackTrace();
						// The worker fails, so it restarts from the last chunk that was written.
						throw new RuntimeException(e);
					}
					break;
				case 1:
					// Each what=1 checks every thread, so completion is reported only once no
					// thread is left unfinished.
					if (isFinished()) {
						notifyComplete();
					}
					break;
				case 2:
					failureCount++;
					// Failures one to five each restart the failed range. The sixth saves the
					// breakpoint, reports the error and starts no new thread.
					if (failureCount > 5) {
						notifyError();
						return;
					}

					int startPos = msg.getData().getInt("start");
					int downLength = msg.getData().getInt("downLength");//返回 下载的大小
					int allLength = msg.getData().getInt("allLength");//返回 线程下载的总长度
					try {
						URL u = new URL(currentUrl);
						// The replacement uses the resume constructor and takes the old thread's
						// array slot, so isFinished and saveBreakpoint see it.
						threads[threadId] = new DownloadThread(handler, u, startPos, allLength, downLength, threadId);
						threads[threadId].start();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
			}
		}
	};

	public MultiThreadDownloader(String id) {
		taskId = id;
	}

	/**
	 * Returns the bytes already downloaded: the sum from the saved records, or 0 for a fresh
	 * split. Any failure is rethrown as a plain Exception.
	 */
	public int start() throws Exception {
		try {
			URL u = new URL(currentUrl);
			//初始化线程数组
			threads = new DownloadThread[threadCount];

			//存在断点信息时按记录恢复各线程，否则按照参数中传递的线程数进行配比，每个线程负责一部分
			if (dbHelper.hasRecord(currentUrl, totalSize)) {
				//读取各线程的断点记录
				Map<Integer, Integer[]> maps = dbHelper.getRecords(currentUrl);
				// Each record is laid out as saveBreakpoint writes it: thread id, start, length
				// and bytes downloaded. Slots are filled in map iteration order.
				if (maps.size() > 0) {
					int i = 0;
					for (Map.Entry<Integer, Integer[]> entry : maps.entrySet()) {
						Integer[] p = entry.getValue();
						threads[i] = new DownloadThread(handler, u, p[1], p[2], p[3], p[0]);

						//统计已经下载的各个线程的数据和
						downloadedSize += p[3];
						i++;
					}
				}
			} else {
				// Ceiling division. For example, 10 bytes over 3 threads gives blockSize = 4, so the
				// ranges are 0-4, 4-8 and 8-10, and the last one gets only 2 bytes.
				int blockSize = totalSize % threads.length == 0 ? totalSize / threads.length : totalSize / threads.length + 1;
				for (int i = 0; i < threadCount; i++) {
					int startPos = i * blockSize;
					int length;
					// The last range is trimmed to the end of the file. With 9 bytes over 4
					// threads, blockSize is 3, so thread 3 starts at 9 with length 0 and is
					// finished before it runs.
					if ((i + 1) * blockSize > totalSize) {
						length = totalSize - startPos;
					} else {
						length = blockSize;
					}

					threads[i] = new DownloadThread(handler, u, startPos, length, i);
				}
			}

			for (int i = 0; i < threadCount; i++) {
				// Slots stay null when the records hold fewer entries than threadCount.
				if (threads[i] != null) {
					threads[i].setPriority(Thread.NORM_PRIORITY + 2);
					threads[i].start();//同时启动多个线程进行下载
				}

			}

			//已经下载完成，直接通知完成
			if (downloadedSize >= totalSize) {
				addDownloadedSize(0);
				this.notifyComplete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("file download fail");
		}
		return downloadedSize;
	}

	/**
	 * Empty slots count as finished.
	 */
	public final boolean isFinished() {
		for (int i = 0; i < threads.length; i++) {
			if (threads[i] != null && !threads[i].isFinished()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Stores each thread's id, start, length and progress under the URL and total size, so the
	 * next start() can resume. It does nothing before start() has built the threads.
	 */
	public final void saveBreakpoint() {
		if (threads == null) return;
		Map<Integer, Integer[]> dic = new ConcurrentHashMap<Integer, Integer[]>();
		for (int i = 0; i < threadCount; i++) {
			Integer[] p = new Integer[4];
			p[0] = threads[i].threadId;
			p[1] = threads[i].getStartPos();
			p[2] = threads[i].getLength();
			p[3] = threads[i].getDownloadedLength();
			dic.put(i, p);
		}
		if (dbHelper != null) {
			dbHelper.saveRecords(currentUrl, threadCount, totalSize, dic);
		}
	}

	/**
	 * Builds a GET request with fixed browser-style headers and a 10-second connect timeout. It
	 * does not connect, and it returns null if the connection cannot be created.
	 */
	public static HttpURLConnection openConnection(URL url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", url.toString());
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");
			return conn;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same request as openConnection, with a 5-second connect timeout and a Range header whose end
	 * byte is inclusive.
	 */
	public static HttpURLConnection openRangeConnection(URL url, int start, int end) {
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", url.toString());
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
			conn.setRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");
			return conn;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @return -1 = ok >=0 = error
	 */
	public int prepare(String url, String savePath, String fileName, MessageHandler listener, int threadCount, Context context) {
		// Failure codes: 0 for any exception, 1 when no connection can be built, 2 for a non-200
		// status, 3 when the length is unknown or zero, 4 when the directory cannot be created, 5
		// when free space is too small.
		HttpURLConnection conn = null;
		try {
			currentUrl = url;
			URL u = new URL(url);
			conn = openConnection(u);
			if (conn == null) return 1;
			conn.connect();
			if (conn.getResponseCode() != 200)
				return 2;
			// getContentLength gives -1 when the server sends no Content-Length, which fails with
			// code 3, because ranges cannot be split without a size.
			totalSize = conn.getContentLength();
			if (totalSize <= 0) return 3;

			File f = new File(savePath);
			if (!f.exists()) {
				if (!f.mkdirs()) {
					Message msg = new Message();
					msg.getData().putInt("type", 2);
					msg.getData().putString("subtype", "failed");
					msg.getData().putString("errorInfo", "notSavePath");
					msg.getData().putString("info", "存储路径无效或sd卡正在使用!");
					listener.handleMessage(msg);
					return 4;
				}
				// Free space is checked only when the directory had to be created here.
				if (getAvailableSpace(savePath) < totalSize) {
					Message msg = new Message();
					msg.getData().putInt("type", 2);
					msg.getData().putString("subtype", "failed");
					msg.getData().putString("errorInfo", "sdCardTooSmart");
					msg.getData().putString("info", "sd卡剩余存储空间不够!");
					listener.handleMessage(msg);
					return 5;
				}
			}
			dbHelper = new DownloadDatabase(context);
			this.threadCount = threadCount;
			this.listener = listener;
			this.savePath = savePath;
			this.fileName = fileName;
			if (this.fileName == null || this.fileName.equals("")) {
				this.fileName = resolveFileName(conn);
			}
			File file = new File(f, this.fileName);
			// A missing file makes any saved progress meaningless, so the record is dropped. An
			// existing file saved with a different thread count is deleted along with its record,
			// because its ranges were split another way.
			if (!file.exists()) {
				dbHelper.deleteRecord(currentUrl);
			} else if (dbHelper.getThreadCount(currentUrl, totalSize) != threadCount) {
				file.delete();
				dbHelper.deleteRecord(currentUrl);
			}
			// Mode "rw" creates the file if needed and keeps existing bytes, so resumed ranges
			// write into the partial file.
			accessFile = new RandomAccessFile(file, "rw");
		} catch (Exception e) {
			Logger.logException(e);
			return 0;
		} finally {
			// The probe's body is not read, so its connection is closed here.
			if (conn != null) conn.disconnect();
		}
		return -1;
	}

	/**
	 * Uses the last path segment of the URL, for example "app.apk" from ".../files/app.apk". If
	 * that is empty, it looks for a Content-Disposition header, lower-cases it and takes the text
	 * after "filename=". Otherwise it falls back to a random UUID with ".tmp".
	 */
	public final String resolveFileName(HttpURLConnection conn) {
		String filename = baseName(currentUrl.substring(currentUrl.lastIndexOf('/') + 1));
		if (filename == null || "".equals(filename.trim())) {
			for (int i = 0; ; i++) {
				String value = conn.getHeaderField(i);
				// getHeaderField returns null past the last header, which ends the scan.
				if (value == null) break;
				if ("content-disposition".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(value.toLowerCase());
					if (m.find()) {
						String name = baseName(m.group(1));
						if (!"".equals(name.trim())) return name;
					}
				}
			}
			filename = UUID.randomUUID() + ".tmp";
		}
		return filename;
	}

	/**
	 * Keeps only the text after the last '/' or '\' and turns "." or ".." into "". For example,
	 * "..\x/y.apk" becomes "y.apk".
	 */
	private static String baseName(String name) {
		String n = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (".".equals(n.trim()) || "..".equals(n.trim())) return "";
		return n;
	}

	/**
	 * A size of 0 just re-sends the current total as a progress message.
	 */
	public final void addDownloadedSize(int size) {
		downloadedSize += size;
		if (listener == null) return;
		Message msg = new Message();
		msg.getData().putInt("type", 1);
		msg.getData().putInt("filesize", totalSize);
		msg.getData().putString("id", taskId);
		msg.getData().putInt("downloadSize", downloadedSize);
		listener.handleMessage(msg);
	}

	public final void notifyError() {
		// Progress is saved before the file closes, so the next run resumes where the workers
		// stopped.
		saveBreakpoint();
		closeFile();
		if (listener == null) return;
		Message msg = new Message();
		msg.getData().putInt("type", 2);
		msg.getData().putString("id", taskId);
		listener.handleMessage(msg);
	}

	public final void notifyComplete() {
		// The record is removed so a later download of the same URL is not treated as a resume.
		dbHelper.deleteRecord(currentUrl);
		closeFile();
		if (listener == null) return;
		Message msg = new Message();
		msg.getData().putInt("type", 3);
		msg.getData().putString("path", savePath);
		msg.getData().putString("filename", fileName);
		msg.getData().putString("id", taskId);
		listener.handleMessage(msg);
	}

	private void closeFile() {
		try {
			accessFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 获取path磁盘可用空间大小
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableSpace(String path) {
		File file = new File(path);
		if (!file.exists()) return 0;
		StatFs st = new StatFs(file.getPath());
		long bz = st.getBlockSize();
		return st.getAvailableBlocks() * bz;
	}
}
