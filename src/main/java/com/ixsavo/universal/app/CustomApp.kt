/*
 * Sets up process-wide state when the application starts. It opens a private preferences store
 * exposed through the companion, then initialises the IR and identity helpers, handing the
 * identity helper the config map. Finally it starts the mobile ads SDK and applies a request
 * configuration listing the test device IDs.
 */
package com.ixsavo.universal.app

import android.content.SharedPreferences
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import remote.control.AppIdentity
import remote.control.IrBlaster

class CustomApp : MultiDexApplication() {

companion object {
    /**
     * Assigned in onCreate before any activity or fragment runs, so reading it earlier throws
     * UninitializedPropertyAccessException. Only this class can assign it.
     */
    lateinit var prefHelper: SharedPreferences
        private set
}

    private val config = hashMapOf(
        "MANUFACTURER" to "",
        "ADMOB_ID_TELECOMMANDE" to "YOUR_ADMOB_BANNER_UNIT_ID",
        "ADMOB_INTER" to "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
        "ADMOB_NATIVE" to "YOUR_ADMOB_NATIVE_UNIT_ID"
    )

    private var testDeviceIds: ArrayList<String> = arrayListOf(
        "B3EEABB8EE11C2BE770B684D95219ECB",
        "998C76FDF54ACDC19095CCEC1D6C1056",
        "7369CD0DB31B1293422AEC464A28066E",
        "52E3A0D2C4EE7A3C4D4BFAF946678D5C",
        "25A8A23B901F3FABB71CCEE1A3FDF32B",
        "81596C7746FC6429062CB1CBDB471C0B",
        "AC84F85ED3D4578D983A242C71E3A704"
    )

    override fun onCreate() {
        super.onCreate()
        prefHelper = applicationContext.getSharedPreferences("code.json", MODE_PRIVATE)
        IrBlaster.init(this)
        AppIdentity.init(this, config)
        AppIdentity.testMode = false

        MobileAds.initialize(this)
        val requestConfig = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(requestConfig)
    }
}
