/*
 * One person referred by the user, with email, phone and a registration status decoded from the
 * integer code in the JSON.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Referral implements Serializable {

  private static final long serialVersionUID = 1L;

  public static enum Status {

    /**
     * The numbers are the codes the status field carries. UNKNOWN's -1 is also what fromVal falls
     * back to.
     */
    UNKNOWN(-1), NOT_REGISTERED(0), REGISTERED(1), APPROVED(2), COMPLETE(3);

    private final int val;

    private Status(int val) {
      this.val = val;
    }

    /**
     * Scans values() linearly. A code with no constant, for example 7, maps to UNKNOWN instead of
     * null, so a parsed Referral always has a non-null status.
     */
    public static Status fromVal(int val) {
      for (int i = 0; i < Status.values().length; i++) {
        Status status = Status.values()[i];
        if (status.val == val)
          return status;
      }

      return Status.UNKNOWN;
    }
  }

  private String email;
  private String phone;
  private Status status;

  /**
   * Package-private, so only code in this package builds referrals. Missing email, status or phone
   * keys throw JSONException.
   */
  Referral(JSONObject jsonObject) throws JSONException {
    email = JsonUtils.getString(jsonObject.get("email"));
    status = Status.fromVal(JsonUtils.getInt(jsonObject.get("status")));

    phone = JsonUtils.getString(jsonObject.get("phone"));
  }

  public String getEmail() {
    return email;
  }

  public String getPhone() {
    return phone;
  }

  public Status getStatus() {
    return status;
  }
}
