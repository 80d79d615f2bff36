package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.garvator.schoolwebview.BuildConfig;
import com.garvator.schoolwebview.CrashActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handles an uncaught exception on any thread: writes a report (app version, device, stack
 * trace) to a log file, opens CrashActivity with the report and the file's path, and ends the
 * crashed process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        String report = "App: " + BuildConfig.APPLICATION_ID + " " + BuildConfig.VERSION_NAME
            + " (" + BuildConfig.VERSION_CODE + ")\n"
            + "Device: " + Build.MANUFACTURER + " " + Build.MODEL
            + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
            + "Time: " + time + "\nThread: " + thread.getName() + "\n\n"
            + Log.getStackTraceString(error);
        // External app storage can be opened from a file manager; the path stays null if the
        // file cannot be written.
        File dir = context.getExternalFilesDir("crash_logs");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "crash_logs");
        }
        dir.mkdirs();
        File file = new File(dir, "crash_" + time + ".txt");
        String logPath = null;
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(report);
            logPath = file.getAbsolutePath();
        } catch (IOException e) {
            // The report is still shown, without a path.
        }
        context.startActivity(new Intent(context, CrashActivity.class)
            .putExtra("extra_report_text", report)
            .putExtra("extra_log_file_path", logPath)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Process.killProcess(Process.myPid());
    }
}
