package com.ixsavo.universal.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import j0.LocalBroadcastManager
import remote.control.DeviceUtils
import remote.control.RemoteManager
import app.remote.CommandLgAllWebOs
import app.remote.CommandLgWebOs
import app.remote.CommandPanasonicAndroid
import app.remote.CommandPhilipsAndroidNew
import app.remote.CommandSamsungHj
import app.remote.CommandSonyAndroidNew
import app.remote.FreeboxRemote
import v6.ToastHelper
import w6.BaseFragment
import remote.binding.RemoteTvP1Binding

class RemoteTvP1Fragment : BaseFragment() {

    private var binding: RemoteTvP1Binding? = null

    /**
     * This throws NullPointerException while binding is null, which is the case before
     * onCreateView has run.
     */
    private val getBinding get() = binding!!

    /**
     * This must run after binding is inflated. Each listener passes this fragment to a companion
     * handler.
     */
    private fun bindClickListeners() {
        val b = getBinding
        b.buttonVolPlus.setOnClickListener { onHomeClick(this, it) }
        b.buttonVolMinus.setOnClickListener { onPowerClick(this, it) }
        b.buttonPower.setOnClickListener { onChannelUpClick(this, it) }
        b.buttonToolMenu.setOnClickListener { onChannelDownClick(this, it) }
        b.buttonBack.setOnClickListener { onSettingsClick(this, it) }
        b.buttonMute.setOnClickListener { onHelpClick(this, it) }
        b.buttonTools.setOnClickListener { onPlayClick(this, it) }
        b.buttonTop.setOnClickListener { onPauseClick(this, it) }
        b.buttonRight.setOnClickListener { onInfoClick(this, it) }
        b.buttonBottom.setOnClickListener { onMenuClick(this, it) }
        b.buttonLeft.setOnClickListener { onBackClick(this, it) }
        b.buttonOk.setOnClickListener { onUpClick(this, it) }
        b.buttonProgPlus.setOnClickListener { onDownClick(this, it) }
        b.buttonGreen.setOnClickListener { onLeftClick(this, it) }
        b.buttonYellow.setOnClickListener { onRightClick(this, it) }
        b.buttonBlue.setOnClickListener { onOkClick(this, it) }
        b.buttonHome.setOnClickListener { onVolumeUpClick(this, it) }
        b.buttonInput.setOnClickListener { onVolumeDownClick(this, it) }
        b.buttonProgMinus.setOnClickListener { onProgMinusClick(this, it) }
        b.buttonRed.setOnClickListener { onMuteClick(this, it) }
    }

    private fun adjustLayoutForTallScreen() {
        val metrics = resources.displayMetrics
        // Extra spacing only when the screen is taller than 640dp
        if (metrics.heightPixels / metrics.density > 640.0) {
            getBinding.relativeArrow.adjustView(top = 20f)
            getBinding.linearButtonColor.adjustView(top = 30f, bottom = 30f)
        }
    }

    fun initFreeRemote() {
        // The cast throws ClassCastException unless the current remote is a FreeboxRemote, so this
        // must run only after INIT_FREE. A saved pin is restored only when it is non-empty.
        val remote = RemoteManager.getRemote() as FreeboxRemote
        (DeviceUtils.loadObject("FREE", FreeboxRemote::class.java) as FreeboxRemote?)?.let { saved ->
            if (saved.pin.isNotEmpty()) remote.setPin(saved.pin)
        }
        // Only errorCode 400 keeps the pin and broadcasts REMOTE_INITIALIZED. Every other code
        // clears the pin before saving and shows a toast, so the next init starts without a pin.
        remote.queryStatus { errorCode ->
            if (errorCode == 400) {
                DeviceUtils.saveObject("FREE")
                context?.applicationContext?.sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
            } else {
                remote.setPin("")
                DeviceUtils.saveObject("FREE")
                ToastHelper(context).show()
            }
        }
    }

    fun updateStatusText() {
        val brand = RemoteManager.getBrand()
        // A null or empty brand leaves deviceName with its current text.
        if (!brand.isNullOrEmpty()) {
            getBinding.deviceName.text = RemoteManager.getBrand()
        }
    }

    /**
     * Each INIT_* branch casts the current remote to one concrete type. The action must match that
     * remote, or the cast throws. Branches that use getBinding also need the view to exist.
     */
    private val commandReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "com.ixsavo.universal.REMOTE_INITIALIZED" -> updateStatusText()
                "com.ixsavo.universal.INIT_SAMSUNG_HJ" -> {
                    val remote = RemoteManager.getRemote() as CommandSamsungHj
                    // The context?.let check skips connecting when the fragment has no context,
                    // such as when it is detached.
                    this@RemoteTvP1Fragment.context?.let { remote.connect(getBinding.webview, it) }
                }
                "com.ixsavo.universal.INIT_PHILIPS_ANDROID_NEW" -> {
                    val remote = RemoteManager.getRemote() as CommandPhilipsAndroidNew
                    this@RemoteTvP1Fragment.context?.let { remote.connect(it) }
                }
                "com.ixsavo.universal.INIT_SONY_ANDROID_NEW" -> {
                    val remote = RemoteManager.getRemote() as CommandSonyAndroidNew
                    this@RemoteTvP1Fragment.context?.let { remote.connect(it) }
                }
                "com.ixsavo.universal.INIT_PANASONIC_ANDROID" -> {
                    val remote = RemoteManager.getRemote() as CommandPanasonicAndroid
                    this@RemoteTvP1Fragment.context?.let { remote.init(it) }
                }
                "com.ixsavo.universal.INIT_LG" -> (RemoteManager.getRemote() as CommandLgAllWebOs).init()
                "com.ixsavo.universal.INIT_LG_WEBOS" -> (RemoteManager.getRemote() as CommandLgWebOs).setupWebView(getBinding.webview)
                "com.ixsavo.universal.INIT_FREE" -> initFreeRemote()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This filter must list every action handled in commandReceiver. An action missing here
        // never reaches its when branch.
        val filter = IntentFilter("com.ixsavo.universal.REMOTE_INITIALIZED").apply {
            addAction("com.ixsavo.universal.INIT_SAMSUNG_HJ")
            addAction("com.ixsavo.universal.INIT_SONY_ANDROID_NEW")
            addAction("com.ixsavo.universal.INIT_PHILIPS_ANDROID_NEW")
            addAction("com.ixsavo.universal.INIT_PANASONIC_ANDROID")
            addAction("com.ixsavo.universal.INIT_LG")
            addAction("com.ixsavo.universal.INIT_LG_WEBOS")
            addAction("com.ixsavo.universal.INIT_FREE")
        }
        // The receiver is registered in onCreate, not onCreateView. It stays registered while the
        // view is destroyed and recreated, until onDestroy.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(commandReceiver, filter) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned first because updateStatusText, bindClickListeners and
        // adjustLayoutForTallScreen all read getBinding.
        binding = RemoteTvP1Binding.inflate(inflater, container, false)
        updateStatusText()
        bindClickListeners()
        adjustLayoutForTallScreen()
        return getBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the receiver registered in onCreate, using the same
        // LocalBroadcastManager instance obtained from the context.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(commandReceiver) }
    }

    /**
     * Every handler sends its command only when DeviceUtils.checkAvailable passes. It does nothing
     * when RemoteManager.getRemote() returns null.
     */
    companion object {
        private fun onHomeClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.home()
        }

        private fun onMenuClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.menu()
        }

        private fun onBackClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.back()
        }

        private fun onUpClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.up()
        }

        private fun onDownClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.down()
        }

        private fun onLeftClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.left()
        }

        private fun onRightClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.right()
        }

        private fun onOkClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.ok()
        }

        private fun onVolumeUpClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.volumeUp()
        }

        private fun onVolumeDownClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.volumeDown()
        }

        private fun onMuteClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.mute()
        }

        private fun onPowerClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.power()
        }

        private fun onProgMinusClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.progMinus()
        }

        private fun onChannelUpClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.channelUp()
        }

        private fun onChannelDownClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.channelDown()
        }

        private fun onSettingsClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.settings()
        }

        private fun onHelpClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.help()
        }

        private fun onPlayClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.play()
        }

        private fun onPauseClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.pause()
        }

        private fun onInfoClick(f: RemoteTvP1Fragment, v: View) {
            if (DeviceUtils.checkAvailable(f.context)) RemoteManager.getRemote()?.info()
        }
    }
}
