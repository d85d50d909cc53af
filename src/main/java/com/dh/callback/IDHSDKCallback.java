package com.dh.callback;

/**
 * Result of an SDK call: the action (0 init, 1 login, 2 pay, 4 logout, ...), its result code (0 is
 * success) and the data, usually JSON.
 */
public interface IDHSDKCallback {
    void onDHSDKResult(int requestCode, int resultCode, String data);
}
