package support.chat

import android.content.Context
import io.reactivex.Observable

/**
 * The in-app support chat (conversations with the support team, their pushes and unread count).
 * SupportChatWrapper forwards every call to the chat SDK's implementation.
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
}
