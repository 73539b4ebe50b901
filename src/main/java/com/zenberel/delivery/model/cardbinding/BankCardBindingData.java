/*
 * Holds the three URLs for binding a bank card: the binding form and the success and failure
 * redirects. They are read from a JSON object at construction and exposed through getters.
 */
package com.zenberel.delivery.model.cardbinding;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class BankCardBindingData implements Serializable {
    private String bindingFormUrl;
    private String bindingRedirectSuccessUrl;
    private String bindingRedirectFailUrl;

    /**
     * All three keys are read with get, so a missing key makes the constructor throw JSONException
     * instead of leaving a field null.
     */
    public BankCardBindingData(JSONObject bindingData) throws JSONException {
        bindingFormUrl = JsonUtils.asString(bindingData.get("binding_form_url"));
        bindingRedirectSuccessUrl = JsonUtils.asString(bindingData.get("binding_redirect_success_url"));
        bindingRedirectFailUrl = JsonUtils.asString(bindingData.get("binding_redirect_fail_url"));
    }

    public String getBindingFormUrl() {
        return bindingFormUrl;
    }

    public String getBindingRedirectFailUrl() {
        return bindingRedirectFailUrl;
    }

    public String getBindingRedirectSuccessUrl() {
        return bindingRedirectSuccessUrl;
    }
}
