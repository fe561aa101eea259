package app.ui;

import android.os.Handler;
import android.os.Looper;

import config.Config;

import pool.BitmapPool;

import gateway.Gateway;

public final class Dispatcher {


    private final Gateway connector;
    private final BitmapPool provider;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Config config;

    public Dispatcher(Gateway connector, BitmapPool provider, Config config) {
        this.connector = connector;
        this.provider = provider;
        this.config = config;
    }
}
