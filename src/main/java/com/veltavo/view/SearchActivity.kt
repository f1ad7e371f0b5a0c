/*
 * Shows the activity_select screen with a toolbar, a progress view, an empty-state view and a
 * list. A background thread runs the device search, keeps the devices RemoteManager accepts, and
 * posts the result back to the main thread. There the list gets a DeviceAdapter that calls this
 * activity on tap, and a tap stores that device in RemoteManager, sets its name as the result and
 * finishes.
 */
package com.veltavo.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DeviceAdapter
import base.BaseActivity
import com.ixsavo.universal.R
import kupnp.controlpoint.DeviceDescription
import kupnp.controlpoint.DeviceSearch
import remote.control.RemoteManager

/**
 * Searches the Wi-Fi for TVs and lists those the app supports. A tap makes that TV the device,
 * which MainActivity connects to when it resumes.
 */
class SearchActivity : BaseActivity(), View.OnClickListener {

    private var devices: List<DeviceDescription> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = getString(R.string.Screen_Search_Title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<RecyclerView>(R.id.recycler)!!.layoutManager = LinearLayoutManager(this)

        // The search blocks, so it runs off the main thread.
        Thread {
            val found = DeviceSearch.search().filter { RemoteManager.isSupportedDevice(it.device) }
            runOnUiThread { showDevices(found) }
        }.start()
    }

    private fun showDevices(found: List<DeviceDescription>) {
        // The search can end after the user has left. This check keeps a late result from touching
        // the views of a destroyed activity.
        if (isDestroyed) return
        devices = found
        findViewById<View>(R.id.progress)!!.visibility = View.GONE
        findViewById<View>(R.id.empty)!!.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.recycler)!!.adapter = DeviceAdapter(found, this)
    }

    override fun onClick(view: View) {
        // The tag is the row's position in the list the adapter was built from, which is the same
        // list kept in devices, so the index is always in range.
        RemoteManager.device = devices[view.tag as Int].device
        // A device without a friendly name is returned with an empty name.
        returnDeviceName(RemoteManager.device?.friendlyName ?: "")
        finish()
    }
}
