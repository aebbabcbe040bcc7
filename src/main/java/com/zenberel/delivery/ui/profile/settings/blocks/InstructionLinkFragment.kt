/*
 * Shows a tappable instruction label that opens an alert with HTML instruction content from the
 * server config. The label text and the alert title come from the block. The content is looked up
 * on each tap by matching the block type's code against the server config items, so the lookup
 * uses whatever config is current at tap time, not at view creation.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.parseAsHtml
import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsInstructionLink
import javax.inject.Inject
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.model.appconfig.AppConfigRepository

class InstructionLinkFragment : ProfileSettingsBlockFragment<ProfileSettingsInstructionLink>() {
    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_settings_instruction_link_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.textView).setText(block.text)
        view.findViewById<TextView>(R.id.textView).setOnClickListener { onInstructionClicked(it) }
    }

    private fun onInstructionClicked(view: View) {

        // The first item whose code equals block.type.code is used. If none matches, error throws
        // an IllegalStateException from inside the click handler.
        val instruction = appConfigProvider.serverConfig.items.firstOrNull {
            it.code == block.type.code
        } ?: error("Missing instruction for ${block.type}")

        showFragmentAlert(
            title = getString(block.alertTitle),
            message = instruction.contentHtml.parseAsHtml()
        )
    }

    companion object {
        fun create(containerId: Int, field: ProfileSettingsInstructionLink) =
            InstructionLinkFragment().apply {
                arguments = argsFactory.create(containerId, field)
            }
    }
}
