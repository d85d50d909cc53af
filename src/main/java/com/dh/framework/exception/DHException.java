package com.dh.framework.exception;

import com.dh.logsdk.log.Log;

/**
 * Wraps a caught exception so that it can be logged where it happened.
 */
public class DHException extends Exception {

    public DHException(Throwable cause) {
        super(cause);
    }

    public void log() {
        Log.e(android.util.Log.getStackTraceString(getCause()));
    }
}
