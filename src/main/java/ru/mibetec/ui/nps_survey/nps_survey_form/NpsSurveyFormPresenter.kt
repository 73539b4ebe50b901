package ru.mibetec.ui.nps_survey.nps_survey_form

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.nps_survey.NpsSurveyProvider
import ru.mibetec.ui.nps_survey.R

/**
 * The survey form: a rating from 0 to 10 and an optional comment, sent together for the order.
 * The coordinator hears of the rating once the server took it, and of a close.
 */
class NpsSurveyFormPresenter(
    private val coordinator: NpsSurveyFormListener,
    private val orderId: String?,
    private val npsSurveyProvider: NpsSurveyProvider,
    private val strings: Strings,
) : BaseMoxyPresenter<NpsSurveyFormView>() {

    private var rating: Int? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTitle(strings.getString(R.string.nps_form_title))
        viewState.setMinimalRatingCaption(strings.getString(R.string.nps_form_minimal_rating_caption))
        viewState.setMaximumRatingCaption(strings.getString(R.string.nps_form_maximum_rating_caption))
        viewState.setCommentHint(strings.getString(R.string.nps_form_comment_hint))
        viewState.setSubmitButtonTitle(strings.getString(R.string.nps_form_submit))
        // Nothing can be sent before a rating is picked.
        viewState.setSubmitButtonVisible(false)
    }

    fun onRatingClicked(rating: Int) {
        this.rating = rating
        viewState.selectRating(rating)
        viewState.setSubmitButtonVisible(true)
        viewState.setSubmitButtonEnabled(true)
    }

    fun onSubmitClicked(comment: String) {
        val rating = rating ?: return
        viewState.closeKeyboard()
        setSending(true)
        addDisposable(
            npsSurveyProvider.sendSurveyResultWithRating(orderId, rating, comment.ifBlank { null })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setSending(false)
                    coordinator.onRatingSelected(rating)
                }, {
                    setSending(false)
                    viewState.showError(strings.getString(R.string.nps_form_send_error))
                })
        )
    }

    /**
     * A survey closed without a rating is sent as answered without one, so it is not offered again.
     */
    fun onCloseClicked() {
        viewState.closeKeyboard()
        addDisposable(npsSurveyProvider.sendSurveyResult(orderId).onErrorComplete().subscribe())
        coordinator.onCloseClicked()
    }

    private fun setSending(sending: Boolean) {
        viewState.setControlsLocked(sending)
        viewState.setSubmitProgressVisible(sending)
        viewState.setSubmitButtonEnabled(!sending)
    }
}
