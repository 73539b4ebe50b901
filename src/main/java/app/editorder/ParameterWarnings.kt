package app.editorder

import com.google.gson.annotations.SerializedName as c_2

/**
 * Entries reuse EditOrderFieldErrors; the list is null unless populated.
 */
internal class ParameterWarnings {
     @c_2("points")
     val points: List<EditOrderFieldErrors>? = null
}
