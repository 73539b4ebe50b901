/*
 * Screen for editing a client phone number. It starts from the number kept in the fragment
 * arguments and enables submit only while the normalized input is valid. On submit it passes a
 * `Direct` number to the target fragment and navigates back.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenberel.utils.hideKeyboard
import databinding.FragmentCheckInDelayedEditPhoneBinding
import app.res.StringResourceIds
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.formatter.phone.local.PhoneValueListener
import ru.mibetec.base.formatter.phone.local.bindCallback
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EditPhoneFragment : BaseFragment() {
    companion object {
        /**
         * Storing the number in the arguments lets it survive fragment recreation. The `number`
         * delegate below reads it back.
         */
        fun newInstance(number: PhoneNumber?): EditPhoneFragment {
            return EditPhoneFragment().apply { arguments = createArguments(number) }
        }

        private fun createArguments(number: PhoneNumber?): Bundle {
            val bundle = Bundle()
            // This key must match the one used by the `number` delegate.
            bundle.putSerializable("args.number", number)
            return bundle
        }
    }

    private val binding by viewBinding(FragmentCheckInDelayedEditPhoneBinding::inflate)

    // Reads and writes the number kept in the fragment arguments
    private var number: PhoneNumber? by object : ReadWriteProperty<Fragment, PhoneNumber?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): PhoneNumber? {
            // `requireArguments` throws if the fragment was created without arguments, as can
            // happen when it is not built through `newInstance`.
            return thisRef.requireArguments().getSerializable("args.number") as PhoneNumber?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PhoneNumber?) {
            thisRef.requireArguments().putSerializable("args.number", value)
        }
    }

    @Inject
    lateinit var phoneFormatUtils: PhoneFormat

    private val phoneChangeListener: PhoneValueListener = object : PhoneValueListener {
        override fun onValueChanged(complete: Boolean, normalized: String, formatted: String) {
            // Runs on every edit, so the button follows validity of the normalized value rather
            // than the formatted text.
            binding.submitButton.isEnabled = phoneFormatUtils.isValid(normalized)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops, including when leaving after submit.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityBar.setTitle(StringResourceIds.edit_phone_title)
        phoneFormatUtils.bindCallback(binding.phoneEditText, callback = phoneChangeListener)
        // A null number leaves the field empty.
        binding.phoneEditText.setText(number?.raw)
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        // The non-null assertion relies on submit being enabled only after the normalized value
        // passed `isValid`.
        val normalized = phoneFormatUtils.normalize(binding.phoneEditText.text.toString())!!

        // The target fragment must implement PhoneNumberListener, or this cast throws.
        with(PhoneNumber.Direct(normalized)) {
            (targetFragment as PhoneNumberListener).onPhoneNumberChosen(this)
        }

        // Navigates back only after the listener has received the new number.
        routingActivity.goBack()
    }
}
