/*
 * Flow fragment backed by ProfileStore that inflates a host layout and names its container view as
 * the place for child screens. It can be created with an optional starting path kept in its
 * arguments. navigateTo sends path requests to the store as OpenPathMsg messages, and any effects
 * coming back from the store are dropped.
 */
package app.profile.initialpath

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.delivery.korea.R.id as ResourceIds
import com.zenberel.delivery.ui.profile.flow.store.ProfileStore
import com.zenberel.utils.nullableArgumentDelegate
import ru.mibetec.base.ui.base.BaseTeaFlowFragment

class InitialPathFragment : BaseTeaFlowFragment<ProfileStore, ProfileStore.ProfileEvent>() {

    internal val initialPath by nullableArgumentDelegate(INITIAL_PATH_ARG)

    companion object {
        private const val INITIAL_PATH_ARG = "initial_path"

        fun newInstance(initialPath: String?): InitialPathFragment {
            return InitialPathFragment().apply {
                arguments = Bundle().apply {
                    // A null path leaves the key absent from the bundle, so initialPath later
                    // reads back as null.
                    initialPath?.let { putString(INITIAL_PATH_ARG, it) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_flow, container, false)
    }

    override val containerId: Int
        get() {
            return ResourceIds.container
        }

    override fun handleEffect(eff: ProfileStore.ProfileEvent) {
        // Effects are ignored
    }

    fun navigateTo(path: String) {
        store.dispatch(ProfileStore.ProfileMsg.OpenPathMsg(path))
    }
}
