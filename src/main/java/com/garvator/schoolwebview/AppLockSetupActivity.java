/*
 * Collects a new app-lock PIN twice, once in an entry field and once in a confirmation field. Both
 * fields and the error label are public so the click listener and text watcher, each built with
 * this activity, can read them. The header cancel, cancel and save buttons share one listener
 * class in modes 0, 1 and 2.
 */
package com.garvator.schoolwebview;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.AppLockClickListener;
import unnamed.BaseActivity;
import unnamed.PinTextWatcher;

public class AppLockSetupActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    public EditText pinInput;
    public EditText pinConfirmInput;
    public TextView pinErrorText;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_SchoolWebView);
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before any content is shown, so the PIN screen is excluded from
        // screenshots and recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_app_lock_setup);

        pinInput = findViewById(R.id.pinInput);
        pinConfirmInput = findViewById(R.id.pinConfirmInput);
        pinErrorText = findViewById(R.id.pinErrorText);

        findViewById(R.id.btnCancelHeader).setOnClickListener(new AppLockClickListener(this, 0));
        findViewById(R.id.btnCancel).setOnClickListener(new AppLockClickListener(this, 1));
        findViewById(R.id.btnSave).setOnClickListener(new AppLockClickListener(this, 2));

        // One watcher instance in mode 0 is attached to both fields, so an edit in either field
        // reaches the same code.
        PinTextWatcher watcher = new PinTextWatcher(this, 0);
        pinInput.addTextChangedListener(watcher);
        pinConfirmInput.addTextChangedListener(watcher);
    }
}
