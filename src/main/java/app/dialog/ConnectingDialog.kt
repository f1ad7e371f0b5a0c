/*
 * Keeps at most one progress dialog that the user cannot cancel. show first releases any earlier
 * dialog, and release dismisses and forgets the current one. Because the user cannot cancel it,
 * only a call to release takes it off the screen.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.WindowManager
import android.widget.ProgressBar
import com.ixsavo.universal.R

/**
 * Shows that pairing with the TV is under way, until it is released.
 */
object ConnectingDialog {
	private var dialog: AlertDialog? = null

	fun show(context: Context) {
		release()
		dialog = AlertDialog.Builder(context)
			.setTitle(R.string.connectingDialogTitle)
			.setMessage(R.string.connectingDialogMessage)
			.setView(ProgressBar(context))
			.setCancelable(false)
			.create()
		showSafely(dialog)
	}

	fun release() {
		dialog?.dismiss()
		dialog = null
	}
}

/**
 * A window that is gone makes show throw BadTokenException; it is caught so the caller keeps
 * running.
 */
internal fun showSafely(dialog: AlertDialog?) {
	try {
		dialog?.show()
	} catch (e: WindowManager.BadTokenException) {
		e.printStackTrace()
	}
}
