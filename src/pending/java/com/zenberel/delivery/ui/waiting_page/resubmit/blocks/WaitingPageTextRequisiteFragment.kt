/*
 * Edits one text requisite and keeps it in sync with the waiting page provider in both directions.
 * While the fragment is started, it finds the TextChangedEvent for this requisite's key among the
 * provider's entries and writes its value into the field only when the value differs, so typing is
 * not disturbed. Text goes back to the provider when the user presses Done or when a global layout
 * listener sees the keyboard close. submitText skips the dispatch if the text equals the last
 * value received. The layout listener is stored so onDestroyView can remove it.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.graphics.Rect
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.model.waiting_page.local.TextChangedEvent
import `in`.wefast.R
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.mibetec.base.utils.DensityUtils
import ru.mibetec.base.utils.MaskTextWatcher

class WaitingPageTextRequisiteFragment : WaitingPageRequisiteFragment<TextRequisite>() {
    /**
     * Looked up through requireView on each access, so it works only while the fragment has a
     * view.
     */
    private val textField get() = requireView().findViewById<android.widget.EditText>(R.id.textField)

    companion object {
        fun newInstance(containerId: Int, requisite: Requisite): WaitingPageTextRequisiteFragment {
            return WaitingPageTextRequisiteFragment().apply {
                arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
            }
        }
    }

    /**
     * Last value seen from the provider for this key. While it is null, any text, even empty,
     * counts as a change in submitText.
     */
    private var currentText: String? = null

    override fun onStart() {
        super.onStart()
        waitingPageProvider
            .entries()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val entry = it.filterIsInstance(TextChangedEvent::class.java)
                    .find {
                        entry -> entry.requisite.key == requisite.key
                    }

                // A missing entry resets currentText to null but leaves the field's text as it is.
                currentText = entry?.value
                currentText?.let {
                    // Comparing first avoids a setText that would move the cursor and re-run the
                    // text watchers when the value already matches.
                    if (it != textField.text.toString()) {
                        textField.setText(it)
                    }
                }
            })
            .disposeOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isSaveFromParentEnabled = false

        // Mask and digits are optional, and blank values leave the field unrestricted.
        if (!requisite.mask.isNullOrBlank()) {
            textField.addTextChangedListener(MaskTextWatcher(requisite.mask!!))
        }
        textField.setHint(getString(requisite.hint))
        textField.setInputType(requisite.inputType)
        textField.tag = requisite.key
        if (!requisite.digits.isNullOrBlank()) {
            textField.setKeyListener(DigitsKeyListener.getInstance(requisite.digits!!))
        }

        textField.imeOptions = EditorInfo.IME_ACTION_DONE
        textField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitText()
            }
            // Returning false leaves the event unconsumed, so the default Done handling still
            // runs.
            return@setOnEditorActionListener false
        }
        // The keyboard counts as shown when it covers more than 200dp; hiding it submits the text.
        val listener = object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val currentVisibleFrames = Rect()
                view.getWindowVisibleDisplayFrame(currentVisibleFrames)
                val screenHeight: Int = view.rootView.height
                // Worked example: with a root height of 2000px and a visible frame from 0 to 1200,
                // the keypad height is 800px; if 200dp converts to 400px, the keyboard counts as
                // shown.
                val keypadHeight =
                    screenHeight - (currentVisibleFrames.bottom - currentVisibleFrames.top)
                val newKeyboardVisible = keypadHeight > DensityUtils.dpToPx(200)

                // Acting only on changes means layout passes do nothing while the keyboard stays
                // open or closed; only the change from shown to hidden submits.
                if (keyboardVisible == newKeyboardVisible) {
                    return
                }
                keyboardVisible = newKeyboardVisible
                if (!keyboardVisible) {
                    submitText()
                }
            }
        }
        // Kept so onDestroyView can remove this exact listener from the observer.
        layoutListener = listener
        textField.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onDestroyView() {
        // Removes the listener added in onViewCreated and clears the reference, so a recreated
        // view registers its own.
        layoutListener?.let { textField.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }

    /**
     * Dispatches the field's current text only when it differs from the last value received from
     * the provider.
     */
    private fun submitText() {
        val value = textField.text
        if (currentText != value.toString()) {
            waitingPageProvider.dispatch(TextChangedEvent(requisite, value))
        }
    }

    /**
     * Starts false, so a layout pass with the keyboard already hidden submits nothing; only the
     * first change from shown to hidden does.
     */
    private var keyboardVisible = false

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view to the container.
        return inflater.inflate(
            R.layout.waiting_page_text_requisite_fragment,
            container,
            false
        )
    }
}
