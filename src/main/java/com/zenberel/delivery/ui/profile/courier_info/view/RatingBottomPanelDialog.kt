/*
 * Shows the rating rules in a bottom panel. createContentView inflates the layout, fills in the
 * two rating titles, the two messages and the close button label, and the button dismisses the
 * dialog.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.RatingRulesDialogBinding

import ru.mibetec.base.ui.bottom_panel.BottomPanelDialog
import ru.mibetec.base.utils.TextViewUtils

class RatingBottomPanelDialog(
    context: Context,
    private val ratingTitle: String,
    private val ratingMessage: String,
    private val activityRatingTitle: String?,
    private val activityRatingMessage: String?,
    private val closeButton: String
) : BottomPanelDialog(context) {

    /**
     * Assigned only in createContentView, so reading it before the content view is created throws,
     * because it is lateinit.
     */
    private lateinit var binding: RatingRulesDialogBinding

    private fun onCloseButtonClicked(view: View) {
        dismiss()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RatingRulesDialogBinding.inflate(inflater, container, false)

        binding.ratingTitle.text = ratingTitle
        binding.ratingMessage.text = ratingMessage

        // The activity-rating texts are nullable and go through TextViewUtils.setLinkableText
        // instead of being assigned directly like the texts above.
        TextViewUtils.setLinkableText(binding.activityRatingTitle, activityRatingTitle)
        TextViewUtils.setLinkableText(binding.activityRatingMessage, activityRatingMessage)

        binding.doneButton.text = closeButton
        // The clicked view is ignored; the only action is dismissing the dialog.
        binding.doneButton.setOnClickListener { onCloseButtonClicked(it) }

        return binding.root
    }
}
