package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which is not served: it shows no ad and reaches no network. It only
 * counts how often an ad was asked for.
 */
public class StartAppAd {

    public static int showAdRequests;

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        showAdRequests++;
    }
}
