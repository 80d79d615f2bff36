/*
 * Routes each broadcast to one of five handlers, chosen by the type fixed at construction, all
 * working on the shared target object. The handlers forward to a Poller, open a finished
 * DownloadManager download in a viewer, or pull an OTP out of an SMS Retriever result. The other
 * two start a sync once connectivity returns, or log Play install-update extras and notify
 * listeners. Each branch casts target to its own class, so type and target must be paired
 * correctly when constructing. The connectivity receiver registers itself through
 * registerConnectivityReceiver and removes itself from within onReceive.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.play.core.install.zza;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;

public final class ActionReceiver extends BroadcastReceiver {
    // Selects what onReceive does: 0 poller, 1 download, 2 SMS OTP, 3 connectivity, other install updates
    public final int type;
    /**
     * Mutable because the connectivity branch sets it to null after unregistering, so that
     * receiver acts once.
     */
    public Object target;

    public ActionReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // কানেক্টিভিটি রিসিভার
    public ActionReceiver() {
        // Target stays null here, so it must be assigned before registerConnectivityReceiver runs,
        // since that method dereferences it.
        this.type = 3;
    }
    public void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        // Registers on the host's context, the same context that unregisters this receiver in
        // onReceive, so registration and removal stay paired.
        Context context = ((ServiceClient) this.target).host.context;
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.type;
        if (i == 0) {
            ((Poller) this.target).onBroadcast();
            return;
        }
        if (i == 1) {
            DownloadTracker tracker = (DownloadTracker) this.target;
            // A default of -1 means the extra was absent.
            long id = intent.getLongExtra("extra_download_id", -1L);
            // remove returns true only for ids this tracker is still waiting for, so each download
            // is handled at most once and other apps' downloads are ignored.
            if (id != -1 && tracker.pendingIds.remove(id)) {
                Context ctx = tracker.context;
                DownloadManager mgr = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
                if (mgr == null) return;

                try {
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
                    // The cursor is closed before the viewer starts; any status other than
                    // successful, such as running or failed, returns without action.
                    try (Cursor c = mgr.query(query)) {
                        if (c == null || !c.moveToFirst()) return;
                        int col = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // getColumnIndex returns -1 when the column is absent.
                        if (col < 0) return;
                        if (c.getInt(col) != DownloadManager.STATUS_SUCCESSFUL) return;
                    }

                    Uri uri = mgr.getUriForDownloadedFile(id);
                    if (uri == null) return;

                    String mime = mgr.getMimeTypeForDownloadedFile(id);
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    // Falls back to a wildcard type when the manager reports no MIME type, so any
                    // viewer can be offered.
                    viewIntent.setDataAndType(uri, (mime == null || mime.isEmpty()) ? "*/*" : mime);
                    // NEW_TASK is required to start an activity from a receiver context; the read
                    // grant lets the chosen app open the content URI.
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ctx.startActivity(viewIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ctx, "\u09ab\u09be\u0987\u09b2 \u09a6\u09c7\u0996\u09be\u09b0 \u09ae\u09a4\u09cb \u0985\u09cd\u09af\u09be\u09aa \u09a8\u09c7\u0987, \u09a4\u09ac\u09c7 \u098f\u099f\u09bf Downloads \u09ab\u09cb\u09b2\u09cd\u09a1\u09be\u09b0\u09c7 \u09b8\u09c7\u09ad \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {}
            }
        } else if (i == 2) {
            SmsOtpHandler handler = (SmsOtpHandler) this.target;
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                BaseBundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Without the status extra nothing happens.
                    Status status = (Status) bundle.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                    if (status != null) {
                        int statusCode = status.getStatusCode();
                        if (statusCode == CommonStatusCodes.SUCCESS) {
                            String message = bundle.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                            String otp = null;
                            if (message != null) {
                                Matcher matcher = SmsOtpHandler.OTP_PATTERN.matcher(message);
                                // Only the first match's first group becomes the OTP.
                                if (matcher.find()) otp = matcher.group(1);
                            }
                            if (otp != null) {
                                // Posting a TaskRunner with code 11 delivers the OTP on that
                                // handler's thread rather than inside onReceive.
                                handler.handler.post(new TaskRunner(handler, 11, otp));
                            } else {
                                Log.w("SmsOtpBridge", "SMS \u09aa\u09be\u0993\u09af\u09bc\u09be \u0997\u09c7\u099b\u09c7 \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u099f\u09c7\u0995\u09cd\u09b8\u099f \u09a5\u09c7\u0995\u09c7 OTP \u09ac\u09c7\u09b0 \u0995\u09b0\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf");
                            }
                        } else if (statusCode == CommonStatusCodes.TIMEOUT) {
                            Log.d("SmsOtpBridge", "\u09eb \u09ae\u09bf\u09a8\u09bf\u099f\u09c7\u09b0 \u09ae\u09a7\u09cd\u09af\u09c7 \u0995\u09cb\u09a8\u09cb OTP SMS \u0986\u09b8\u09c7\u09a8\u09bf \u2014 \u099f\u09be\u0987\u09ae\u0986\u0989\u099f");
                        } else {
                            Log.w("SmsOtpBridge", "SMS Retriever \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8: " + statusCode);
                        }
                    }
                }
            }
        } else if (i == 3) {
            ServiceClient clientInstance = (ServiceClient) this.target;
            // Broadcasts that arrive while still offline leave the receiver registered for the
            // next change.
            if (clientInstance != null && clientInstance.isConnected()) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                }
                FirebaseMessaging firebaseMessaging = clientInstance.host;
                // getClass throws NullPointerException if host is null, before the static call
                // runs.
                firebaseMessaging.getClass();
                FirebaseMessaging.b(clientInstance, 0L);
                // Unregistering and clearing target make this one-shot; a late broadcast would see
                // a null target and skip.
                clientInstance.host.context.unregisterReceiver(this);
                this.target = null;
            }
        } else {
            ListenerRegistry registry = (ListenerRegistry) this.target;
            // Broadcasts naming another package are only logged.
            if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                registry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
            } else {
                PlayLogger logger = registry.logger;
                logger.log("List of extras in received intent:");
                Iterator<String> it = intent.getExtras().keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    logger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
                }
                logger.log("List of extras in received intent needed by fromUpdateIntent:");
                // Missing install.status and error.code extras both read as 0.
                logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));

                // Missing byte counts default to 0L.
                zza state = new zza(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name")
                );
                logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", state);

                // The registry lock keeps other threads out, and iterating a HashSet copy lets
                // callbacks change listeners without breaking the loop.
                synchronized (registry) {
                    for (ListenerHolder holder : new HashSet<>(registry.listeners)) {
                        PlayUpdateManager updateManager = holder.updateManager;
                        // Only when field a equals 11 is the completion listener called; other
                        // values produce nothing beyond the logging above.
                        if (state.a == 11) {
                            updateManager.completionListener.onUpdateDownloaded();
                        }
                    }
                }
            }
        }
    }
}
