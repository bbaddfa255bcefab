package com.tormevex.sdk.listener;

/**
 * Result of SQInit.Init: code 0 on success, 1 on failure.
 */
public interface IInitListener {
    void onInit(int code, String msg);
}
