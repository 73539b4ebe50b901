/*
 * Pairs an integer id with a reason text, built directly or parsed from a JSON object by fromJson.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class DalveDor implements Serializable {

    private static final long serialVersionUID = 6762203734507577682L;
    private String reason;
    private int id;

    public DalveDor(String reason, int id) {
        this.reason = reason;
        this.id = id;
    }

    /**
     * Reads "name" into the reason and "reason_id" into the id; org.json's get throws
     * JSONException when either key is absent.
     */
    public static DalveDor fromJson(JSONObject json) throws JSONException {
        String reason = JsonUtils.asString(json.get("name"));
        int id = JsonUtils.asInt(json.get("reason_id"));
        return new DalveDor(reason, id);
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
