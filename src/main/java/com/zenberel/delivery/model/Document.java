package com.zenberel.delivery.model;

import com.zenberel.utils.SharedDateFormatter;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Document implements Serializable {

    public enum Status {
        /**
         * val holds the numeric status_id sent by the server.
         */
        NEW(0), INVALID(1), SUCCESS(2);

        int val;

        Status(int val) {
            this.val = val;
        }

        /**
         * An unknown id, such as 7, maps to INVALID instead of throwing.
         */
        public static Status fromVal(int val) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].val == val) {
                    return values()[i];
                }
            }
            return INVALID;
        }
    }

    private String id;

    private String title, statusTitle;

    private boolean isUploaded;
    private long modifiedDate;
    private Status status;

    public String getId() {
        return id;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public Status getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    /**
     * Changing the upload flag always resets the status to NEW, whichever value is passed.
     */
    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
        status = Status.NEW;
    }

    /**
     * title and is_uploaded are required and throw JSONException when absent. A missing id leaves
     * id null.
     */
    public Document(JSONObject jsonDocument) throws JSONException {
        id = jsonDocument.has("id") ? JsonUtils.asString(jsonDocument.get("id")) : null;
        title = JsonUtils.asString(jsonDocument.get("title"));
        isUploaded = JsonUtils.asBoolean(jsonDocument.get("is_uploaded"));
        // Status fields are read only for uploaded documents, and there status_id and status_title
        // are required.
        if (isUploaded) {
            status = Status.fromVal(jsonDocument.getInt("status_id"));
            statusTitle = JsonUtils.asString(jsonDocument.get("status_title"));
            // Milliseconds since the epoch from a UTC time string, or 0 when absent. -1 marks a
            // document that was never uploaded.
            modifiedDate = jsonDocument.has("modified_date") ? SharedDateFormatter.getTimeAsUtc(JsonUtils.asString(jsonDocument.get("modified_date"))).getTime() : 0;
        } else {
            status = Status.NEW;
            statusTitle = null;
            modifiedDate = -1;
        }
    }
}
