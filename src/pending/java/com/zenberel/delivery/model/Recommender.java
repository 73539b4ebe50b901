/*
 * The person who recommended the user: name, phone, a RecommenderType, a call date and a readonly
 * flag from the server. It can be built empty, from values, as a copy or from JSON. Parsing from
 * JSON resolves the type id against the types held by OrdersCache, so that list should be loaded
 * first. Two date fields exist: the deprecated seconds value is set by the value constructor and
 * the copy constructor, and callDate is set by JSON parsing, the copy constructor and the setter.
 */
package com.zenberel.delivery.model;

import com.zenberel.utils.SharedDateFormatter;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

/**
 * Класс, представляющий человека, отрекомендовавшего пользователя.
 */
public class Recommender implements Serializable {

  private static final long serialVersionUID = -3873398066076999802L;

  private String name;
  private String phone;
  private RecommenderType type;

  @Deprecated
  private long callDateSeconds;

  private boolean readonly;

  private Date callDate;

  public Recommender() {
  }

  /**
   * Sets only the deprecated seconds field, so getCallDateTime returns null and readonly is false.
   */
  public Recommender(String name, String phone, RecommenderType type, long callDateSeconds) {
    this.name = name;
    this.phone = phone;
    this.type = type;
    this.callDateSeconds = callDateSeconds;
  }


  public Recommender(Recommender otherRecommender) {
    this.name = otherRecommender.name;
    this.phone = otherRecommender.phone;
    this.type = otherRecommender.type;
    this.callDateSeconds = otherRecommender.callDateSeconds;
    this.readonly = otherRecommender.readonly;
    // The date is copied into a new Date, so changing one object's date does not change the
    // other's. The type is shared by reference.
    this.callDate = otherRecommender.callDate == null ? null : new Date(otherRecommender.callDate.getTime());
  }

  public Recommender(JSONObject obj) throws JSONException {
    name = JsonUtils.getString(obj.get("author_name"));
    phone = JsonUtils.getString(obj.get("author_phone"));

    int typeId = JsonUtils.getInt(obj.get("author_type"));
    // Iterates over a copy of the types. With no match the type stays null, and with duplicate ids
    // the last match wins because the loop never breaks.
    for (RecommenderType aType : OrdersCache.getInstance().getRecommenderTypesList().getTypes()) {
      if (aType.getId() == typeId) {
        type = aType;
      }
    }

    // A missing or null author_date gives a null date. Otherwise the string is converted by
    // SharedDateFormatter.getTimeAsUtc.
    if (obj.isNull("author_date")) {
      callDate = null;
    } else {
      callDate = SharedDateFormatter.getTimeAsUtc(JsonUtils.getString(obj.get("author_date")));
    }

    // is_readonly must be present, or JSONException is thrown after the other fields are already
    // set.
    readonly = JsonUtils.getBoolean(obj.get("is_readonly"));
  }

  @Deprecated
  public long getCallDateSeconds() {
    return callDateSeconds;
  }

  public Date getCallDateTime() {
    return callDate;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public RecommenderType getType() {
    return type;
  }

  public boolean isReadonly() {
    return readonly;
  }


  public void setCallDate(Date callDate) {
    this.callDate = callDate;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setType(RecommenderType type) {
    this.type = type;
  }
}
