package support.chat

import android.content.Context
import io.reactivex.Observable

/**
 * The in-app support chat (conversations with the support team, their pushes and unread count).
 * SupportChatWrapper forwards every call to the chat SDK's implementation. The callers' other
 * names for these calls are defaults at the end.
 */
interface ChatApi {

    /**
     * Whether the chat can be used now.
     */
    enum class ChatState {
        NOT_INITIALIZED,
        ENABLED,
        DISABLED
    }

    fun getChatState(): ChatState

    fun initialize()

    /**
     * Hands a push of the chat to the chat SDK.
     */
    fun handleNotificationData(data: Map<*, *>, callback: Any?)

    fun observeEvents(): Observable<*>

    fun openConversation(context: Context, initialMessage: String)

    fun registerUser(userId: String?, context: Context)

    fun isChatNotification(data: Map<*, *>, context: Any?): Boolean

    fun getUnreadCount(): Int

    fun startSession(context: Context)

    fun setChatEnabled(enabled: Boolean)

    fun hasUnreadMessages(chat_id: String?): Boolean

    /**
     * A running subscription to the chat's events; [release] ends it.
     */
    fun interface ChatSubscription {
        fun release()
    }

    // The names the callers use for the calls above.

    fun start() = initialize()

    fun openChat(context: Context) = openConversation(context, "")

    fun getUnreadMessagesCount(): Int = getUnreadCount()

    /**
     * The unread count, read again on each chat event.
     */
    fun observeUnreadMessagesCount(): Observable<Int> = observeEvents().map { getUnreadCount() }

    fun handleChatNotification(data: Map<*, *>, callback: Any?) = handleNotificationData(data, callback)

    fun updateVisibility(visible: Boolean) = setChatEnabled(visible)

    /**
     * Keeps the chat's event stream open until the subscription is released.
     */
    fun startChatSubscription(): ChatSubscription {
        val disposable = observeEvents().subscribe({}, {})
        return ChatSubscription { disposable.dispose() }
    }

    /**
     * Whether [path] of a link opened in the app is the chat's own (a conversation link).
     */
    fun canHandle(path: String?): Boolean = false

    fun handle(path: String?, context: Context) = openChat(context)
}
