/*
 * Converts contract sub-fields between JSON strings and model objects: manual-assign orders,
 * start-point arrival info and abandon methods. Reading an order list goes JSONArray, then
 * mapJsonObjects, then toOrder and toPoint; ordersToJson mirrors it through toJsonOrder and
 * toJsonPoint with the same keys, so a key renamed on one side must be renamed on the other. The
 * class keeps no state, so one instance can serve any number of calls.
 */
package com.zenberel.delivery.model.contract.model.entity

import order.ManualAssignOrder
import datetime.asDtoFormat
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.buildJsonString
import ru.mibetec.base.utils.getOptionalString
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.base.utils.toStringList

class ContractEntityConverter {

    /**
     * Required keys are read with getLong, getString and getJSONArray, which throw JSONException
     * when a key is missing, so one bad order fails the whole list.
     */
    fun fromStringToList(string: String): List<ManualAssignOrder> {
        val array = JSONArray(string)
        return array.mapJsonObjects { toOrder(it) }
    }


    private fun toOrder(obj: JSONObject): ManualAssignOrder {
        val id = obj.getLong("id")
        val matter = obj.getString("matter")
        val points = obj.getJSONArray("points").mapJsonObjects { toPoint(it) }
        return ManualAssignOrder(id, matter, points)
    }

    private fun toJsonOrder(order: ManualAssignOrder): JSONObject {
        return buildJsonObject {
            put("id", order.id)
            put("matter", order.matter)
            put("points", JSONArray(order.points.map { point -> toJsonPoint(point) }))
        }
    }

    /**
     * Only client_order_id goes through getOptionalString; address uses getString and throws if
     * absent.
     */
    private fun toPoint(obj: JSONObject): ManualAssignOrder.Point {
        return ManualAssignOrder.Point(
            address = obj.getString("address"),
            clientOrderId = obj.getOptionalString("client_order_id")
        )
    }

    private fun toJsonPoint(point: ManualAssignOrder.Point): JSONObject {
        return buildJsonObject {
            put("address", point.address)
            put("client_order_id", point.clientOrderId)
        }
    }

    /**
     * Null maps to null here and in infoFromString, so a missing value passes through both
     * directions unchanged.
     */
    fun fromInfoToString(info: StartPointArrivalInfo?): String? {
        if (info == null) return null
        return buildJsonString {
            put("address", info.address)
            put("color", info.color)
            put("lat", info.point.lat)
            put("lon", info.point.lon)
            put("has_courier_returned", info.hasCourierReturned)
            put("expected_arrival_datetime", info.expectedArrivalDateTime.asDtoFormat())
        }
    }

    fun infoFromString(string: String?): StartPointArrivalInfo? {
        if (string == null) return null
        val obj = JSONObject(string)
        val address = obj.getString("address")
        val color = obj.getOptionalString("color")
        val lat = obj.getDouble("lat")
        val lon = obj.getDouble("lon")
        val point = GeoPoint(lat, lon)
        val hasCourierReturned = obj.getBoolean("has_courier_returned")
        val date = obj.getString("expected_arrival_datetime")
        // Joda's DateTime(Object) parses an ISO-8601 string and throws IllegalArgumentException on
        // text it cannot parse.
        val expectedArrivalDateTime = DateTime(date)
        return StartPointArrivalInfo(address, point, color, hasCourierReturned, expectedArrivalDateTime)
    }

    fun abandonMethodsToJson(methods: List<ContractEntity.AbandonMethod>): String {
        // The names pass through toSet, which keeps the first occurrence of each name in order, so
        // [A, A, B] is written as ["A","B"].
        return JSONArray(methods.map { it.name }.toSet()).toString()
    }

    fun abandonMethodsFromJson(string: String?): List<ContractEntity.AbandonMethod> {
        if (string == null) return emptyList()
        val array = JSONArray(string)
        val stringMethods = array.toStringList() ?: return emptyList()
        // Names are matched case-sensitively and unknown ones are dropped rather than failing. A
        // null string, or a null result from toStringList, yields an empty list.
        return stringMethods.mapNotNull { name -> ContractEntity.AbandonMethod.values().firstOrNull { it.name == name } }
    }

    fun ordersToJson(list: List<ManualAssignOrder>): String {
        return JSONArray(list.map { toJsonOrder(it) }).toString()
    }

}
