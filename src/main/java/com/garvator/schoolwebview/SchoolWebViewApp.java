/*
 * On process start, installs a CrashHandler as the default handler for uncaught exceptions on
 * every thread. It then reads the app's signing certificates through the package manager, hashes
 * each one together with the package name, and writes the results to the log under one tag.
 * Nothing is stored or returned; the hashes appear only in logcat.
 */
package com.garvator.schoolwebview;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CrashHandler;
import unnamed.Equality;

/**
 * Application-level initialisation: installs the default uncaught exception handler and
 * logs the SMS Retriever app hashes computed from the current signing certificates.
 */
public class SchoolWebViewApp extends Application {

    private static final String HASH_TAG = "SmsRetrieverHash";

    @Override
    public final void onCreate() {
        super.onCreate();

        // ── 1. Crash handler ────────────────────────────────────────────────
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // ── 2. SMS Retriever hash ───────────────────────────────────────────
        List<String> hashes = new ArrayList<>();
        ContextWrapper ctx = new ContextWrapper(getApplicationContext());
        try {
            String pkg = ctx.getPackageName();
            PackageManager pm = ctx.getPackageManager();
            List<Signature> sigs = new ArrayList<>();
            // API 28 and later use GET_SIGNING_CERTIFICATES; older versions can only use the
            // deprecated GET_SIGNATURES flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo si = pi.signingInfo;
                if (si != null) {
                    // With several signers, the current APK signers are used; with a single
                    // signer, the full rotation history is used, so a rotated key yields one hash
                    // for each past and current certificate.
                    Signature[] arr = si.hasMultipleSigners()
                            ? si.getApkContentsSigners()
                            : si.getSigningCertificateHistory();
                    if (arr != null)
                        sigs.addAll(Arrays.asList(arr));
                }
            } else {
                @SuppressWarnings("deprecation")
                PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
                if (pi.signatures != null)
                    sigs.addAll(Arrays.asList(pi.signatures));
            }
            for (Signature sig : sigs) {
                // toCharsString gives the certificate as hex text; a null result from
                // signatureHash is dropped rather than logged.
                String h = Equality.signatureHash(pkg, sig.toCharsString());
                if (h != null) hashes.add(h);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught here; it is logged as an error and leaves the list
            // empty, which then also triggers the warning below.
            Log.e(HASH_TAG, "\u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u0987\u09a8\u09ab\u09cb \u09aa\u09be\u0993\u09af\u09bc\u09be \u0997\u09c7\u09b2 \u09a8\u09be, \u09b9\u09cd\u09af\u09be\u09b6 \u09ac\u09c7\u09b0 \u0995\u09b0\u09be \u09b8\u09ae\u09cd\u09ad\u09ac \u09b9\u09af\u09bc\u09a8\u09bf", e);
        }

        // An empty list, whether caused by the exception or by no readable certificates, gives a
        // single warning; otherwise there is one info line per hash.
        if (hashes.isEmpty()) {
            Log.w(HASH_TAG, "\u0995\u09cb\u09a8\u09cb \u09b8\u09be\u0987\u09a8\u09bf\u0982 \u09b8\u09be\u09b0\u09cd\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u099f \u09b9\u09cd\u09af\u09be\u09b6 \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf");
        } else {
            for (String h : hashes) {
                Log.i(HASH_TAG, "SMS Retriever \u0985\u09cd\u09af\u09be\u09aa \u09b9\u09cd\u09af\u09be\u09b6 (OTP SMS \u099f\u09c7\u09ae\u09aa\u09cd\u09b2\u09c7\u099f\u09c7\u09b0 \u09b6\u09c7\u09b7\u09c7 \u098f\u099f\u09be \u09ac\u09b8\u09be\u09a4\u09c7 \u09b9\u09ac\u09c7): " + h);
            }
        }
    }
}
