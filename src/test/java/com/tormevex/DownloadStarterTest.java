/*
 * Runs the downloaders against a local HTTP server that serves 30000 seeded random bytes.
 * Whole-file GETs get 200, Range requests get 206 with the requested slice, and paths ending in
 * missing.bin get 404. Each message the downloader sends is kept as a Bundle: type 1 carries
 * progress in downloadSize, and a type above 1 ends the run, which the tests expect to be 3 on
 * success and 2 on failure. A range starting at failFrom is held back until progress reaches 20000
 * and then gets a 500, so a failed run leaves the other two ranges written for the resume test.
 */
package com.tormevex;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DownloadStarterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final byte[] body = new byte[30000];
    /**
     * Synchronized because the server's pool threads add Range headers here while the test thread
     * clears and reads the list.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    private final List<Bundle> messages = Collections.synchronizedList(new ArrayList<Bundle>());
    /** Range requests from this offset get a 500, once the other ranges are written. */
    private volatile int failFrom = -1;
    /**
     * Released by the recorder when progress reaches 20000, which is when the two ranges other
     * than the failing one are written (three threads of 10000 bytes each); the held-back 500
     * waits on it.
     */
    private final CountDownLatch othersWritten = new CountDownLatch(1);
    /** The type of the first message that ended a download. */
    private final AtomicInteger endType = new AtomicInteger();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // A fixed seed gives body the same bytes on every run, so downloaded files can be compared
        // byte for byte.
        new Random(7).nextBytes(body);
        // Port 0 lets the system pick a free port; url reads it back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool serves requests in parallel, which the held-back 500 needs: on a single
        // thread it would block the very ranges whose progress releases it.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            if (ex.getRequestURI().getPath().endsWith("missing.bin")) {
                ex.sendResponseHeaders(404, -1);
            } else if (range == null) {
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } else {
                ranges.add(range);
                // For "bytes=10000-19999", r is {"10000", "19999"}, so start is 10000, end is
                // 19999 and the 206 carries 19999 - 10000 + 1 = 10000 bytes.
                String[] r = range.substring("bytes=".length()).split("-");
                int start = Integer.parseInt(r[0]), end = Integer.parseInt(r[1]);
                if (start == failFrom) {
                    try {
                        // The 5 s limit still sends the 500 if progress never reaches 20000.
                        othersWritten.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                    // A length of -1 sends the headers with no body.
                    ex.sendResponseHeaders(500, -1);
                } else {
                    ex.sendResponseHeaders(206, end - start + 1);
                    ex.getResponseBody().write(body, start, end - start + 1);
                }
            }
            ex.close();
        });
        server.start();
        // baseDir is static, so each test points it at the Robolectric cache dir before any
        // download.
        DownloadStarter.baseDir = app.getCacheDir().getPath();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    /** Records each message and counts end down at the first that ends the download. */
    private MessageHandler recorder(final CountDownLatch end) {
        return msg -> {
            Bundle b = msg.getData();
            messages.add(b);
            // 20000 of 30000 bytes means the other two ranges are written, so the failing range
            // may now answer.
            if (b.getInt("type") == 1 && b.getInt("downloadSize") == 20000) othersWritten.countDown();
            if (b.getInt("type") > 1) {
                // Only the first ending type is kept, so a later message cannot hide an earlier
                // failure; start reads this value.
                endType.compareAndSet(0, b.getInt("type"));
                end.countDown();
            }
        };
    }

    /** Downloads name and returns the type (2 or 3) of the message that ended it. */
    private int download(String name) throws InterruptedException {
        messages.clear();
        ranges.clear();
        final CountDownLatch end = new CountDownLatch(1);
        new DownloadStarter(name, app, url(name), recorder(end)::handleMessage).download(name, "t1");
        assertTrue(end.await(10, TimeUnit.SECONDS));
        // Unlike start, this returns the type of the newest message, not the first ending one.
        return messages.get(messages.size() - 1).getInt("type");
    }

    /** Starts a prepared downloader and returns the type of the first message that ended it. */
    private int start(MultiThreadDownloader task, CountDownLatch end) throws Exception {
        task.start();
        assertTrue(end.await(10, TimeUnit.SECONDS));
        return endType.get();
    }

    private int lastProgress() {
        // Stays -1 when no type-1 message arrived.
        int size = -1;
        for (Bundle b : messages) {
            if (b.getInt("type") == 1) size = b.getInt("downloadSize");
        }
        return size;
    }

    @Test
    public void threeThreadsDownloadTheFileInRanges() throws Exception {
        // Three threads over 30000 bytes give three Range requests, and the final progress must
        // equal the full size.
        assertEquals(3, download("a.bin"));
        assertEquals(3, ranges.size());
        assertEquals(body.length, lastProgress());
        Bundle done = messages.get(messages.size() - 1);
        assertEquals("a.bin", done.getString("filename"));
        assertEquals("t1", done.getString("id"));
        assertArrayEquals(body, Files.readAllBytes(new File(DownloadStarter.baseDir, "a.bin").toPath()));
    }

    @Test
    public void aFailedRunResumesFromItsBreakpoints() throws Exception {
        // The middle range fails after the other two are written, so the second run should ask
        // only for bytes 10000-19999. Because download clears ranges, the list then holds only the
        // second run's requests.
        failFrom = 10000;
        assertEquals(2, download("b.bin"));
        failFrom = -1;
        assertEquals(3, download("b.bin"));
        assertEquals(Collections.singletonList("bytes=10000-19999"), ranges);
        assertEquals(body.length, lastProgress());
        assertArrayEquals(body, Files.readAllBytes(new File(DownloadStarter.baseDir, "b.bin").toPath()));
    }

    @Test
    public void twoPreparedDownloadersKeepTheirOwnUrls() throws Exception {
        CountDownLatch end = new CountDownLatch(1);
        MultiThreadDownloader first = new MultiThreadDownloader("t1");
        // prepare gives -1 here and 2 for the 404. Both downloaders share end and the recorder,
        // and start reports the first end type, so a type-2 message from the failed prepare would
        // fail this test.
        assertEquals(-1, first.prepare(url("c.bin"), DownloadStarter.baseDir, "c.bin", recorder(end), 3, app));
        assertEquals(2, new MultiThreadDownloader("t2").prepare(url("missing.bin"), DownloadStarter.baseDir, "m.bin", recorder(end), 3, app));
        assertEquals(3, start(first, end));
        assertArrayEquals(body, Files.readAllBytes(new File(DownloadStarter.baseDir, "c.bin").toPath()));
    }

    @Test
    public void aChunkThatCannotBeWrittenFailsTheDownload() throws Exception {
        CountDownLatch end = new CountDownLatch(1);
        MultiThreadDownloader task = new MultiThreadDownloader("t1");
        assertEquals(-1, task.prepare(url("d.bin"), DownloadStarter.baseDir, "d.bin", recorder(end), 3, app));
        // Closing the file after prepare makes the chunk writes fail, so the run must end with
        // type 2.
        task.accessFile.close();
        assertEquals(2, start(task, end));
    }

    @Test
    public void aMissingFileGivesIndex2() throws Exception {
        assertEquals(2, download("missing.bin"));
        // The first message for a 404 must carry idx 2.
        assertEquals(2, messages.get(0).getInt("idx"));
    }
}
