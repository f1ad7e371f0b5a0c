/*
 * Shows one page of a box remote: each key sends a command to the current remote, and the header
 * shows the known brand. The view binding is created in onCreateView, which then fills the brand
 * and wires the keys. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * refreshes the brand when the remote reports it is initialised. On screens taller than 640 dp,
 * extra margins spread out the arrow pad and media row.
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
import base.BaseFragment
import binding.RemoteBoxP1Binding
import remote.control.DeviceUtils
import remote.control.RemoteManager

class RemoteBoxP1Fragment : BaseFragment() {

    /**
     * Assigned in onCreateView and never cleared here; remoteBoxBinding's !! throws
     * NullPointerException if read before that call.
     */
    private var binding: RemoteBoxP1Binding? = null
    private val remoteBoxBinding: RemoteBoxP1Binding
        get() = binding!!

    /**
     * Reacts only to the REMOTE_INITIALIZED action, which is also the only action in its filter.
     * It re-reads the brand through the same path used when the view is built.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.ixsavo.universal.REMOTE_INITIALIZED" -> refreshStatus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter("com.ixsavo.universal.REMOTE_INITIALIZED")
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(receiver, intentFilter) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RemoteBoxP1Binding.inflate(inflater, container, false)

        // Must run after inflate because it writes into the binding; it shows a brand that is
        // already known, and the receiver covers one that arrives later.
        refreshStatus()
        bindClickListeners()
        adjustLayoutForTallScreen()

        return remoteBoxBinding.root
    }

    private fun bindClickListeners() {
        // Home and back do the same availability check inline, which has the same effect as going
        // through pressKey below.
        remoteBoxBinding.keyB.setOnClickListener { if (DeviceUtils.checkAvailable(context)) RemoteManager.remote?.home() }
        remoteBoxBinding.keyC.setOnClickListener { if (DeviceUtils.checkAvailable(context)) RemoteManager.remote?.back() }

        // Runs the key action only when the device check passes
        val pressKey = { keyAction: () -> Unit ->
            if (DeviceUtils.checkAvailable(context)) {
                keyAction()
            }
        }

        // remote is nullable, so a press with no remote set does nothing even when the
        // availability check passes.
        remoteBoxBinding.keyK.setOnClickListener { pressKey { RemoteManager.remote?.fastForward() } }
        remoteBoxBinding.keyL.setOnClickListener { pressKey { RemoteManager.remote?.instantReplay() } }
        remoteBoxBinding.keyM.setOnClickListener { pressKey { RemoteManager.remote?.info() } }
        remoteBoxBinding.keyN.setOnClickListener { pressKey { RemoteManager.remote?.pause() } }
        remoteBoxBinding.keyO.setOnClickListener { pressKey { RemoteManager.remote?.launch12() } }
        remoteBoxBinding.keyP.setOnClickListener { pressKey { RemoteManager.remote?.launch50025() } }
        remoteBoxBinding.keyQ.setOnClickListener { pressKey { RemoteManager.remote?.launch19977() } }
        remoteBoxBinding.keyR.setOnClickListener { pressKey { RemoteManager.remote?.launch837() } }
        remoteBoxBinding.keyD.setOnClickListener { pressKey { RemoteManager.remote?.up() } }
        remoteBoxBinding.keyE.setOnClickListener { pressKey { RemoteManager.remote?.down() } }
        remoteBoxBinding.keyF.setOnClickListener { pressKey { RemoteManager.remote?.left() } }
        remoteBoxBinding.keyG.setOnClickListener { pressKey { RemoteManager.remote?.right() } }
        remoteBoxBinding.keyH.setOnClickListener { pressKey { RemoteManager.remote?.ok() } }
        remoteBoxBinding.keyI.setOnClickListener { pressKey { RemoteManager.remote?.rewind() } }
        remoteBoxBinding.keyJ.setOnClickListener { pressKey { RemoteManager.remote?.playPause() } }
    }

    private fun adjustLayoutForTallScreen() {
        val metrics = resources.displayMetrics
        // Converts pixels to dp. A 1920 px screen at density 2.625 gives about 731 dp and gets the
        // extra margins; 1280 px at density 2.0 gives exactly 640, which is not above the limit,
        // so the layout is unchanged.
        val dpHeight = metrics.heightPixels / metrics.density

        if (dpHeight > 640) {
            setMarginsDp(remoteBoxBinding.relativeArrow, topDp = 20f)
            setMarginsDp(remoteBoxBinding.linearButtonMedia, topDp = 30f, botDp = 30f)
        }
    }

    fun refreshStatus() {
        // A null or empty brand leaves whatever text the view already shows.
        if (!RemoteManager.brand.isNullOrEmpty()) {
            remoteBoxBinding.brandText.text = RemoteManager.brand
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; when context is null, neither registration nor
        // removal happens.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
    }
}
