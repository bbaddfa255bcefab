/*
 * Runs one blocking HTTP POST for a RequestData. It applies the headers and the optional body
 * entity, then reads a successful reply as UTF-8 text for data.parser. Any status of 400 or above,
 * or any exception, is recorded in data.error. Once the connection is closed it calls exactly one
 * of data.callback's onFailure or onSuccess, on the thread running the task.
 */
package com.tormevex;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * POSTs one RequestData and hands the parsed reply, or an ErrorInfo, to its callback.
 */
public class RequestTask implements Runnable {
    public RequestData data;

    public RequestTask(RequestData data) {
        this.data = data;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        Object result = null;
        try {
            conn = (HttpURLConnection) new URL(data.url).openConnection();
            // Ten-second connect and read limits; a timeout throws and is caught below as error
            // code -1.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("POST");
            if (data.headers != null) {
                for (Map.Entry<String, String> h : data.headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (data.entity != null) {
                if (data.entity.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", data.entity.getContentType().getValue());
                }
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                data.entity.writeTo(out);
                out.close();
            }
            int code = conn.getResponseCode();
            // For example a 404 becomes errorCode 404 with errorMsg "HTTP 404", and the body is
            // never read or parsed.
            if (code >= 400) {
                setError(code, "HTTP " + code);
            } else {
                String body = StreamUtils.readString(conn.getInputStream(), "UTF-8");
                result = data.parser.parse(body);
            }
        } catch (Exception e) {
            setError(-1, String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // The callback runs outside the try, so an exception thrown by the callback itself is not
        // turned into an error report.
        if (data.error != null) {
            data.callback.onFailure(data.error);
        } else {
            data.callback.onSuccess(result);
        }
    }

    public void setError(int code, String msg) {
        data.error = new ErrorInfo();
        data.error.errorCode = code;
        data.error.errorMsg = msg;
    }
}
