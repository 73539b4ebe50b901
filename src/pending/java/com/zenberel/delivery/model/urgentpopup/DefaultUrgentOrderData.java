/*
 * Holds one urgent-order popup as a serializable value: order and popup ids, popup type, start,
 * finish and receive times, title and text with their templates, and an API version. Every field
 * is set only in the constructor, and the getters hand the stored references back unchanged.
 * getShowTime is the one derived value, and it turns the start and finish times into a duration in
 * seconds.
 */
package com.zenberel.delivery.model.urgentpopup;

import java.io.Serializable;

import org.joda.time.DateTime;

public class DefaultUrgentOrderData implements UrgentOrderData, Serializable {

    private static final long serialVersionUID = 8677163673011714572L;

    private String orderId;
    private String popupId;
    private PopupType popupType;

    private DateTime startDateTime;
    private DateTime finishDateTime;
    private DateTime receiveDateTime;

    private String title;
    private String titleTemplate;
    private String text;
    private String textTemplate;

    private String apiVersion;

    public DefaultUrgentOrderData(String orderId, String popupId, PopupType popupType, DateTime startDateTime, DateTime finishDateTime, DateTime receiveDateTime, String title, String titleTemplate, String text, String textTemplate, String apiVersion) {
        this.orderId = orderId;
        this.popupId = popupId;
        this.popupType = popupType;

        this.startDateTime = startDateTime;
        this.finishDateTime = finishDateTime;
        this.receiveDateTime = receiveDateTime;

        this.title = title;
        this.titleTemplate = titleTemplate;
        this.text = text;
        this.textTemplate = textTemplate;

        this.apiVersion = apiVersion;
    }

    @Override
    public String getApiVersion() {
        return apiVersion;
    }

    @Override
    public DateTime getFinishDateTime() {
        return finishDateTime;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getPopupId() {
        return popupId;
    }

    @Override
    public PopupType getPopupType() {
        return popupType;
    }

    public DateTime getReceiveTime() {
        return receiveDateTime;
    }

    /**
     * Takes whole seconds between start and finish, truncated toward zero by integer division. For
     * example, a start of 10:00:00.000 and a finish of 10:00:45.900 give 45900 ms, so 45. The
     * result is negative if finish precedes start, and a NullPointerException is thrown if either
     * time is null.
     */
    public long getShowTime() {
        return (finishDateTime.getMillis() - startDateTime.getMillis()) / 1000;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getTextTemplate() {
        return textTemplate;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getTitleTemplate() {
        return titleTemplate;
    }

}
