/*
 * Wraps the JSON key points as a list of EditOrderFieldErrors.
 */
package app.editorder

import com.google.gson.annotations.SerializedName

internal class ParameterWarnings {
     @SerializedName("points")
     val points: List<EditOrderFieldErrors>? = null
}
