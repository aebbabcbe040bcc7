package kotlinx.android.synthetic.main.tax_app_registration_fragment

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView

val Fragment.extended_wait_view: View
    get() = requireView().findViewById(R.id.extended_wait_view)

val Fragment.installTaxAppButton: View
    get() = requireView().findViewById(R.id.installTaxAppButton)

val Fragment.longWaitProgress: ProgressBar
    get() = requireView().findViewById(R.id.longWaitProgress)

val Fragment.nextStepButton: View
    get() = requireView().findViewById(R.id.nextStepButton)

val Fragment.nextStepProgress: View
    get() = requireView().findViewById(R.id.nextStepProgress)

val Fragment.overlayContainer: View
    get() = requireView().findViewById(R.id.overlayContainer)

val Fragment.stepsGroup: SelfEmployedRegistrationStepsGroupView
    get() = requireView().findViewById(R.id.stepsGroup)
