/*
 * Response wrapper whose waiting_page_state field stays null when the server omits it.
 */
package app.waitingpage

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

class WaitingPageStateResponse : ApiResponse() {
    @SerializedName("waiting_page_state")
    var waitingPageState: WaitingPageContentDto? = null
}
