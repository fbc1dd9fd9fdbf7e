/*
 * Keeps one lazily created MaxManager that starts the AppLovin SDK for MAX mediation and builds
 * and loads a MAX interstitial for a given activity. The SDK key and ad unit id come from string
 * resources. getAd returns null until createAd has run, and each createAd call replaces the held
 * ad with a new one that starts loading at once.
 */
package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

/**
 * Starts the AppLovin SDK for MAX and holds the one MAX interstitial that MainActivity shows.
 */
public class MaxManager {

    /**
     * Created on the first getInstance call and kept in a static field for the life of the
     * process.
     */
    private static MaxManager instance;
    private MaxInterstitialAd maxInterstitialAd;

    public static MaxManager getInstance() {
        if (instance == null) {
            instance = new MaxManager();
        }
        return instance;
    }

    public void initializeMaxSdk(Context context) {
        AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration
                .builder(context.getString(R.string.applovin_sdk_key), context)
                .setMediationProvider(AppLovinMediationProvider.MAX)
                .build();
        // The listener is null, so nothing here is told when initialization finishes.
        AppLovinSdk.getInstance(context).initialize(configuration, null);
    }

    public void createAd(Context context, Activity activity) {
        maxInterstitialAd = new MaxInterstitialAd(context.getString(R.string.max_interstitial_id), activity);
        maxInterstitialAd.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return maxInterstitialAd;
    }
}
