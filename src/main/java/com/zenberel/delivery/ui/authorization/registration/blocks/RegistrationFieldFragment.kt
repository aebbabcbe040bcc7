/*
 * Base class for fragments that each edit one field of a registration step. createArguments stores
 * a container id and the field's index within step.blocks. onCreate then reads the form and the
 * step from the parent RegistrationStepFragment and looks the field up by that index. The fragment
 * must therefore be a child of a RegistrationStepFragment whose step has the same blocks order as
 * the step used to build the arguments.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFragment
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.ui.base.BaseScreenFragment

abstract class RegistrationFieldFragment<T : RegistrationField> : BaseScreenFragment() {
    companion object {
        private const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"
        private const val ARGUMENT_FIELD_INDEX = "ARGUMENT_FIELD_INDEX"

        fun createArguments(
            containerId: Int,
            step: RegistrationFormStep,
            field: RegistrationField
        ): Bundle {
            return Bundle().apply {
                putInt(ARGUMENT_CONTAINER_ID, containerId)
                // indexOf returns -1 for a field that is not in step.blocks, and onCreate's blocks
                // lookup then throws IndexOutOfBoundsException.
                putInt(ARGUMENT_FIELD_INDEX, step.blocks.indexOf(field))
            }
        }
    }

    protected lateinit var form: RegistrationForm
    protected lateinit var registrationStep: RegistrationFormStep
    protected lateinit var field: T

    /**
     * Both values are read lazily on first access; requireArguments throws if the fragment was
     * created without arguments.
     */
    val containerId by lazy { requireArguments().getInt(ARGUMENT_CONTAINER_ID) }
    val fieldIndex by lazy { requireArguments().getInt(ARGUMENT_FIELD_INDEX) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (parentFragment as RegistrationStepFragment).also {
            this.form = it.registrationForm
            this.registrationStep = it.registrationStep
            // The cast to T is unchecked because of type erasure, so a block of the wrong subclass
            // fails only when a subclass first uses `field` as T.
            this.field = registrationStep.blocks[fieldIndex] as T
        }
    }
}
