package app.checkin

import com.google.gson.annotations.SerializedName as c_2
import order.remote.OrderDto
import app.model.response.ApiResponse
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.model.courier.local.models.CourierEntity

/**
 * Every field is nullable with a null default, so callers must handle each one being absent.
 */
data class CheckInResponse(
  @c_2("courier")
  val courier: CourierEntity? = null,
  @c_2("order")
  val order: OrderDto? = null,
  @c_2("rating_notification")
  val notification: Notification? = null
) : ApiResponse() {

  data class Notification(
    @c_2("ui_components")
    val components: Components
  )

  /**
   * The notification's title and body arrive as templates rather than plain strings.
   */
  data class Components(
    @c_2("title")
    val title: ApiTemplateDto,
    @c_2("body")
    val body: ApiTemplateDto
  )
}
