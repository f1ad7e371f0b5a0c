/*
 * Gatekeeping and persistence helpers for the remote screens. checkAvailable and checkConnection
 * test network state (WiFi only on newer APIs) and RemoteManager.brand, open a setup dialog and
 * return false at the first failed check. loadObject and saveObject move a remote through
 * AppIdentity's shared preferences as Gson JSON limited to @Expose fields. The token helpers key a
 * string by the current device's model name.
 */
package remote.control

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import com.google.gson.GsonBuilder

import com.ixsavo.universal.R

import java.lang.reflect.Type

import kupnp.controlpoint.Device

import app.dialog.RemoteSetupDialogs

object DeviceUtils {

    /**
     * Any single matching Build field counts as an emulator, which lets the connection checks skip
     * the network requirement.
     */
    private fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT
    }

    internal fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's transports decide and only WiFi returns true, so mobile
        // data alone fails; below that any connected active network counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            // Only a WiFi connection counts
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> false
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> false
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> false
                else -> false
            }
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.isConnected == true
        }
    }

    private fun vibrate(context: Context?) {
        val v = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // 0 ms delay, 25 ms on, 1000 ms off; repeat index -1 plays it once, giving the
                // same 25 ms buzz as the older branches.
                val pattern = longArrayOf(0, 25, 1000)
                v.vibrate(VibrationEffect.createWaveform(pattern, -1))
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                @Suppress("DEPRECATION")
                v.vibrate(VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE))
            }
            else -> {
                @Suppress("DEPRECATION")
                v.vibrate(25)
            }
        }
    }

    fun logDeviceInfo(device: Device) {
        val name = "${device.manufacturer};${device.modelDescription};${device.friendlyName};${device.host}"
        val params = Bundle().apply {
            putString("search_term", name)
        }
    }

    /**
     * Checks run in order and stop at the first failure: network (skipped on emulators or when
     * IrBlaster is available), then brand. The dialog flag only decides the vibration; the dialogs
     * show either way. context must be non-null.
     */
    fun checkAvailable(context: Context?, dialog: Boolean = true): Boolean {
        if (dialog) {
            vibrate(context)
        }
        // Emulators pass without WiFi
        if (!isNetworkConnected(context!!) && !isEmulator() && !IrBlaster.isAvailable()) {
            RemoteSetupDialogs(context).showWifiDialog()
            return false
        }

        // A brand equal to default_brand, ignoring case, counts as not chosen, which is the value
        // both RemoteManager init paths store when nothing matches.
        if (RemoteManager.brand.isNullOrEmpty() || RemoteManager.brand
                .equals(context.getString(R.string.default_brand), true)
        ) {
            RemoteSetupDialogs(context).showSearchDialog()
            return false
        }
        return true
    }

    /**
     * Large and xlarge screens count as tablets.
     */
    fun isTablet(c: Context): Boolean =
        (c.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Same network test as checkAvailable, but an IR blaster does not exempt it and brand is not
     * checked.
     */
    fun checkConnection(context: Context?): Boolean {
        if (!isNetworkConnected(context!!) && !isEmulator()) {
            RemoteSetupDialogs(context).showWifiDialog()
            return false
        }
        return true
    }

    fun loadObject(
        name: String,
        javaClass: Class<out RemoteControl>
    ): Any? =
        if (AppIdentity.getPrefs().contains(name)) {
            val jsonString = AppIdentity.getPrefs().getString(name, "{\"code\":\"\"}")
            val builder = GsonBuilder()
            val gson = builder.excludeFieldsWithoutExposeAnnotation().create()
            gson.fromJson<Any>(jsonString, javaClass as Type)
        } else {
            null
        }

    /**
     * Key is token plus the model name, e.g. model X1 gives tokenX1; with no device the
     * interpolation yields tokennull.
     */
    fun getSavedToken(): String =
        AppIdentity.getPrefs().getString("token${RemoteManager.device?.modelName}", "") ?: ""

    /**
     * Serializes whatever RemoteManager.remote holds at call time under name; apply writes
     * asynchronously.
     */
    fun saveObject(name: String) {
        val remote = RemoteManager.remote
        val builder = GsonBuilder()
        val gson = builder.excludeFieldsWithoutExposeAnnotation().create()
        val json = gson.toJson(remote)
        AppIdentity.getPrefs().edit()?.putString(name, json)?.apply()
    }

    /**
     * Same key as getSavedToken, so tokens are stored per model name.
     */
    fun saveToken(token: String) {
        AppIdentity.getPrefs().edit()
            ?.putString("token${RemoteManager.device?.modelName}", token)
            ?.apply()
    }
}
