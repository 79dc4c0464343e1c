// Stand-in for the Downloader library: downloads a URL over HTTP(S) into a target file on a
// background thread and reports the result to the listener on the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResourceRequest {
    private final Context context;
    private File target;
    private String url;
    private boolean uniquePath = true;
    private boolean forceDownload;

    ResourceRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public ResourceRequest target(File file) {
        target = file;
        return this;
    }

    public ResourceRequest url(String url) {
        this.url = url;
        return this;
    }

    public ResourceRequest setUniquePath(boolean uniquePath) {
        this.uniquePath = uniquePath;
        return this;
    }

    /** Download even if the target file exists already. */
    public ResourceRequest setForceDownload(boolean force) {
        forceDownload = force;
        return this;
    }

    public void enqueue(final DownloadListenerAdapter listener) {
        final File file = target != null ? target
                : new File(context.getCacheDir(), uniquePath
                        ? System.currentTimeMillis() + "_" + Uri.parse(url).getLastPathSegment()
                        : String.valueOf(Uri.parse(url).getLastPathSegment()));
        final String address = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    if (forceDownload || !file.exists() || file.length() == 0) {
                        download(address, file);
                    }
                } catch (Throwable e) {
                    error = e;
                }
                final Throwable result = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result, result == null ? Uri.fromFile(file) : null,
                                    address, new Extra(address, file));
                        }
                    }
                });
            }
        }, "download").start();
    }

    private static void download(String address, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + address);
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
