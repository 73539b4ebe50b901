/*
 * Base for fragments that each edit one field of a registration step. The arguments hold only a
 * container id and the field's index in its step. onCreate takes the form and step from the parent
 * fragment, which must be a RegistrationStepFragment, and then fetches the field by that index.
 * Subclasses may use form, step and field only after super.onCreate has run.
 */
package com.zenberel.delivery.ui.registration.blocks

import android.os.Bundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.registration.RegistrationStepFragment

abstract class RegistrationFieldFragment<T : RegistrationField> : BaseFragment() {
    companion object {
        fun createArguments(containerId: Int, step: RegistrationStep, field: RegistrationField) = Bundle().apply {
            putInt("ARGUMENT_CONTAINER_ID", containerId)
            // indexOf gives -1 for a field not in step.fields, and the lookup in onCreate then
            // fails.
            putInt("ARGUMENT_FIELD_INDEX", step.fields.indexOf(field))
        }
    }

    /**
     * Both values are read lazily, so they need the arguments to be set before first access.
     */
    internal val containerId: Int by lazy { arguments!!.getInt("ARGUMENT_CONTAINER_ID") }
    internal val fieldIndex: Int by lazy { arguments!!.getInt("ARGUMENT_FIELD_INDEX") }

    protected lateinit var registrationForm: RegistrationForm
    protected lateinit var registrationStep: RegistrationStep
    protected lateinit var field: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parent = parentFragment as RegistrationStepFragment

        registrationForm = parent.registrationForm

        registrationStep = parent.registrationStep

        // The cast is unchecked because of erasure. A field of the wrong type fails only when a
        // subclass uses it as T.
        @Suppress("UNCHECKED_CAST")
        field = registrationStep.fields[fieldIndex] as T
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
