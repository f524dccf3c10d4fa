// Stand-in for AppLovin MAX (an ad service, not rebuilt here): a full-screen ad whose every load
// succeeds on the main thread and whose show runs at once, with no network and nothing drawn.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd<L extends MaxAdListener> implements MaxAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    L listener;
    private boolean ready;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    void show() {
        ready = false;
        listener.onAdDisplayed(this);
        played();
        listener.onAdHidden(this);
    }

    /** What the ad does between displayed and hidden. */
    void played() {
    }
}
