package com.zenberel.delivery.model.messages.chat;

import android.text.TextUtils;

import com.zenberel.delivery.model.messages.MessagesList;
import com.zenberel.delivery.model.server.ServerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.model.network.Consts;

/**
 * Chat messages for one order, or with no order filter when orderId is null, together with the
 * chat metadata from the latest response.
 */
public class Chat extends MessagesList<ChatMessage>
{
    private static final int PAGE_SIZE = 10;
    private static final long serialVersionUID = 3246209952830819361L;
    private ChatData chatData = null;
    private Long orderId = null;
    private Long topicId = null;

    /**
     * @param orderId идентификатор заказа, сообщения чата которого запрашиваются. Может быть null.
     */
    public Chat(Long orderId)
    {
        this.orderId = orderId;
    }

    /**
     * Получить метаданные по чату.
     */
    public ChatData getChatData()
    {
        return chatData;
    }

    /**
     * Идентификатор заказа, сообщения чата которого запрашиваются.
     */
    public Long getOrderId()
    {
        return orderId;
    }

    /**
     * Идентификатор топика с которым мы в данный момент работаем.
     */
    public Long getTopicId()
    {
        return topicId;
    }

    /**
     * Получить запрос сообщений чата. При подгрузке и непустом списке передаётся since_message_id последнего
     * сообщения, иначе сообщения загружаются с начала диалога.
     *
     * @param next если true, то загружаем новые сообщения, иначе загружаем с начала диалога
     */
    @Override
    protected ServerRequest getRequest(boolean next)
    {
        // Page size sent with every request.
        final int NUMBER_OF_MESSAGES = 10;
        String sinceId = null;
        // With messages loaded, paging asks for messages after the last loaded one. An update, or
        // an empty list, always starts from the beginning of the dialog.
        if (items.size() != 0 && next)
        {
            sinceId = String.valueOf(items.get(items.size() - 1).getId());
        }

        ServerRequest request = new ServerRequest(Consts.Methods.CHAT_MESSAGES);
        if (!TextUtils.isEmpty(sinceId))
            request.addParameter("since_message_id", sinceId);
        // order_id is left out entirely when no order is set.
        if (orderId != null)
            request.addParameter("order_id", String.valueOf(orderId));
        request.addParameter("page-size", Integer.toString(NUMBER_OF_MESSAGES));
        return request;
    }

    /**
     * Получить количество непрочитанных сообщений в чате.
     */
    public Integer getUnreadMessagesCount()
    {
        // Gives 0 both before any load and after a response that had no "chat" object.
        if (chatData == null)
            return 0;
        return chatData.getUnreadCount();
    }

    /**
     * Спарсить response с сервера чтобы получить сообщения и метаданные.
     * @param data json пришедший с сервера.
     */
    @Override
    protected ArrayList<ChatMessage> parseResponse(JSONObject data) throws JSONException
    {
        ArrayList<ChatMessage> chatMessages = new ArrayList<>();
        // A missing or null "chat_messages" yields an empty list, which the base class takes as
        // the end of paging. One bad message throws and rejects the whole page.
        if (!data.isNull("chat_messages")) {
            JSONArray messages = data.getJSONArray("chat_messages");
            for (int i = 0; i < messages.length(); i++)
            {
                chatMessages.add(ChatMessage.parse(messages.getJSONObject(i)));
            }
        }
        // Every parse overwrites the metadata, paging included; a response without "chat" clears
        // it to null.
        if (!data.isNull("chat")) {
            chatData = new ChatData(data.getJSONObject("chat"));
        } else {
            chatData = null;
        }

        return chatMessages;
    }

    /**
     * Установить идентификатор топика.
     * @param topicId идентификатор топика.
     */
    public void setTopicId(Long topicId)
    {
        this.topicId = topicId;
    }

    @Override
    protected int getPageSize()
    {
        return 0;
    }
}
