/*
 * Hosts a RegionListFragment for country as a child fragment and finishes the host activity when
 * that list reports that loading has ended. A custom FragmentFactory on the child fragment manager
 * hands every RegionListFragment the same listener. The root list is added only when its container
 * is empty.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.ui.region.RegionListFragment
import com.zenberel.utils.setRootScreen
import ru.mibetec.base.model.country.Country

class RegionFragment : ProfileSettingsBlockFragment<ProfileSettingsRegion>() {

    /**
     * Must be set before onCreate on first creation, since the root RegionListFragment is built
     * from it; an unset value throws UninitializedPropertyAccessException there.
     */
    lateinit var country: Country

    /**
     * A false isLoading finishes the activity hosting this fragment, while true throws
     * IllegalStateException.
     */
    private val regionListListener = object : RegionListFragment.ProgressCoordinator {
        override fun setLoading(isLoading: Boolean) {
            if (isLoading) {
                throw IllegalStateException()
            }
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // RegionListFragment needs the listener passed to its constructor, also when it is recreated
        childFragmentManager.setFragmentFactory(object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (loadFragmentClass(classLoader, className)) {
                    RegionListFragment::class.java -> RegionListFragment(regionListListener)
                    else -> super.instantiate(classLoader, className)
                }
            }
        })

        // The factory is installed before super.onCreate because that call restores saved child
        // fragments, and they must be built through the factory to receive the listener.
        super.onCreate(savedInstanceState)

        // After recreation, the restored list already occupies rootView, so a second root is not
        // added.
        if (childFragmentManager.findFragmentById(R.id.rootView) == null) {
            childFragmentManager.setRootScreen(R.id.rootView, RegionListFragment.newInstance(country))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_settings_region_fragment, container, false)
    }

    companion object {
        fun newInstance(containerId: Int, field: ProfileSettingsRegion): RegionFragment {
            return RegionFragment().apply {
                arguments = argsFactory.create(containerId, field)
            }
        }
    }
}
