/*
 * Builds an NpsSurveyProvider around an NpsSurveyApi that the given ApiBuilder creates under the
 * name NpsSurveyApi.
 */
package ru.mibetec.model.nps_survey

import ao.NpsSurveyApi

import app.model.response.ApiBuilder

class NpsSurveyProviderFactory {
    fun createProvider(apiBuilder: ApiBuilder): NpsSurveyProvider =
        NpsSurveyProvider(apiBuilder.create(NpsSurveyApi::class, "NpsSurveyApi"))
}
