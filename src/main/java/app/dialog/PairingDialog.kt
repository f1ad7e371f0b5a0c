/*
 * Shows one failure notice whose OK button just closes it; each show or release dismisses the
 * previous notice first, so two notices never stack.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import com.ixsavo.universal.R

/**
 * Says that pairing with the TV failed.
 */
object PairingDialog {
	private var dialog: AlertDialog? = null

	fun show(context: Context) {
		release()
		dialog = AlertDialog.Builder(context)
			.setTitle(R.string.pairingDialogTitle)
			.setMessage(R.string.pairingDialogMessage)
			.setPositiveButton("OK", null)
			.create()
		showSafely(dialog)
	}

	fun release() {
		dialog?.dismiss()
		dialog = null
	}
}
