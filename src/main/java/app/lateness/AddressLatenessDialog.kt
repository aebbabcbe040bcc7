/*
 * Shows a dialog with a late or in-time pair of images, a title and a subtitle. The factory packs
 * the flag and both texts into the fragment arguments, and onCreateView reads them back to pick
 * the matching background and foreground images and fill the two texts. The OK button only
 * dismisses the dialog.
 */
package app.lateness

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.delivery.korea.R
import com.zenberel.utils.ButtonPlus

class AddressLatenessDialog : AppCompatDialogFragment() {

    companion object AddressLatenessDialogFactory {
        private val SUBTITLE_KEY = "SUBTITLE_EXTRA"
        private val TITLE_KEY = "TITLE_EXTRA"
        private val IS_LATE_KEY = "IS_LATE_EXTRA"

        fun newInstance(isLate: Boolean, title: String, subtitle: String) =
            AddressLatenessDialog().apply {
                Bundle().apply {
                    putBoolean(IS_LATE_KEY, isLate)
                    putString(TITLE_KEY, title)
                    putString(SUBTITLE_KEY, subtitle)
                    // Inside Bundle().apply, this is the bundle, while arguments resolves to the
                    // new dialog from the outer apply, so the filled bundle becomes the dialog's
                    // arguments.
                    arguments = this
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a non-null container the layout is attached to it and the container is returned;
        // with null the inflated layout itself is returned.
        val rootView = inflater.inflate(R.layout.address_lateness_dialog, container)

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Requested before the returned view becomes the dialog's content, because window
            // features must be requested before content is added.
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        // A missing flag reads as false, which selects both in-time images below.
        val isLate = requireArguments().getBoolean(IS_LATE_KEY, false)

        val ivBg = rootView.findViewById<ImageView>(R.id.latenessBackgroundImage)
        ivBg.setImageResource(if (isLate) R.drawable.address_lateness_late_background else R.drawable.address_lateness_in_time_background)

        val ivPerson = rootView.findViewById<ImageView>(R.id.latenessForegroundImage)
        ivPerson.setImageResource(if (isLate) R.drawable.address_lateness_late_foreground else R.drawable.address_lateness_in_time_foreground)

        rootView.findViewById<TextView>(R.id.latenessTitleText).apply {
            // A missing argument yields null, which leaves the text empty.
            text = arguments?.getString(TITLE_KEY)
        }

        rootView.findViewById<TextView>(R.id.latenessSubtitleText).apply {
            text = arguments?.getString(SUBTITLE_KEY)
        }

        val okButton = rootView.findViewById<ButtonPlus>(R.id.okButton)
        okButton.setOnClickListener { dialog?.dismiss() }

        return rootView
    }
}
