/*
 * Pairs an error code with a message and prints both in toString.
 */
package com.tormevex;

public class ErrorInfo {
    public int errorCode;
    public String errorMsg;

    @Override
    public String toString() {
        return "errorCode : " + this.errorCode + " || errorMsg : " + this.errorMsg;
    }
}
