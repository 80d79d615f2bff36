/*
 * Displays a diagnostic report passed in the launching intent, and uses a built-in fallback text
 * when the report is missing or blank. It shows the saved log file path when one is given. A copy
 * button receives the final report text, and a close button uses a close listener in mode 0.
 */
package com.garvator.schoolwebview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.CloseClickListener;
import unnamed.TextActionClickListener;

public class CrashActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    private static final String EXTRA_REPORT = "extra_report_text";
    private static final String EXTRA_LOG_FILE_PATH = "extra_log_file_path";

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_SchoolWebView);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);

        String report = getIntent().getStringExtra(EXTRA_REPORT);
        // Whitespace-only reports count as missing, so "  " is replaced by the fallback text.
        if (report == null || report.trim().isEmpty()) {
            report = "\u0995\u09cb\u09a8\u09cb \u09a1\u09be\u09af\u09bc\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf\u0964";
        }
        String logPath = getIntent().getStringExtra(EXTRA_LOG_FILE_PATH);

        ((TextView) findViewById(R.id.crashReportText)).setText(report);
        TextView logPathText = findViewById(R.id.crashLogPathText);
        // The path label is made visible only for a non-empty path; otherwise it keeps the
        // layout's default visibility.
        if (logPath != null && !logPath.isEmpty()) {
            logPathText.setText(getString(R.string.crash_log_saved_prefix) + logPath);
            logPathText.setVisibility(View.VISIBLE);
        }

        // The copy listener captures the report after substitution, so it copies the fallback text
        // when no report was passed.
        findViewById(R.id.btnCrashCopy).setOnClickListener(new TextActionClickListener(this, report, 0));
        findViewById(R.id.btnCrashClose).setOnClickListener(new CloseClickListener(this, 0));
    }
}
