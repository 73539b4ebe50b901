package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class OrderInstruction implements Serializable {
    private static final long serialVersionUID = -8137544615950734709L;

    private String contentHtml;
    private boolean isImportant;

    /**
     * Both keys are optional. Missing or null content gives null HTML, and missing or null
     * importance gives false.
     */
    public static OrderInstruction fromJson(JSONObject instructionJson) throws JSONException {
        String title = null;
        boolean isImportant = false;

        if (!instructionJson.isNull("content_html")) {
            title = JsonUtils.asString(instructionJson.get("content_html"));
        }
        if (!instructionJson.isNull("is_important")) {
            isImportant = JsonUtils.asBoolean(instructionJson.get("is_important"));
        }

        // The local named title carries the HTML content.
        return new OrderInstruction(title, isImportant);
    }

    public OrderInstruction(String contentHtml, boolean isImportant) {
        this.isImportant = isImportant;
        this.contentHtml = contentHtml;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public boolean isImportant() {
        return isImportant;
    }

}
