// Stand-in of the courier backend (part of backend.CourierBackend): timeslots and the contracts booking makes, written from the app's timeslot and ContractApi DTOs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * A timeslot has one place: booking it marks it booked for that courier and opens an active
 * contract (the route of that timeslot); abandoning the contract cancels it and frees the slot.
 */
final class Slots {

    private static final String[] SHORT_FIELDS = {"time_slot_id", "time_slot_mode", "vehicle_type_id", "start_datetime",
            "finish_datetime", "guaranteed_amount", "guarantee_amount_per_minute", "total_courier_payment_amount",
            "is_total_courier_payment_amount_approximate", "started_geo_keypoint_ids", "tag_codes", "is_bookable"};

    private final Store store;

    Slots(Store store) {
        this.store = store;
    }

    /** The slots of one day (date, default today) in the courier's region, with the courier's contracts of that day. */
    JsonObject list(Req r) throws ApiError {
        LocalDate date = date(r, "date", LocalDate.now(store.zone));
        JsonArray slots = new JsonArray();
        for (JsonObject t : store.timeslots) {
            if (visibleTo(t, r) && store.dateOf(Store.str(t, "start_datetime")).equals(date)) slots.add(shortDto(t, r));
        }
        JsonObject out = new JsonObject();
        out.add("time_slots", slots);
        out.add("contracts", contractsOn(r, date));
        return out;
    }

    JsonObject one(Req r) throws ApiError {
        JsonObject slot = store.timeslot(r.num("time_slot_id"));
        if (slot == null || !visibleTo(slot, r)) throw ApiError.invalidParameter("time_slot_id", "invalid_value");
        JsonObject out = new JsonObject();
        out.add("time_slot", fullDto(slot, r));
        return out;
    }

    /**
     * The places a booking of one slot may use (SubwayStationsService): target "start" gives the
     * slot's start key points, "finish" every key point of the slot's region.
     */
    JsonObject places(Req r) throws ApiError {
        JsonObject slot = store.timeslot(r.num("time_slot_id"));
        if (slot == null || !visibleTo(slot, r)) throw ApiError.invalidParameter("time_slot_id", "invalid_value");
        String target = r.str("target");
        if (!target.equals("start") && !target.equals("finish")) throw ApiError.invalidParameter("target", "invalid_value");
        JsonArray places = new JsonArray();
        for (JsonObject k : store.geoKeypoints) {
            boolean fits = false;
            if (target.equals("start")) {
                for (JsonElement id : slot.getAsJsonArray("started_geo_keypoint_ids")) {
                    if (id.getAsLong() == Store.id(k, "id")) fits = true;
                }
            } else {
                fits = Store.id(k, "region_id") == Store.id(slot, "region_id");
            }
            if (!fits) continue;
            JsonObject place = new JsonObject();
            place.addProperty("subway_station_id", Store.id(k, "id"));
            place.addProperty("name", Store.str(k, "name"));
            places.add(place);
        }
        JsonObject out = new JsonObject();
        out.add("subway_stations", places);
        return out;
    }

    /** One entry per day from time_slots_start_date to time_slots_end_date. */
    JsonObject calendar(Req r) throws ApiError {
        LocalDate since = date(r, "time_slots_start_date", LocalDate.now(store.zone));
        LocalDate until = date(r, "time_slots_end_date", since.plusDays(6));
        if (until.isBefore(since) || since.plusDays(62).isBefore(until)) {
            throw ApiError.invalidParameter("time_slots_end_date", "invalid_value");
        }
        JsonArray days = new JsonArray();
        for (LocalDate d = since; !d.isAfter(until); d = d.plusDays(1)) {
            JsonArray booked = new JsonArray();
            int available = 0;
            for (JsonObject t : store.timeslots) {
                if (!visibleTo(t, r) || !store.dateOf(Store.str(t, "start_datetime")).equals(d)) continue;
                if (bookedByMe(t, r)) booked.add(shortDto(t, r));
                else if (Store.flag(t, "is_bookable")) available++;
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            day.add("booked_time_slots", booked);
            day.add("contracts", contractsOn(r, d));
            day.addProperty("available_time_slots_count", available);
            days.add(day);
        }
        JsonObject out = new JsonObject();
        out.add("days", days);
        out.addProperty("time_slot_visibility_days_count", r.courier.get("time_slot_visibility_days_count").getAsInt());
        out.addProperty("general_rules_title", "Timeslot rules");
        out.add("general_rules_url", store.config.get("timeslot_instruction_url"));
        return out;
    }

    /** Books time_slot_ids starting at started_location_id (one of each slot's start points). */
    JsonObject book(Req r) throws ApiError {
        if (!Store.flag(r.courier, "are_time_slots_enabled")) throw new ApiError("api_method_not_allowed");
        long start = r.num("started_location_id");
        JsonArray ids = r.array("time_slot_ids");
        if (ids.size() == 0) throw ApiError.invalidParameter("time_slot_ids", "required");
        for (JsonElement id : ids) {
            JsonObject slot = store.timeslot(id.getAsLong());
            if (slot == null || !visibleTo(slot, r)) throw ApiError.invalidParameter("time_slot_ids", "invalid_value");
            if (!Store.flag(slot, "is_bookable") || Store.flag(slot, "is_booked")) throw new ApiError("unable_to_perform");
            boolean startAllowed = false;
            for (JsonElement k : slot.getAsJsonArray("started_geo_keypoint_ids")) {
                if (k.getAsLong() == start) startAllowed = true;
            }
            if (!startAllowed) throw ApiError.invalidParameter("started_location_id", "invalid_value");
            for (JsonObject c : store.contracts) {
                if (Store.id(c, "courier_id") == r.courierId() && "active".equals(Store.str(c, "status"))
                        && overlaps(c, slot)) {
                    // The slot's own list of codes, as the app's BookingException reads them.
                    JsonArray codes = new JsonArray();
                    codes.add("time_slot_intersect_with_contracts");
                    JsonArray perSlot = new JsonArray();
                    perSlot.add(codes);
                    JsonObject params = new JsonObject();
                    params.add("time_slot_ids", perSlot);
                    throw new ApiError(200, "invalid_parameters", params);
                }
            }
        }
        JsonArray made = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject slot = store.timeslot(id.getAsLong());
            JsonObject contract = new JsonObject();
            long contractId = store.newId();
            contract.addProperty("time_slot_contract_id", contractId);
            contract.addProperty("time_slot_id", Store.id(slot, "time_slot_id"));
            contract.addProperty("courier_id", r.courierId());
            contract.addProperty("status", "active");
            contract.addProperty("is_drop_off_required", false);
            contract.addProperty("started_datetime", Store.str(slot, "start_datetime"));
            contract.addProperty("finished_datetime", Store.str(slot, "finish_datetime"));
            contract.addProperty("courier_payment_amount", Store.str(slot, "guaranteed_amount"));
            contract.addProperty("base_guarantee_amount", Store.str(slot, "guaranteed_amount"));
            contract.addProperty("started_geo_keypoint_id", start);
            contract.add("start_point", keyPoint(start));
            if (r.optNum("finished_location_id") != null) {
                contract.addProperty("finished_geo_keypoint_id", r.num("finished_location_id"));
                contract.add("finish_point", keyPoint(r.num("finished_location_id")));
            }
            contract.add("route_points", new JsonArray());
            contract.add("orders", new JsonArray());
            JsonArray methods = new JsonArray();
            methods.add("fee_free");
            contract.add("contract_abandon_methods", methods);
            store.contracts.add(contract);
            slot.addProperty("is_booked", true);
            slot.addProperty("booked_by_courier_id", r.courierId());
            slot.addProperty("contract_id", contractId);
            made.add(contract.deepCopy());
            CourierBackend.log("courier " + r.courierId() + " booked timeslot " + Store.id(slot, "time_slot_id") + " (contract " + contractId + ")");
        }
        JsonObject out = new JsonObject();
        out.add("contracts", made);
        return out;
    }

    JsonObject markViewed(Req r) {
        r.courier.addProperty("unseen_time_slot_days_count", 0);
        return new JsonObject();
    }

    /** The contract by contract_id, else the courier's current active one (none: "contract" is null). */
    JsonObject contract(Req r) throws ApiError {
        JsonObject contract = null;
        Long id = r.optNum("contract_id");
        if (id != null) {
            contract = store.contract(id);
            if (contract == null || Store.id(contract, "courier_id") != r.courierId()) {
                throw ApiError.invalidParameter("contract_id", "invalid_value");
            }
        } else {
            for (JsonObject c : store.contracts) {
                if (Store.id(c, "courier_id") == r.courierId() && "active".equals(Store.str(c, "status"))
                        && (contract == null || Store.str(c, "started_datetime").compareTo(Store.str(contract, "started_datetime")) < 0)) {
                    contract = c;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("contract", contract == null ? JsonNull.INSTANCE : contract.deepCopy());
        JsonObject slot = contract == null ? null : store.timeslot(Store.id(contract, "time_slot_id"));
        out.add("time_slot", slot == null ? JsonNull.INSTANCE : fullDto(slot, r));
        out.add("orders_for_manual_assign", manualAssignOrders(r));
        return out;
    }

    /** The available orders of the courier's region that a contract may take by hand: each with its points. */
    private JsonArray manualAssignOrders(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : store.orders) {
            if (!"available".equals(Store.str(o, "status")) || Store.id(o, "region_id") != Store.id(r.courier, "region_id")) continue;
            JsonObject order = new JsonObject();
            order.addProperty("order_id", Store.id(o, "order_id"));
            order.add("matter", o.get("matter"));
            JsonArray points = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("points")) {
                JsonObject point = new JsonObject();
                point.add("address", e.getAsJsonObject().get("address"));
                point.add("client_order_id", e.getAsJsonObject().get("client_order_id"));
                points.add(point);
            }
            order.add("points", points);
            out.add(order);
        }
        return out;
    }

    /** The courier's active contract, else COURIER_HAS_NO_ACTIVE_CONTRACT. */
    private JsonObject activeContract(Req r) throws ApiError {
        for (JsonObject c : store.contracts) {
            if (Store.id(c, "courier_id") == r.courierId() && "active".equals(Store.str(c, "status"))) return c;
        }
        throw new ApiError("courier_has_no_active_contract");
    }

    /** Takes an available order into the active contract: the courier's order, its points on the route. */
    JsonObject assignOrder(Req r) throws ApiError {
        JsonObject contract = activeContract(r);
        JsonObject slot = store.timeslot(Store.id(contract, "time_slot_id"));
        if (slot == null || !Store.flag(slot, "is_manual_orders_selection_allowed")) throw new ApiError("manual_assign_mode_disabled");
        JsonObject order = store.order(r.num("order_id"));
        if (order == null || !"available".equals(Store.str(order, "status"))) throw new ApiError("manual_order_assign_failed");
        order.addProperty("status", "active");
        order.addProperty("courier_id", r.courierId());
        for (JsonElement e : order.getAsJsonArray("points")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject point = new JsonObject();
            point.addProperty("point_id", Store.id(p, "point_id"));
            point.addProperty("order_id", Store.id(order, "order_id"));
            point.add("address", p.get("address"));
            point.add("estimated_arrival_datetime", p.get("courier_start_datetime"));
            point.addProperty("execution_status", "active");
            point.addProperty("is_time_hidden", true);
            contract.getAsJsonArray("route_points").add(point);
        }
        CourierBackend.log("courier " + r.courierId() + " took order " + Store.id(order, "order_id") + " into contract " + Store.id(contract, "time_slot_contract_id"));
        return new JsonObject();
    }

    /** Marks the courier at the contract's start point. */
    JsonObject arriveAtStart(Req r) throws ApiError {
        JsonObject contract = activeContract(r);
        dbl(r, "latitude");
        contract.addProperty("arrived_at_start_point_datetime", store.now());
        return new JsonObject();
    }

    /** Checks a new point's address: it must be named and within 50 km of the courier. */
    JsonObject validateAddPoint(Req r) throws ApiError {
        activeContract(r);
        JsonObject out = new JsonObject();
        JsonArray errors = new JsonArray();
        String address = r.opt("address");
        JsonObject params = new JsonObject();
        boolean missing = address == null || address.trim().isEmpty();
        if (missing || distanceKm(r) > 50) {
            errors.add("invalid_parameters");
            JsonArray codes = new JsonArray();
            codes.add(missing ? "required" : "point_is_far_away_from_base_point");
            params.add("address", codes);
        }
        out.add("errors", errors);
        out.add("parameter_errors", params);
        return out;
    }

    /** Adds a point with its photo to the active contract's route, checked as validateAddPoint checks it; one added after the contract's end is late. */
    JsonObject addPoint(Req r) throws ApiError {
        JsonObject contract = activeContract(r);
        JsonObject check = validateAddPoint(r);
        if (check.getAsJsonArray("errors").size() > 0) throw new ApiError(200, "invalid_parameters", check.getAsJsonObject("parameter_errors"));
        String address = r.str("address");
        if (r.str("photo").isEmpty()) throw ApiError.invalidParameter("photo", "required");
        JsonObject point = new JsonObject();
        point.addProperty("point_id", store.newId());
        point.addProperty("order_id", 0);
        point.addProperty("address", address);
        point.addProperty("execution_status", "active");
        point.addProperty("is_time_hidden", true);
        contract.getAsJsonArray("route_points").add(point);
        CourierBackend.log("courier " + r.courierId() + " added point \"" + address + "\" to contract " + Store.id(contract, "time_slot_contract_id"));
        JsonObject out = new JsonObject();
        out.addProperty("is_late", store.now().compareTo(Store.str(contract, "finished_datetime")) > 0);
        return out;
    }

    private static double dbl(Req r, String key) throws ApiError {
        Double v = r.optDouble(key);
        if (v == null) throw ApiError.invalidParameter(key, "required");
        return v;
    }

    private static double distanceKm(Req r) throws ApiError {
        double dLat = Math.toRadians(dbl(r, "point_latitude") - dbl(r, "courier_latitude"));
        double dLon = Math.toRadians(dbl(r, "point_longitude") - dbl(r, "courier_longitude")) * Math.cos(Math.toRadians(dbl(r, "courier_latitude")));
        return 6371 * Math.sqrt(dLat * dLat + dLon * dLon);
    }

    JsonObject abandon(Req r) throws ApiError {
        JsonObject contract = store.contract(r.num("contract_id"));
        if (contract == null || Store.id(contract, "courier_id") != r.courierId()) {
            throw ApiError.invalidParameter("contract_id", "invalid_value");
        }
        if (!"active".equals(Store.str(contract, "status"))) throw new ApiError("unable_to_perform");
        contract.addProperty("status", "canceled");
        contract.addProperty("canceled_datetime", store.now());
        JsonObject slot = store.timeslot(Store.id(contract, "time_slot_id"));
        if (slot != null) {
            slot.addProperty("is_booked", false);
            slot.remove("booked_by_courier_id");
            slot.remove("contract_id");
        }
        CourierBackend.log("courier " + r.courierId() + " abandoned contract " + Store.id(contract, "time_slot_contract_id"));
        return new JsonObject();
    }

    /** The tags timeslots of the courier's region may carry (TagsApi). */
    JsonObject tags(Req r) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : store.timeslotTags) {
            JsonObject tag = e.getAsJsonObject().deepCopy();
            if (Store.id(tag, "region_id") != Store.id(r.courier, "region_id")) continue;
            tag.remove("region_id");
            tags.add(tag);
        }
        JsonObject out = new JsonObject();
        out.add("tags", tags);
        return out;
    }

    /** The key points timeslots of the courier's region start and finish at (GeoKeyPointApi). */
    JsonObject keyPoints(Req r) {
        JsonArray points = new JsonArray();
        for (JsonObject k : store.geoKeypoints) {
            if (Store.id(k, "region_id") != Store.id(r.courier, "region_id")) continue;
            JsonObject point = keyPoint(Store.id(k, "id"));
            point.add("latitude", k.get("latitude"));
            point.add("longitude", k.get("longitude"));
            points.add(point);
        }
        JsonObject out = new JsonObject();
        out.add("geo_keypoints", points);
        return out;
    }

    // ---- helpers ----

    /** A key point as contracts and GeoKeyPointApi name it (none with that id: null). */
    private JsonObject keyPoint(long id) {
        for (JsonObject k : store.geoKeypoints) {
            if (Store.id(k, "id") != id) continue;
            JsonObject point = new JsonObject();
            point.addProperty("geo_keypoint_id", id);
            point.addProperty("geo_keypoint_name", Store.str(k, "name"));
            return point;
        }
        return null;
    }

    /** In the courier's region and for the courier's vehicle; a slot booked by someone else is gone. */
    private boolean visibleTo(JsonObject slot, Req r) {
        return Store.id(slot, "region_id") == Store.id(r.courier, "region_id")
                && Store.id(slot, "vehicle_type_id") == Store.id(r.courier, "vehicle_type_id")
                && (!Store.flag(slot, "is_booked") || bookedByMe(slot, r));
    }

    private static boolean bookedByMe(JsonObject slot, Req r) {
        return Store.flag(slot, "is_booked") && Store.id(slot, "booked_by_courier_id") == r.courierId();
    }

    private static boolean overlaps(JsonObject contract, JsonObject slot) {
        return Store.str(contract, "started_datetime").compareTo(Store.str(slot, "finish_datetime")) < 0
                && Store.str(slot, "start_datetime").compareTo(Store.str(contract, "finished_datetime")) < 0;
    }

    private JsonObject shortDto(JsonObject slot, Req r) {
        JsonObject out = new JsonObject();
        for (String f : SHORT_FIELDS) {
            if (slot.has(f)) out.add(f, slot.get(f).deepCopy());
        }
        boolean mine = bookedByMe(slot, r);
        out.addProperty("is_booked", mine);
        if (mine) out.addProperty("contract_id", Store.id(slot, "contract_id"));
        return out;
    }

    private JsonObject fullDto(JsonObject slot, Req r) {
        JsonObject out = slot.deepCopy();
        out.remove("region_id");
        out.remove("booked_by_courier_id");
        out.addProperty("is_booked", bookedByMe(slot, r));
        // The same slot on other days (open to the courier, at the same hours from the same start points), to book again.
        JsonArray similar = new JsonArray();
        for (JsonObject other : store.timeslots) {
            if (other != slot && visibleTo(other, r) && !Store.flag(other, "is_booked")
                    && Store.parseTime(Store.str(other, "start_datetime")).toLocalTime().equals(Store.parseTime(Store.str(slot, "start_datetime")).toLocalTime())
                    && other.get("started_geo_keypoint_ids").equals(slot.get("started_geo_keypoint_ids"))) {
                JsonObject day = new JsonObject();
                day.addProperty("id", Store.id(other, "time_slot_id"));
                day.addProperty("date", store.dateOf(Store.str(other, "start_datetime")).toString());
                similar.add(day);
            }
        }
        out.add("similar_time_slots", similar);
        return out;
    }

    private JsonArray contractsOn(Req r, LocalDate date) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.contracts) {
            if (Store.id(c, "courier_id") == r.courierId() && store.dateOf(Store.str(c, "started_datetime")).equals(date)) {
                out.add(c.deepCopy());
            }
        }
        return out;
    }

    private static LocalDate date(Req r, String key, LocalDate fallback) throws ApiError {
        String v = r.opt(key);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v);
        } catch (DateTimeParseException e) {
            throw ApiError.invalidParameter(key, "invalid_value");
        }
    }
}
