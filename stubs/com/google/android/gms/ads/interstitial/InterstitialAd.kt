// Stand-in for the Google Mobile Ads SDK's interstitials (not rebuilt): every load fails with no
// fill, so no interstitial is ever shown.
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {
    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Always fails at once here; the SDK loads over the network.
            callback.onAdFailedToLoad(LoadAdError(3, "No fill"))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
