/*
 * Shows a dialog with an address and a formatted time, each as a label followed by a bold black
 * value, plus two buttons that open order details. newInstance stores the address, time, order id
 * and point id in the arguments; onViewCreated reads them, keeps the ids in fields and fills the
 * texts. Both buttons start the same details intent for the stored order id, differing only in the
 * last flag, and then dismiss. onStart resizes the window to wrap its content.
 */
package app.lateness

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import dialogs.BaseDialogFragment
import ru.mibetec.base.formatter.date.DateFormatter

class LatenessDialog : BaseDialogFragment() {
    /**
     * Filled from the arguments in onViewCreated; orderId is then passed to the order details
     * intent by both button handlers.
     */
    private var orderId: String? = null
    private var pointId: String? = null

    companion object LatenessDialogFactory {
        fun newInstance(address: String, time: Long, orderId: String, pointId: String) =
            LatenessDialog().apply {
                Bundle().apply {
                    putString("ADDRESS", address)
                    putLong("TIME", time)
                    // This key ends with a space and must match the read in onViewCreated exactly,
                    // or orderId comes back null.
                    putString("ORDER_ID ", orderId)
                    putString("POINT_ID", pointId)
                    arguments = this
                }
            }
    }

    // Appends the value after the label and shows the value in bold black
    private fun styleLabelValue(firstString: String, secondString: String): Spannable {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(firstString)
        // The span starts at the separating space, so only the space and the value are styled; for
        // label "Time:" and value "14:30" it covers indices 5 to 11.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(secondString)
        val end = spannableStringBuilder.length
        val secondary: Int = Color.BLACK
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(secondary),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    private fun openOrderDetails() {
        // Passes false as the last argument; openOrderDetailsReadOnly is identical except that it
        // passes true.
        startActivity(OrderDetailsActivity.createLatenessIntent(getContext(), orderId.toString(), false))
        dismiss()
    }

    private fun openOrderDetailsReadOnly() {
        startActivity(OrderDetailsActivity.createLatenessIntent(getContext(), orderId.toString(), true))
        dismiss()
    }

    // Wraps the dialog window to its content on a transparent background
    private fun sizeDialogToContent() {
        run {

            dialog?.let {

                it.window?.let {
                    it.run {

                        run {
                            val layoutParams = attributes
                            // WRAP_CONTENT, so the window takes the size of the inflated layout.
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                            // Assigning the edited params back is what makes the window apply the
                            // new size.
                            attributes = layoutParams
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(R.layout.lateness_dialog_fragment, viewGroup)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist, so the window attributes can be changed
        // here.
        sizeDialogToContent()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The !! throws if the layout lacks either button id; the listeners are set in the same
        // synchronous call that stores orderId, so a click sees the stored value.
        this.view?.findViewById<LinearLayout>(R.id.openOrderButton)!!.setOnClickListener { openOrderDetails() }
        this.view?.findViewById<LinearLayout>(R.id.openOrderReadOnlyButton)!!.setOnClickListener { openOrderDetailsReadOnly() }

        run {
            arguments?.run {

                // The !! throws if ADDRESS is missing, while a missing TIME reads as 0 and is
                // still formatted.
                var address: String = getString("ADDRESS")!!
                var dTime: Long = getLong("TIME")

                // TIME is taken as milliseconds and rendered with the formatter's TIME pattern.
                var time: String = DateFormatter.getInstance().formatMillis(DateFormatter.Format.TIME, dTime)

                orderId = getString("ORDER_ID ")
                pointId = getString("POINT_ID")

                run {
                    this@LatenessDialog.view?.findViewById<TextView>(R.id.addressText)!!.let {
                        it.text = styleLabelValue(
                            getString(R.string.lateness_dialog_body_address), address
                        )
                    }
                }


                // The run block returns the TextView or null, and the !! throws when the timeText
                // view is absent.
                run {
                    this@LatenessDialog.view?.findViewById<TextView>(R.id.timeText)
                }!!.let {
                    it.text = styleLabelValue(getString(R.string.lateness_dialog_body_time), time)
                }
            }

        }
    }
}
