/*
 * Gives per-read lookups for the self-employed documents step. These cover the bank account and
 * bank id fields with the requisites container, title and description, and the INN field, INN
 * photo field, INN container and INN conflict container. They also cover the missing-fields
 * container, the wait views, the next-step button with its container and progress, and the steps
 * group. Each getter calls findViewById on the fragment's current view and throws when that view
 * is null or the id is not found.
 */
package kotlinx.android.synthetic.main.self_employed_documents_fragment

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView
import ru.mibetec.base.ui.views.PhotoField
import ru.mibetec.base.ui.views.TextField

val Fragment.bankAccountField: TextField
    get() = view?.findViewById<TextField>(R.id.bankAccountField)!!

val Fragment.bankIdField: TextField
    get() = view?.findViewById<TextField>(R.id.bankIdField)!!

val Fragment.bankRequisitesContainer: View
    get() = view?.findViewById<View>(R.id.bankRequisitesContainer)!!

val Fragment.bankRequisitesDescription: View
    get() = view?.findViewById<View>(R.id.bankRequisitesDescription)!!

val Fragment.bankRequisitesTitle: View
    get() = view?.findViewById<View>(R.id.bankRequisitesTitle)!!

val Fragment.extendedWaitView: View
    get() = view?.findViewById<View>(R.id.extendedWaitView)!!

val Fragment.innConflictContainer: View
    get() = view?.findViewById<View>(R.id.innConflictContainer)!!

val Fragment.innContainer: View
    get() = view?.findViewById<View>(R.id.innContainer)!!

val Fragment.innField: TextField
    get() = view?.findViewById<TextField>(R.id.innField)!!

val Fragment.innPhotoField: PhotoField
    get() = view?.findViewById<PhotoField>(R.id.innPhotoField)!!

val Fragment.longWaitProgress: ProgressBar
    get() = view?.findViewById<ProgressBar>(R.id.longWaitProgress)!!

val Fragment.missingFieldsContainer: View
    get() = view?.findViewById<View>(R.id.missingFieldsContainer)!!

/**
 * The same name, type and id are declared in both tax-app packages too; the import picks one, and
 * they behave alike.
 */
val Fragment.nextStepButton: View
    get() = view?.findViewById<View>(R.id.nextStepButton)!!

val Fragment.nextStepButtonContainer: View
    get() = view?.findViewById<View>(R.id.nextStepButtonContainer)!!

val Fragment.nextStepProgress: View
    get() = view?.findViewById<View>(R.id.nextStepProgress)!!

val Fragment.stepsGroupView: SelfEmployedRegistrationStepsGroupView
    get() = view?.findViewById<SelfEmployedRegistrationStepsGroupView>(R.id.stepsGroupView)!!
