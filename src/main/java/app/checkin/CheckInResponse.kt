/*
 * Describes the body returned by the check-in and photo-upload calls, read by Gson through the
 * @SerializedName keys; courier, order and rating notification default to null, so an absent key
 * leaves them null.
 */
package app.checkin

import com.google.gson.annotations.SerializedName
import order.remote.OrderDto
import app.model.response.ApiResponse
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.model.courier.local.models.CourierEntity

data class CheckInResponse(
  @SerializedName("courier")
  val courier: CourierEntity? = null,
  @SerializedName("order")
  val order: OrderDto? = null,
  @SerializedName("rating_notification")
  val notification: Notification? = null
) : ApiResponse() {

  /**
   * Wraps the ui_components object.
   */
  data class Notification(
    @SerializedName("ui_components")
    val components: Components
  )

  data class Components(
    @SerializedName("title")
    val title: ApiTemplateDto,
    @SerializedName("body")
    val body: ApiTemplateDto
  )
}
