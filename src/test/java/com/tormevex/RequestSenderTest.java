/*
 * Checks RequestSender.post and ThreadPool against a local server that echoes the request method,
 * body and X-App header as one string such as POST {"k":1} a1. The server answers with status 500
 * on /fail and 200 elsewhere. post waits on a latch for either callback, so each test sees either
 * the parsed value or the ErrorInfo.
 */
package com.tormevex;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.entity.StringEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String in = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = (ex.getRequestMethod() + " " + in + " " + ex.getRequestHeaders().getFirst("X-App")).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Posts to path and returns what reached the callback within 10 s. */
    private Object post(String path) throws Exception {
        // A one-element array lets the anonymous callback store the result. The latch's countDown
        // and await make that write visible to the test thread.
        final Object[] result = {null};
        final CountDownLatch done = new CountDownLatch(1);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-App", "a1");
        RequestSender.post("http://127.0.0.1:" + server.getAddress().getPort() + path, new StringEntity("{\"k\":1}", "UTF-8"),
                headers, 5000, new TrackParser(), new RequestData.ResultCallback() {
                    public void onSuccess(Object v) {
                        result[0] = v;
                        done.countDown();
                    }

                    public void onFailure(Object e) {
                        result[0] = e;
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void postGivesTheParsedReply() throws Exception {
        assertEquals("POST {\"k\":1} a1", post("/track"));
        // TrackParser is expected to also log the raw reply under its own tag.
        assertEquals("POST {\"k\":1} a1", ShadowLog.getLogsForTag("TrackParser").get(0).msg);
    }

    @Test
    public void anErrorStatusGivesAnErrorInfo() throws Exception {
        ErrorInfo error = (ErrorInfo) post("/fail");
        // The 500 status is expected to arrive through onFailure as an ErrorInfo that carries the
        // code.
        assertEquals(500, error.errorCode);
    }

    @Test
    public void aTaskQueuedTwiceRunsOnce() throws Exception {
        // One worker, blocked by the first task until release, so all the submissions that follow
        // wait in the queue together.
        ThreadPool pool = new ThreadPool(1);
        final CountDownLatch busy = new CountDownLatch(1), release = new CountDownLatch(1), done = new CountDownLatch(1);
        pool.enqueue(() -> {
            busy.countDown();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        assertTrue(busy.await(5, TimeUnit.SECONDS));
        AtomicInteger runs = new AtomicInteger();
        // The same Runnable instance is queued twice and once at the front, and the test expects
        // the pool to run it exactly once.
        Runnable task = runs::incrementAndGet;
        pool.enqueue(task);
        pool.enqueue(task);
        pool.addToFront(task);
        // Queued last on the single worker, so done fires only after task has had its chance to
        // run, and runs is final by then.
        pool.enqueue(done::countDown);
        release.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, runs.get());
    }
}
