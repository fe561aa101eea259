package com.iot.cloud.sdk.callback.base;

/** A running SDK call that the caller may cancel. */
public interface Cancelable {
    void cancel();

    boolean isCanceled();
}
