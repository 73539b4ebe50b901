/*
 * Wraps NpsSurveyApi. One call asks whether an NPS survey should be shown, and the others post a
 * survey result, with or without a rating and comment, through one shared request path.
 */
package ru.mibetec.model.nps_survey

import ao.NpsSurveyApi
import ao.NpsSurveyRequest

import io.reactivex.Completable
import io.reactivex.Single

import ru.mibetec.base.model.network.error.ApiException

import ru.mibetec.base.model.network.error.ApiError

class NpsSurveyProvider(private val api: NpsSurveyApi) {
    fun checkIfSurveyShouldBeDisplayed(): Single<Boolean> =
        api.queryAvailableSurveyTypes().map {
            // A null list of survey types counts as no survey to show.
            it.surveyTypes?.contains("nps") ?: false
        }

    fun sendSurveyResult(id: String?): Completable = saveNpsSurveyResults(id, null, null)

    fun sendSurveyResultWithRating(id: String?, rating: Int, comment: String?): Completable =
        saveNpsSurveyResults(id, rating, comment)

    private fun saveNpsSurveyResults(id: String?, rating: Int?, comment: String?) =
        api.saveNpsSurveyResult(NpsSurveyRequest(id?.toLong(), rating, comment)).flatMapCompletable {
            // A response that is not successful becomes an ApiException built from an empty
            // ApiError.
            if (it.isSuccessful) {
                Completable.complete()
            } else {
                Completable.error(ApiException(ApiError()))
            }
        }
}
