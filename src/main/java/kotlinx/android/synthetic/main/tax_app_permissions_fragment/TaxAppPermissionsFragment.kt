/*
 * Finds the tax-app permissions step's views by id on every read: the steps group, the wait
 * wrapper and progress, the next-step button with its wrapper and progress, and the tax app link.
 * A read without a created fragment view throws.
 */
package kotlinx.android.synthetic.main.tax_app_permissions_fragment

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView

val Fragment.extendedWaitWrapper: View
    get() = view?.findViewById<View>(R.id.extendedWaitWrapper)!!

val Fragment.longWaitProgress: ProgressBar
    get() = view?.findViewById<ProgressBar>(R.id.longWaitProgress)!!

val Fragment.nextStepButton: View
    get() = view?.findViewById<View>(R.id.nextStepButton)!!

val Fragment.nextStepButtonWrapper: View
    get() = view?.findViewById<View>(R.id.nextStepButtonWrapper)!!

val Fragment.nextStepProgress: View
    get() = view?.findViewById<View>(R.id.nextStepProgress)!!

val Fragment.stepGroup: SelfEmployedRegistrationStepsGroupView
    get() = view?.findViewById<SelfEmployedRegistrationStepsGroupView>(R.id.stepGroup)!!

/**
 * Typed as View, so only generic operations such as click listeners apply without a cast.
 */
val Fragment.taxAppLink: View
    get() = view?.findViewById<View>(R.id.taxAppLink)!!
