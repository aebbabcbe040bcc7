/*
 * Creates the required-update presenter from the given string resources, in a fragment params
 * module typed to RequiredUpdateFragment.
 */
package requiredupdate

import ru.mibetec.base.resource.strings.StringResources
import di.FragmentParamsModule

class RequiredUpdatePresenterProvider : FragmentParamsModule<RequiredUpdateFragment>() {
    fun createPresenter(strings: StringResources): RequiredUpdatePresenter {
        return RequiredUpdatePresenter(strings)
    }
}
