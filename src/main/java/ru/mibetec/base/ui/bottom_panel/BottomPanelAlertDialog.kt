/*
 * Presents an AlertDialogConfig inside a bottom panel instead of a centred dialog. The constructor
 * wires cancelability and the cancel and dismiss callbacks, as DAlertDialog does.
 * createContentView, called from BottomPanelDialog.onCreate, builds the column of icon, title,
 * message and buttons.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.mibetec.base.ui.alerts.AlertDialogConfig
import ru.mibetec.base.utils.viewDpToPxInt

/** The bottom-panel form of an alert: icon, title, message and the option buttons of [config]. */
class BottomPanelAlertDialog(context: Context, private val config: AlertDialogConfig) : BottomPanelDialog(context) {

    /**
     * Back press and outside touch both follow isCancelable. Cancelling runs onCancelled, and
     * every dismissal runs onDismissed.
     */
    init {
        setCancelable(config.isCancelable)
        setCanceledOnTouchOutside(config.isCancelable)
        setOnCancelListener { config.onCancelled() }
        setOnDismissListener { config.onDismissed() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(viewDpToPxInt(24), viewDpToPxInt(24), viewDpToPxInt(24), viewDpToPxInt(8))
            config.icon?.let { icon ->
                addView(ImageView(context).apply { setImageResource(icon.drawableRes) },
                    LinearLayout.LayoutParams(viewDpToPxInt(48), viewDpToPxInt(48)).apply { gravity = Gravity.CENTER_HORIZONTAL })
            }
            // Title and message are skipped when null or empty. Unlike in DAlertDialog, there is
            // no message view to update later.
            config.title?.takeIf { it.isNotEmpty() }?.let {
                addView(TextView(context).apply { text = it; textSize = 18f; typeface = Typeface.DEFAULT_BOLD })
            }
            config.message?.takeIf { it.isNotEmpty() }?.let {
                addView(TextView(context).apply { text = it; textSize = 15f })
            }
            // Options keep the order positive, negative, footer, with nulls dropped. Each becomes
            // a plain Button, so the option style is not applied here.
            listOfNotNull(config.positiveOption, config.negativeOption, config.footerOption).forEach { option ->
                addView(Button(context).apply {
                    text = option.text
                    isAllCaps = false
                    setOnClickListener {
                        // Dismiss first, then run the action, matching DAlertDialog.
                        dismiss()
                        option.action?.invoke()
                    }
                })
            }
        }
}
