/*
 * Request body that sends one popup id under onboarding_popup_id when marking a popup viewed.
 */
package onboarding

class MarkViewedBody(@com.google.gson.annotations.SerializedName("onboarding_popup_id") private val id: Int)
