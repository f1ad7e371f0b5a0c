/*
 * Reuses the numeric input dialog. On OK it loads a javascript: URL into the given web view that
 * calls the page's submitPin with the typed PIN, so the page shown there must define that
 * function.
 */
package app.dialog

import android.app.AlertDialog
import android.webkit.WebView
import com.ixsavo.universal.R

/**
 * Reads the PIN that the TV shows while it pairs, and hands it to the pairing page.
 */
object PinDialog {
	private var dialog: AlertDialog? = null

	fun show(webView: WebView) {
		dismissIfShowing()
		dialog = inputDialog(webView.context, R.string.pinDialogTitle, R.string.pinDialogMessage) { pin ->
			webView.loadUrl("javascript:submitPin('$pin')")
		}
	}

	fun dismissIfShowing() {
		if (dialog?.isShowing == true) {
			dialog?.dismiss()
		}
	}
}
