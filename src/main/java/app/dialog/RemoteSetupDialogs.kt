/*
 * Builds three themed alert dialogs for remote setup: one that triggers a device search, one that
 * leads to the system Wi-Fi settings, and one that prompts an update through the app store. Each
 * show method creates a fresh dialog from the stored context and does not keep it, and the button
 * handlers go through the context with null checks or safe calls.
 */
package app.dialog

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.appcompat.view.ContextThemeWrapper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixsavo.universal.R
import remote.control.AppIdentity
import java.util.Locale

class RemoteSetupDialogs(context: Context?) {

	private val context: Context?

	init {
		this.context = context
	}

	private fun onSearchClick(dialog: DialogInterface, which: Int) {
		try {
			if (this.context != null) {
				// The search request goes out as a local broadcast, so only receivers registered
				// with LocalBroadcastManager in this process see it.
				LocalBroadcastManager.getInstance(this.context)
					.sendBroadcast(Intent("com.ixsavo.universal.REMOTE_SEARCH"))
			}
		} catch (e: Exception) {
			Log.e("DialogUtils", e.message!!)
		}
	}

	private fun dismissDialog(dialog: DialogInterface, which: Int) {
		dialog.cancel()
	}

	fun showSearchDialog() {
		// Wraps the context so the dialog uses R.style.dialog.
		val builder = AlertDialog.Builder(ContextThemeWrapper(this.context, R.style.dialog))
		builder.setTitle(this.context?.getString(R.string.searchDialogTitle))
		builder.setMessage(this.context?.getString(R.string.searchDialogMessage))
		builder.setPositiveButton(this.context?.getString(R.string.searchDialogPositive)) { dialog, which ->
			onSearchClick(
				dialog,
				which
			)
		}
		builder.setNegativeButton("Ok") { dialog, which -> dismissDialog(dialog, which) }

		val dialog = builder.create()
		dialog?.show()
	}

	private fun onWifiSettingsClick(dialog: DialogInterface, which: Int) {
		try {
			// Opens the system Wi-Fi settings screen; an exception from starting it lands in the
			// catch below.
			context?.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
		} catch (e: Exception) {
			Log.e("DialogUtils", e.message!!)
		}
	}

	private fun dismissWifiDialog(dialog: DialogInterface, which: Int) {
		dialog.cancel()
	}

	fun showWifiDialog() {
		val builder = AlertDialog.Builder(ContextThemeWrapper(this.context, R.style.dialog))
		builder.setTitle(this.context?.getString(R.string.wifiDialogTitle))
		builder.setMessage(this.context?.getString(R.string.wifiDialogMessage))
		builder.setPositiveButton(this.context?.getString(R.string.wifiDialogPositive)) { dialog, which ->
			onWifiSettingsClick(
				dialog,
				which
			)
		}
		builder.setNegativeButton("Ok") { dialog, which -> dismissWifiDialog(dialog, which) }

		val dialog = builder.create()
		dialog?.show()
	}

	fun openAppStore(id: String?, dialog: DialogInterface, which: Int) {
		// A null or empty package id does nothing; the button still closes the dialog, as standard
		// AlertDialog buttons do.
		if (id.isNullOrEmpty()) {
            return
        }
		try {
			this.context?.startActivity(
				Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=$id")
				)
			)
		} catch (_: ActivityNotFoundException) {
			// Without an app that handles market: links, ActivityNotFoundException falls back to
			// the store's web page for the same id.
			this.context?.startActivity(
				Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=$id")
				)
			)
		}
	}

	private fun dismissMarketDialog(dialog: DialogInterface, which: Int) {
		dialog.cancel()
	}

	fun showUpdateDialog(title: String?, packageId: String?) {
		val builder = AlertDialog.Builder(ContextThemeWrapper(this.context, R.style.dialog))

		var appName = title
		// Only the first character changes: "remote" becomes "Remote" using the default locale's
		// title case; a null or empty title is used unchanged.
		if (title != null && title.isNotEmpty()) {
			val firstLetter =
				if (Character.isLowerCase(title[0])) title[0].titlecase(
					Locale.getDefault()
				) else title[0].toString()
			appName = firstLetter + title.substring(1)
		}
		var name = AppIdentity.name
		if (name.isNotEmpty()) {
			val c = name[0]
			// uppercase() returns a String that may be longer than one character; "tv" becomes
			// "Tv". An empty name is skipped so name[0] is never read on it.
			name = c.uppercase() + name.substring(1)
		}

		builder.setTitle(appName)
		// The message string takes the capitalized app identity and the title as its two format
		// arguments, in that order.
		builder.setMessage(this.context?.getString(R.string.updateDialogMessage, name, appName))
		builder.setPositiveButton(this.context?.getString(R.string.updateDialogPositive)) { dialog, which ->
			openAppStore(
				packageId,
				dialog,
				which
			)
		}
		builder.setNegativeButton(this.context?.getString(R.string.updateDialogNegative)) { dialog, which ->
			dismissMarketDialog(
				dialog,
				which
			)
		}

		val dialog = builder.create()
		dialog?.show()
	}
}
