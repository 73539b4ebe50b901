/*
 * Holds a card payment's JSON data with its order, address and timestamp.
 */
package com.zenberel.delivery.model.cod

import org.joda.time.DateTime
import org.json.JSONObject

class CodPaymentData(val id: Int, val orderId: String, val addressId: String, val data: JSONObject, val timestamp: DateTime)
