/*
 * A single Runnable type whose kind picks one of fourteen branches, cases 0 to 12 plus default,
 * each casting first and second to the types that branch needs, so a mismatch throws
 * ClassCastException only when run is called. The branches register a back-press observer, fill
 * one-time or lazy providers, apply thread settings before running a task, complete futures and
 * task sources, post a token to a server, finish a scheduled job, run JavaScript in a web view,
 * and show the result of an update check.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.garvator.schoolwebview.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public final class TaskRunner implements Runnable {
    /**
     * Any value outside 0 to 12 runs the default branch, which reports a failed update check.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        ProviderHandler handler;
        switch (this.kind) {
            case 0:
                ComponentHost activity = (ComponentHost) this.first;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.second;
                // The observer gets both the dispatcher and the activity; this branch only adds it
                // to the activity's registry.
                activity.registry.addObserver(new DispatcherObserver(dispatcher, activity));
                break;
            case 1:
                DeferredProvider deferred = (DeferredProvider) this.first;
                ValueProvider delegate = (ValueProvider) this.second;
                // The delegate may be set only once. A second call goes to Errors.illegalState.
                if (deferred.delegate == DeferredProvider.NOT_PROVIDED) {
                    // Under the lock the pending handler is taken and cleared before the delegate
                    // is stored, so the handoff happens once; getClass then throws
                    // NullPointerException if no handler was pending.
                    synchronized (deferred) {
                        handler = deferred.handler;
                        deferred.handler = null;
                        deferred.delegate = delegate;
                    }
                    handler.getClass();
                    return;
                }
                Errors.illegalState("provide() can be called only once.");
                break;
            case 2:
                LazyProviderSet lazySet = (LazyProviderSet) this.first;
                ValueProvider providerItem = (ValueProvider) this.second;
                // Locking lazySet keeps its two modes apart: while values is null the provider is
                // queued in providers for later, and once values exists the provider is resolved
                // at once and its value added.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.providers.add(providerItem);
                    } else {
                        lazySet.values.add(providerItem.get());
                    }
                }
                break;
            case 3:
                PriorityThreadFactory factory = (PriorityThreadFactory) this.first;
                Runnable runnable = (Runnable) this.second;
                // Priority and StrictMode policy are set on whichever thread runs this before the
                // task starts, so the task runs under them; a null policy leaves the thread's
                // current policy in place.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 4:
                Callable callable = (Callable) this.first;
                FutureCompleter completer = (FutureCompleter) this.second;
                try {
                    Object result = callable.call();
                    PendingFuture future = completer.future;
                    // A null result is swapped for the NULL marker because null is the value the
                    // compare-and-set expects to find in a future that is not yet done.
                    if (result == null) {
                        result = AbstractPendingFuture.NULL;
                    }
                    // Only the first completion wins: if the future already holds a value, the
                    // compare-and-set fails and this result is dropped without calling complete.
                    if (AbstractPendingFuture.ATOMIC_HELPER.casValue(future, null, result)) {
                        AbstractPendingFuture.complete(future);
                        break;
                    }
                } catch (Exception e) {
                    // An exception from call goes to the completer instead of becoming the
                    // future's value.
                    completer.setException(e);
                    break;
                }
                break;
            case 5:
                ((IntentHandler) this.first).handleIntent((Intent) this.second);
                break;
            case 6:
                String token = (String) this.first;
                SharedPreferences sharedPreferences = (SharedPreferences) this.second;
                boolean sent = false;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(com.garvator.schoolwebview.BuildConfig.SAVE_TOKEN_URL);
                    connection = (HttpURLConnection) url.openConnection();
                    // Connect and read each give up after 8000 ms; a timeout lands in the catch
                    // below like any other failure.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // The body is form encoded: for token "a b" it is "fcm_token=a+b", 13 bytes,
                    // and that byte count is declared through fixed-length streaming before
                    // writing.
                    String postData = "fcm_token=" + URLEncoder.encode(token, "UTF-8");
                    byte[] postBytes = postData.getBytes(StandardCharsets.UTF_8);
                    connection.setFixedLengthStreamingMode(postBytes.length);
                    try (OutputStream os = connection.getOutputStream()) {
                        os.write(postBytes);
                    }
                    // Only status 200 counts as sent; any other status, such as 201 or 500, leaves
                    // sent false just as an exception does.
                    sent = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                } catch (Exception e) {
                    // Failures are logged as a warning and not rethrown, so the branch ends
                    // quietly with nothing saved.
                    Log.w("GuestTokenSender", "\u0997\u09c7\u09b8\u09cd\u099f \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u099f\u09cb\u0995\u09c7\u09a8 \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 (\u09a8\u09c7\u099f \u09a8\u09c7\u0987/\u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0 \u09b8\u09ae\u09b8\u09cd\u09af\u09be) \u2014 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u09b9\u09ac\u09c7", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (sent) {
                    // The token is saved under last_sent_guest_token only after a 200, so a failed
                    // send leaves the previously stored token unchanged.
                    sharedPreferences.edit().putString("last_sent_guest_token", token).apply();
                    break;
                }
                break;
            case 7:
                ResultProducer producer = (ResultProducer) this.first;
                TaskCompletionSource source = (TaskCompletionSource) this.second;
                try {
                    // The producer's value or its exception completes the task source; catching
                    // here keeps run itself from throwing.
                    source.setResult(producer.produce());
                } catch (Exception e) {
                    source.setException(e);
                }
                break;
            case 8:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // Passing false reports the job as finished with no reschedule requested.
                jobService.jobFinished(jobParameters, false);
                break;
            case 9:
                MainActivity mainActivity = (MainActivity) this.first;
                String script = (String) this.second;
                WebView webView = mainActivity.webView;
                if (webView != null) {
                    webView.evaluateJavascript(script, null);
                    break;
                } else {
                    return;
                }
            case 10:
                ((TypefaceCallback) this.first).onTypefaceReady((Typeface) this.second);
                break;
            case 11:
                SmsOtpHandler smsOtpHandler = (SmsOtpHandler) this.first;
                String otp = (String) this.second;
                StringBuilder sb = new StringBuilder();
                sb.append("(function(){");
                sb.append("if (window.onOtpAutoRead) { window.onOtpAutoRead('");
                // Single quotes are removed so the value cannot end the JavaScript string literal
                // (OTP 12'34 becomes 1234), and the page function is called only if it exists.
                sb.append(otp.replace("'", ""));
                sb.append("'); }");
                sb.append("})();");
                smsOtpHandler.webView.evaluateJavascript(sb.toString(), null);
                break;
            case 12:
                UpdateInfo updateInfo = (UpdateInfo) this.first;
                UpdateCheckCallback callback = (UpdateCheckCallback) this.second;
                boolean userInitiated = callback.userInitiated;
                int versionCode = updateInfo.versionCode;
                String apkUrl = updateInfo.apkUrl;
                MainActivity mainActivity2 = callback.activity;
                // A versionCode of 1 or less takes the no-dialog path: the download URL is still
                // saved, and a toast appears only when the user started the check.
                if (versionCode <= 1) {
                    MainActivity.saveApkDownloadUrl(mainActivity2, apkUrl);
                    if (userInitiated) {
                        Toast.makeText(mainActivity2, "\u0986\u09aa\u09a8\u09bf \u09b8\u09b0\u09cd\u09ac\u09b6\u09c7\u09b7 \u09ad\u09be\u09b0\u09cd\u09b8\u09a8\u0987 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u099b\u09c7\u09a8", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else if (!mainActivity2.isFinishing() && !mainActivity2.isDestroyed()) {
                    // Reached only while the activity is neither finishing nor destroyed;
                    // otherwise nothing happens, and not even the URL is saved.
                    String versionName = updateInfo.versionName;
                    String customMessage = updateInfo.message;
                    boolean forceUpdate = updateInfo.forceUpdate;
                    MainActivity.saveApkDownloadUrl(mainActivity2, apkUrl);
                    // Automatic checks of optional updates honour a snooze: if the user dismissed
                    // this same versionCode and the current time is still before dismissedUntil,
                    // no dialog is shown. Example: version 5 dismissed until tomorrow is skipped
                    // today, but version 6 is still shown; user-started checks and forced updates
                    // ignore the snooze.
                    if (!userInitiated && !forceUpdate) {
                        SharedPreferences prefs = mainActivity2.getSharedPreferences("school_webview_prefs", Context.MODE_PRIVATE);
                        int dismissedVersion = prefs.getInt("update_dismissed_version_code", -1);
                        long dismissedUntil = prefs.getLong("update_dismissed_until_millis", 0);
                        if (dismissedVersion == versionCode && System.currentTimeMillis() < dismissedUntil) {
                            break;
                        }
                    }
                    // The flag is set before showing, so one activity shows one dialog at a time;
                    // closing it clears the flag (ActivityDismissListener).
                    if (!mainActivity2.updateDialogShown) {
                        mainActivity2.updateDialogShown = true;
                        String versionSuffix = "";
                        // A null or blank versionName gives an empty suffix; otherwise the trimmed
                        // name goes in parentheses after a fixed label.
                        if (versionName != null && !versionName.trim().isEmpty()) {
                            versionSuffix = " (\u09ad\u09be\u09b0\u09cd\u09b8\u09a8 " + versionName.trim() + ")";
                        }
                        // A non-blank custom message, trimmed, replaces the built-in text; either
                        // way the version suffix is appended.
                        String message = (customMessage != null && !customMessage.trim().isEmpty()) ? customMessage.trim() + versionSuffix : "\u0985\u09cd\u09af\u09be\u09aa\u09c7\u09b0 \u098f\u0995\u099f\u09be \u09a8\u09a4\u09c1\u09a8 \u09ad\u09be\u09b0\u09cd\u09b8\u09a8" + versionSuffix + " \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7\u0964 \u09a8\u09a4\u09c1\u09a8 \u09ab\u09bf\u099a\u09be\u09b0 \u0993 \u09a0\u09bf\u0995\u09a0\u09be\u0995 \u0985\u09ad\u09bf\u099c\u09cd\u099e\u09a4\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c7 \u09a8\u09bf\u09a8\u0964";
                        // A forced update is not cancelable and gets no negative button; listener
                        // kind 0 serves the positive button and kind 1 the negative one.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity2)
                                .setTitle("\u09a8\u09a4\u09c1\u09a8 \u09ad\u09be\u09b0\u09cd\u09b8\u09a8 \u098f\u09b8\u09c7\u099b\u09c7")
                                .setMessage(message)
                                .setCancelable(!forceUpdate)
                                .setPositiveButton("\u098f\u0996\u09a8\u0987 \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8", new UpdateDialogClickListener(mainActivity2, updateInfo, 0));
                        if (!forceUpdate) {
                            builder.setNegativeButton("\u09aa\u09b0\u09c7", new UpdateDialogClickListener(mainActivity2, updateInfo, 1));
                        }
                        builder.setOnDismissListener(new ActivityDismissListener(mainActivity2, 1)).show();
                        break;
                    }
                }
                break;
            default:
                UpdateCheckCallback callback2 = (UpdateCheckCallback) this.first;
                ((Exception) this.second).getMessage();
                // A failed check shows a toast only when the user started it; automatic checks
                // fail without any message.
                if (callback2.userInitiated) {
                    Toast.makeText(callback2.activity, "\u0986\u09aa\u09a1\u09c7\u099f \u099a\u09c7\u0995 \u0995\u09b0\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
        }
    }
}
