/*
 * Robolectric tests for the app lock: setting a PIN from the overflow menu, the verify screen that
 * MainActivity starts while locked, unlocking by PIN or biometric prompt, and the lock menu dialog
 * that changes these settings. Every test shares one preferences file and the static
 * AppLockStore.sessionUnlocked flag, and clear() resets that flag so no test starts unlocked.
 * LocalPortal.start() runs once before any test in the class.
 */
package com.garvator.schoolwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import unnamed.AppLockStore;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    @BeforeClass
    public static void portal() throws IOException {
        LocalPortal.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Preferences with the same name are one store within a process, so values the tests write
     * here are the ones the activities read.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("school_webview_app_lock", 0);

    @Before
    public void clear() {
        // sessionUnlocked is static and outlives each activity, so without this reset one test's
        // unlock would carry into the next.
        AppLockStore.sessionUnlocked = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Stores a PIN in the form the setup test checks for: a salted hash, the salt in Base64, and
     * the lock turned on. The fixed salt {1, 2, 3, 4} makes the hash the same on every run.
     */
    private void savePin(String pin) {
        byte[] salt = {1, 2, 3, 4};
        prefs.edit().putString("pin_hash", AppLockStore.hashPin(pin, salt))
                .putString("pin_salt", AppLockStore.encodeSalt(salt)).putBoolean("lock_enabled", true).apply();
    }

    /**
     * Fills both fields and presses Save, the same path a user takes.
     */
    private static void save(AppLockSetupActivity a, String pin, String confirm) {
        a.pinInput.setText(pin);
        a.pinConfirmInput.setText(confirm);
        a.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void setupRejectsShortAndMismatchedPinsAndStoresASaltedHash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.overflowButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the popup's own listener with the app lock item, and with no PIN saved this
        // starts the setup screen.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_app_lock));
        assertEquals(AppLockSetupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Cancel has to finish with RESULT_CANCELED and store nothing, even when both fields hold
        // a valid, matching PIN.
        AppLockSetupActivity cancelled = Robolectric.buildActivity(AppLockSetupActivity.class).setup().get();
        cancelled.pinInput.setText("1234");
        cancelled.pinConfirmInput.setText("1234");
        cancelled.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertFalse(prefs.contains("pin_hash"));

        AppLockSetupActivity a = Robolectric.buildActivity(AppLockSetupActivity.class).setup().get();
        // Three digits are rejected with the length error.
        save(a, "123", "123");
        assertEquals(a.getString(R.string.app_lock_error_length), a.pinErrorText.getText().toString());
        // Same length but different digits give the mismatch error and empty the confirmation
        // field.
        save(a, "1234", "1243");
        // The cleared confirmation field must not hide the mismatch error; typing again does.
        assertEquals(View.VISIBLE, a.pinErrorText.getVisibility());
        assertEquals(a.getString(R.string.app_lock_error_mismatch), a.pinErrorText.getText().toString());
        assertEquals("", a.pinConfirmInput.getText().toString());
        // Any new input in the confirmation field hides the error.
        a.pinConfirmInput.setText("1");
        assertEquals(View.GONE, a.pinErrorText.getVisibility());
        // After either error nothing is stored and the screen stays open.
        assertFalse(prefs.contains("pin_hash") || a.isFinishing());

        // Spaces around the PIN are trimmed before hashing, so saving " 1234 " stores the hash of
        // 1234.
        save(a, " 1234 ", "1234");
        String hash = prefs.getString("pin_hash", null);
        // The stored value is not the raw PIN, and it can be recomputed from the stored Base64
        // salt.
        assertNotEquals("1234", hash);
        assertEquals(AppLockStore.hashPin("1234", Base64.decode(prefs.getString("pin_salt", ""), 0)), hash);
        // Saving a PIN also turns the lock on, unlocks the current session and returns RESULT_OK.
        assertTrue(prefs.getBoolean("lock_enabled", false) && AppLockStore.sessionUnlocked);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void lockOpensOnceOnResumeAndTheRightPinUnlocksAndLoadsThePendingLink() {
        // A view intent for a portal page arrives while a PIN is set and the session is locked.
        savePin("2468");
        String url = "https://school-portal.example/notice";
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        MainActivity main = c.get();
        // The link is kept in pendingUrl instead of being loaded, and the verify screen is started
        // for a result.
        assertEquals(url, main.pendingUrl);
        Intent lock = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AppLockVerifyActivity.class.getName(), lock.getComponent().getClassName());
        // Pausing and resuming while the verify screen is already pending must not start a second
        // one.
        c.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        AppLockVerifyActivity v = Robolectric.buildActivity(AppLockVerifyActivity.class, lock).setup().get();
        // A wrong PIN shows the error, keeps the screen open and leaves the session locked.
        v.pinInput.setText("1357");
        v.findViewById(R.id.btnUnlock).performClick();
        assertEquals(View.VISIBLE, v.pinErrorText.getVisibility());
        assertFalse(v.isFinishing() || AppLockStore.sessionUnlocked);
        v.pinInput.setText("2468");
        v.findViewById(R.id.btnUnlock).performClick();
        assertTrue(v.isFinishing() && AppLockStore.sessionUnlocked);
        assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());

        // The verify screen's RESULT_OK is delivered to MainActivity by hand, and only then is the
        // kept link loaded.
        shadowOf(main).receiveResult(lock, Activity.RESULT_OK, null);
        assertEquals(url, shadowOf(main.webView).getLastLoadedUrl());
    }

    @Test
    public void forgotPinAndBackDoNotUnlock() {
        savePin("2468");
        AppLockVerifyActivity v = Robolectric.buildActivity(AppLockVerifyActivity.class).setup().get();
        // Forgot PIN only opens the app's system details page; it does not unlock the session.
        v.findViewById(R.id.btnForgotPin).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(v).getNextStartedActivity().getAction());
        // Back closes the verify screen without RESULT_OK, so the caller stays locked.
        v.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(v.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
        assertFalse(AppLockStore.sessionUnlocked);
    }

    /**
     * Opens the overflow menu, picks the app lock item, clicks entry item of the dialog that
     * appears, and returns the dialog shown after that. From the assertions below: entry 0 changes
     * the PIN, 1 disables the lock and 2 toggles biometric unlock.
     */
    private static AlertDialog lockMenu(MainActivity main, int item) {
        main.findViewById(R.id.btnOverflowMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_app_lock));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Types pin into the dialog's only view, confirms, and idles the main looper so work posted by
     * the click has run before the checks.
     */
    private static void confirm(AlertDialog dialog, String pin) {
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void menuDialogTogglesBiometricAndChangesOrDisablesOnlyWithThePin() {
        savePin("2468");
        // The session starts unlocked so the menu can be used right away, and the biometric shadow
        // reports that authentication is possible.
        AppLockStore.sessionUnlocked = true;
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Entry 2 turns biometric unlock on and shows a toast without asking for the PIN.
        lockMenu(main, 2);
        assertTrue(prefs.getBoolean("biometric_enabled", false));
        assertEquals(main.getString(R.string.app_lock_biometric_enabled_toast), ShadowToast.getTextOfLatestToast());

        // The wrong PIN 1111 neither starts setup nor turns the lock off.
        confirm(lockMenu(main, 0), "1111");
        assertNull(shadowOf(main).getNextStartedActivity());
        confirm(lockMenu(main, 1), "1111");
        assertTrue(prefs.getBoolean("lock_enabled", false));

        // With the right PIN, entry 0 opens setup again and entry 1 turns the lock off.
        confirm(lockMenu(main, 0), "2468");
        assertEquals(AppLockSetupActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        confirm(lockMenu(main, 1), "2468");
        assertFalse(prefs.getBoolean("lock_enabled", true));
    }

    @Test
    public void biometricPromptSuccessUnlocksLikeThePin() {
        savePin("2468");
        // With biometric unlock off, the retry button is hidden and no prompt appears.
        AppLockVerifyActivity off = Robolectric.buildActivity(AppLockVerifyActivity.class).setup().get();
        assertEquals(View.GONE, off.biometricRetryButton.getVisibility());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());

        prefs.edit().putBoolean("biometric_enabled", true).apply();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // Once it is enabled and the device reports it can authenticate, the verify screen shows
        // the retry button and opens a prompt right away.
        AppLockVerifyActivity v = Robolectric.buildActivity(AppLockVerifyActivity.class).setup().get();
        assertEquals(View.VISIBLE, v.biometricRetryButton.getVisibility());
        // The looper is idled so the success callback's work has run before checking RESULT_OK and
        // the unlocked session.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(v.isFinishing() && AppLockStore.sessionUnlocked);
        assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
    }
}
