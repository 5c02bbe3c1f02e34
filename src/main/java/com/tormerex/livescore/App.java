/*
 * Application that installs MultiDex before startup, publishes itself through a static instance in
 * onCreate, and lazily builds a single Volley request queue for its callers.
 */
package com.tormerex.livescore;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class App extends Application {
    public static App instance;
    public RequestQueue mRequestQueue;
    public String logTag = App.class.getSimpleName();
    /**
     * Returns null until onCreate has run.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * The queue is created on the first call from the application context rather than an activity
     * context. The null check is not synchronized.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }




}
