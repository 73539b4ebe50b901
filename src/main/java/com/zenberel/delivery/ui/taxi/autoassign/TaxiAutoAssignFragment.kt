/*
 * Hosts the auto-assign screen: a toggle row and a button whose taps are forwarded to the
 * presenter. The presenter calls back to fill the texts, set the toggle, hide the button during a
 * request and show snackbars. One shared listener carries toggle changes to the presenter, and it
 * is detached while the presenter itself sets the toggle.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.zenberel.delivery.databinding.TaxiAutoAssignFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class TaxiAutoAssignFragment : BaseMoxyFragment<TaxiAutoAssignPresenter>(), TaxiAutoAssignView {

    private val binding by viewBinding(TaxiAutoAssignFragmentBinding::inflate)

    // Presenter.
    override val presenter: TaxiAutoAssignPresenter by moxyPresenter {
        // moxyPresenter keeps the presenter across fragment recreation, so the provider is
        // consulted only when no retained instance exists.
        presenterProvider.get()
    }

    // View lifecycle.

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Tapping anywhere on the row flips the toggle, which then reports through
            // toggleListener exactly as a direct tap would.
            body.setOnClickListener {
                toggle.toggle()
            }
            toggle.setOnCheckedChangeListener(toggleListener)

            button.setOnClickListener {
                presenter.onButtonPressed()
            }
        }
    }

    // View.

    override fun setScreenStrings(title: String, desc: CharSequence, label: String, button: String) {
        binding.statusText.text = title
        binding.captionOne.text = desc
        binding.captionTwo.text = label
        binding.button.text = button
    }

    override fun setToggleState(checked: Boolean) {
        // The listener is removed around the programmatic change so a state pushed by the
        // presenter is not sent back to it as a user change.
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.isChecked = checked
        binding.toggle.setOnCheckedChangeListener(toggleListener)
    }

    override fun setProgressVisibility(progress: Boolean) {
        // The button's visibility is the inverse of the progress flag, so it cannot be pressed
        // again while a request runs.
        binding.button.setVisibleOrInvisible(!progress)
    }

    override fun showSuccessMessage(message: String) {
        showSnackbarOnFragment(message, SnackbarPlus.Style.SUCCESS)
    }

    override fun showFailureMessage(message: String) {
        showSnackbarOnFragment(message, SnackbarPlus.Style.ERROR)
    }

    // Callbacks.

    private val toggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onToggleChanged(isChecked)
    }
}
