/*
 * Same prompt flow as the pairing-code dialog, but it targets an AndroidTvRemote and delivers the
 * typed text through sendSecret. show() creates the dialog into the shared field, and the show
 * listener swaps in an OK handler that runs sendInput on a new thread instead of letting the
 * button close the dialog. The negative button, a cancel, or an exception from sendSecret
 * disconnects the remote and resets RemoteManager when a context is available.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import app.remote.AndroidTvRemote
import com.ixsavo.universal.R
import remote.control.RemoteManager

object DeviceNameDialog {
	/**
	 * Holds the dialog from the latest show(); read by setupPositiveButton, sendInput,
	 * onSubmitError and dismissIfShowing.
	 */
	private var dialog: AlertDialog? = null

	private fun doNothing(dialog: DialogInterface, which: Int) {}

	private fun showKeyboard(context: Context?, input: EditText) {
		// context must be non-null here, or the !! throws when the delayed post runs.
		val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
	}

	private fun onNegativeClick(
		context: Context?,
		dialog: DialogInterface, which: Int
	) {
		if (context != null) {
			(RemoteManager.remote as? AndroidTvRemote)?.disconnect()
			RemoteManager.reset(context)
		}
		dialog.dismiss()
	}

	/**
	 * Called when the dialog is cancelled, for example with the back button; cancelling already
	 * closes it, so only the connection is torn down.
	 */
	private fun onCancelled(context: Context?, dialog: DialogInterface) {
		if (context != null) {
			(RemoteManager.remote as? AndroidTvRemote)?.disconnect()
			RemoteManager.reset(context)
		}
	}

	private fun setupPositiveButton(context: Context?, input: EditText, dialog: DialogInterface) {
		// Uses the stored field, not the dialog argument; both refer to the same dialog when this
		// runs from the show listener.
		val positiveButton = this.dialog!!
			.getButton(AlertDialog.BUTTON_POSITIVE)
		positiveButton.setOnClickListener { v: View? ->
			submitInput(context, input, v)
		}
	}

	private fun submitInput(context: Context?, input: EditText, v: View?) {
		// the code is sent on a worker thread; a failure there resets the connection
		val handler =
			Thread.UncaughtExceptionHandler { th: Thread?, ex: Throwable ->
				onSubmitError(
					context,
					th,
					ex
				)
			}

		// Runs off the main thread so sendSecret does not block the UI; any exception it throws
		// goes to onSubmitError.
		val thread = Thread(Runnable { sendInput(input) })
		thread.uncaughtExceptionHandler = handler
		thread.start()
	}

	private fun onSubmitError(context: Context?, th: Thread?, ex: Throwable) {
		if (context != null) {
			(RemoteManager.remote as? AndroidTvRemote)?.disconnect()
			RemoteManager.reset(context)
		}
		dialog?.dismiss()
		Log.e("DialogSony", "setOnShowListener : $ex")
	}

	private fun sendInput(input: EditText) {
		val code = input.text.toString()

		(RemoteManager.remote as? AndroidTvRemote)?.sendSecret(code)
		// Dismissed only after sendSecret returns; if it throws, onSubmitError dismisses instead.
		dialog?.dismiss()
	}

	fun dismissIfShowing() {
		// Only a visible dialog triggers the disconnect; unlike the cancel path, RemoteManager is
		// not reset here.
		if (dialog?.isShowing == true) {
			dialog?.dismiss()
			(RemoteManager.remote as? AndroidTvRemote)?.disconnect()
		}
	}

	fun dpToPx(dp: Int): Int {
		return (dp * Resources.getSystem().displayMetrics.density).toInt()
	}

	fun show(context: Context?) {
		val builder = AlertDialog.Builder(context)
		builder.setTitle(context?.getString(R.string.codeDialogTitle))
		builder.setMessage(context?.getString(R.string.codeDialogMessage))

		val layout = LinearLayout(context)
		layout.gravity = Gravity.CENTER
		// A fixed 200 dp wide field, centred by the layout gravity; its height follows the 30 sp
		// text.
		val params = LinearLayout.LayoutParams(
			dpToPx(200),
			LinearLayout.LayoutParams.WRAP_CONTENT,
		)
		val input = EditText(context)
		input.textSize = 30f
		// letterSpacing exists only from API 21, so older devices get default spacing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			input.letterSpacing = 0.2f
		}
		// Typed lowercase letters are converted as they are entered, so sendSecret gets them
		// uppercase.
		input.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
		input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
		input.gravity = Gravity.CENTER
		layout.addView(input, params)
		builder.setView(layout)
		builder.setPositiveButton("OK") { dialog, which -> doNothing(dialog, which) }
		builder.setNegativeButton(context?.getString(R.string.codeDialogNegative)) { dialog, which ->
			onNegativeClick(
				context,
				dialog,
				which
			)
		}
		builder.setOnCancelListener { dialog -> onCancelled(context, dialog) }
		dialog = builder.create()
		dialog?.setOnShowListener { dialog: DialogInterface ->
					setupPositiveButton(context, input, dialog)
				}

		try {
			// A failed show is caught so show() returns normally; the input still asks for focus
			// afterwards.
			dialog?.show()
		} catch (e: WindowManager.BadTokenException) {
			e.printStackTrace()
		}

		// focus editText
		input.requestFocus()
		input.postDelayed({ showKeyboard(context, input) }, 200)
	}
}
