/*
 * Builds a card with an icon, title, message and one or two buttons, and shows it as a white
 * tooltip below a target view. Builder fills the inflated layout and wires the buttons, its
 * setters store the anchor and the dismiss callback, and attachTo shows the tooltip and returns
 * the view. Every dismissal goes through dismiss, which reports the reason, closes the tooltip and
 * fades out the anchor. Button and anchor clicks do nothing until the popup has been shown for
 * more than one second.
 */
package com.zenberel.delivery.ui.info_popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.github.florent37.viewtooltip.ViewTooltip
import com.delivery.korea.R
import com.zenberel.utils.fadeIn
import com.zenberel.utils.fadeOut
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.viewDpToPxInt

class InfoPopupView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  enum class DismissReason {
    CLICKED_POSITIVE_BUTTON,
    CLICKED_NEGATIVE_BUTTON,
    CLICKED_OUTSIDE,
    DISMISSED_PROGRAMMATICALLY
  }

  data class Button(val title: String, val action: () -> Unit = {})

  /**
   * Assigned only in showTooltip, so calling dismiss before attachTo throws on this uninitialized
   * lateinit.
   */
  private lateinit var tooltipView: ViewTooltip.TooltipView

  /**
   * Optional view that fades in when the popup shows, dismisses it when clicked, and fades out on
   * dismiss.
   */
  private var anchorView: View? = null
  private var shownAt: DateTime? = null
  private var onDismiss: (DismissReason) -> Unit = {}

  // Clicks are ignored until the popup has been shown for more than a second.
  private val isShownOverSecond: Boolean
    get() {
      // Null before showTooltip, so every click counts as too early. With the popup shown at t=0,
      // clicks at 900 ms or exactly 1000 ms are ignored because the comparison is strict, and a
      // click at 1001 ms passes.
      val at = shownAt ?: return false
      return Duration(at, DateTime.now()).isLongerThan(Duration.standardSeconds(1))
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.info_popup_view, this)

    val padding = viewDpToPxInt(16)
    setPadding(padding, padding, padding, padding)

    isClickable = true
  }

  /**
   * shownAt is set first so the one-second delay counts from display; the listener set on the
   * anchor replaces any click listener it already had.
   */
  private fun showTooltip(target: View) {
    shownAt = DateTime.now()
    this.tooltipView = ViewTooltip.on(target)
      .customView(this)
      .position(ViewTooltip.Position.BOTTOM)
      .color(context.getColorCompat(R.color.white))
      .show()
    this.anchorView?.let {
      it.setOnClickListener { view -> onOutsideClick(view) }
      it.fadeIn()
    }
  }

  private fun onOutsideClick(view: View) {
    if (isShownOverSecond) {
      dismiss(DismissReason.CLICKED_OUTSIDE)
    }
  }

  fun dismiss(reason: DismissReason) {
    // The callback runs before the tooltip closes and gets whatever reason the caller passes.
    this.onDismiss(reason)
    this.tooltipView.close()
    this.anchorView?.fadeOut()
  }

  class Builder constructor(
    private val context: Context,
    private val icon: Int,
    private val title: String,
    private val message: String,
    private var positiveButton: Button
  ) {

    private val view: InfoPopupView = InfoPopupView(context)
    private var negativeButton: Button? = null

    init {
      view.findViewById<ImageView>(R.id.icon).setImageResource(icon)
      view.findViewById<TextView>(R.id.title).text = title
      view.findViewById<TextView>(R.id.message).text = message
      view.findViewById<android.widget.Button>(R.id.positiveButton).text = positiveButton.title
      view.findViewById<android.widget.Button>(R.id.positiveButton)
        .setOnClickListener { onPositiveClick(view, this, it) }
    }

    /**
     * Must be called before attachTo, because showTooltip reads the anchor only once.
     */
    fun setAnchorView(value: View) = apply {
      view.anchorView = value
    }

    /**
     * Null hides the negative button; otherwise it is shown, titled and bound to this button's
     * action.
     */
    fun setNegativeButton(value: Button?) = apply {
      this.negativeButton = value
      if (value == null) {
        view.findViewById<TextView>(R.id.negativeButton).isVisible = false
      } else {
        view.findViewById<TextView>(R.id.negativeButton).isVisible = true
        view.findViewById<TextView>(R.id.negativeButton).text = value.title
        view.findViewById<TextView>(R.id.negativeButton)
          .setOnClickListener { onNegativeClick(this, value, it) }
      }
    }

    fun setOnDismiss(value: (DismissReason) -> Unit) = apply {
      view.onDismiss = value
    }

    fun attachTo(target: View): InfoPopupView {
      view.showTooltip(target)
      return view
    }

    companion object {
      private fun onPositiveClick(view: InfoPopupView, builder: Builder, v: View) {
        if (view.isShownOverSecond) {
          // The action runs before dismiss, so it finishes before the onDismiss callback is
          // called.
          builder.positiveButton.action.invoke()
          view.dismiss(DismissReason.CLICKED_POSITIVE_BUTTON)
        }
      }

      private fun onNegativeClick(builder: Builder, button: Button, v: View) {
        if (builder.view.isShownOverSecond) {
          button.action.invoke()
          builder.view.dismiss(DismissReason.CLICKED_NEGATIVE_BUTTON)
        }
      }
    }
  }
}
