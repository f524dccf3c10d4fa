// Stand-in for the file-download library under its obfuscated names: one download task. start()
// fetches the url with an HTTP GET on a worker thread into the path, and reports to the listener on
// the main thread.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private boolean forceReDownload;
    private String path;
    private i listener;

    a(String url) {
        this.url = url;
    }

    /** false: a file already at the path counts as downloaded. */
    public a j(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    public a f(String path) {
        this.path = path;
        return this;
    }

    public a L(i listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        new Thread(() -> {
            try {
                File file = new File(path);
                if (forceReDownload || !file.isFile()) {
                    download(file);
                }
                mainHandler.post(() -> listener.b(this));
            } catch (Exception e) {
                mainHandler.post(() -> listener.d(this, e));
            }
        }).start();
    }

    private void download(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            int total = connection.getContentLength();
            File part = new File(path + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int soFar = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    int done = soFar;
                    mainHandler.post(() -> listener.h(this, done, total));
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            connection.disconnect();
        }
    }
}
