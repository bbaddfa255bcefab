/*
 * Logs the response under the tag "TrackParser" and returns its toString text.
 */
package com.tormevex;

public class TrackParser implements ResponseParser {

    @Override
    public Object parse(Object origin) {
        Logger.log("TrackParser", origin.toString());
        return origin.toString();
    }

}
