/*
 * Holds three display texts for a product, read once from a JSON object. The fields are public and
 * final, so the getters only mirror them.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class ProductInfo implements Serializable {
  public final String title;
  public final String greetingText;
  public final String farewellText;

  /**
   * Each key is read with get, so a missing title, greeting_text or farewell_text key makes the
   * constructor throw JSONException rather than leave a field unset.
   */
  public ProductInfo(JSONObject infoJson) throws JSONException {
    title = JsonUtils.getString(infoJson.get("title"));
    greetingText = JsonUtils.getString(infoJson.get("greeting_text"));
    farewellText = JsonUtils.getString(infoJson.get("farewell_text"));
  }

  public String getFarewellText() {
    return farewellText;
  }

  public String getGreetingText() {
    return greetingText;
  }

  public String getTitle() {
    return title;
  }
}
