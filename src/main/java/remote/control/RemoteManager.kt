/*
 * Holds the app-wide remote state (device, brand, remote, commandFactory) and chooses which remote
 * class drives the selected TV. Callers set device and then call init: initByBrand maps the brand
 * key to an IR code set, while initByDetectedModel picks a network remote, for Panasonic, Philips
 * and Sony only after an HTTP probe whose status arrives later on the main thread. Each chosen
 * remote is announced by a local broadcast, and reset releases dialogs, restores NoOpRemote and
 * broadcasts REMOTE_CLEARED. Because probes are asynchronous, remote may change after init
 * returns.
 */
package remote.control

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixsavo.universal.R

import command.CommandFactory

import remote.codes.IrCodes

import kupnp.controlpoint.Device

import app.dialog.ConnectingDialog
import app.dialog.DeviceCodeDialog
import app.dialog.DeviceNameDialog
import app.dialog.KeyCodeDialog
import app.dialog.PairingDialog
import app.dialog.PinDialog

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import app.remote.AndroidTvRemote
import app.remote.DiscoveryRemote
import app.remote.FreeboxRemote
import app.remote.LgWebOsRemote
import app.remote.LiveboxRemote
import app.remote.NoOpRemote
import app.remote.PanasonicRemote
import app.remote.PhilipsJsonRemote
import app.remote.PhilipsLegacyRemote
import app.remote.RokuRemote
import app.remote.SamsungRemote
import app.remote.SamsungTransitionRemote
import app.remote.SonyIrccRemote
import app.remote.TclRemote
import app.remote.WebSocketRemote
import app.remote.XmlRemote

import java.net.HttpURLConnection
import java.util.Locale

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
object RemoteManager {
    /**
     * Starts as NoOpRemote and reset restores it, so remote is never null.
     */
    var remote: RemoteControl = NoOpRemote()
    /**
     * init does nothing while this is null, and probe callbacks compare their device by identity
     * with it to drop stale replies.
     */
    var device: Device? = null
    /**
     * Upper-case brand tag, the default_brand string when nothing matched, or null after reset;
     * DeviceUtils.checkAvailable treats null, empty or default as not set up.
     */
    var brand: String? = null

    /**
     * The IR code set picked in MainActivity's spinner; while it is set, IrRemote sends its codes.
     */
    var commandFactory: CommandFactory? = null

    /**
     * Probes the access control endpoint over plain HTTP. A failed request becomes a null response
     * through onErrorReturn, so callback receives 0, otherwise the HTTP status. The request runs
     * on an io thread and callback runs on the main thread.
     */
    private fun initSony(host: String, callback: (code: Int) -> Unit) {
        Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl("http://$host")
            .build()
            .create(SonyIrccService::class.java)
            .getAccessControl()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onErrorReturn { null }
            .doOnError { it.printStackTrace() }
            .subscribe { response -> callback(response?.code() ?: 0) }
    }

    private fun initPanasonic(host: String, callback: (code: Int) -> Unit) {
        // The probe is a sendKey request carrying this command on port 55000; its status code, or
        // 0 on error, goes to callback.
        val command = "NRC_VOLUP-ONOFF"
        val requestBody = PanasonicRemote.keyBody(command)

        Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl("http://$host:55000")
            .build()
            .create(PanasonicSoapService::class.java)
            ?.sendKey(requestBody)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.doOnError { it.printStackTrace() }
            ?.onErrorReturn { null }
            ?.subscribe { response -> callback(response?.code() ?: 0) }
    }

    // Reports the HTTP status code of the probe, or 0 on error
    private fun initPhilips(host: String, callback: (code: Int) -> Unit) {
        // Port 1925, with the same threading and error mapping as initSony.
        Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl("http://$host:1925")
            .build()
            .create(TvApiService::class.java)
            .getSystemResponse()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onErrorReturn { null }
            .doOnError { it.printStackTrace() }
            .subscribe { response -> callback(response?.code() ?: 0) }
    }

    private fun initByBrand(context: Context) {
        // Every match uses IR codes; ultralogic maps to the Grundig set and access to Telefunken.
        // With no match only brand changes and the previous remote is kept. The previous brand's
        // code set is dropped; the spinner sets the new brand's.
        commandFactory = null
        // The key is lowercased before matching, so a key of Ultralogic selects the Grundig IR
        // codes and brand GRUNDIG; the value of the when becomes brand.
        brand = when (AppIdentity.getBrandKey(device?.manufacturer, device?.modelName).lowercase()) {
            "panasonic" -> {
                remote = IrRemote(context, IrCodes.panasonic)
                "PANASONIC"
            }
            "access" -> {
                remote = IrRemote(context, IrCodes.telefunken)
                "TELEFUNKEN"
            }
            "toshiba" -> {
                remote = IrRemote(context, IrCodes.toshiba)
                "TOSHIBA"
            }
            "philips" -> {
                remote = IrRemote(context, IrCodes.philips)
                "PHILIPS"
            }
            "lg" -> {
                remote = IrRemote(context, IrCodes.lg)
                "LG"
            }
            "tcl" -> {
                remote = IrRemote(context, IrCodes.tcl)
                "TCL"
            }
            "sony" -> {
                remote = IrRemote(context, IrCodes.sony)
                "SONY"
            }
            "samsung" -> {
                remote = IrRemote(context, IrCodes.samsung)
                "SAMSUNG"
            }
            "ultralogic" -> {
                remote = IrRemote(context, IrCodes.grundig)
                "GRUNDIG"
            }
            else -> context.getString(R.string.default_brand)
        }
        // Sent on every path, including no match, so listeners refresh even when remote stayed the
        // same.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
    }

    /**
     * Unlike initByBrand, the key is matched ignoring case and each branch picks a network remote
     * for device.host. Most branches set brand first and build a remote only when a host exists,
     * so with no host brand changes, the old remote stays and no broadcast goes out. The broadcast
     * action tells listeners which setup the chosen remote needs.
     */
    private fun initByDetectedModel(context: Context) {
        val brandKey = AppIdentity.getBrandKey(device?.manufacturer, device?.modelName)
        when {
            brandKey.equals("samsung", true) -> {
                // For Samsung, brand is set only when a host exists; the OS detected from
                // modelName picks among three remote classes, and TRANSITION_OS sends
                // INIT_SAMSUNG_HJ before REMOTE_INITIALIZED.
                device?.host?.let { ip ->
                    brand = "SAMSUNG"
                    when (device?.modelName?.let { TvOsDetector.detectOs(it) }) {
                        "SAMSUNG_OS" -> {
                            remote = SamsungRemote(context, ip)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }
                        "TRANSITION_OS" -> {
                            remote = SamsungTransitionRemote(ip)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.INIT_SAMSUNG_HJ"))
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }
                        "TYZEN_OS" -> {
                            remote = WebSocketRemote(ip)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }
                        else -> {
                            // Unknown OS: brand falls back to default while remote keeps its
                            // earlier value.
                            brand = context.getString(R.string.default_brand)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }
                    }
                }
            }
            brandKey.equals("panasonic", true) -> {
                brand = "PANASONIC"
                // With no host nothing is probed, as the other branches skip. The callback acts
                // only while device is still the one probed, so a reset or another device picked
                // before the reply leaves nothing set.
                val probed = device
                // This return leaves initByDetectedModel with brand already set to PANASONIC.
                initPanasonic(probed?.host ?: return) { code ->
                    device?.takeIf { it === probed }?.host?.let {
                        // Only 200 selects PanasonicRemote; a failure reports 0 and falls to
                        // the Android TV remote.
                        if (code == HttpURLConnection.HTTP_OK) {
                            remote = PanasonicRemote(it)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        } else {
                            remote = AndroidTvRemote(it)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.INIT_PANASONIC_ANDROID"))
                        }
                    }
                }
            }
            brandKey.equals("access", true) -> {
                brand = "TELEFUNKEN"
                device?.host?.let {
                    remote = XmlRemote(it)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            brandKey.equals("philips", true) -> {
                brand = "PHILIPS"
                val probed = device
                // 200 selects the JSON API; any other status, including 0 on failure, falls to
                // DiscoveryRemote with INIT_PHILIPS_ANDROID_NEW. Same stale-reply guard as the
                // Panasonic branch.
                initPhilips(probed?.host ?: return) { code ->
                    device?.takeIf { it === probed }?.host?.let {
                        if (code == HttpURLConnection.HTTP_OK) {
                            remote = PhilipsJsonRemote(it)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        } else {
                            remote = DiscoveryRemote(it)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.INIT_PHILIPS_ANDROID_NEW"))
                        }
                    }
                }
            }
            brandKey.equals("sony", true) -> {
                brand = "SONY"
                val probed = device
                initSony(probed?.host ?: return) { code ->
                    device?.takeIf { it === probed }?.host?.let {
                        // The test here is 404, not 200: a 404 from the access control endpoint
                        // selects IRCC, while any other result, 200 or 0 on failure, selects the
                        // Android TV remote.
                        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                            remote = SonyIrccRemote(it)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        } else {
                            remote = AndroidTvRemote(it)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.INIT_SONY_ANDROID_NEW"))
                        }
                    }
                }
            }
            brandKey.equals("lg", true) -> {
                brand = "LG"
                device?.host?.let {
                    remote = LgWebOsRemote(context, it)
                    // LG sends INIT_LG in place of REMOTE_INITIALIZED.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.INIT_LG"))
                }
            }
            brandKey.equals("free", true) -> {
                brand = "FREE"
                // FreeboxRemote is built from context alone, so this branch does not depend on a
                // host.
                remote = FreeboxRemote(context)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.INIT_FREE"))
            }
            brandKey.equals("ultralogic", true) -> {
                brand = "GRUNDIG"
                device?.host?.let {
                    remote = PhilipsLegacyRemote(it)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            brandKey.equals("roku", true) -> {
                brand = "ROKU"
                device?.host?.let {
                    remote = RokuRemote(it)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            brandKey.equals("tcl", true) -> {
                brand = "TCL"
                device?.host?.let {
                    remote = TclRemote(it)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            brandKey.equals("continental", true) -> {
                brand = "CONTINENTAL"
                device?.host?.let {
                    // Continental shares XmlRemote with the access key.
                    remote = XmlRemote(it)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            else -> if (device?.serviceList.toString().contains("orange")) {
                brand = "LIVEBOX"
                device?.host?.let {
                    remote = LiveboxRemote(it)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            } else {
                brand = context.getString(R.string.default_brand)
                // init has already returned on a null device before reaching this branch.
                DeviceUtils.logDeviceInfo(device!!)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
            }
        }
    }

    /**
     * Dialogs are released before state is cleared; REMOTE_CLEARED goes out last, when remote is
     * already NoOpRemote.
     */
    fun reset(context: Context) {
        releaseAll()
        device = null
        brand = null
        remote = NoOpRemote()
        commandFactory = null
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_CLEARED"))
    }

    /**
     * Closes every setup dialog that may be open, and reset calls it first; Pairing and Connecting
     * dialogs are released, the others dismissed only if showing.
     */
    fun releaseAll() {
        PairingDialog.release()
        PinDialog.dismissIfShowing()
        ConnectingDialog.release()
        DeviceNameDialog.dismissIfShowing()
        DeviceCodeDialog.dismissIfShowing()
        KeyCodeDialog.dismissIfShowing()
    }

    fun init(context: Context, initWithBrand: Boolean) {
        // Device must not be null
        if (device == null) return
        // true picks an IR code set by brand; false detects a network remote, which may finish
        // asynchronously.
        if (initWithBrand)
            initByBrand(context)
        else
            initByDetectedModel(context)
    }

    /**
     * Indicates if the Device is fully supported
     */
    fun isSupportedDevice(device: Device?): Boolean {
        // Checks manufacturer only, not the brand key init uses, lowercased with Locale.US so
        // locale case rules don't alter it.
        val m = device?.manufacturer?.lowercase(Locale.US) ?: ""
        val supported = arrayOf(
            "samsung",
            "panasonic",
            "access",
            "philips",
            "sony",
            "free",
            "ultralogic",
            "roku",
            "tcl",
            "continental",
            "lg",
            "TPV"
        )
        // equals ignores case, so TPV also matches a lowercased manufacturer; the first match
        // returns true.
        supported.forEach { brand ->
            if (m.equals(brand, true)) return true
        }
        // As in initByDetectedModel, "orange" must appear in the serviceList text.
        if (device?.serviceList.toString().contains("orange")) {
            return true
        }
        // friendlyName must equal bravia as a whole, ignoring case. With a null device m is empty,
        // serviceList and friendlyName become the text null, and the result is false.
        if (device?.friendlyName.toString().equals("bravia", true)) {
            return true
        }
        return false
    }

}
