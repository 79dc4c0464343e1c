// Stand-in for the Downloader library: entry point of a download request.
package com.download.library;

import android.content.Context;

public class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(Context context) {
        return new ResourceRequest(context);
    }
}
