// Stand-in for the Downloader library: what a finished download was asked for.
package com.download.library;

import java.io.File;

public class Extra {
    private final String url;
    private final File file;

    Extra(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }
}
