/*
 * Gives the remote pages a margin helper. A view whose layout params carry no margins is skipped
 * without error.
 */
package base

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The remote pages.
 */
open class BaseFragment : Fragment() {

    /**
     * Sets the top and bottom margins of a view, in dp; a margin not given keeps its value.
     */
    fun setMarginsDp(view: View, topDp: Float? = null, botDp: Float? = null) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val density = resources.displayMetrics.density
        // Example: 10 dp at density 2.75 is 27.5 px, which toInt truncates to 27; 16 dp gives
        // exactly 44.
        topDp?.let { params.topMargin = (it * density).toInt() }
        botDp?.let { params.bottomMargin = (it * density).toInt() }
        view.layoutParams = params
    }
}
