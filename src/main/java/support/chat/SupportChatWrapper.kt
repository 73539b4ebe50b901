/*
 * Lazily obtains a chat implementation from the injected provider and forwards each ChatApi call
 * to it. initialize() must come first: most calls dereference the delegate with !! and throw until
 * it is set. Only setChatEnabled and hasUnreadMessages tolerate a missing delegate, doing nothing
 * or returning false.
 */
package support.chat

import android.content.Context
import android.os.Looper
import app.context.AppSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Provider
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.appconfig.AppConfigRepository

class SupportChatWrapper(
    private val countryProvider: CountryStore,
    private val appConfigProvider: AppConfigRepository,
    private val intercomProvider: Provider<*>
) : ChatApi {
    private var delegate: ChatApi? = null

    override fun getChatState(): ChatApi.ChatState {
        return delegate!!.getChatState()
    }

    override fun initialize() {
        if (delegate != null) {
            if (canInitialize()) {
                delegate!!.initialize()
            }
        } else {
            // The provider is queried only on this first call. Later initialize() calls reuse this
            // instance and re-run its initialize on the calling thread.
            delegate = intercomProvider.get() as ChatApi
            // Off the main thread, blockingAwait holds the caller until the main-thread initialize
            // finishes, and rethrows any error from it, so the delegate is ready on return.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                delegate!!.initialize()
            } else {
                // Initialize on the main thread
                Completable.fromAction { delegate!!.initialize() }
                    .subscribeOn(AppSchedulers.mainScheduler)
                    .blockingAwait()
            }
        }
    }

    override fun handleNotificationData(data: Map<*, *>, callback: Any?) {
        delegate!!.handleNotificationData(data, callback)
    }

    override fun observeEvents(): Observable<*> {
        return delegate!!.observeEvents()
    }

    override fun openConversation(context: Context, initialMessage: String) {
        delegate!!.openConversation(context, initialMessage)
    }

    override fun registerUser(userId: String?, context: Context) {
        delegate!!.registerUser(userId, context)
    }

    override fun isChatNotification(data: Map<*, *>, context: Any?): Boolean {
        return delegate!!.isChatNotification(data, context)
    }

    override fun getUnreadCount(): Int {
        return delegate!!.getUnreadCount()
    }

    override fun startSession(context: Context) {
        delegate!!.startSession(context)
    }

    override fun setChatEnabled(enabled: Boolean) {
        delegate?.setChatEnabled(enabled)
    }

    override fun hasUnreadMessages(chat_id: String?): Boolean {
        return delegate?.hasUnreadMessages(chat_id) ?: false
    }

    private fun canInitialize(): Boolean {
        return true
    }
}
