package com.bririlin.dietplan.network;

/* Async callback interface */
public interface NetCallback {
    /**
     * DataSync reports each finished sync through one of these.
     */
    void onSuccess();
    void onFail();
}
