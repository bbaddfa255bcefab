package com.tormevex.sdk.listener;

/**
 * Ad events of the loaded implementation; no member is called from this library.
 */
public interface FeedVideoListener {
}
