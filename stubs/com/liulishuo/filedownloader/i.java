// Stand-in for the file-download library under its obfuscated names: what a task reports, on the
// main thread. This stand-in calls h (progress), b (completed) and d (failed).
package com.liulishuo.filedownloader;

public abstract class i {
    protected abstract void a(a task);

    protected abstract void b(a task);

    protected abstract void d(a task, Throwable e);

    protected abstract void f(a task, int soFar, int total);

    protected abstract void g(a task, int soFar, int total);

    protected abstract void h(a task, int soFar, int total);

    protected abstract void k(a task);
}
