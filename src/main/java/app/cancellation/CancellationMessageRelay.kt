/*
 * Passes each posted cancellation message to current observers through a PublishSubject; nothing
 * is buffered, so late subscribers miss earlier messages.
 */
package app.cancellation

import com.zenberel.delivery.model.cancellation.local.CancellationMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CancellationMessageRelay : CancellationMessageProvider {

    private val subject = PublishSubject.create<CancellationMessage>()

    override fun post(message: CancellationMessage) {
        subject.onNext(message)
    }

    override fun observe(): Observable<CancellationMessage> {
        // hide() stops callers from casting back to the subject and calling onNext themselves.
        return subject.hide()
    }
}
