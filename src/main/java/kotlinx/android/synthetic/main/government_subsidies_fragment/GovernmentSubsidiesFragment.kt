/*
 * Lookups for the government subsidies layout: an error view, a next button with its own progress
 * view, a progress view, a steps group and the subsidies list in its container. Each read searches
 * the fragment's current view anew and throws a NullPointerException when the view or the id is
 * missing.
 */
package kotlinx.android.synthetic.main.government_subsidies_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView
import ru.mibetec.base.ui.views.ErrorView

val Fragment.error_view: ErrorView
    get() = view?.findViewById<ErrorView>(R.id.error_view)!!

val Fragment.next_button: View
    get() = view?.findViewById<View>(R.id.next_button)!!

val Fragment.next_button_progress: View
    get() = view?.findViewById<View>(R.id.next_button_progress)!!

val Fragment.progress_view: View
    get() = view?.findViewById<View>(R.id.progress_view)!!

/**
 * Typed as SelfEmployedRegistrationStepsGroupView, so this layout uses the self-employed
 * registration steps widget.
 */
val Fragment.steps_group: SelfEmployedRegistrationStepsGroupView
    get() = view?.findViewById<SelfEmployedRegistrationStepsGroupView>(R.id.steps_group)!!

val Fragment.subsidies_container: View
    get() = view?.findViewById<View>(R.id.subsidies_container)!!

val Fragment.subsidies_list: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.subsidies_list)!!
