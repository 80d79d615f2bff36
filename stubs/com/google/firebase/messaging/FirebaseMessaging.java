package com.google.firebase.messaging;

import android.content.Context;

import unnamed.ServiceClient;

/**
 * Stands in for FCM's FirebaseMessaging, of which the app uses only the context and the call that
 * queues the token sync. FCM is a push server that is not here, so there is no sync to run.
 */
public class FirebaseMessaging {
    public Context context;

    public static void b(ServiceClient task, long delaySeconds) {
    }
}
