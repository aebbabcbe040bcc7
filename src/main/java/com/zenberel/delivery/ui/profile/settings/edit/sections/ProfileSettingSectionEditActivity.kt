/*
 * Hosts the edit screen for a single profile settings section. The Navigator turns a
 * ProfileSettingsSection into a Serializable EditableSection and puts it in the launch intent.
 * onCreate then reads it back and pushes ProfileSettingSectionEditFragment into the root
 * container. The fragment is pushed only on a fresh start, so a recreated activity keeps the
 * fragment it already has.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.BaseActivity

class ProfileSettingSectionEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.routing_activity)
        if (savedInstanceState == null) {
            // If the extra is missing or has another type, this fails at once with an
            // IllegalArgumentException.
            val section = requireNotNull(intent.getSerializableExtra(EXTRA_ARG_SECTION) as? EditableSection) {
                "extra '$EXTRA_ARG_SECTION' should exist"
            }

            pushFragment(
                ProfileSettingSectionEditFragment.newInstance(section)
            )
        }
    }

    override val containerId: Int get() = R.id.root

    companion object Navigator {
        private const val EXTRA_ARG_SECTION = "extras.section"

        fun start(context: Context, section: ProfileSettingsSection) {
            context.startActivity(createIntent(context, section))
        }

        /**
         * Copies screenResId into titleResId. The other fields keep the same names, so the
         * activity can pass the section as a single serializable extra.
         */
        fun createIntent(context: Context, section: ProfileSettingsSection): Intent {
            val serializableSection = EditableSection(
                titleResId = section.screenResId,
                isSaveButtonVisible = section.isSaveButtonVisible,
                bgColorRes = section.bgColorRes,
                blocks = section.blocks,
                isFullScreen = section.isFullScreen
            )

            return Intent(context, ProfileSettingSectionEditActivity::class.java)
                .putExtra(EXTRA_ARG_SECTION, serializableSection)
        }
    }
}
