/*
 * Robolectric tests of how MainActivity connects its WebView to the device: SMS one-time codes
 * through the AndroidOtp bridge, the file chooser, camera permission prompts, geolocation with
 * location turned off, fullscreen video and downloads. Each test builds a fresh MainActivity
 * through start() and then calls the WebChromeClient, the download listener or the bridge
 * directly, the way the WebView would. Broadcasts, dialogs and posted callbacks run on the main
 * looper, so the tests idle it before they check the outcome. The DownloadProvider shadow is
 * installed for the whole class so that completed downloads can report their MIME type.
 */
package com.garvator.schoolwebview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.OtpJavascriptBridge;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OtpUploadDownloadTest.DownloadProvider.class)
public class OtpUploadDownloadTest {
    /**
     * Routes the portal host to a local server once per JVM, so the activity's network calls at
     * startup never leave the machine.
     */
    @BeforeClass
    public static void portal() throws IOException {
        LocalPortal.start();
    }


    /** Plays the download provider, which also keeps each file's MIME type. */
    @Implements(DownloadManager.class)
    public static class DownloadProvider extends ShadowDownloadManager {
        /**
         * The MIME type comes from the request as it was enqueued and is kept by the shadow
         * request. The shadow returns a CharSequence, hence toString.
         */
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            return shadowOf(getRequest(id)).getMimeType().toString();
        }
    }

    /**
     * setup() runs the activity through create, start and resume, so every call returns a new
     * activity in the resumed state.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Mimics the SMS Retriever broadcast: status code 0 is success, and the message text is passed
     * in the SMS extra.
     */
    private static Intent sms(String message) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(0))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    }

    @Test
    public void smsCodeReachesPageButMessageWithoutCodeDoesNot() throws InterruptedException {
        MainActivity activity = start();
        // Without Play services the retriever's task fails, which is logged.
        ((OtpJavascriptBridge) shadowOf(activity.webView).getJavascriptInterface("AndroidOtp")).startListening();
        // Polls for up to 100 × 50 ms = 5 s for the logged failure, and idles the main looper on
        // each pass so callbacks posted there get to run.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("SmsOtpBridge").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one entry is expected, so the failure is logged once and not again on each pass.
        assertEquals(1, ShadowLog.getLogsForTag("SmsOtpBridge").size());

        // The test sends as Play services, which holds the permission the receiver requires.
        shadowOf(activity.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // This message contains the six-digit code 482913, which the bridge must pull out of the
        // surrounding words.
        activity.sendBroadcast(sms("Your school portal code is 482913. Do not share it."));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        // The code reaches the page as a call to window.onOtpAutoRead with the code as a quoted
        // string.
        assertTrue(js, js.contains("window.onOtpAutoRead('482913')"));

        activity.sendBroadcast(sms("Your code will arrive shortly."));
        shadowOf(Looper.getMainLooper()).idle();
        // A message without digits evaluates nothing new, so the last evaluated script is still
        // the one from the previous message.
        assertEquals(js, shadowOf(activity.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void pickedFileReachesPageAndCancelGivesNull() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Each value passed to the chooser's ValueCallback is added to this list, so its size
        // counts the answers.
        List<Uri[]> answers = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/file/7");

        // The chooser starts an activity for result; receiveResult returns the picked URI as the
        // intent's data.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, answers::add, new Params());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
            new Intent().setData(picked));
        // A second chooser is opened only after the first one was answered, and it is cancelled
        // with no data.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, answers::add, new Params());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // Each chooser is answered exactly once. A cancel answers with null rather than an empty
        // array.
        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
        assertNull(answers.get(1));
    }

    @Test
    public void cameraIsGrantedOnlyAfterTheRuntimePermission() {
        // Granted before the start, so the start asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = start();
        // Answer is null until the client calls grant or deny.
        Request denied = new Request();
        // The page's camera request makes the activity ask for the CAMERA runtime permission,
        // which Robolectric records as an activity started for result.
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(denied);
        answerCameraPrompt(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("denied", denied.answer);

        Request granted = new Request();
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(granted);
        // The shadow is also told that CAMERA is granted, so any permission check after the prompt
        // agrees with the prompt's answer.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerCameraPrompt(activity, PackageManager.PERMISSION_GRANTED);
        // The granted list, joined with commas, is just the video capture resource.
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, granted.answer);
    }

    /** Answers the system's permission prompt as the platform does. */
    private static void answerCameraPrompt(MainActivity activity, int result) {
        // A result with these permission extras is passed on by the Activity to its
        // permission-result callback, as happens after a real prompt.
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void locationOffOffersTheSettingsAndBackLeavesFullscreenVideo() {
        // Notification permission is granted up front, so the only permission prompt the test
        // could meet is not a notification one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = start();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Starts as true, so reading false afterwards proves the callback was called and told to
        // deny.
        boolean[] allowed = {true};
        // With both providers off, the prompt is denied at once and a dialog offers the location
        // settings.
        chrome.onGeolocationPermissionsShowPrompt("https://school-portal.example", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // The hide callback is wired to onHideCustomView, so leaving fullscreen runs the client's
        // own hide path.
        chrome.onShowCustomView(new View(activity), chrome::onHideCustomView);
        // The swipe-refresh container is hidden while the custom view is shown.
        assertEquals(View.GONE, activity.swipeRefresh.getVisibility());
        // Back leaves fullscreen and makes the container visible again; it does not finish the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, activity.swipeRefresh.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ownCompletedDownloadOpensButOtherAppsDownloadIsIgnored() {
        MainActivity activity = start();
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(
            "https://school-portal.example/files/result.pdf", "UA",
            "attachment; filename=result.pdf", "application/pdf", 1024);
        // Shadow.extract returns the class's DownloadProvider shadow, typed as its
        // ShadowDownloadManager base.
        ShadowDownloadManager downloads =
            Shadow.extract(activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The handler's pendingIds holds the id of the download it enqueued, the only one here.
        long id = activity.downloadHandler.pendingIds.iterator().next();
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Drains the activities started so far, so the checks below see only what the completion
        // broadcasts cause.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        // id + 1 was never enqueued by this activity and stands for another app's download, so it
        // must start nothing.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the activity's own id opens a view intent, typed with the MIME type that
        // DownloadProvider reports.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    /** A page asking for the camera; keeps how it was answered. */
    private static final class Request extends PermissionRequest {
        /**
         * Holds "denied", or the granted resources joined with commas.
         */
        String answer;

        /**
         * The origin is the configured site URL, and only video capture is asked for.
         */
        @Override public Uri getOrigin() { return Uri.parse(BuildConfig.SITE_URL); }
        @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        @Override public void grant(String[] resources) { answer = String.join(",", resources); }
        @Override public void deny() { answer = "denied"; }
    }

    /**
     * Minimal chooser parameters that open one file of any type through ACTION_GET_CONTENT.
     */
    private static final class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
    }
}
