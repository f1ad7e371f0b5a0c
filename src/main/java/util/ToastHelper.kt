/*
 * A null context shows nothing; otherwise the refusal message stays up for the long toast
 * duration.
 */
package util

import android.content.Context
import android.widget.Toast
import com.ixsavo.universal.R

/**
 * Tells the user that the Freebox refused the remote code.
 */
class ToastHelper(private val context: Context?) {
    fun show() {
        context?.let { Toast.makeText(it, R.string.free_code_refused, Toast.LENGTH_LONG).show() }
    }
}
