/*
 * Shows the required-update screen from the required_update_fragment layout.
 * RequiredUpdatePresenter fills in the title, message and button text through the
 * RequiredUpdateView methods. Taps on the update button go to the presenter. The presenter calls
 * back openGooglePlay, which opens the store page for this app's own package.
 */
package requiredupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.AppStoreLauncher
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class RequiredUpdateFragment : BaseMvpScreenFragment<RequiredUpdateView, RequiredUpdatePresenter>(),
    RequiredUpdateView {

    /**
     * Reports this screen to analytics as requiredUpdate.
     */
    override fun getScreen(): Screen? {
        return AnalyticsScreens.requiredUpdate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.required_update_fragment, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base class runs, update_button clicks are forwarded to the presenter; the
        // lookup uses this.view, which exists only once onCreateView has returned, and the cast
        // throws if it is null or not a Button.
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.update_button) as Button).setOnClickListener {
            presenter.onGooglePlayClick()
        }
    }

    /**
     * Both text views are looked up on every call, so the casts throw if the fragment's view is
     * not created yet.
     */
    override fun showTitleAndMessage(title: String, message: String) {
        (view?.findViewById<View>(R.id.title_view) as TextView).text = title
        (view?.findViewById<View>(R.id.message_view) as TextView).text = message
    }

    override fun showButtonTitle(buttonTitle: String) {
        (view?.findViewById<View>(R.id.update_button) as Button).text = buttonTitle
    }

    /**
     * Uses requireContext().packageName, the running app's own package; requireContext throws if
     * the fragment is not attached.
     */
    override fun openGooglePlay() {
        AppStoreLauncher.launch(requireContext(), requireContext().packageName)
    }

    companion object Factory {
        fun create(): RequiredUpdateFragment {
            return RequiredUpdateFragment()
        }
    }
}
