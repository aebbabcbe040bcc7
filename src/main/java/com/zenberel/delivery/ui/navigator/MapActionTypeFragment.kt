package com.zenberel.delivery.ui.navigator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.delivery.korea.R
import ru.mibetec.base.utils.TextViewUtils

/**
 * Accept and decline only notify the listener and never dismiss; only close dismisses.
 */
class MapActionTypeFragment : AppCompatDialogFragment() {

    /**
     * When null, accept and decline clicks do nothing.
     */
    var listener: ActionListener? = null

    /**
     * Null when no arguments were set.
     */
    private val subtitle by lazy {
        arguments?.getString("subtitle")
    }

    interface ActionListener {
        fun onDecline()
        fun onAccept()
    }

    private fun onDeclineClick(view: View) = listener?.onDecline()

    private fun onAcceptClick(view: View) = listener?.onAccept()

    private fun onCloseClick(view: View) = dismiss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.map_action_type_fragment, container)

        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Must run before the dialog's content is set, or the window feature request fails.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val subtitleTextView = requireView().findViewById<TextView>(R.id.subtitleTextView)

        TextViewUtils.setText(subtitleTextView, subtitle)

        view.findViewById<RelativeLayout>(R.id.declineButton).setOnClickListener { onDeclineClick(it) }
        view.findViewById<RelativeLayout>(R.id.acceptButton).setOnClickListener { onAcceptClick(it) }
        view.findViewById<TextView>(R.id.closeButton).setOnClickListener { onCloseClick(it) }
    }

    companion object Factory {
        /**
         * The subtitle goes in arguments so it survives recreation; the listener does not and must
         * be set again.
         */
        fun newInstance(subtitle: String?): MapActionTypeFragment {
            return MapActionTypeFragment().apply {
                arguments = Bundle().apply {
                    putString("subtitle", subtitle)
                }
            }
        }
    }
}
