// Stand-in for the file-download library under its obfuscated names (q: the downloader, a: a task,
// i: a task's listener), which no registry serves: a plain HTTP download on a worker thread.
package com.liulishuo.filedownloader;

public class q {
    private static final q downloader = new q();

    /** The one downloader. */
    public static q d() {
        return downloader;
    }

    /** A new download task for the url. */
    public a c(String url) {
        return new a(url);
    }
}
