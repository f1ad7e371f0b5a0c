/*
 * Asks the user for a pairing code and hands it to the active remote when that remote is a
 * DiscoveryRemote. show() builds the dialog into the shared dialog field, and its show listener
 * replaces the OK button's click handler, so a click no longer closes the dialog by itself but
 * starts a worker thread that submits the code and then dismisses. The negative button, a cancel,
 * or an exception on that thread disconnects the remote and resets RemoteManager.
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
import app.remote.DiscoveryRemote
import com.ixsavo.universal.R
import remote.control.RemoteManager

object DeviceCodeDialog {
	/**
	 * Latest dialog built by show(); each call overwrites it, so dismissIfShowing and the worker
	 * thread act on the most recent one.
	 */
	private var dialog: AlertDialog? = null

	/**
	 * Placeholder for the builder's OK button; its real behavior is attached in
	 * setupPositiveButton.
	 */
	private fun doNothing(dialog: DialogInterface, which: Int) {}

	private fun showKeyboard(context: Context?, input: EditText) {
		val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
	}

	private fun onNegativeClick(
		context: Context?,
		dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int
	) {
		// With a null context the connection is left as is, but the dialog still closes.
		if (context != null) {
			(RemoteManager.remote as? DiscoveryRemote)?.disconnect()
			RemoteManager.reset(context)
		}
		dialog.dismiss()
	}

	private fun onCancelled(context: Context?, dialog: DialogInterface) {
		if (context != null) {
			(RemoteManager.remote as? DiscoveryRemote)?.disconnect()
			RemoteManager.reset(context)
		}
	}

	private fun setupPositiveButton(context: Context?, input: EditText, dialog: DialogInterface) {
		// getButton only returns the button once the dialog has been shown, which is why this runs
		// from the show listener.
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

		val thread = Thread(Runnable { sendInput(input) })
		// Set before start() so an exception thrown by submitPairingCode reaches onSubmitError.
		thread.uncaughtExceptionHandler = handler
		thread.start()
	}

	private fun onSubmitError(context: Context?, @Suppress("UNUSED_PARAMETER") th: Thread?, ex: Throwable) {
		if (context != null) {
			(RemoteManager.remote as? DiscoveryRemote)?.disconnect()
			RemoteManager.reset(context)
		}
		dialog?.dismiss()
		Log.e("DialogPhilips", "setOnShowListener : $ex")
	}

	private fun sendInput(input: EditText) {
		val code = input.text.toString()

		(RemoteManager.remote as? DiscoveryRemote)?.submitPairingCode(code)
		// Reached only when submitPairingCode returns normally.
		dialog?.dismiss()
	}

	fun dismissIfShowing() {
		if (dialog?.isShowing == true) {
			dialog?.dismiss()
			(RemoteManager.remote as? DiscoveryRemote)?.disconnect()
		}
	}

	fun dpToPx(dp: Int): Int {
		// Truncates toward zero: 200 dp at density 2.75 gives 550 px, and 3 dp at density 1.5
		// gives 4.5, stored as 4.
		return (dp * Resources.getSystem().displayMetrics.density).toInt()
	}

	fun show(context: Context?) {
		val builder = AlertDialog.Builder(context)
		builder.setTitle(context?.getString(R.string.codeDialogTitle))
		builder.setMessage(context?.getString(R.string.codeDialogMessage))

		val layout = LinearLayout(context)
		layout.gravity = Gravity.CENTER
		val params = LinearLayout.LayoutParams(
			dpToPx(200),
			LinearLayout.LayoutParams.WRAP_CONTENT,
		)
		val input = EditText(context)
		input.textSize = 30f
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			input.letterSpacing = 0.2f
		}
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

		// BadTokenException is thrown when the window cannot be added; it is only printed, and the
		// focus and keyboard steps below still run.
		try {
			dialog?.show()
		} catch (e: WindowManager.BadTokenException) {
			e.printStackTrace()
		}

		// focus editText
		input.requestFocus()
		// The 200 ms delay gives the dialog window time to attach before the keyboard is
		// requested.
		input.postDelayed({ showKeyboard(context, input) }, 200)
	}
}
