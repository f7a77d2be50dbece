/*
 * Stand-in for the AdMob ad service: a request, answered by the device's network state alone.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * Extras are stored but never read; the real SDK passes them on to the named adapter's
     * network.
     */
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    /**
     * Answers later on the main looper: loaded when the device has an active network, else a
     * network error.
     */
    public void send(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected)
                loaded.run();
            else
                failed.accept(new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error"));
        });
    }

    public static class Builder {

        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
