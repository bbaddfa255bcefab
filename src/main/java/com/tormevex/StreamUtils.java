/*
 * Reads a whole InputStream into bytes or into a decoded string. It returns null instead of
 * throwing when reading fails, the stream is empty or the charset is unknown. readString chains
 * readBytes and decodeString. replaceNbsp swaps the HTML "&nbsp;" entity for a plain space.
 */
package com.tormevex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class StreamUtils {
    /**
     * Reads until end of stream. Only the internal buffer stream is closed here; the caller still
     * owns in and must close it.
     */
    public static byte[] readBytes(InputStream in) {
        byte[] content = null;
        byte[] buf = new byte[1024];
        int reads = -1;
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            while ((reads = in.read(buf, 0, buf.length)) > 0) {
                os.write(buf, 0, reads);
            }
            // An empty stream yields null rather than an empty array, so readString also returns
            // null for empty input.
            if (os.size() > 0) {
                content = os.toByteArray();
            }
        } catch (IOException e) {
            content = null;
            e.printStackTrace();
        } finally {
            try {
                if (null != os) {
                    os.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return content;
    }

    public static String readString(InputStream in, String coding) {
        byte[] bytes = readBytes(in);
        if (null == bytes) {
            return null;
        }
        return StreamUtils.decodeString(bytes, coding);
    }

    public static String decodeString(byte[] bytes, String coding) {
        String str = null;
        try {
            str = new String(bytes, coding);
        } catch (UnsupportedEncodingException e) {
            str = null;
            e.printStackTrace();
        }
        return str;
    }

    public static String replaceNbsp(String s) {
        // replaceAll takes a regular expression, but "&nbsp;" has no special characters, so it
        // matches literally.
        return s.replaceAll("&nbsp;", " ");
    }
}
