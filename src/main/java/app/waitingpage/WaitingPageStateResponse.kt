package app.waitingpage

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

class WaitingPageStateResponse : ApiResponse() {
    /**
     * Defaults to null; callers must check it before mapping.
     */
    @c_2("waiting_page_state")
    var waitingPageState: WaitingPageContentDto? = null
}
