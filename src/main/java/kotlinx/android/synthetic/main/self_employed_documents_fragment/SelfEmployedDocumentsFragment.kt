package kotlinx.android.synthetic.main.self_employed_documents_fragment

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView
import ru.mibetec.base.ui.views.PhotoField
import ru.mibetec.base.ui.views.TextField

val Fragment.bankAccountField: TextField
    get() = requireView().findViewById(R.id.bankAccountField)

val Fragment.bankIdField: TextField
    get() = requireView().findViewById(R.id.bankIdField)

val Fragment.bankRequisitesContainer: View
    get() = requireView().findViewById(R.id.bankRequisitesContainer)

val Fragment.bankRequisitesDescription: View
    get() = requireView().findViewById(R.id.bankRequisitesDescription)

val Fragment.bankRequisitesTitle: View
    get() = requireView().findViewById(R.id.bankRequisitesTitle)

val Fragment.extendedWaitView: View
    get() = requireView().findViewById(R.id.extendedWaitView)

val Fragment.innConflictContainer: View
    get() = requireView().findViewById(R.id.innConflictContainer)

val Fragment.innContainer: View
    get() = requireView().findViewById(R.id.innContainer)

val Fragment.innField: TextField
    get() = requireView().findViewById(R.id.innField)

val Fragment.innPhotoField: PhotoField
    get() = requireView().findViewById(R.id.innPhotoField)

val Fragment.longWaitProgress: ProgressBar
    get() = requireView().findViewById(R.id.longWaitProgress)

val Fragment.missingFieldsContainer: View
    get() = requireView().findViewById(R.id.missingFieldsContainer)

val Fragment.nextStepButton: View
    get() = requireView().findViewById(R.id.nextStepButton)

val Fragment.nextStepButtonContainer: View
    get() = requireView().findViewById(R.id.nextStepButtonContainer)

val Fragment.nextStepProgress: View
    get() = requireView().findViewById(R.id.nextStepProgress)

val Fragment.stepsGroupView: SelfEmployedRegistrationStepsGroupView
    get() = requireView().findViewById(R.id.stepsGroupView)
