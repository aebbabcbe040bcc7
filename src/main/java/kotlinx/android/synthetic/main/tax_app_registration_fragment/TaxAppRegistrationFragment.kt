/*
 * Gives the tax-app registration step per-read access to its steps group, install button, extended
 * wait view, long-wait progress, next-step button and progress, and overlay container. Each getter
 * searches the fragment's current view, and it throws if that view is null or the id is missing.
 */
package kotlinx.android.synthetic.main.tax_app_registration_fragment

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView

val Fragment.extended_wait_view: View
    get() = view?.findViewById<View>(R.id.extended_wait_view)!!

val Fragment.installTaxAppButton: View
    get() = view?.findViewById<View>(R.id.installTaxAppButton)!!

val Fragment.longWaitProgress: ProgressBar
    get() = view?.findViewById<ProgressBar>(R.id.longWaitProgress)!!

val Fragment.nextStepButton: View
    get() = view?.findViewById<View>(R.id.nextStepButton)!!

val Fragment.nextStepProgress: View
    get() = view?.findViewById<View>(R.id.nextStepProgress)!!

val Fragment.overlayContainer: View
    get() = view?.findViewById<View>(R.id.overlayContainer)!!

val Fragment.stepsGroup: SelfEmployedRegistrationStepsGroupView
    get() = view?.findViewById<SelfEmployedRegistrationStepsGroupView>(R.id.stepsGroup)!!
