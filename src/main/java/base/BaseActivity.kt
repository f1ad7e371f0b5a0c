/*
 * Holds what the device-choosing screens share. returnDeviceName only records a RESULT_OK result
 * with the name under device_name, so the screen must still finish for MainActivity to receive it.
 * Up just finishes, keeping any result already set.
 */
package base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.dialog.RemoteSetupDialogs

/**
 * The screens opened from MainActivity to choose a device.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The chosen device's name becomes the result of this activity.
     */
    fun returnDeviceName(name: String) {
        setResult(RESULT_OK, Intent().putExtra("device_name", name))
    }

    fun showWifiDialog() {
        RemoteSetupDialogs(this).showWifiDialog()
    }

    // The toolbar's Up arrow goes back to MainActivity.
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
