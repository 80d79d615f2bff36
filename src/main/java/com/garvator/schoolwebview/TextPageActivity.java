package com.garvator.schoolwebview;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.ClickListener;
import unnamed.BaseActivity;

/**
 * A lightweight in-app activity for About and Contact pages.
 * Shows a title and content taken from string resources passed in the intent.
 */
public class TextPageActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Apply the app theme before the window content is created
        setTheme(R.style.Theme_SchoolWebView);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);

        // Missing extras default to the About page, so a launch without extras still shows valid
        // resources.
        int titleRes   = getIntent().getIntExtra("extra_title_res",   R.string.about_page_title);
        int contentRes = getIntent().getIntExtra("extra_content_res", R.string.about_content);

        TextView titleTv   = findViewById(R.id.pageTitleText);
        TextView contentTv = findViewById(R.id.pageContentText);
        // An int passed to setText is read as a resource id, so the extras must hold string
        // resource ids.
        titleTv.setText(titleRes);
        contentTv.setText(contentRes);

        findViewById(R.id.btnPageBack).setOnClickListener(new ClickListener(this, 1));
    }
}
