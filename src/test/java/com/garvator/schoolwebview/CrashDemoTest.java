/*
 * Robolectric tests of the crash screen and the demo-expired screen. The first test lets an
 * exception escape a worker thread and follows the result: a CrashActivity intent whose report is
 * also written to a log file, a killed process, and then the screen's copy and close buttons. The
 * second gives CrashActivity a blank report. The third checks that MainActivity does not route to
 * DemoExpiredActivity, then drives that screen's dial button and back handling. The local portal
 * is started once before any test runs.
 */
package com.garvator.schoolwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class CrashDemoTest {
    /**
     * Requests for the portal host over https then reach a local server, and other hosts fail, so
     * no test in this class touches the real network.
     */
    @BeforeClass
    public static void portal() throws IOException {
        LocalPortal.start();
    }


    /**
     * The id must name a TextView, or the cast throws and the test fails.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getPrimaryClip is null when nothing was copied, so a copy button that did nothing fails here
     * with a NullPointerException.
     */
    private static String clipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void crashOnAnyThreadShowsReportSavedToLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing on the worker catches the exception, so the app's default uncaught-exception
        // handler gets it on that thread. Because the handler runs before the thread ends, join
        // returns only after the handler is done.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "worker");
        worker.start();
        worker.join();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        // The handler must also end the process, which the shadow records rather than performs.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        String report = intent.getStringExtra("extra_report_text");
        // The report carries the app version, the device model and the exception as "class:
        // message", which gives "IllegalStateException: boom" here.
        assertTrue(report, report.contains(BuildConfig.VERSION_NAME) && report.contains(Build.MODEL)
            && report.contains("IllegalStateException: boom"));
        String path = intent.getStringExtra("extra_log_file_path");
        // The log file must hold exactly the report text, read back as UTF-8.
        assertEquals(report, new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));

        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        assertEquals(report, text(activity, R.id.crashReportText));
        // endsWith is used because the path view may show a label in front of the path.
        assertTrue(text(activity, R.id.crashLogPathText).endsWith(path));
        activity.findViewById(R.id.btnCrashCopy).performClick();
        assertEquals(report, clipboard(activity));
        activity.findViewById(R.id.btnCrashClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyReportShowsAndCopiesTheFallbackText() {
        // A report of only whitespace has no usable text, and the intent has no log path extra.
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class,
            new Intent().putExtra("extra_report_text", " ")).setup().get();
        String shown = text(activity, R.id.crashReportText);
        assertFalse(shown.trim().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.crashLogPathText).getVisibility());
        activity.findViewById(R.id.btnCrashCopy).performClick();
        // The copy button copies the text on screen, meaning the fallback, and not the blank
        // extra.
        assertEquals(shown, clipboard(activity));
    }

    @Test
    public void demoExpiredScreenCallsDeveloperAndBackLeaves() {
        // DEMO_EXPIRES_AT is empty: the app starts normally.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        // Drains every activity started at launch; an implicit intent has no component, so null is
        // compared.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(DemoExpiredActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }

        DemoExpiredActivity demo = Robolectric.buildActivity(DemoExpiredActivity.class).setup().get();
        assertTrue(text(demo, R.id.demoExpiredSubtitleText).contains(demo.getString(R.string.app_info_developer_name)));
        demo.findViewById(R.id.demoExpiredCallButton).performClick();
        Intent dial = shadowOf(demo).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills the dialer with the number from the string resource as a tel:
        // URI; it places no call.
        assertEquals(Uri.fromParts("tel", demo.getString(R.string.app_info_developer_contact), null), dial.getData());
        // A back callback must be registered, and triggering it finishes the screen.
        assertTrue(demo.getOnBackPressedDispatcher().hasEnabledCallbacks());
        demo.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(demo.isFinishing());
    }
}
