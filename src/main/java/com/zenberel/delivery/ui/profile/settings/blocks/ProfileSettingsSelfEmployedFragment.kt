/*
 * Profile settings block that inflates its own layout and hosts SelfEmployedFlowFragment in a
 * child container. The flow fragment is added only on first creation. Instances are built through
 * create, which stores the block id and data as arguments through the shared argsFactory.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSelfEmployedBlock
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedFlowFragment
import ru.mibetec.base.utils.commit

class ProfileSettingsSelfEmployedFragment : ProfileSettingsBlockFragment<ProfileSettingsSelfEmployedBlock>() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.profile_settings_self_employment_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The flow fragment lives in the child fragment manager, so its lifecycle follows this block.
    val childContainerId = com.delivery.korea.R.id.container

    // The child fragment manager restores its own fragments after recreation. Adding only when
    // none is present avoids stacking a second flow fragment.
    if (childFragmentManager.findFragmentById(childContainerId) == null) {
      childFragmentManager.commit {
        add(childContainerId, SelfEmployedFlowFragment.newInstance())
      }
    }
  }

  companion object {

    /**
     * Use this instead of the constructor: the arguments set here survive recreation, while
     * constructor parameters would not.
     */
    fun create(
      id: Int,
      block: ProfileSettingsSelfEmployedBlock
    ): ProfileSettingsBlockFragment<*> {
      return ProfileSettingsSelfEmployedFragment().apply {
        arguments = ProfileSettingsBlockFragment.argsFactory.create(id, block)
      }
    }
  }

}
