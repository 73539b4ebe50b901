/*
 * Dialog that proposes one navigator, named by an argument, as the default. The name is looked up
 * among navigatorProvider's navigators to show its icon and label. The two buttons both dismiss
 * the dialog and report back through ProposalListener. They differ only in the final flag passed
 * on, while the checkbox supplies rememberChoice.
 */
package com.zenberel.delivery.ui.navigator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import databinding.DefaultNavigatorProposalFragmentBinding
import dialogs.BaseDialogFragment
import navigation.NavigatorProviderContract
import ru.mibetec.base.utils.viewBinding

class DefaultNavigatorProposalFragment :BaseDialogFragment() {

    /**
     * Needed in onViewCreated for the lookup, so it must be set before the view is created.
     */
    lateinit var navigatorProvider: NavigatorProviderContract

    private val binding by viewBinding(DefaultNavigatorProposalFragmentBinding::inflate)

    /**
     * Kept as a plain field rather than in arguments. While it is null, button taps dismiss the
     * dialog without reporting anything.
     */
    private var listener: ProposalListener? = null

    fun setListener(listener: ProposalListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = binding.root

        // requestFeature has to run before the dialog gets its content, which is why the window is
        // adjusted here and not later.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigatorName = arguments?.getString(NAVIGATOR_ID_ARGUMENT)
        // The name is matched against appName, and !! throws if no navigator matches, including
        // when the argument is missing.
        val navigator = navigatorProvider.getAllNavigators().firstOrNull { it.appName == navigatorName }!!

        binding.icon.setImageResource(navigator.imageResourceId)
        binding.label.setText(navigator.titleResourceId)

        binding.secondaryText.setOnClickListener { onProposalAccepted(navigatorName) }
        binding.hint.setOnClickListener { onProposalAcceptedWithFlag(navigatorName) }
    }

    private fun onProposalAccepted(navigatorId: String?) {
        // Dismissed first, but the checkbox value is still read from the binding right afterwards.
        dismiss()
        listener?.onProposalSelected(navigatorId!!, binding.checkBox.isChecked, false)
    }

    private fun onProposalAcceptedWithFlag(navigatorId: String?) {
        dismiss()
        // Same as onProposalAccepted except enableAutoShow is true.
        listener?.onProposalSelected(navigatorId!!, binding.checkBox.isChecked, true)
    }

    companion object {

        /**
         * The id goes into arguments so the dialog can find it again after being recreated.
         */
        fun newInstance(navigatorId: String): DefaultNavigatorProposalFragment {
            return DefaultNavigatorProposalFragment().apply {
                arguments = bundleOf(
                        DefaultNavigatorProposalFragment.NAVIGATOR_ID_ARGUMENT to navigatorId
                )
            }
        }

        private const val NAVIGATOR_ID_ARGUMENT = "NAVIGATOR_ID_ARGUMENT"
    }

    interface ProposalListener {
        fun onProposalSelected(navigatorId: String, rememberChoice: Boolean, enableAutoShow: Boolean)
    }

}
