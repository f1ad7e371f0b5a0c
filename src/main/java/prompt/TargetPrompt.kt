/*
 * Builds a dialog in code alone. The builder's show lays out an icon beside a bold title and a
 * message, then sizes the window. Once the target view has been laid out, it places the window
 * under that view. A tap on the content, a tap outside or back all end in one dismiss listener, so
 * the close listener hears each way out.
 */
package prompt

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import com.ixsavo.universal.R
import listener.CloseListener

/**
 * A hint that opens below a target view: an icon, a title and a message, at most maxWidth wide.
 * A tap on it or beside it closes it, and closing tells the close listener.
 */
class TargetPrompt private constructor(activity: Activity) : Dialog(activity) {

    class Builder(private val activity: Activity) {
        private var title: CharSequence = ""
        private var message: CharSequence = ""
        private var closeListener: CloseListener? = null
        /**
         * Must be set before show: getDimensionPixelSize throws Resources.NotFoundException for
         * the default 0.
         */
        @DimenRes private var maxWidth = 0
        @IdRes private var target = 0
        @DrawableRes private var icon = 0

        fun setTitle(text: CharSequence) = apply { title = text }

        fun setMessage(text: CharSequence) = apply { message = text }

        fun setCloseListener(listener: CloseListener) = apply { closeListener = listener }

        fun setMaxWidth(@DimenRes dimen: Int) = apply { maxWidth = dimen }

        fun setTarget(@IdRes id: Int) = apply { target = id }

        fun setIcon(@DrawableRes drawable: Int) = apply { icon = drawable }

        fun show(): TargetPrompt {
            val prompt = TargetPrompt(activity)
            // The same padding pads the card on every side and separates the icon from the text
            // column.
            val padding = activity.resources.getDimensionPixelSize(R.dimen.prompt_padding)
            val texts = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(activity).apply {
                    text = title
                    setTypeface(typeface, Typeface.BOLD)
                    textSize = 18f
                    setTextColor(ContextCompat.getColor(activity, R.color.promptText))
                })
                addView(TextView(activity).apply {
                    text = message
                    setTextColor(ContextCompat.getColor(activity, R.color.promptText))
                })
            }
            val content = LinearLayout(activity).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                addView(ImageView(activity).apply { setImageResource(icon) })
                // Zero width with weight 1 gives the text column whatever width the icon leaves,
                // so long messages wrap inside the window width.
                addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    .apply { marginStart = padding })
                setOnClickListener { prompt.dismiss() }
            }
            // Has to come before setContentView, after which the window rejects a feature request
            // with an exception.
            prompt.requestWindowFeature(Window.FEATURE_NO_TITLE)
            prompt.setContentView(content)
            prompt.setCanceledOnTouchOutside(true)
            prompt.setOnDismissListener { closeListener?.onClose() }
            // Window setup runs only when the dialog has a window; the transparent background
            // leaves just the content's own colour, without the default dialog frame.
            prompt.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val width = activity.resources.getDimensionPixelSize(maxWidth)
                // Never wider than the display: a 600 px maximum on a 480 px wide screen becomes
                // 480.
                window.setLayout(minOf(width, activity.resources.displayMetrics.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT)
                // With top-start gravity, the x and y set below are offsets from the top-left
                // corner.
                window.attributes = window.attributes.apply { gravity = Gravity.TOP or Gravity.START }
                // The target may not be laid out yet: the hint takes its place once it has its size.
                activity.findViewById<View>(target)?.doOnLayout { anchor ->
                    val location = IntArray(2)
                    anchor.getLocationOnScreen(location)
                    window.attributes = window.attributes.apply {
                        // Lines the prompt's right edge up with the target's: a target at x 900
                        // and 100 wide with a 600 px width gives x 400; a target near the left
                        // edge clamps x to 0.
                        x = maxOf(0, location[0] + anchor.width - width)
                        // The top sits right under the target's bottom edge, which AppTest checks.
                        y = location[1] + anchor.height
                    }
                }
            }
            prompt.show()
            // Returned so the caller can dismiss it or check isShowing.
            return prompt
        }
    }
}
