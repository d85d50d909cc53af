package com.dh.framework.callback;

import android.content.Context;

/**
 * Answer of an HTTP request, delivered on the main thread. The two flags ask for a progress dialog
 * and whether it may be cancelled; no dialog is shown for requests made without an activity, so
 * neither is kept.
 */
public abstract class DHHttpCallBack<T> {

    public DHHttpCallBack(Context context, boolean showProgress, boolean cancelable) {
    }

    public abstract void onSuccess(T result);

    /** errorNo is the HTTP status, or 0 when no answer came. */
    public abstract void onFailure(Throwable t, int errorNo, String msg);
}
