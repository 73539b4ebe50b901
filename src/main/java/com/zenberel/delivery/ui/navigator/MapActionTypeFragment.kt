/*
 * Dialog with two action areas and a close control, showing an HTML subtitle passed in as an
 * argument. Taps on the two areas are forwarded to ActionListener as the first and second action.
 * Only the title tap dismisses the dialog, so the listener decides what happens after an action.
 */
package com.zenberel.delivery.ui.navigator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import databinding.MapActionTypeFragmentBinding
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.viewBinding

class MapActionTypeFragment : AppCompatDialogFragment() {

    private val binding by viewBinding(MapActionTypeFragmentBinding::inflate)

    /**
     * Read once on first access, and null when no subtitle was supplied.
     */
    private val subtitle by lazy { arguments?.getString(SUBTITLE) }

    private var listener: ActionListener? = null

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = binding.root

        // Transparent background and no title bar. This has to happen before content is set.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subtitle is rendered as HTML, so markup in the argument is interpreted.
        binding.subtitleTextView.setHtmlText(subtitle)

        // Right maps to the second action and left to the first.
        binding.rightLayout.setOnClickListener { onSecondActionClicked() }
        binding.leftLayout.setOnClickListener { onFirstActionClicked() }
        binding.titleText.setOnClickListener { onDismissClicked() }
    }

    private fun onDismissClicked() {
        dismiss()
    }

    private fun onFirstActionClicked() {
        // The dialog is not dismissed here. A null listener makes the tap do nothing.
        listener?.onFirstAction()
    }

    private fun onSecondActionClicked() {
        listener?.onSecondAction()
    }

    companion object {
        /**
         * The subtitle may be null, and it is stored as-is in arguments.
         */
        fun newInstance(subtitle: String?): MapActionTypeFragment {
            return MapActionTypeFragment().apply {
                arguments = bundleOf(
                        SUBTITLE to subtitle
                )
            }
        }

        private const val SUBTITLE = "subtitle"
    }

    interface ActionListener {
        fun onFirstAction()
        fun onSecondAction()
    }
}
