package app.cancellation

import com.zenberel.delivery.model.cancellation.local.CancellationMessage
import io.reactivex.Observable

/**
 * Carries the cancellation messages that pushes bring to the screens that show them.
 */
interface CancellationMessageProvider {

    fun post(message: CancellationMessage)

    fun observe(): Observable<CancellationMessage>
}
