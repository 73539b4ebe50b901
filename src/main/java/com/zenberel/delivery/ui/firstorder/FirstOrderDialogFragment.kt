/*
 * Shows a dialog with a transparent window, sized 64 dp narrower than the screen and as tall as
 * its content. Cancelling it and tapping its action button both just dismiss it. It takes no
 * arguments and returns no result.
 */
package com.zenberel.delivery.ui.firstorder

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.FirstOrderDialogFragmentBinding
import dialogs.BaseDialogFragment
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding

class FirstOrderDialogFragment : BaseDialogFragment() {

    private val binding: FirstOrderDialogFragmentBinding by viewBinding(FirstOrderDialogFragmentBinding::inflate)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnCancelListener(::dismissOnCancel)
        // Clears the default window background, so only what the inflated layout draws is visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = binding.root

    override fun onStart() {
        super.onStart()
        // The window is resized in onStart because the dialog and its window exist only by then.
        // For example, if dpToPxRounded(64) gives 192 px, a 1080 px wide screen yields an 888 px
        // wide dialog.
        dialog!!.window!!.setLayout(resources.displayMetrics.widthPixels - dpToPxRounded(64), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(::dismissOnClose)
    }


    // region Callbacks
    private fun dismissOnCancel(di: DialogInterface) {
        dismiss()
    }

    private fun dismissOnClose(view: View) {
        dismiss()
    }
    // endregion

    companion object {

        fun newInstance() = FirstOrderDialogFragment()
    }
}
