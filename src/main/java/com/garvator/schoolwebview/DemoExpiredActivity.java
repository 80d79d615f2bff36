/*
 * Shows the demo-expired screen. Its subtitle is formatted with the developer name, and when a
 * usable contact exists it shows that contact with a call button. Back presses go to a callback in
 * mode 1, tied to this activity's lifecycle.
 */
package com.garvator.schoolwebview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.TextActionClickListener;

public class DemoExpiredActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_expired);

        String dev = getString(R.string.app_info_developer_contact).trim();
        // The contact is treated as absent when it is empty or just "-" after trimming. For
        // example, " - " trims to "-", which hides both the contact text and the call button.
        boolean hasContact = !dev.isEmpty() && !dev.equals("-");

        TextView subtitle = findViewById(R.id.demoExpiredSubtitleText);
        subtitle.setText(getString(R.string.demo_expired_subtitle,
                getString(R.string.app_info_developer_name)));

        TextView contactText = findViewById(R.id.demoExpiredContactText);
        View callButton = findViewById(R.id.demoExpiredCallButton);

        if (hasContact) {
            contactText.setText(dev);
            // The trimmed contact string is handed to the mode-1 listener, the same text that is
            // displayed.
            callButton.setOnClickListener(new TextActionClickListener(this, dev, 1));
        } else {
            contactText.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
    }
}
