/*
 * Shows an about screen. The version name and version code come from build constants, while the
 * publish date, developer name and contact come from string resources. The back button, contact
 * row and website row share one listener class, told apart by modes 0, 1 and 2.
 */
package com.garvator.schoolwebview;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.AppInfoClickListener;
import unnamed.BaseActivity;

public class AppInfoActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and the inflated layout use it.
        setTheme(R.style.Theme_SchoolWebView);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        ((TextView) findViewById(R.id.infoVersionText))
                .setText(BuildConfig.VERSION_NAME + " (versionCode " + BuildConfig.VERSION_CODE + ")");
        ((TextView) findViewById(R.id.infoPublishDateText)).setText(R.string.app_info_publish_date);
        ((TextView) findViewById(R.id.infoDeveloperText)).setText(R.string.app_info_developer_name);
        ((TextView) findViewById(R.id.infoContactText)).setText(R.string.app_info_developer_contact);

        findViewById(R.id.btnAppInfoBack).setOnClickListener(new AppInfoClickListener(this, 0));
        findViewById(R.id.infoContactRow).setOnClickListener(new AppInfoClickListener(this, 1));
        findViewById(R.id.infoWebsiteRow).setOnClickListener(new AppInfoClickListener(this, 2));
    }
}
