/*
 * Shows a dialog built from the first_order_dialog_fragment layout, whose dismiss button closes
 * it. When the dialog is created its window background is made transparent, so only the layout's
 * own drawing shows. On each start the window width is set to the screen width minus 64 dp,
 * converted by fragmentDpToPxInt, and the height wraps its content.
 */
package firstorder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import com.delivery.korea.R
import com.zenberel.utils.ButtonPlus
import dialogs.BaseDialogFragment
import ru.mibetec.base.utils.fragmentDpToPxInt

class FirstOrderDialogFragment : BaseDialogFragment() {
    /**
     * Returns a plain instance with no arguments.
     */
    companion object Factory {
        fun create(): FirstOrderDialogFragment {
            return FirstOrderDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * The button is looked up through this.view, the view just created; if it is missing or not a
     * ButtonPlus, the cast throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.dismissButton) as ButtonPlus).setOnClickListener { view: View ->
            onDismissClicked(
                view
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.first_order_dialog_fragment, container)
    }

    /**
     * The size is set in onStart, once the dialog window exists; for example, if
     * fragmentDpToPxInt(64) gives 192, a 1080-pixel-wide screen yields a width of 888.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(
            resources.displayMetrics.widthPixels
                    - fragmentDpToPxInt(64), LayoutParams.WRAP_CONTENT
        )
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }
}
