/*
 * Displays the district list with confirm and skip buttons, forwards every user action to the
 * presenter, and applies the presenter's results through the DistrictView methods. The adapter's
 * item and retry callbacks, along with both button listeners, all call into the same presenter.
 * Items, labels, button enablement and control visibility are set only by presenter calls.
 */
package ru.mibetec.ui.district

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.district.databinding.DistrictFragmentBinding

/**
 * Экран выбора района.
 */
class DistrictFragment : BaseMoxyFragment<DistrictPresenter>(), DistrictView {
    companion object {
        fun create() = DistrictFragment()
    }

    /**
     * Held through moxyPresenter, so the presenter is kept by Moxy rather than by this fragment
     * instance.
     */
    override val presenter: DistrictPresenter by moxyPresenter { presenterProvider.get() }
    /**
     * The lambdas read presenter only when invoked, so building the adapter at field
     * initialisation does not resolve the presenter early.
     */
    private val adapter = DistrictAdapter(
        onDistrictSelected = { presenter.onDistrictClicked(it) },
        onRetryPressed = { presenter.onRetryClicked() }
    )

    private val binding by viewBinding(DistrictFragmentBinding::inflate)

    /**
     * The return type is narrowed to LinearLayout to match the type of the binding's root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached once per view, and later item lists reach it through
        // setContentItems.
        binding.content.adapter = adapter
        binding.confirmButton.setOnClickListener { presenter.onConfirmPressed() }
        binding.skipButton.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun setContentItems(items: List<ListItem>) {
        adapter.updateItems(items)
    }

    override fun showFailureMessage(message: String) {
        showSnackbarOnFragment(message, SnackbarPlus.Style.ERROR)
    }

    override fun setControlsVisible(isVisible: Boolean) {
        // Hides or shows the whole controls container, which holds the confirm and skip buttons.
        binding.controls.setVisibleOrGone(isVisible)
    }

    override fun setConfirmationEnabled(isEnabled: Boolean) {
        binding.confirmButton.isEnabled = isEnabled
    }

    override fun showStaticStrings(title: String, confirmButtonText: String, skipButtonText: String) {
        binding.hintText.text = title
        binding.confirmButton.text = confirmButtonText
        binding.skipButton.text = skipButtonText
    }
}
