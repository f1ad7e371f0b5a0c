/*
 * Holds this build's config and preferences in one object that init fills. The getters, ad loading
 * and network check all read what init stored, so init must run first; otherwise the lateinit
 * fields throw UninitializedPropertyAccessException. Brand keys are derived from a device's
 * manufacturer and model name and set against this build's MANUFACTURER. That decides which app
 * serves a device. The inter flags gate loadAds, which requests a single interstitial.
 */
package remote.control

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Locale

/**
 * Who this build is: its config from CustomApp, its saved state, its ads, and which brands it
 * serves. MANUFACTURER is empty in this universal build, which serves every brand; a build whose
 * MANUFACTURER names a brand serves that brand only.
 */
@SuppressLint("StaticFieldLeak")
object AppIdentity {

    private const val TEST_BANNER = "ca-app-pub-3940256099942544/6300978111"
    private const val TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"

    private lateinit var context: Context
    private lateinit var prefs: SharedPreferences
    private var config: Map<String, String> = emptyMap()

    /**
     * Debuggable builds start in test mode, which asks for test ads.
     */
    var testMode = false

    /**
     * Read from the config on every access, so a later init with another config changes it at
     * once; DiscoveryTest relies on that.
     */
    val name: String
        get() = config["MANUFACTURER"] ?: ""

    private var interHome = false
    private var interBack = false
    private var interSelect = false
    private var interOpen = false
    private var native = false
    private var interstitial: InterstitialAd? = null

    fun init(context: Context, config: Map<String, String>) {
        // The application context is kept rather than the caller's, so an activity passed here is
        // not the one retained.
        this.context = context.applicationContext
        this.config = config
        prefs = context.getSharedPreferences("code.json", Context.MODE_PRIVATE)
        testMode = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * The brand this build is named for, capitalised, or empty.
     */
    fun getLabel(): String = name.replaceFirstChar { it.titlecase(Locale.US) }

    fun getPrefs(): SharedPreferences = prefs

    /**
     * Empty when testMode is off and the config has no ADMOB_ID_TELECOMMANDE.
     */
    fun getBannerAdUnitId(): String = if (testMode) TEST_BANNER else config["ADMOB_ID_TELECOMMANDE"] ?: ""

    fun setInterHome(enabled: Boolean) {
        interHome = enabled
    }

    fun setInterBack(enabled: Boolean) {
        interBack = enabled
    }

    fun setInterSelect(enabled: Boolean) {
        interSelect = enabled
    }

    fun setInterOpen(enabled: Boolean) {
        interOpen = enabled
    }

    fun setNative(enabled: Boolean) {
        native = enabled
    }

    /**
     * Loads the interstitial when remote config turns one of them on.
     */
    fun loadAds(activity: Activity) {
        // Returns when an ad is already held or no placement flag is on. Only onAdLoaded is
        // handled, so a failed load leaves interstitial null and the next call tries again.
        if (interstitial != null || !(interHome || interBack || interSelect || interOpen)) return
        val unit = if (testMode) TEST_INTERSTITIAL else config["ADMOB_INTER"] ?: ""
        InterstitialAd.load(activity, unit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitial = ad
            }
        })
    }

    /**
     * The key RemoteManager picks a remote by: the manufacturer in lower case, where TPV makes
     * Philips TVs.
     */
    fun getBrandKey(manufacturer: String?, modelName: String?): String {
        // Null gives an empty key, and any case folds to lower before the alias check. appKey
        // falls back here when the model name is null or starts with a space, since its first word
        // is then empty.
        val key = manufacturer?.lowercase(Locale.US) ?: ""
        return if (key == "tpv") "philips" else key
    }

    /**
     * The brand a device is sold under, as the brand apps are named: the first word of its model
     * name ("GRUNDIG TV" is grundig), else its brand key.
     */
    private fun appKey(manufacturer: String?, modelName: String?): String =
        modelName?.substringBefore(' ')?.lowercase(Locale.US).orEmpty()
            .ifEmpty { getBrandKey(manufacturer, modelName) }

    /**
     * The key of the app that serves this device: this build's key when it serves every brand.
     */
    fun deviceKey(manufacturer: String?, modelName: String?): String =
        if (name.isEmpty()) currentKey() else appKey(manufacturer, modelName)

    /**
     * The store id of the app that serves this device.
     */
    fun deviceName(manufacturer: String?, modelName: String?): String =
        "com.ixsavo." + appKey(manufacturer, modelName)

    /**
     * Empty in the universal build, so deviceKey then returns an empty key for every device.
     */
    fun currentKey(): String = name.lowercase(Locale.US)

    /**
     * The key of the device chosen in RemoteManager.
     */
    fun selectedKey(): String = RemoteManager.device?.let { appKey(it.manufacturer, it.modelName) } ?: ""

    fun needsWifiSetup(): Boolean = !DeviceUtils.isNetworkConnected(context)
}
