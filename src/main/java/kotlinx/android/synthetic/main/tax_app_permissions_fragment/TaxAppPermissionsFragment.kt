package kotlinx.android.synthetic.main.tax_app_permissions_fragment

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView

val Fragment.extendedWaitWrapper: View
    get() = requireView().findViewById(R.id.extendedWaitWrapper)

val Fragment.longWaitProgress: ProgressBar
    get() = requireView().findViewById(R.id.longWaitProgress)

val Fragment.nextStepButton: View
    get() = requireView().findViewById(R.id.nextStepButton)

val Fragment.nextStepButtonWrapper: View
    get() = requireView().findViewById(R.id.nextStepButtonWrapper)

val Fragment.nextStepProgress: View
    get() = requireView().findViewById(R.id.nextStepProgress)

val Fragment.stepGroup: SelfEmployedRegistrationStepsGroupView
    get() = requireView().findViewById(R.id.stepGroup)

val Fragment.taxAppLink: View
    get() = requireView().findViewById(R.id.taxAppLink)
