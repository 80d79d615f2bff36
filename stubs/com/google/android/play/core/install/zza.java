package com.google.android.play.core.install;

/**
 * Stands in for Play Core's zza: the install state that the Play Store's install-status broadcast
 * carries (status a, where 11 is downloaded).
 */
public final class zza {
    public final int a;
    public final long b;
    public final long c;
    public final int d;
    public final String e;

    public zza(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        a = installStatus;
        b = bytesDownloaded;
        c = totalBytesToDownload;
        d = installErrorCode;
        e = packageName;
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + a + ", bytesDownloaded=" + b + ", totalBytesToDownload=" + c
            + ", installErrorCode=" + d + ", packageName=" + e + "}";
    }
}
