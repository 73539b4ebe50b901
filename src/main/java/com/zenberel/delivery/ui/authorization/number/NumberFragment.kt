/*
 * Phone-number entry step of registration. The fragment binds a phone mask to the input and sends
 * each normalized number, click, back press and link tap to NumberPresenter. It renders what the
 * presenter sets through NumberView: EULA and marketing texts, progress, errors and an explanation
 * dialog. Its arguments come from newInstance and hold the registration form version and whether
 * root navigation is allowed. They are read back through formVersion and isRootNavigationAllowed.
 * The dialog keeps the SendCodeResult.Success it was given, so the presenter gets that result back
 * when the user confirms.
 */
package com.zenberel.delivery.ui.authorization.number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenberel.delivery.databinding.FragmentRegistrationAuthNumberBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.formatter.phone.local.PhoneValueListener
import ru.mibetec.base.formatter.phone.local.bindCallback
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.getBooleanArgument
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withBooleanArgument
import ru.mibetec.base.utils.withSerializableArgument
import verification.SendCodeResult
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NumberFragment : BaseMoxyFragment<NumberPresenter>(), NumberView {

    override val presenter: NumberPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * Must be set before onViewCreated, because bindCallback and setPhoneNumber use it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var phoneFormatUtils: PhoneFormat

    /**
     * Read from the arguments bundle on every access, so it fails unless the fragment was built by
     * newInstance.
     */
    internal val formVersion: RegistrationForm.Version by FragmentArgumentDelegate("formVersion")

    private val binding: FragmentRegistrationAuthNumberBinding by viewBinding(FragmentRegistrationAuthNumberBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backNavigationButton.setOnClickListener { onBackClick(it) }
        binding.iconImage.setOnClickListener { onCloseClick(it) }
        phoneFormatUtils.bindCallback(binding.phoneEditText, callback = phoneInputListener)
        binding.phoneEditText.requestFocus()
        binding.noteText.setUriClickHandler { onUriClick(it) }
        binding.nextStepButton.setOnClickListener { onNextClick(it) }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Always returns true, so the back press is consumed here and the presenter decides where to
     * navigate.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    private fun onBackClick(view: View) = presenter.onBackClicked()
    private fun onCloseClick(view: View) = presenter.onCloseClicked()
    private fun onNextClick(view: View) = presenter.onNextStepClicked()
    private fun onUriClick(text: String) = presenter.onUriClicked(text)

    /**
     * Only the normalized value reaches the presenter on each change; maskFilled and formatted are
     * ignored.
     */
    private val phoneInputListener = object : PhoneValueListener {
        override fun onValueChanged(
            maskFilled: Boolean,
            normalized: String,
            formatted: String
        ) {
            presenter.onPhoneNumberChanged(normalized)
        }
    }

    override fun setEulaText(eulaText: String) {
        binding.descriptionText.text = eulaText
    }

    override fun setMarketingSettingsVisible(visible: Boolean) {
        binding.marketingSettingsContainer.setVisibleOrGone(visible)
    }

    override fun setBackNavigationEnabled(enabled: Boolean) {
        binding.backNavigationButton.setVisibleOrInvisible(enabled)
    }

    override fun setNextStepEnabled(enabled: Boolean) {
        binding.nextStepButton.isEnabled = enabled
    }

    override fun setPhoneNumber(phoneNumber: String) {
        // The presenter passes an unformatted number, and phoneFormatUtils formats it before
        // display.
        binding.phoneEditText.setText(phoneFormatUtils.format(phoneNumber), TextView.BufferType.NORMAL)
    }

    override fun setMarketingSettingsText(marketingSettingsText: String) {
        binding.noteText.text = marketingSettingsText
    }

    /**
     * The button and the progress indicator swap places; hideNextStepProgress reverses both.
     */
    override fun showNextStepProgress() {
        binding.nextStepButton.setVisibleOrInvisible(false)
        binding.nextStepProgress.setVisibleOrInvisible(true)
    }

    override fun hideNextStepProgress() {
        binding.nextStepButton.setVisibleOrInvisible(true)
        binding.nextStepProgress.setVisibleOrInvisible(false)
    }

    override fun showRequestVerificationFailure(message: String) {
        binding.dateText.text = message
    }

    override fun hideRequestVerificationFailure() {
        binding.dateText.text = null
    }

    /**
     * The dialog cannot be cancelled and has only the positive option, so it closes only through
     * onExplanationDialogConfirmed with the same result.
     */
    override fun showExplanationDialog(
        title: String,
        message: String,
        button: String,
        result: SendCodeResult.Success,
    ) {
        showAlertWithAllCallbacks(
            title = title,
            message = message,
            positiveOption = AlertOption(
                title = button,
                style = AlertOption.OptionStyle.PlainOptionStyle,
                action = {
                    presenter.onExplanationDialogConfirmed(result)
                },
            ),
            cancellable = false,
        )
    }

    /**
     * False when the argument is absent.
     */
    val isRootNavigationAllowed: Boolean
        get() = getBooleanArgument("isRootNavigationAllowed", false)

    /**
     * Keeps a RegistrationForm.Version under key in the fragment's arguments bundle. getValue
     * casts the stored serializable back, so a missing key or another type throws at runtime.
     */
    class FragmentArgumentDelegate(private val key: String) : ReadWriteProperty<Fragment, RegistrationForm.Version> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): RegistrationForm.Version {
            return thisRef.requireArguments().getSerializable(key) as RegistrationForm.Version
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: RegistrationForm.Version) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }

    companion object {
        /**
         * The keys here must match the key given to formVersion's delegate and the one read by
         * isRootNavigationAllowed. The helper result is cast back to NumberFragment.
         */
        fun newInstance(formVersion: RegistrationForm.Version, isRootNavigationAllowed: Boolean): NumberFragment {
            return NumberFragment()
                .withSerializableArgument("formVersion", formVersion)
                .withBooleanArgument("isRootNavigationAllowed", isRootNavigationAllowed) as NumberFragment
        }
    }
}
