package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A field that opens a picker on click and shows a title, a subtitle and the upload [Status] of
 * what was picked. Subclasses give the status texts.
 */
abstract class SelectField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class Status { NOT_UPLOADED, UPLOADING, UPLOADED, ERROR }

    abstract val uploadingStatusTitle: String
    abstract val defaultErrorStatusTitle: String
    abstract val uploadedStatusText: String

    private val titleView = TextView(context).apply { textSize = 16f }
    private val subtitleView = TextView(context).apply { textSize = 14f; visibility = View.GONE }
    private val statusView = TextView(context).apply { textSize = 14f; visibility = View.GONE }

    var status: Status = Status.NOT_UPLOADED
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        addView(statusView)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The leading icon of the field; 0 removes it. */
    fun setIcon(@DrawableRes iconRes: Int) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    /** Shows [text] in the status line instead of the default error title. */
    fun setErrorText(text: CharSequence?) {
        statusView.text = text ?: defaultErrorStatusTitle
        statusView.visibility = View.VISIBLE
    }

    fun setStatus(status: Status) {
        this.status = status
        val text = when (status) {
            Status.NOT_UPLOADED -> null
            Status.UPLOADING -> uploadingStatusTitle
            Status.UPLOADED -> uploadedStatusText
            Status.ERROR -> defaultErrorStatusTitle
        }
        statusView.text = text
        statusView.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
