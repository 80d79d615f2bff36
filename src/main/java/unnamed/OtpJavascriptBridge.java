package unnamed;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Exposed to the page as "AndroidOtp": starts the SMS Retriever, whose message reaches the
 * handler's receiver.
 */
public final class OtpJavascriptBridge {
    public final SmsOtpHandler handler;

    public OtpJavascriptBridge(SmsOtpHandler handler) {
        this.handler = handler;
    }

    /** The retriever waits up to five minutes for one SMS; a failed start is only logged. */
    @JavascriptInterface
    public void startListening() {
        SmsRetriever.getClient(handler.context).startSmsRetriever()
            .addOnSuccessListener(unused -> Log.d("SmsOtpBridge", "SMS Retriever started"))
            .addOnFailureListener(e -> Log.w("SmsOtpBridge", "SMS Retriever failed to start", e));
    }
}
