/*
 * Shows the package verification form: a code input, a submit button swapped for a progress bar
 * while submitting, an error line and a footer title. Each text change goes to the presenter
 * through setCode. The button and the keyboard's send action both call submitCode. The presenter
 * drives the screen back through setErrorMessage, setTitle and setSubmitProgress. The check-in
 * parameters travel in the arguments bundle, so the fragment must be created with newInstance.
 */
package com.zenberel.delivery.ui.order_checkin.package_verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import app.res.ColorIds
import com.zenberel.delivery.databinding.PackageVerificationFragmentBinding
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.viewBinding

class PackageVerificationFragment : BaseMoxyFragment<PackageVerificationPresenter>(), PackageVerificationView {

    companion object {
        fun newInstance(parameters: CheckInParameters): PackageVerificationFragment {
            return PackageVerificationFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one the parameters property reads back.
                    putParcelable("parameters", parameters)
                }
            }
        }
    }

    /**
     * Read lazily from the arguments on first access, and throws if they are missing. The
     * presentation module reads it to build the presenter.
     */
    val parameters: CheckInParameters by lazy {
        requireArguments().getParcelable("parameters")
            ?: throw IllegalStateException("arg 'parameters' should not be null")
    }

    private val binding by viewBinding(PackageVerificationFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewBinding delegate inflates the layout; the inflater and container passed in are
        // not used here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            presenter.submitCode()
        }

        binding.inputField.addTextChangedListener(
            TextChangeWatcher { text ->
                presenter.setCode(text)
            }
        )

        // Returning true consumes the send action. Other IME actions keep their default handling.
        binding.inputField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                presenter.submitCode()
                true
            } else {
                false
            }
        }

    }

    /**
     * The message is rendered as HTML. A null or blank message puts the input back in its normal
     * text colour, and any other text switches it to the error colour.
     */
    override fun setErrorMessage(message: String?) {
        binding.errorView.setHtmlText(message)
        if (message.isNullOrBlank()) {
            binding.inputField.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.inputTextNormal))
        } else {
            binding.inputField.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.inputTextError))
        }
    }

    override fun setTitle(title: String) {
        binding.footerText.text = title
    }

    /**
     * isInvisible keeps the hidden view's space in the layout, so the button and the progress bar
     * swap without shifting anything.
     */
    override fun setSubmitProgress(inProgress: Boolean) {
        binding.actionButton.isInvisible = inProgress
        binding.progressBar.isInvisible = !inProgress
    }

    /**
     * Moxy stores the presenter under this tag, and the lambda builds it through
     * presenterProvider.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        PackageVerificationPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    override val presenter: PackageVerificationPresenter by presenterDelegate
}
