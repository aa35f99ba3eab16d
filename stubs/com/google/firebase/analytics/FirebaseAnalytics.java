package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Firebase Analytics service: a() writes the event to the log under the tag
 * "FirebaseAnalytics" instead of sending it.
 */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only logs; Firebase Analytics itself records events for upload.
     */
    public void a(String event, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + event + " " + params);
    }
}
