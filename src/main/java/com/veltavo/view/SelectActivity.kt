/*
 * Lists a fixed set of TV brands and lets the user pick one as the remote target. onCreate fills
 * the list before building the adapter, because the adapter reads it. A click looks up the entry
 * through the view tag and compares its key with the current key. A mismatch opens the setup
 * dialog and keeps the screen open. A match stores the device, returns the selected name and
 * finishes.
 */
package com.veltavo.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DeviceAdapter
import base.BaseActivity
import com.ixsavo.universal.R
import kupnp.controlpoint.Device
import kupnp.controlpoint.DeviceDescription
import app.dialog.RemoteSetupDialogs
import remote.control.AppIdentity
import remote.control.RemoteManager

class SelectActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled by populateDevices in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var devices: List<DeviceDescription>
    private lateinit var adapter: DeviceAdapter

    private fun populateDevices() {
        // manufacturer and modelName are both passed to AppIdentity on click, so changing either
        // one changes the key compared with currentKey.
        devices = listOf(
            DeviceDescription(
                device = Device(manufacturer = "samsung", modelName = "SAMSUNG TV")
            ),
            DeviceDescription(
                device = Device(manufacturer = "panasonic", modelName = "PANASONIC TV")
            ),
            DeviceDescription(
                device = Device(manufacturer = "access", modelName = "TELEFUNKEN TV")
            ),
            DeviceDescription(
                device = Device(manufacturer = "philips", modelName = "PHILIPS TV")
            ),
            DeviceDescription(
                device = Device(manufacturer = "sony", modelName = "SONY TV")
            ),
            DeviceDescription(
                device = Device(manufacturer = "lg", modelName = "LG TV")
            ),
            DeviceDescription(
                device = Device(manufacturer = "toshiba", modelName = "TOSHIBA TV")
            ),
            DeviceDescription(
                device = Device(manufacturer = "ultralogic", modelName = "GRUNDIG TV")
            ),
            DeviceDescription(
                device = Device(manufacturer = "tcl", modelName = "TCL TV")
            )
        )
    }

    override fun onClick(view: View) {
        // Views without a tag are ignored. A non-Int tag throws ClassCastException, and an
        // out-of-range index throws IndexOutOfBoundsException.
        if (view.tag == null) return
        // The tag holds the index of the clicked entry in the device list
        val deviceIndex = view.tag as Int
        val selectedDevice = devices[deviceIndex].device

        // When the entry has no device, the key check is skipped and the activity returns the
        // selected key and finishes.
        selectedDevice?.let {
            val deviceKey = AppIdentity.deviceKey(it.manufacturer, it.modelName)
            val deviceName = AppIdentity.deviceName(it.manufacturer, it.modelName)
            val currentKey = AppIdentity.currentKey()

            // The comparison ignores case, so "SAMSUNG" matches "samsung". On a mismatch the
            // dialog opens, RemoteManager.device stays unchanged and the activity stays open.
            if (!deviceKey.equals(currentKey, true)) {
                RemoteSetupDialogs(this).showUpdateDialog(deviceKey, deviceName)
                return
            }

            RemoteManager.device = it
        }

        // The returned name comes from AppIdentity.selectedKey, not directly from the clicked
        // entry.
        val selectedDeviceName = AppIdentity.selectedKey()
        returnDeviceName(selectedDeviceName)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)

        val progressBar = findViewById<ProgressBar>(R.id.progress)!!
        progressBar.visibility = View.GONE

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = getString(R.string.title)

        // Must run before the adapter is built, since devices is lateinit.
        populateDevices()

        adapter = DeviceAdapter(devices, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        setSupportActionBar(toolbar)
        // setSupportActionBar must come first, because supportActionBar would be null before it.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        if (AppIdentity.needsWifiSetup()) {
            showWifiDialog()
        }
    }
}
