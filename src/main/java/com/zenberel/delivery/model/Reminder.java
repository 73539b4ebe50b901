/*
 * A reminder text with an importance flag. getReminder parses it from the JSON keys text and
 * is_important, and the public constructor builds one from plain values.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Reminder implements Serializable {
  private static final long serialVersionUID = -4017223859013761615L;

  /**
   * get throws JSONException on a missing key, and the exception passes to the caller.
   */
  public static Reminder getReminder(JSONObject obj) throws JSONException {
    String text = JsonUtils.getString(obj.get("text"));
    boolean isImportant = JsonUtils.getBoolean(obj.get("is_important"));

    return new Reminder(text, isImportant);
  }

  private String text;

  private boolean important;

  public Reminder(String text, boolean important) {
    this.text = text;
    this.important = important;
  }


  public String getText() {
    return text;
  }

  public boolean isImportant() {
    return important;
  }

}
