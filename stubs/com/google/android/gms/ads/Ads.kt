// Stand-in for the Google Mobile Ads SDK (not rebuilt): only the members the app calls. No ad is
// ever served; the banner takes no room.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

object MobileAds {
    fun initialize(context: Context) {}

    fun setRequestConfiguration(configuration: RequestConfiguration) {}
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * The height is always 0 here; the SDK picks one for the device.
         */
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, 0)
    }
}

class LoadAdError(val code: Int, val message: String)

class AdView(context: Context) : View(context) {
    private var adSize: AdSize? = null
    private var adUnitId: String? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    /**
     * Requests nothing here; the SDK loads an ad into the view.
     */
    fun loadAd(request: AdRequest) {}

    // No ad is served, so the banner is empty and takes no height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0)
    }
}
