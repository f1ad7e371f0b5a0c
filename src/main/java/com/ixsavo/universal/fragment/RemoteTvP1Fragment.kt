/*
 * Displays a TV remote key pad and sends each button press to the shared RemoteManager.remote,
 * after DeviceUtils.checkAvailable passes. It also listens on LocalBroadcastManager for actions
 * that start a brand-specific remote setup, and for a REMOTE_INITIALIZED action that refreshes the
 * brand label. The receiver is registered in onCreate and removed in onDestroy, so it outlives the
 * view. onCreateView inflates the layout, then fills the label, wires the buttons and adjusts the
 * spacing. The Freebox path loads a saved pin and queries status, prompting for a new code and
 * retrying until the check succeeds.
 */
package com.ixsavo.universal.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import remote.control.DeviceUtils
import remote.control.RemoteManager
import app.dialog.KeyCodeDialog
import app.remote.AndroidTvRemote
import app.remote.DiscoveryRemote
import app.remote.FreeboxRemote
import app.remote.LgWebOsRemote
import app.remote.SamsungTransitionRemote
import util.ToastHelper
import base.BaseFragment
import remote.binding.RemoteTvP1Binding
import java.net.HttpURLConnection

class RemoteTvP1Fragment : BaseFragment() {

    /**
     * Holds the inflated layout and is assigned only in onCreateView.
     */
    private var _binding: RemoteTvP1Binding? = null

    /**
     * This throws NullPointerException while _binding is null, which is the case before
     * onCreateView has run.
     */
    private val binding get() = _binding!!

    /**
     * Each lambda passes this fragment so the companion handler can read its context for the
     * availability check. The tools button is wired to onExitClick, so it sends exit.
     */
    private fun bindClickListeners() {
        val b = binding
        b.buttonVolPlus.setOnClickListener { onVolumeUpClick(this, it) }
        b.buttonVolMinus.setOnClickListener { onVolumeDownClick(this, it) }
        b.buttonPower.setOnClickListener { onPowerClick(this, it) }
        b.buttonToolMenu.setOnClickListener { onMenuClick(this, it) }
        b.buttonBack.setOnClickListener { onBackClick(this, it) }
        b.buttonMute.setOnClickListener { onMuteClick(this, it) }
        b.buttonTools.setOnClickListener { onExitClick(this, it) }
        b.buttonTop.setOnClickListener { onUpClick(this, it) }
        b.buttonRight.setOnClickListener { onRightClick(this, it) }
        b.buttonBottom.setOnClickListener { onDownClick(this, it) }
        b.buttonLeft.setOnClickListener { onLeftClick(this, it) }
        b.buttonOk.setOnClickListener { onOkClick(this, it) }
        b.buttonProgPlus.setOnClickListener { onChannelUpClick(this, it) }
        b.buttonGreen.setOnClickListener { onGreenClick(this, it) }
        b.buttonYellow.setOnClickListener { onYellowClick(this, it) }
        b.buttonBlue.setOnClickListener { onBlueClick(this, it) }
        b.buttonHome.setOnClickListener { onHomeClick(this, it) }
        b.buttonInput.setOnClickListener { onSourceClick(this, it) }
        b.buttonProgMinus.setOnClickListener { onChannelDownClick(this, it) }
        b.buttonRed.setOnClickListener { onRedClick(this, it) }
    }

    private fun adjustLayoutForTallScreen() {
        // Dividing heightPixels by density gives the height in dp. For example, 1920 px at density
        // 3.0 is exactly 640 dp, so the margins stay unchanged, while 2400 px at 3.0 is 800 dp, so
        // the margins are applied.
        val metrics = resources.displayMetrics
        // Extra spacing only when the screen is taller than 640dp
        if (metrics.heightPixels / metrics.density > 640.0) {
            setMarginsDp(binding.relativeArrow, topDp = 20f)
            setMarginsDp(binding.linearButtonColor, topDp = 30f, botDp = 30f)
        }
    }

    fun initFreeRemote() {
        // The cast throws ClassCastException if the current remote is not a FreeboxRemote. The
        // saved object's pin is copied only when it is non-empty, so an empty stored pin never
        // replaces the one already on the remote.
        val remote = RemoteManager.remote as FreeboxRemote
        (DeviceUtils.loadObject("FREE", FreeboxRemote::class.java) as FreeboxRemote?)?.let { saved ->
            if (saved.pin.isNotEmpty()) remote.pin = saved.pin
        }
        // Only errorCode 400 keeps the pin and broadcasts REMOTE_INITIALIZED. Every other code
        // clears the pin before saving, shows a toast and asks for the code, which is saved and
        // checked again.
        remote.queryStatus { errorCode ->
            if (errorCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                DeviceUtils.saveObject("FREE")
                context?.let {
                    // The broadcast goes to the same LocalBroadcastManager this fragment's
                    // receiver listens on, so it comes back as updateStatusText. With no context,
                    // which is the case when the fragment is detached, nothing is sent.
                    LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                }
            } else {
                remote.pin = ""
                DeviceUtils.saveObject("FREE")
                ToastHelper(context).show()
                // The dialog callback sets the entered code and calls initFreeRemote again, so the
                // whole status check reruns. There is one dialog per failed round, with no limit
                // on rounds.
                KeyCodeDialog.show(context) { code ->
                    remote.pin = code
                    DeviceUtils.saveObject("FREE")
                    initFreeRemote()
                }
            }
        }
    }

    /**
     * When the brand is null or empty, the label keeps whatever text it already has.
     */
    fun updateStatusText() {
        val brand = RemoteManager.brand
        if (!brand.isNullOrEmpty()) {
            binding.deviceName.text = RemoteManager.brand
        }
    }

    /**
     * Each INIT_* branch casts the current remote to one concrete type. The action must match that
     * remote, or the cast throws. Branches that use binding also need the view to exist.
     */
    private val commandReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or an unlisted action matches no branch and is ignored.
            when (intent?.action) {
                "com.ixsavo.universal.REMOTE_INITIALIZED" -> updateStatusText()
                "com.ixsavo.universal.INIT_SAMSUNG_HJ" -> {
                    val remote = RemoteManager.remote as SamsungTransitionRemote
                    // Connecting needs both the webview from the layout and a non-null fragment
                    // context. When the context is missing, connect is skipped silently.
                    this@RemoteTvP1Fragment.context?.let { remote.connect(binding.webview, it) }
                }
                "com.ixsavo.universal.INIT_PHILIPS_ANDROID_NEW" -> {
                    val remote = RemoteManager.remote as DiscoveryRemote
                    this@RemoteTvP1Fragment.context?.let { remote.connect(it) }
                }
                "com.ixsavo.universal.INIT_SONY_ANDROID_NEW" -> {
                    val remote = RemoteManager.remote as AndroidTvRemote
                    // The Sony and Panasonic actions run the same initSonyAndroid call on an
                    // AndroidTvRemote.
                    this@RemoteTvP1Fragment.context?.let { remote.initSonyAndroid(it) }
                }
                "com.ixsavo.universal.INIT_PANASONIC_ANDROID" -> {
                    val remote = RemoteManager.remote as AndroidTvRemote
                    this@RemoteTvP1Fragment.context?.let { remote.initSonyAndroid(it) }
                }
                "com.ixsavo.universal.INIT_LG" -> (RemoteManager.remote as LgWebOsRemote).init()
                "com.ixsavo.universal.INIT_LG_WEBOS" -> (RemoteManager.remote as LgWebOsRemote).setupWebView(binding.webview)
                "com.ixsavo.universal.INIT_FREE" -> initFreeRemote()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter lists exactly the eight actions that the receiver's when branches handle.
        // Adding a branch without adding its action here means the branch never fires.
        val filter = IntentFilter("com.ixsavo.universal.REMOTE_INITIALIZED").apply {
            addAction("com.ixsavo.universal.INIT_SAMSUNG_HJ")
            addAction("com.ixsavo.universal.INIT_SONY_ANDROID_NEW")
            addAction("com.ixsavo.universal.INIT_PHILIPS_ANDROID_NEW")
            addAction("com.ixsavo.universal.INIT_PANASONIC_ANDROID")
            addAction("com.ixsavo.universal.INIT_LG")
            addAction("com.ixsavo.universal.INIT_LG_WEBOS")
            addAction("com.ixsavo.universal.INIT_FREE")
        }
        // If context is null at this point, the receiver is not registered, and no INIT_*
        // broadcast reaches this fragment.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(commandReceiver, filter) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding is assigned first because updateStatusText, bindClickListeners and
        // adjustLayoutForTallScreen all read binding.
        _binding = RemoteTvP1Binding.inflate(inflater, container, false)
        updateStatusText()
        bindClickListeners()
        adjustLayoutForTallScreen()
        // binding.root is returned as the fragment's view, and it is not attached to the container
        // here because of the false flag.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the counterpart of the registration in onCreate. Until it runs, broadcasts keep
        // reaching the receiver even after the view is gone.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(commandReceiver) }
    }

    /**
     * Every handler sends its command to RemoteManager.remote only when DeviceUtils.checkAvailable
     * passes.
     */
    companion object {
        /**
         * The View argument is not read. Only the fragment's context is used, and it goes to the
         * availability check.
         */
        private fun onHomeClick(f: RemoteTvP1Fragment, v: View) {
            // When the fragment is detached, f.context is null, and that null is what
            // checkAvailable receives.
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.home()
        }

        private fun onMenuClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.menu()
        }

        private fun onBackClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.back()
        }

        private fun onUpClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.up()
        }

        private fun onDownClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.down()
        }

        private fun onLeftClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.left()
        }

        private fun onRightClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.right()
        }

        private fun onOkClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.ok()
        }

        private fun onVolumeUpClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.volumeUp()
        }

        private fun onVolumeDownClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.volumeDown()
        }

        private fun onMuteClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.mute()
        }

        /**
         * Power follows the same gate, so no command is sent while the check fails.
         */
        private fun onPowerClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.power()
        }

        private fun onExitClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.exit()
        }

        /**
         * Channel up and channel down are bound to the prog plus and prog minus buttons.
         */
        private fun onChannelUpClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.channelUp()
        }

        private fun onChannelDownClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.channelDown()
        }

        /**
         * This handler is bound to the input button and sends the remote's source command.
         */
        private fun onSourceClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.source()
        }

        private fun onRedClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.red()
        }

        private fun onGreenClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.green()
        }

        private fun onYellowClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.yellow()
        }

        /**
         * The four colour handlers differ only in which remote method they call.
         */
        private fun onBlueClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.remote.blue()
        }
    }
}
