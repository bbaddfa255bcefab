/*
 * Downloads one byte range [startPos, endPos) of a URL, skipping the first downloadedLength bytes
 * when resuming. Each chunk read goes to the shared handler as a what=0 message carrying the
 * buffer, its file position and its byte count. When the stream ends while the thread is still
 * running, the thread marks itself finished and sends what=1. On any exception it sends what=2
 * with its range and progress, so the owner can start a replacement. Clearing running stops the
 * loop with no completion message.
 */
package com.tormevex;

import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {

	public URL url;
	public int startPos;
	public int endPos;
	public int downloadedLength;
	public MessageHandler handler;
	public int threadId = -1;
	public boolean finished = false;
	public volatile boolean running = true;

	public boolean isFinished() {
		return finished;
	}

	public int getLength() {
		return endPos - startPos;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getDownloadedLength() {
		return downloadedLength;
	}

	public DownloadThread(MessageHandler handler, URL url, int startPos, int length, int threadId) {
		this.url = url;
		this.startPos = startPos;
		this.handler = handler;
		this.threadId = threadId;
		endPos = startPos + length;
		// A range of zero or negative length counts as finished before it runs.
		finished = length <= 0;
	}

	/**
	 * downloadedLength is the number of bytes already downloaded in this range.
	 */
	public DownloadThread(MessageHandler handler, URL url, int startPos, int length, int downloadedLength, int threadId) {
		this.url = url;
		this.startPos = startPos;
		this.handler = handler;
		this.threadId = threadId;
		this.downloadedLength = downloadedLength;
		endPos = startPos + length;
		// For example, a 4-byte range resumed with 4 bytes already downloaded is finished at once,
		// and run() skips it.
		finished = downloadedLength >= length;
	}

	@Override
	public void run() {
		// A range that is already complete does nothing; its constructor marked it finished.
		if (startPos + downloadedLength < endPos) {
			InputStream inStream = null;
			try {
				// The HTTP Range end is inclusive, hence endPos - 1. A range 4-8 with 1 byte done
				// requests bytes=5-7.
				HttpURLConnection conn = MultiThreadDownloader.openRangeConnection(url, startPos + downloadedLength, endPos - 1);
				if (conn == null) return;
				inStream = conn.getInputStream();
				int maxLength = 1024;
				// The buffer holds at least 1024 bytes, or more if the stream already reports that
				// many bytes available.
				int available = inStream.available();
				if (available < maxLength) {
					available = maxLength;
				}
				byte buf[] = new byte[available];
				int offset = 0;
				// running is checked after each read, so a chunk read just as the thread is
				// stopped is discarded and not counted.
				while ((offset = inStream.read(buf, 0, buf.length)) != -1 && running) {
					// The write position is recomputed from downloadedLength for each chunk, so
					// chunks land back to back in the file.
					int pos = startPos + downloadedLength;
					Message msg = new Message();
					msg.what = 0;
					msg.getData().putInt("threadid", threadId);
					// The same array is reused for every chunk. This works because handleMessage
					// is a direct call that writes the bytes before the next read overwrites them.
					msg.getData().putByteArray("buffer", buf);
					msg.getData().putInt("start", pos);
					msg.getData().putInt("offset", offset);
					handler.handleMessage(msg);
					// Counted once written, so a failed write is fetched again on restart.
					downloadedLength += offset;
				}
				// A stopped thread stays unfinished and sends nothing, so its range can be resumed
				// later.
				if (running) {
					finished = true;
					Message msg = new Message();
					msg.what = 1;
					msg.getData().putInt("threadid", threadId);
					handler.handleMessage(msg);
				}
				inStream.close();
				return;
			} catch (Exception e) {
				try {
					if (inStream != null) inStream.close();
				} catch (Exception ignored) {
				}
				Message msg = new Message();
				msg.what = 2;
				msg.getData().putInt("threadid", threadId);
				// start and allLength describe the whole range and downLength the bytes already
				// written, so a replacement thread resumes at start + downLength.
				msg.getData().putInt("start", startPos);
				msg.getData().putInt("downLength", downloadedLength);//下载了多少
				msg.getData().putInt("allLength", endPos - startPos);//线程下载的总长度
				handler.handleMessage(msg);
				e.printStackTrace();
			}
		}
	}
}
