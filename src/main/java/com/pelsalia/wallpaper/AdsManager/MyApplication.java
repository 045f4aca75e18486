/*
 * Sets itself as the static instance when the process starts, then runs AppInitializer, registers
 * an ActivityLifecycleTracker and adds a StartupTask as observer of the whole-process lifecycle.
 * Because instance is assigned first, it is already non-null while those later calls run.
 */
package com.pelsalia.wallpaper.AdsManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.ActivityLifecycleTracker;
import unnamed.AppInitializer;
import unnamed.StartupTask;

public class MyApplication extends Application {

    public static MyApplication instance;

    public Activity currentActivity;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(1, this));
        StartupTask startupTask = new StartupTask(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(startupTask);
    }
}
