/*
 * Holds one outgoing request, with its URL, body, headers, priority, parser and result callback.
 * RequestSender fills it and wraps it in a RequestTask for the shared ThreadPool.
 */
package com.tormevex;

import java.util.HashMap;

import org.apache.http.entity.StringEntity;

public class RequestData {
    public static interface ResultCallback {
        public void onSuccess(Object v);

        public void onFailure(Object e);
    }

    public String url;
    public StringEntity entity = null;
    public ResponseParser parser = null;

    public HashMap<String, String> headers;
    public ResultCallback callback;
    public ErrorInfo error;
    public int priority;
    public Object tag;
}
