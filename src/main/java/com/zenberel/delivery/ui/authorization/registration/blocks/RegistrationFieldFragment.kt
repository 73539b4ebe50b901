/*
 * Base for fragments that each edit one field of a registration step. Only the container id and
 * the field's position travel in the arguments. In onCreate, the form and step objects come from
 * the parent RegistrationStepFragment, and the field is taken from the step by that position.
 * Subclasses can use form, registrationStep and field only after super.onCreate has run. The
 * step's field order must be the same when arguments are built and when they are read.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import androidx.annotation.IdRes
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFragment
import ru.mibetec.base.ui.base.BaseFragment

abstract class RegistrationFieldFragment<T : RegistrationField> : BaseFragment() {

    companion object {
        private const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"
        private const val ARGUMENT_FIELD_INDEX = "ARGUMENT_FIELD_INDEX"

        fun createArguments(
            @IdRes containerId: Int,
            step: RegistrationStep,
            field: RegistrationField
        ): Bundle {
            val arguments = Bundle()
            arguments.putInt(ARGUMENT_CONTAINER_ID, containerId)
            // The field must be in step.fields, or indexOf stores -1. If an equal field appears
            // twice, the first position is kept.
            arguments.putInt(ARGUMENT_FIELD_INDEX, step.fields.indexOf(field))
            return arguments
        }
    }

    @get:IdRes
    val containerId: Int by lazy { requireArguments().getInt(ARGUMENT_CONTAINER_ID) }
    val fieldIndex: Int by lazy { requireArguments().getInt(ARGUMENT_FIELD_INDEX) }

    protected lateinit var form: RegistrationForm
    protected lateinit var registrationStep: RegistrationStep
    protected lateinit var field: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires this fragment to be a child of RegistrationStepFragment, or it throws.
        val fragment = parentFragment as RegistrationStepFragment
        form = fragment.registrationForm
        registrationStep = fragment.registrationStep
        // The field is looked up by its position in the parent's step
        field = registrationStep.fields[fieldIndex] as T
    }

}
