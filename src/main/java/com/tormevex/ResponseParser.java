/*
 * Turns one response value into another; TrackParser returns its string form.
 */
package com.tormevex;

public interface ResponseParser {
    public Object parse(Object input);
}
