/*
 * Builds a serializable achievement from a JSON object with optional title, status and action
 * keys. A key that is absent or JSON null leaves its field null.
 */
package com.zenberel.delivery.model.achievements;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Achievement implements Serializable {

    private static final long serialVersionUID = 3516681342561283487L;

    private String title;
    private Status status;
    private String action;

    public Achievement(JSONObject json) throws JSONException {

        if (!json.isNull("title"))
            title = JsonUtils.asString(json.get("title"));

        // The status text is matched against the Status constants ignoring case, and text that
        // matches none gives a null status.
        if (!json.isNull("status"))
            status = Status.fromString(JsonUtils.asString(json.get("status")));

        if (!json.isNull("action"))
            action = JsonUtils.asString(json.getString("action"));
    }

    public String getAction() {
        return action;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
