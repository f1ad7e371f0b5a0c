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
import ui.BaseFragment
import binding.RemoteBoxP1Binding
import remote.control.DeviceUtils
import remote.control.RemoteManager

/**
 * First page of the remote. It shows the current brand and forwards key presses to
 * RemoteManager.remote.
 */
class RemoteBoxP1Fragment : BaseFragment() {

    private var binding: RemoteBoxP1Binding? = null
    /**
     * This throws if read before onCreateView has assigned binding.
     */
    private val remoteBoxBinding: RemoteBoxP1Binding
        get() = binding!!

    /**
     * Refreshes the brand label when the remote reports it has been initialized.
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
        // The registration spans onCreate to onDestroy, not the view's lifetime. If context is
        // null, nothing is registered.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(receiver, intentFilter) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RemoteBoxP1Binding.inflate(inflater, container, false)

        // This must run after binding is assigned, because refreshStatus reads it.
        refreshStatus()
        bindClickListeners()
        adjustLayoutForTallScreen()

        return remoteBoxBinding.root
    }

    private fun bindClickListeners() {
        // These two keys inline the same availability check that pressKey wraps below.
        remoteBoxBinding.keyB.setOnClickListener { if (DeviceUtils.checkAvailable(context)) RemoteManager.remote?.pressB() }
        remoteBoxBinding.keyC.setOnClickListener { if (DeviceUtils.checkAvailable(context)) RemoteManager.remote?.pressC() }

        // Runs the key action only when the device check passes
        val pressKey = { keyAction: () -> Unit ->
            if (DeviceUtils.checkAvailable(context)) {
                keyAction()
            }
        }

        // If RemoteManager.remote is null, the press does nothing even when the check passes.
        remoteBoxBinding.keyK.setOnClickListener { pressKey { RemoteManager.remote?.pressK() } }
        remoteBoxBinding.keyL.setOnClickListener { pressKey { RemoteManager.remote?.pressL() } }
        remoteBoxBinding.keyM.setOnClickListener { pressKey { RemoteManager.remote?.pressM() } }
        remoteBoxBinding.keyN.setOnClickListener { pressKey { RemoteManager.remote?.pressN() } }
        remoteBoxBinding.keyO.setOnClickListener { pressKey { RemoteManager.remote?.pressO() } }
        remoteBoxBinding.keyP.setOnClickListener { pressKey { RemoteManager.remote?.pressP() } }
        remoteBoxBinding.keyQ.setOnClickListener { pressKey { RemoteManager.remote?.pressQ() } }
        remoteBoxBinding.keyR.setOnClickListener { pressKey { RemoteManager.remote?.pressR() } }
        remoteBoxBinding.keyD.setOnClickListener { pressKey { RemoteManager.remote?.pressD() } }
        remoteBoxBinding.keyE.setOnClickListener { pressKey { RemoteManager.remote?.pressE() } }
        remoteBoxBinding.keyF.setOnClickListener { pressKey { RemoteManager.remote?.pressF() } }
        remoteBoxBinding.keyG.setOnClickListener { pressKey { RemoteManager.remote?.pressG() } }
        remoteBoxBinding.keyH.setOnClickListener { pressKey { RemoteManager.remote?.pressH() } }
        remoteBoxBinding.keyI.setOnClickListener { pressKey { RemoteManager.remote?.pressI() } }
        remoteBoxBinding.keyJ.setOnClickListener { pressKey { RemoteManager.remote?.pressJ() } }
    }

    private fun adjustLayoutForTallScreen() {
        val metrics = resources.displayMetrics
        // For example, 1920 px at density 3.0 gives 640 dp, so nothing changes. 2160 px at density
        // 3.0 gives 720 dp, so the extra margins are applied.
        val dpHeight = metrics.heightPixels / metrics.density

        if (dpHeight > 640) {
            remoteBoxBinding.relativeArrow.adjustMargins(topDp = 20f)
            remoteBoxBinding.linearButtonMedia.adjustMargins(topDp = 30f, bottomDp = 30f)
        }
    }

    fun refreshStatus() {
        // A null or empty brand leaves the previous label text in place.
        if (!RemoteManager.brand.isNullOrEmpty()) {
            remoteBoxBinding.brandText.text = RemoteManager.brand
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate. If context is null here, the receiver
        // stays registered.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
    }
}
