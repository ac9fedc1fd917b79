package com.ralvenia.xvideoDownloader;

import android.app.Application;

import com.ralvenia.xvideoDownloader.activity.MainActivity;

/**
 * The application. It holds the back listener of whatever shows on top in MainActivity (a browser
 * tab, Downloads or Settings), or null when nothing there handles back.
 */
public class VDApp extends Application {
    public static VDApp instance;

    public MainActivity.BackListener backListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so screens can read
        // VDApp.instance from their own callbacks.
        instance = this;
    }
}
