/*
 * Shows the rate prompt once enough launches and enough days since install have passed. Builder
 * fixes the limits and the button colour. show reads and bumps the stored counter, works out the
 * days since install, and returns early unless every condition holds. The counter and the rated
 * flag both live in the launch_dialog preferences, so they persist from one launch to the next.
 */
package dialog

import android.content.Context
import android.text.format.DateUtils
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.dialog.RemoteSetupDialogs
import com.ixsavo.universal.R

/**
 * The rate prompt. Each show counts one launch, and the prompt appears once the app has been
 * launched minLaunches times and installed minDays days, until the user has chosen to rate it.
 */
class LaunchDialog private constructor(
    private val context: Context,
    private val minLaunches: Int,
    private val minDays: Int,
    private val color: Int
) {

    class Builder(private val context: Context) {
        private var minLaunches = 0
        private var minDays = 0
        private var color = R.color.colorPrimary

        fun setMinLaunches(launches: Int) = apply { minLaunches = launches }

        fun setMinDays(days: Int) = apply { minDays = days }

        fun setColor(@ColorRes colorRes: Int) = apply { color = colorRes }

        fun build() = LaunchDialog(context, minLaunches, minDays, color)
    }

    fun show() {
        val prefs = context.getSharedPreferences("launch_dialog", Context.MODE_PRIVATE)
        // The count is saved before the checks, so calls that return early still count; with
        // minLaunches 4 the fourth call is the first that can pass.
        val launches = prefs.getInt("launches", 0) + 1
        prefs.edit().putInt("launches", launches).apply()
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        // Whole days by integer division: installed 2.9 days ago gives 2, which fails a minDays of
        // 3.
        val days = (System.currentTimeMillis() - installed) / DateUtils.DAY_IN_MILLIS
        if (prefs.getBoolean("rated", false) || launches < minLaunches || days < minDays) return

        // Only the rate button sets rated; Later leaves it unset, so the prompt comes back on
        // every later show call while the limits still hold.
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate) { dialog, which ->
                prefs.edit().putBoolean("rated", true).apply()
                RemoteSetupDialogs(context).openAppStore(context.packageName, dialog, which)
            }
            .setNegativeButton(R.string.later, null)
            .show()
        // The buttons exist only once the dialog is shown, so they are tinted after show(); color
        // is a resource id resolved here.
        val buttonColor = ContextCompat.getColor(context, color)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonColor)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(buttonColor)
    }
}
