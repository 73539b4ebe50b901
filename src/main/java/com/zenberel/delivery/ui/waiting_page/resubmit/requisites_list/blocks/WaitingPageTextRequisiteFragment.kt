/*
 * Edits one text requisite in the resubmit list. It fills the field once per view from the
 * rejected-requisites stream and saves the typed text when the user presses Done or the keyboard
 * closes. The stream keeps savedText up to date as the baseline, and submitIfChanged saves only
 * text that differs from it. keyboardVisible is driven by a global layout listener that compares
 * the window's visible frame with the root view height. onDestroyView removes that listener and
 * resets textPrefilled, so a recreated view is filled again.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks

import android.graphics.Rect
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import com.zenberel.delivery.databinding.WaitingPageTextRequisiteFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withView
import app.context.AppSchedulers
import app.requisite.TextRequisiteValue

class WaitingPageTextRequisiteFragment : WaitingPageRequisiteFragment<TextRequisite>() {

    private val binding: WaitingPageTextRequisiteFragmentBinding by viewBinding(WaitingPageTextRequisiteFragmentBinding::inflate)

    /**
     * The last value seen from the service. It stays null until a matching entry arrives.
     */
    private var savedText: String? = null
    /**
     * Stops later emissions from overwriting what the user has typed since the first fill.
     */
    private var textPrefilled = false
    /**
     * Starts false, so the first layout with the keyboard open only records it as open and saves
     * nothing.
     */
    private var keyboardVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * If savedText is "123" and the field holds "123", nothing is saved. While savedText is null,
     * any text, even an empty one, is saved.
     */
    private fun submitIfChanged() {
        val text = binding.field.text.toString()
        if (savedText != text) {
            waitingPageProvider.saveRequisite(TextRequisiteValue(requisite, text))
        }
    }

    override fun onStart() {
        super.onStart()
        // Only text values are kept, matched by key. savedText follows every emission, but the
        // field is filled only on the first match.
        waitingPageProvider.observeRejectedRequisites()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { list ->
                val value = list
                    .filterIsInstance(TextRequisiteValue::class.java)
                    .firstOrNull {
                        it.requisite.key == requisite.key
                    }
                if (value != null) {
                    savedText = value.value
                    if (!textPrefilled) {
                        textPrefilled = true
                        binding.field.setText(savedText.orEmpty())
                    }
                }
            }
            .disposeOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isSaveFromParentEnabled = false

        // The mask is applied as a text watcher only when one is defined. An allowed-digits set
        // also replaces the key listener.
        if (!requisite.mask.isNullOrBlank()) {
            binding.field.addTextChangedListener(MaskTextWatcher(requisite.mask!!))
        }
        binding.field.hint = getString(requisite.hint)
        binding.field.inputType = requisite.inputType
        binding.field.tag = requisite.key
        if (!requisite.digits.isNullOrBlank()) {
            binding.field.keyListener = DigitsKeyListener.getInstance(requisite.digits!!)
        }
        binding.field.imeOptions = EditorInfo.IME_ACTION_DONE
        // Returns false so the event is not consumed and the default Done handling still runs
        // after the save.
        binding.field.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitIfChanged()
            }
            false
        }

        binding.field.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Reused on every layout pass so that no new Rect is allocated each time.
     */
    val visibleFrame = Rect()

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        withView {
            // Calculate keyboard open/close state
            binding.root.getWindowVisibleDisplayFrame(visibleFrame)
            // With a root height of 2000 px and a visible frame 1200 px tall, diff is 800. At 3 px
            // per dp the threshold is 600 px, so the keyboard counts as visible.
            val diff = binding.root.rootView.height - (visibleFrame.bottom - visibleFrame.top)
            val nowVisible = diff > binding.root.dpToPxRounded(200)
            if (keyboardVisible != nowVisible) {
                keyboardVisible = nowVisible
                // Save the entered text once the keyboard gets hidden
                if (!keyboardVisible) {
                    submitIfChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removed here because the listener reads binding, which is no longer valid once the view
        // is destroyed.
        binding.field.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        textPrefilled = false
        super.onDestroyView()
    }
}
