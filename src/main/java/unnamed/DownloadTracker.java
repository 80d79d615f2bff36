package unnamed;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import com.garvator.schoolwebview.MainActivity;

import java.util.HashSet;

/**
 * Queues the page's downloads with DownloadManager into Downloads and keeps their ids, so the
 * receiver opens only these downloads when they complete.
 */
public final class DownloadTracker implements DownloadListener {
    public final Context context;
    public final LauncherHandle permissionLauncher;
    public final HashSet<Long> pendingIds = new HashSet<>();
    public final ActionReceiver receiver = new ActionReceiver(1, this);

    public DownloadTracker(MainActivity activity, LauncherHandle permissionLauncher) {
        this.context = activity.getApplicationContext();
        this.permissionLauncher = permissionLauncher;
    }

    /**
     * Before API 29 writing to Downloads needs the storage permission; while it is missing it is
     * asked for and the download is not started.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(fileName)
            .addRequestHeader("User-Agent", userAgent)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The portal's session cookie, so that downloads behind the login work.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            request.addRequestHeader("Cookie", cookies);
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        pendingIds.add(manager.enqueue(request));
    }
}
