/*
 * Birthday field of the registration form: the fragment's root view comes from a lazily inflated
 * view binding. It holds an injected date formatter and a date picker dialog that other classes in
 * this package can read and write.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import java.util.Objects
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dates.DatePickerDialog
import com.zenberel.delivery.databinding.RegistrationBirthdayFieldFragmentBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import javax.inject.Inject
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.utils.viewBinding

class RegistrationBirthdayFieldFragment :
    RegistrationFieldFragment<RegistrationField>() {

    private val binding by viewBinding(RegistrationBirthdayFieldFragmentBinding::inflate)

    @Inject
    lateinit var dateFormatter: DateFormatter
    /**
     * Stays null until a picker is assigned; BirthDatePickerMessage reads its selected date and
     * asserts it is non-null.
     */
    internal var birthDate: DatePickerDialog? = null

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent's hierarchy state saving and restoring skips this view and its children.
        view.setSaveFromParentEnabled(false)

        Objects.requireNonNull(field)
        throw NullPointerException()
    }
}
