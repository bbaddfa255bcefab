package com.tormevex;

import java.util.HashMap;

import org.apache.http.entity.StringEntity;

public class RequestSender {
    public static void post(String url, StringEntity entity, HashMap<String, String> headers, int timeout,
                            ResponseParser parser, RequestData.ResultCallback requestCallback) {
        postRequest(url, entity, headers, timeout, parser, requestCallback, 1, true, null);
    }


    /**
     * addToFront picks queue placement: true puts the task at the front of the shared pool, false
     * at the back. The extra value and the timeout are not used.
     */
    public static void postRequest(String url, StringEntity entity, HashMap<String, String> headers, int timeout,
                                   ResponseParser parser, RequestData.ResultCallback requestCallback, int priority,
                                   boolean addToFront, Object extra) {
        RequestData data = new RequestData();
        data.url = url;
        data.entity = entity;
        data.priority = priority;
        data.parser = parser;
        data.callback = requestCallback;
        data.headers = headers;

        RequestTask task = new RequestTask(data);
        if (addToFront) {
            ThreadPool.getInstance().addToFront(task);
        } else {
            ThreadPool.getInstance().enqueue(task);
        }
    }
}
