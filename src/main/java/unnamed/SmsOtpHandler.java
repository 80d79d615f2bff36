package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.garvator.schoolwebview.MainActivity;

import java.util.regex.Pattern;

/**
 * Holds the SMS_RETRIEVED receiver of an activity and the web view that is given the OTP read
 * from the message.
 */
public final class SmsOtpHandler {
    /** Group 1 is the first run of 4 to 8 digits standing alone in the message. */
    public static final Pattern OTP_PATTERN = Pattern.compile("\\b(\\d{4,8})\\b");

    /** The activity that registers the receiver, and so unregisters it. */
    public final Context context;
    public final WebView webView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionReceiver receiver = new ActionReceiver(2, this);
    public boolean registered;

    public SmsOtpHandler(MainActivity activity, WebView webView) {
        this.context = activity;
        this.webView = webView;
    }
}
