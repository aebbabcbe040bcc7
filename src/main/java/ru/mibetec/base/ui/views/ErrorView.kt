/*
 * Shows a centered, clickable error message and reports taps to a callback that can be replaced.
 * Construction inflates the content and sets padding and background. Callers then assign
 * onRetryAction and pass each failure to showError, which picks the message text.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.delivery.korea.R.string as AlertStrings
import com.delivery.korea.R

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read at click time rather than captured during init, so it can be assigned after
     * construction. The default does nothing.
     */
    var onRetryAction: () -> Unit = { }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true)

        val padding = context.resources.getDimensionPixelSize(R.dimen.error_view_padding)
        setPadding(padding, padding, padding, padding)

        // The styled background is read only when XML attributes are present. The TypedArray is
        // recycled before the drawable is used.
        val backgroundDrawable = attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.ErrorView, 0, 0)
            val drawable = ta.getDrawable(R.styleable.ErrorView_background)
            ta.recycle()
            drawable
        }
        if (backgroundDrawable != null) {
            ViewCompat.setBackground(this, backgroundDrawable)
        } else {
            val out = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, out, true)
            setBackgroundResource(out.resourceId)
        }

        setOnClickListener(this::onRetryClick)
    }

    fun showError(error: Throwable) {
        // Only an ApiException whose codes include NETWORK_ERROR gets the network message. Every
        // other throwable, including other ApiExceptions, shows the generic text.
        if (error is ApiException && error.error.codes.contains(ApiErrorCode.NETWORK_ERROR)) {
            findViewById<TextView>(R.id.errorText).setText(AlertStrings.networkErrorText)
        } else {
            findViewById<TextView>(R.id.errorText).setText(AlertStrings.genericErrorText)
        }
    }

    private fun onRetryClick(view: View?) {
        onRetryAction.invoke()
    }
}
