/*
 * Asks for a numeric code and passes the entered text to a callback when OK is pressed, while
 * Cancel does nothing. Only the latest dialog is kept, and a new one first closes the old one if
 * it is still on screen.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.annotation.StringRes
import com.ixsavo.universal.R

/**
 * Reads the Freebox's remote code, which its settings show, when the saved one is refused.
 */
object KeyCodeDialog {
	private var dialog: AlertDialog? = null

	fun show(context: Context?, onCode: (String) -> Unit) {
		// Without a context no dialog can be built, so the request is dropped and onCode is never
		// called.
		if (context == null) return
		dismissIfShowing()
		dialog = inputDialog(context, R.string.keyCodeDialogTitle, R.string.keyCodeDialogMessage, onCode)
	}

	fun dismissIfShowing() {
		if (dialog?.isShowing == true) {
			dialog?.dismiss()
		}
	}
}

/**
 * Shows a dialog that reads a number; OK hands it on.
 */
internal fun inputDialog(
	context: Context, @StringRes title: Int, @StringRes message: Int, onInput: (String) -> Unit
): AlertDialog {
	val input = EditText(context)
	// The number type only picks the keyboard; the text handed on is passed as typed and may be
	// empty.
	input.inputType = InputType.TYPE_CLASS_NUMBER
	val dialog = AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(message)
		.setView(input)
		.setPositiveButton("OK") { _, _ -> onInput(input.text.toString()) }
		.setNegativeButton(R.string.Cancel, null)
		.create()
	showSafely(dialog)
	return dialog
}
