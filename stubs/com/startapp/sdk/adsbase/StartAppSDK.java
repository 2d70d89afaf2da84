package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which is not served: it starts nothing and reaches no network.
 */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
