/*
 * Shows the survey form and relays input to NpsSurveyFormPresenter. When the view is created,
 * eleven rating buttons are built and the submit and close clicks are wired. The presenter then
 * drives titles, selection, locking and progress back through the view methods. The order id
 * travels in the fragment arguments set by newInstance.
 */
package ru.mibetec.ui.nps_survey.nps_survey_form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.nps_survey.databinding.NpsSurveyFormFragmentBinding

class NpsSurveyFormFragment : BaseMoxyFragment<NpsSurveyFormPresenter>(), NpsSurveyFormView {

    companion object {
        fun newInstance(orderId: String?) = NpsSurveyFormFragment().apply {
            // The key must match the one read by orderId below.
            arguments = Bundle().apply { putString("orderId", orderId) }
        }
    }

    /**
     * Read lazily from the arguments; it is null when there are no arguments or no value under the
     * key.
     */
    val orderId: String? by lazy { arguments?.getString("orderId") }

    private val binding by viewBinding(NpsSurveyFormFragmentBinding::inflate)

    override val presenter: NpsSurveyFormPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One button for each rating from 0 to 10.
        for (rating in 0..10) {
            // Each button captures its own rating, so a click on button 7 reports 7.
            val button = Button(requireContext())
            button.text = rating.toString()
            button.setOnClickListener { presenter.onRatingClicked(rating) }
            // Width 0 with weight 1 shares the row equally among the eleven buttons.
            binding.ratingContainer.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The comment text is read at click time, not when the listener is set.
        binding.buttonSubmit.setOnClickListener { presenter.onSubmitClicked(binding.editComment.text.toString()) }
        binding.buttonClose.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun setTitle(title: String) {
        binding.textTitle.text = title
    }

    override fun setMinimalRatingCaption(caption: String) {
        binding.textMinimalRating.text = caption
    }

    override fun setMaximumRatingCaption(caption: String) {
        binding.textMaximumRating.text = caption
    }

    override fun setCommentHint(hint: String) {
        binding.editComment.hint = hint
    }

    /**
     * Child i stands for rating i, as long as the container holds only the buttons added above, in
     * order. Rating 7 selects the eighth child and deselects all others.
     */
    override fun selectRating(rating: Int) {
        for (i in 0 until binding.ratingContainer.childCount) {
            binding.ratingContainer.getChildAt(i).isSelected = i == rating
        }
    }

    override fun setSubmitButtonTitle(title: String) {
        binding.buttonSubmit.text = title
    }

    override fun setSubmitButtonVisible(visible: Boolean) {
        binding.buttonSubmit.setVisibleOrGone(visible)
    }

    override fun setSubmitButtonEnabled(enabled: Boolean) {
        binding.buttonSubmit.isEnabled = enabled
    }

    override fun setSubmitProgressVisible(visible: Boolean) {
        binding.progressSubmit.setVisibleOrGone(visible)
    }

    /**
     * Only the rating buttons and the comment field are toggled here. The submit and close buttons
     * are left to the other view methods.
     */
    override fun setControlsLocked(locked: Boolean) {
        for (i in 0 until binding.ratingContainer.childCount) {
            binding.ratingContainer.getChildAt(i).isEnabled = !locked
        }
        binding.editComment.isEnabled = !locked
    }

    override fun showError(msg: String) {
        showSnackbarOnFragment(msg, SnackbarPlus.Style.ERROR)
    }

    override fun closeKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment view's window token, so it needs the view to exist.
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }
}
