/*
 * Fills the required-update view from string resources each time a view attaches, and turns the
 * button tap into openGooglePlay on that view.
 */
package requiredupdate

import com.delivery.korea.R
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter

class RequiredUpdatePresenter(private val strings: StringResources) : BasePresenter<RequiredUpdateView>() {
    override fun onViewAttached(view: RequiredUpdateView) {
        view.showTitleAndMessage(
            strings.getString(R.string.update_required_title),
            strings.getString(R.string.update_required_message)
        )
        view.showButtonTitle(strings.getString(R.string.update_required_google_play_button))
    }

    fun onGooglePlayClick() {
        // view!! throws if the click arrives while no view is attached.
        view!!.openGooglePlay()
    }

}
