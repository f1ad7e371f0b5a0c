/*
 * Drives a TV remote screen: the inflated view binding feeds twenty buttons whose click handlers
 * each check device availability through DeviceUtils and then send one command to the current
 * RemoteManager.remote, if there is one. A brand label is filled from RemoteManager.brand when the
 * view is created, and again whenever a local broadcast for the remote-initialized action arrives.
 * The receiver lives from onCreate to onDestroy, which is longer than the view, so
 * updateStatusText reads the nullable binding. On screens taller than 640 dp the media button row
 * gets extra vertical margins.
 */
package com.ixsavo.universal.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseFragment
import remote.binding.RemoteTvP2Binding
import remote.control.DeviceUtils
import remote.control.RemoteManager

class RemoteTvP2Fragment : BaseFragment() {

    private var _binding: RemoteTvP2Binding? = null
    /**
     * This non-null accessor is only for use between onCreateView and onDestroyView; reading it
     * outside that window throws, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned first: the three calls below all read it, and
        // bindClickListeners and applyMediaButtonMargins go through the throwing accessor.
        _binding = RemoteTvP2Binding.inflate(inflater, container, false)
        updateStatusText()
        bindClickListeners()
        applyMediaButtonMargins()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment, which can outlive its view, does not keep the
        // destroyed hierarchy.
        _binding = null
    }

    /**
     * Wires each of the twenty buttons to its own handler; for the media keys the command names
     * differ, so Backward sends rewind, Play sends playPause and Forward sends fastForward.
     */
    private fun bindClickListeners() {
        binding.buttonPower.setOnClickListener { onPowerClick(it) }
        binding.buttonRed.setOnClickListener { onRedClick(it) }
        binding.buttonGreen.setOnClickListener { onGreenClick(it) }
        binding.buttonYellow.setOnClickListener { onYellowClick(it) }
        binding.buttonBlue.setOnClickListener { onBlueClick(it) }
        binding.buttonBackward.setOnClickListener { onBackwardClick(it) }
        binding.buttonPlay.setOnClickListener { onPlayClick(it) }
        binding.buttonPause.setOnClickListener { onPauseClick(it) }
        binding.buttonStop.setOnClickListener { onStopClick(it) }
        binding.buttonForward.setOnClickListener { onForwardClick(it) }
        binding.buttonDigit0.setOnClickListener { onDigit0Click(it) }
        binding.buttonDigit1.setOnClickListener { onDigit1Click(it) }
        binding.buttonDigit2.setOnClickListener { onDigit2Click(it) }
        binding.buttonDigit3.setOnClickListener { onDigit3Click(it) }
        binding.buttonDigit4.setOnClickListener { onDigit4Click(it) }
        binding.buttonDigit5.setOnClickListener { onDigit5Click(it) }
        binding.buttonDigit6.setOnClickListener { onDigit6Click(it) }
        binding.buttonDigit7.setOnClickListener { onDigit7Click(it) }
        binding.buttonDigit8.setOnClickListener { onDigit8Click(it) }
        binding.buttonDigit9.setOnClickListener { onDigit9Click(it) }
    }

    /**
     * Every handler follows the same pattern: nothing is sent when DeviceUtils.checkAvailable
     * returns false, and the ?. call also skips the command while RemoteManager.remote is null.
     */
    private fun onPowerClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.power()
        }
    }

    private fun onRedClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.red()
        }
    }

    private fun onDigit0Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit0()
        }
    }

    private fun onDigit1Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit1()
        }
    }

    private fun onDigit2Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit2()
        }
    }

    private fun onDigit3Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit3()
        }
    }

    private fun onDigit4Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit4()
        }
    }

    private fun onDigit5Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit5()
        }
    }

    private fun onDigit6Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit6()
        }
    }

    private fun onDigit7Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit7()
        }
    }

    private fun onDigit8Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit8()
        }
    }

    private fun onDigit9Click(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.digit9()
        }
    }

    private fun onGreenClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.green()
        }
    }

    private fun onYellowClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.yellow()
        }
    }

    private fun onBlueClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.blue()
        }
    }

    private fun onBackwardClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.rewind()
        }
    }

    private fun onPlayClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            // The Play button toggles through playPause, while the separate Pause button below
            // sends a plain pause.
            RemoteManager.remote?.playPause()
        }
    }

    private fun onPauseClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.pause()
        }
    }

    private fun onStopClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.stop()
        }
    }

    private fun onForwardClick(view: View) {
        if (DeviceUtils.checkAvailable(context)) {
            RemoteManager.remote?.fastForward()
        }
    }

    private fun applyMediaButtonMargins() {
        val metrics: DisplayMetrics = resources.displayMetrics
        // Screen height in dp; tall screens get extra spacing around the media buttons
        val dpHeight = metrics.heightPixels / metrics.density
        // Example: 1920 px at density 2.625 is about 731 dp, so 50 dp margins are applied above
        // and below; 1280 px at density 2.0 is exactly 640 dp, which fails the strict comparison,
        // so the layout keeps its own margins.
        if (dpHeight > 640) {
            setMarginsDp(binding.linearButtonMedia, topDp = 50f, botDp = 50f)
        }
    }

    /**
     * Called from onCreateView and from the receiver; a null or empty brand leaves the label's
     * current text unchanged.
     */
    fun updateStatusText() {
        if (!RemoteManager.brand.isNullOrEmpty()) {
            // Without a view there is no label; onCreateView shows the brand when it is back.
            _binding?.deviceName?.text = RemoteManager.brand
        }
    }

    private val initializedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the remote-initialized action refreshes the label; a null intent or an intent
            // with any other action is ignored.
            when (intent?.action) {
                "com.ixsavo.universal.REMOTE_INITIALIZED" -> updateStatusText()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy spans the whole fragment lifetime, so a
        // broadcast can arrive while no view exists, and updateStatusText handles that case.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(initializedReceiver, IntentFilter("com.ixsavo.universal.REMOTE_INITIALIZED"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(initializedReceiver)
        }
    }
}
