// Stand-in for the Downloader library: the listener of a download, told on the main thread when
// it ends (throwable is null on success).
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {
    /** Returns true if the result was fully handled here. */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
