package remote.control

import android.content.Context
import android.content.Intent

import i3.AppStrings
import i3.IrCodes

import kupnp.controlpoint.Device

import okhttp3.MediaType
import okhttp3.RequestBody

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

import t3.IrRemote

import app.remote.AndroidTvRemote
import app.remote.ContinentalRemote
import app.remote.DiscoveryRemote
import app.remote.FreeboxRemote
import app.remote.LgRemote
import app.remote.LiveboxRemote
import app.remote.NoOpRemote
import app.remote.PanasonicAndroidRemote
import app.remote.PanasonicRemote
import app.remote.PhilipsJsonRemote
import app.remote.PhilipsLegacyRemote
import app.remote.RokuRemote
import app.remote.SamsungRemote
import app.remote.SamsungTransitionRemote
import app.remote.SonyIrccRemote
import app.remote.TclRemote
import app.remote.TelefunkenRemote
import app.remote.TizenRemote

import java.net.HttpURLConnection
import java.util.Locale

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
object RemoteManager {
    /**
     * Starts as NoOpRemote and reset restores it, so getRemote never returns null.
     */
    private var remote: RemoteControl = NoOpRemote()
    private var device: Device? = null
    private var brand: String? = null

    /**
     * The callback runs on the main thread with the HTTP status, or 0 when the request fails.
     */
    private fun initSony(s: String, l: (code: Int) -> Unit) {
        Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl("http://$s")
            .build()
            .create(SonyIrccService::class.java)
            .accessControl
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onErrorReturn { null }
            .doOnError { it.printStackTrace() }
            .subscribe { response -> l(response?.code() ?: 0) }
    }

    /**
     * Probes the SOAP control on port 55000 by sending the command as a key event; the callback
     * gets the status, or 0 on failure.
     */
    private fun initPanasonic(s: String, l: (code: Int) -> Unit) {
        val command = "NRC_VOLUP-ONOFF"
        val soapBody =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                    "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:X_SendKey " +
                    "xmlns:u=\"urn:panasonic-com:service:p00NetworkControl:1\"><X_KeyEvent>@@COMMAND@@</X_KeyEvent>" +
                    "</u:X_SendKey></s:Body></s:Envelope>"
        val requestBody =
            RequestBody.create(MediaType.get("application/xml"), soapBody.replace("@@COMMAND@@", command))

        Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl("http://$s:55000")
            .build()
            .create(PanasonicSoapService::class.java)
            ?.sendKey(requestBody)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.doOnError { it.printStackTrace() }
            ?.onErrorReturn { null }
            ?.subscribe { response -> l(response?.code() ?: 0) }
    }

    // Reports the HTTP status code of the probe, or 0 on error
    private fun initPhilips(s: String, l: (code: Int) -> Unit) {
        Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl("http://$s:1925")
            .build()
            .create(TvApiService::class.java)
            .systemResponse
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onErrorReturn { null }
            .doOnError { it.printStackTrace() }
            .subscribe { response -> l(response?.code() ?: 0) }
    }

    private fun initByBrand(context: Context) {
        // Every match uses IR codes; ultralogic maps to the Grundig set and access to Telefunken.
        // With no match only brand changes and the previous remote is kept.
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
            else -> context.getString(AppStrings.default_brand)
        }
        // Sent after every branch, the unmatched one included.
        j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
    }

    private fun initByDetectedModel(context: Context) {
        val brandKey = AppIdentity.getBrandKey(device?.manufacturer, device?.modelName)
        when {
            brandKey.equals("samsung", true) -> {
                // With no host nothing is set and no intent goes out, so brand keeps its earlier
                // value.
                device?.host?.let { ip ->
                    brand = "SAMSUNG"
                    // A null model name reaches the else branch, which sets brand to default_brand
                    // and leaves remote unchanged.
                    when (device?.modelName?.let { TvOsDetector.detectOs(it) }) {
                        "SAMSUNG_OS" -> {
                            remote = SamsungRemote(context, ip)
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }
                        "TRANSITION_OS" -> {
                            remote = SamsungTransitionRemote(ip)
                            // The HJ intent goes out before REMOTE_INITIALIZED.
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.INIT_SAMSUNG_HJ"))
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }
                        "TYZEN_OS" -> {
                            remote = TizenRemote(ip)
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }
                        else -> {
                            brand = context.getString(AppStrings.default_brand)
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }
                    }
                }
            }
            brandKey.equals("panasonic", true) -> {
                brand = "PANASONIC"
                // host!! throws when the host is null, while most other branches just skip. The
                // callback re-reads device, so a reset before the reply leaves nothing set.
                initPanasonic(device?.host!!) { code ->
                    device?.host?.let {
                        // Only 200 selects PanasonicRemote; a failure reports 0 and falls to
                        // PanasonicAndroidRemote.
                        if (code == HttpURLConnection.HTTP_OK) {
                            setRemote(PanasonicRemote(it))
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        } else {
                            setRemote(PanasonicAndroidRemote(it))
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.INIT_PANASONIC_ANDROID"))
                        }
                    }
                }
            }
            brandKey.equals("access", true) -> {
                brand = "TELEFUNKEN"
                device?.host?.let {
                    remote = TelefunkenRemote(it)
                    j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            brandKey.equals("philips", true) -> {
                brand = "PHILIPS"
                initPhilips(device?.host!!) { code ->
                    device?.host?.let {
                        // Only 200 from port 1925 selects the JSON remote; anything else, failures
                        // included, falls back to DiscoveryRemote.
                        if (code == HttpURLConnection.HTTP_OK) {
                            setRemote(PhilipsJsonRemote(it))
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        } else {
                            setRemote(DiscoveryRemote(it))
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.INIT_PHILIPS_ANDROID_NEW"))
                        }
                    }
                }
            }
            brandKey.equals("sony", true) -> {
                brand = "SONY"
                initSony(device?.host!!) { code ->
                    device?.host?.let {
                        // A 404 from the access-control probe selects IRCC; any other code,
                        // including 0 on failure, selects the Android TV remote.
                        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                            setRemote(SonyIrccRemote(it))
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        } else {
                            setRemote(AndroidTvRemote(it))
                            j0.a_2.b(context).d(Intent("com.ixsavo.universal.INIT_SONY_ANDROID_NEW"))
                        }
                    }
                }
            }
            brandKey.equals("lg", true) -> {
                brand = "LG"
                device?.host?.let {
                    remote = LgRemote(context, it)
                    j0.a_2.b(context).d(Intent("com.ixsavo.universal.INIT_LG"))
                }
            }
            brandKey.equals("free", true) -> {
                brand = "FREE"
                // Freebox needs no host, so this branch runs even when it is null.
                remote = FreeboxRemote(context)
                j0.a_2.b(context).d(Intent("com.ixsavo.universal.INIT_FREE"))
            }
            brandKey.equals("ultralogic", true) -> {
                brand = "GRUNDIG"
                device?.host?.let {
                    remote = PhilipsLegacyRemote(it)
                    j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            brandKey.equals("roku", true) -> {
                brand = "ROKU"
                device?.host?.let {
                    remote = RokuRemote(it)
                    j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            brandKey.equals("tcl", true) -> {
                brand = "TCL"
                device?.host?.let {
                    remote = TclRemote(it)
                    j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            brandKey.equals("continental", true) -> {
                brand = "CONTINENTAL"
                device?.host?.let {
                    remote = ContinentalRemote(it)
                    j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            }
            else -> if (device?.serviceList.toString().contains("orange")) {
                brand = "LIVEBOX"
                device?.host?.let {
                    remote = LiveboxRemote(it)
                    j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            } else {
                brand = context.getString(AppStrings.default_brand)
                // device is non-null here because init returns early when it is null.
                DeviceUtils.logDeviceInfo(device!!)
                j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
            }
        }
    }

    fun setRemote(newRemote: RemoteControl) {
        remote = newRemote
    }

    fun setDevice(newDevice: Device?) {
        device = newDevice
    }

    /**
     * Dialogs are released before state is cleared; REMOTE_CLEARED goes out last, when getRemote
     * already returns NoOpRemote.
     */
    fun reset(context: Context) {
        releaseAll()
        device = null
        brand = null
        remote = NoOpRemote()
        j0.a_2.b(context).d(Intent("com.ixsavo.universal.REMOTE_CLEARED"))
    }

    fun releaseAll() {
        PairingDialog.release()
        PinDialog.dismissIfShowing()
        ConnectingDialog.release()
        DeviceNameDialog.dismissIfShowing()
        DeviceCodeDialog.dismissIfShowing()
        KeyCodeDialog.dismissIfShowing()
    }

    fun getRemote(): RemoteControl {
        return remote
    }

    fun getDevice(): Device? {
        return device
    }

    fun getBrand(): String? {
        return brand
    }

    /**
     * initWithBrand picks IR codes from the brand key; otherwise the network remote is chosen from
     * the detected model.
     */
    fun init(context: Context, initWithBrand: Boolean) {
        // Device must not be null
        if (device == null) return
        if (initWithBrand)
            initByBrand(context)
        else
            initByDetectedModel(context)
    }

    /**
     * Indicates if the Device is fully supported
     */
    fun isSupportedDevice(device: Device?): Boolean {
        // Only the manufacturer is checked here, not getBrandKey, and the comparison ignores case,
        // so "TPV" also matches "tpv".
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
            "TPV"
        )
        supported.forEach { brand ->
            if (m.equals(brand, true)) return true
        }
        // Unlike initByDetectedModel, the whole serviceList text must equal "orange", ignoring
        // case.
        if (device?.serviceList.toString().equals("orange", true)) {
            return true
        }
        // friendlyName must equal "bravia" ignoring case; a null device gives the text "null" and
        // fails.
        if (device?.friendlyName.toString().equals("bravia", true)) {
            return true
        }
        return false
    }

}
