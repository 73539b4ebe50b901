package ao

import com.google.gson.annotations.SerializedName

/**
 * The survey types open to the courier now ("nps", ...); null when the answer carries none.
 */
class AvailableSurveyTypesResponse(
    @SerializedName("survey_types") val surveyTypes: List<String>?
)
