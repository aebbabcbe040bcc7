/*
 * A settings block screen that embeds a BackpackOfferFragment in its layout's container, adding it
 * in onCreate through replaceIfContainerEmpty rather than an unconditional replace.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import backpack.BackpackOfferFragment
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBackpackBlock
import ru.mibetec.base.utils.replaceIfContainerEmpty

class ProfileSettingsBackpackFragment : ProfileSettingsBlockFragment<ProfileSettingsBackpackBlock>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        childFragmentManager.replaceIfContainerEmpty(com.delivery.korea.R.id.container) {
            BackpackOfferFragment.get()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(R.layout.profile_settings_block_fragment_backpack, container, false)
    }

    companion object {

        /**
         * The arguments are built by ProfileSettingsBlockFragment.create from the container id and
         * block, which is how the base class gets its data.
         */
        fun newInstance(containerId: Int, block: ProfileSettingsBackpackBlock): ProfileSettingsBlockFragment<*> {
            return ProfileSettingsBackpackFragment().apply {
                arguments = ProfileSettingsBlockFragment.create(containerId, block)
            }
        }
    }
}
