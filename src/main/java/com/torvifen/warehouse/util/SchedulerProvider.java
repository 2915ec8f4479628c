package com.torvifen.warehouse.util;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Both getters hand back an RxJava Scheduler (the main thread, the io pool); callers get whatever
 * instance those calls return.
 */
public class SchedulerProvider {
    /**
     * Every Rx chain in these screens subscribes on io() and observes on mainThread() through
     * here.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
