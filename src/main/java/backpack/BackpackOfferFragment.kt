/*
 * Flow fragment for the backpack offer. Its root screen is the offer acceptance step, unless the
 * courier has already accepted, in which case it opens the obtaining step directly. Both steps
 * take the offer URL from the server config. The acceptance screen is built with a coordinator
 * that either finishes the whole activity or moves on to the obtaining step.
 */
package backpack

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.ui.BaseFlowFragment
import com.zenberel.delivery.ui.FragmentParams
import com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance.AcceptPublicOfferFragment
import com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining.ObtainBackpackFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import javax.inject.Inject
import kotlin.reflect.KClass

class BackpackOfferFragment : BaseFlowFragment() {

    companion object {
        fun get(): BackpackOfferFragment {
            return BackpackOfferFragment()
        }
    }

    @Inject
    lateinit var manager: AuthorizationManager

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    /**
     * Passed into AcceptPublicOfferFragment through createFragment, so the acceptance step can
     * reach this flow.
     */
    private val offerListener = object : AcceptPublicOfferFragment.Coordinator {
        override fun close() {
            requireActivity().finish()
        }

        override fun proceed() {
            showFragmentParams(ObtainBackpackFragment.get(backpackPublicOfferUrl))
        }
    }

    /**
     * Read again on each access. It throws when the server config lacks the URL, so showing either
     * step fails at that point.
     */
    private val backpackPublicOfferUrl: String
        get() = appConfigProvider.serverConfig.backpackPublicOfferUrl
            ?: throw IllegalArgumentException("value of 'backpackPublicOfferUrl' should not be null")

    /**
     * Supplies the coordinator when AcceptPublicOfferFragment is constructed and returns null for
     * every other class.
     */
    override fun createFragment(cls: KClass<out Fragment>): AcceptPublicOfferFragment? {
        return if (cls == AcceptPublicOfferFragment::class) {
            AcceptPublicOfferFragment(offerListener)
        } else {
            null
        }
    }

    override fun createRootParams(): FragmentParams {
       // courier is asserted non-null, so an authorized courier must exist before the root is
       // chosen, or this throws.
       return if (manager.courier!!.model.hasAcceptedBackpackOffer()) {
           ObtainBackpackFragment.get(backpackPublicOfferUrl)
        } else {
            AcceptPublicOfferFragment.get(backpackPublicOfferUrl)
        }
    }
}
