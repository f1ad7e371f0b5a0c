/*
 * Turns each device description into a row of item_device. The shared click listener learns which
 * row was tapped only from the row's tag, its position, so it must index the same list this
 * adapter holds.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixsavo.universal.R
import kupnp.controlpoint.DeviceDescription

/**
 * One row per device: its friendly name and model, or its model alone. Each row's tag is its
 * index in the list, and a tap goes to the listener.
 */
class DeviceAdapter(
    private val devices: List<DeviceDescription>,
    private val listener: View.OnClickListener
) : RecyclerView.Adapter<DeviceAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.device_title)!!
        val model: TextView = view.findViewById(R.id.device_model)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false))

    override fun getItemCount() = devices.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position].device
        // Without a friendly name the title falls back to the model, and the next line then
        // empties the model row so the model is not shown twice.
        holder.title.text = device?.friendlyName ?: device?.modelName
        holder.model.text = if (device?.friendlyName == null) "" else device.modelName
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(listener)
    }
}
