/*
 * Reads three courier counters tied to a referral link from a JSON object. A counter stays 0 when
 * its key is absent or holds JSON null, because isNull is true in both cases.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class RecruiterStatistics implements Serializable{
  private int referralLinkRegisteredCouriersCount;
  private int referralLinkWithCompletedOrdersCouriersCount;
  private int referralLinkWithFiveCompletedOrdersCouriersCount;

  private static final long serialVersionUID = 7750857568964270438L;

  /**
   * A JSONException on any key is printed and swallowed, so construction never throws it. Counters
   * read before the failure keep their values and the rest stay 0. For example, if the second key
   * fails, the first counter is set and the other two remain 0.
   */
  public RecruiterStatistics(JSONObject obj) {
    try {
      if (!obj.isNull("referral_link_registered_couriers_count"))
        referralLinkRegisteredCouriersCount = JsonUtils.getInt(obj.get("referral_link_registered_couriers_count"));

      if (!obj.isNull("referral_link_with_completed_orders_couriers_count"))
        referralLinkWithCompletedOrdersCouriersCount = JsonUtils.getInt(obj.get("referral_link_with_completed_orders_couriers_count"));

      if (!obj.isNull("referral_link_with_five_completed_orders_couriers_count"))
        referralLinkWithFiveCompletedOrdersCouriersCount = JsonUtils.getInt(obj.get("referral_link_with_five_completed_orders_couriers_count"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public int getReferralLinkRegisteredCouriersCount() {
    return referralLinkRegisteredCouriersCount;
  }

  public int getReferralLinkWithCompletedOrdersCouriersCount() {
    return referralLinkWithCompletedOrdersCouriersCount;
  }

  public int getReferralLinkWithFiveCompletedOrdersCouriersCount() {
    return referralLinkWithFiveCompletedOrdersCouriersCount;
  }
}
