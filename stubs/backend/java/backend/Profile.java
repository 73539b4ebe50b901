// Stand-in of the courier backend (part of backend.CourierBackend): the profile's statistics, bonus messages, quarantine documents, requisite files and vehicles.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.Map;

/**
 * Statistics are counted from the courier's orders and transactions; bonus messages are the
 * courier's "bonus_messages" until marked read; quarantine documents are the courier's
 * "covid_data" documents, each a PDF, refused while a requisite it "requires" is missing.
 */
final class Profile {

    private final Store store;

    Profile(Store store) {
        this.store = store;
    }

    /** courier-statistics: the period (day, week or month) that holds period_start_date, else today's. */
    JsonObject statistics(Req r) throws ApiError {
        String length = r.str("period");
        if (!length.equals("day") && !length.equals("week") && !length.equals("month")) {
            throw ApiError.invalidParameter("period", "invalid_value");
        }
        LocalDate day;
        try {
            day = r.opt("period_start_date") == null ? LocalDate.now(store.zone) : LocalDate.parse(r.opt("period_start_date"));
        } catch (java.time.format.DateTimeParseException e) {
            throw ApiError.invalidParameter("period_start_date", "invalid_value");
        }
        LocalDate start = periodStart(length, day);
        LocalDate end = next(length, start);

        BigDecimal wallet = BigDecimal.ZERO;
        BigDecimal points = BigDecimal.ZERO;
        for (JsonObject t : store.transactions) {
            if (Store.id(t, "courier_id") != r.courierId() || !within(Store.str(t, "created_datetime"), start, end)) continue;
            BigDecimal amount = Store.money(t, "amount");
            if (amount.signum() <= 0) continue;
            if ("balance_points".equals(Store.str(t, "balance_type"))) points = points.add(amount);
            else wallet = wallet.add(amount);
        }
        int completed = 0;
        int abandoned = 0;
        for (JsonObject order : store.orders) {
            if (Store.id(order, "courier_id") != r.courierId() || !within(Store.str(order, "finished_datetime"), start, end)) continue;
            if ("completed".equals(Store.str(order, "status"))) completed++;
            if ("canceled".equals(Store.str(order, "status"))) abandoned++;
        }
        int slots = 0;
        for (JsonObject contract : store.contracts) {
            if (Store.id(contract, "courier_id") == r.courierId() && "completed".equals(Store.str(contract, "status"))
                    && within(Store.str(contract, "finished_datetime"), start, end)) slots++;
        }

        // The periods up to the current one, newest first: the app takes the newest for the current period.
        JsonArray byPeriod = new JsonArray();
        LocalDate periodStart = periodStart(length, LocalDate.now(store.zone));
        for (int i = 0; i < 4; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("period_start_date", periodStart.toString());
            entry.addProperty("total_earnings", Store.money(earned(r.courierId(), periodStart, next(length, periodStart))));
            byPeriod.add(entry);
            periodStart = periodStart(length, periodStart.minusDays(1));
        }
        JsonObject ui = new JsonObject();
        ui.add("income_title", plain("Earnings"));
        ui.add("earnings_by_type", lines("Wallet", Store.money(wallet), "Points", Store.money(points)));
        ui.add("orders_title", plain("Orders"));
        ui.add("order_statistics", lines("Completed orders", String.valueOf(completed), "Cancelled orders", String.valueOf(abandoned)));
        ui.add("time_slots_title", plain("Time slots"));
        ui.add("time_slot_statistics", lines("Completed time slots", String.valueOf(slots)));

        JsonObject statistics = new JsonObject();
        statistics.addProperty("wallet_earnings", Store.money(wallet));
        statistics.addProperty("point_earnings", Store.money(points));
        statistics.addProperty("total_last_period_earnings", Store.money(wallet));
        statistics.add("total_earnings_by_period", byPeriod);
        statistics.addProperty("completed_orders_count", completed);
        statistics.addProperty("abandoned_orders_count", abandoned);
        statistics.addProperty("completed_slots_count", slots);
        statistics.add("ui_components", ui);
        JsonObject out = new JsonObject();
        out.add("courier_statistics", statistics);
        return out;
    }

    private BigDecimal earned(long courierId, LocalDate start, LocalDate end) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : store.transactions) {
            BigDecimal amount = Store.money(t, "amount");
            if (Store.id(t, "courier_id") == courierId && amount.signum() > 0 && !"balance_points".equals(Store.str(t, "balance_type"))
                    && within(Store.str(t, "created_datetime"), start, end)) sum = sum.add(amount);
        }
        return sum;
    }

    private static LocalDate periodStart(String length, LocalDate day) {
        if (length.equals("week")) return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        if (length.equals("month")) return day.withDayOfMonth(1);
        return day;
    }

    private static LocalDate next(String length, LocalDate start) {
        return length.equals("week") ? start.plusWeeks(1) : length.equals("month") ? start.plusMonths(1) : start.plusDays(1);
    }

    private boolean within(String apiTime, LocalDate start, LocalDate end) {
        if (apiTime == null) return false;
        LocalDate date = store.dateOf(apiTime);
        return !date.isBefore(start) && date.isBefore(end);
    }

    /** An API template without parameters. */
    private static JsonObject plain(String text) {
        JsonObject template = new JsonObject();
        template.addProperty("template", text);
        template.add("values", new JsonArray());
        return template;
    }

    /** Statistic lines from title/amount pairs, each a plain template. */
    private static JsonArray lines(String... titlesAndAmounts) {
        JsonArray lines = new JsonArray();
        for (int i = 0; i < titlesAndAmounts.length; i += 2) {
            JsonObject line = new JsonObject();
            line.add("title", plain(titlesAndAmounts[i]));
            line.add("amount", plain(titlesAndAmounts[i + 1]));
            lines.add(line);
        }
        return lines;
    }

    /** bonus-messages: the courier's unread bonus messages as one popup, or no popup. */
    JsonObject bonusMessages(Req r) {
        JsonObject out = new JsonObject();
        JsonObject popup = r.courier.getAsJsonObject("bonus_messages");
        if (popup == null || popup.getAsJsonArray("messages").isEmpty()) {
            out.add("popup", null);
        } else {
            out.add("popup", popup.deepCopy());
        }
        return out;
    }

    /** mark-bonus-messages-read: the given messages leave the courier's popup. */
    JsonObject markBonusMessagesRead(Req r) throws ApiError {
        JsonArray ids = r.array("message_ids");
        JsonObject popup = r.courier.getAsJsonObject("bonus_messages");
        if (popup != null) {
            JsonArray kept = new JsonArray();
            for (JsonElement message : popup.getAsJsonArray("messages")) {
                if (!ids.contains(new JsonPrimitive(String.valueOf(Store.id(message.getAsJsonObject(), "message_id"))))) kept.add(message);
            }
            popup.add("messages", kept);
        }
        return new JsonObject();
    }

    /**
     * download-covid-document: the courier's quarantine document with that code, as a PDF; one
     * that requires a requisite the courier has not filled is refused with missing_&lt;requisite&gt;.
     */
    byte[] covidDocument(Req r) throws ApiError {
        String code = r.str("code");
        JsonObject quarantine = r.courier.getAsJsonObject("covid_data");
        if (quarantine != null) {
            for (JsonElement element : quarantine.getAsJsonArray("documents")) {
                JsonObject document = element.getAsJsonObject();
                if (!code.equals(Store.str(document, "code"))) continue;
                String requisite = Store.str(document, "requires");
                if (requisite != null && Store.str(r.courier, requisite) == null) {
                    throw ApiError.invalidParameter("code", "missing_" + requisite);
                }
                return Orders.onePagePdf(Store.str(document, "title") + ": " + Store.str(r.courier, "user_name") + " "
                        + Store.str(r.courier, "user_surname") + ", ID " + r.courierId());
            }
        }
        throw ApiError.invalidParameter("code", "invalid_value");
    }

    /**
     * upload-requisite-file: the file of a requisite the courier may edit, kept as its value (a
     * photo's value is its address).
     */
    JsonObject uploadRequisiteFile(Req r, CourierBackend backend) throws ApiError {
        String key = r.str("requisite_key");
        r.str("file_base64");
        JsonArray editable = r.courier.getAsJsonArray("editable_fields");
        if (editable == null || !editable.contains(new JsonPrimitive(key))) throw ApiError.invalidParameter("requisite_key", "invalid_value");
        r.courier.addProperty(key, backend.url() + "/files/" + r.courierId() + "/" + key + "/" + store.newId());
        store.report(r.courierId(), "upload-requisite-file", r.body);
        return backend.courierPayload(r.courier);
    }

    /** The registration certificate photos of the couriers' vehicles (Base64), by vehicle id. */
    private final Map<String, String> certificates = new HashMap<>();

    /**
     * add-vehicle and edit-vehicle: the vehicle as the courier's vehicles hold it. Its plate is
     * required and none of the courier's other vehicles has it; a courier has ten vehicles at most.
     */
    JsonObject saveVehicle(Req r, CourierBackend backend) throws ApiError {
        JsonArray vehicles = r.courier.getAsJsonArray("vehicles");
        JsonObject vehicle = r.name.equals("edit-vehicle") ? vehicle(r, vehicles) : new JsonObject();
        String plate = r.str("registration_plate");
        for (JsonElement other : vehicles) {
            if (other != vehicle && plate.equals(Store.str(other.getAsJsonObject(), "registration_plate"))) {
                throw ApiError.invalidParameter("registration_plate", "invalid_value");
            }
        }
        if (!vehicle.has("id")) {
            if (vehicles.size() >= 10) throw new ApiError("invalid_parameters");
            vehicle.addProperty("id", String.valueOf(store.newId()));
            vehicles.add(vehicle);
        }
        for (String key : new String[] {"name", "volume_m3", "tonnage_kg", "registration_plate", "region", "color", "type_id"}) {
            vehicle.addProperty(key, r.opt(key));
        }
        String photo = r.opt("registration_certificate_photo");
        if (photo != null) certificates.put(Store.str(vehicle, "id"), photo);
        vehicle.addProperty("is_registration_file_uploaded", certificates.containsKey(Store.str(vehicle, "id")));
        return backend.courierPayload(r.courier);
    }

    /** delete-vehicle: the courier's vehicle goes. */
    JsonObject deleteVehicle(Req r, CourierBackend backend) throws ApiError {
        JsonArray vehicles = r.courier.getAsJsonArray("vehicles");
        vehicles.remove(vehicle(r, vehicles));
        return backend.courierPayload(r.courier);
    }

    /** vehicle-registration-certificate: the photo sent with the courier's vehicle. */
    JsonObject certificate(Req r) throws ApiError {
        String photo = certificates.get(Store.str(vehicle(r, r.courier.getAsJsonArray("vehicles")), "id"));
        if (photo == null) throw ApiError.invalidParameter("vehicle_id", "not_found");
        JsonObject out = new JsonObject();
        out.addProperty("data", photo);
        return out;
    }

    private static JsonObject vehicle(Req r, JsonArray vehicles) throws ApiError {
        String id = r.str("vehicle_id");
        for (JsonElement v : vehicles) {
            if (id.equals(Store.str(v.getAsJsonObject(), "id"))) return v.getAsJsonObject();
        }
        throw ApiError.invalidParameter("vehicle_id", "not_found");
    }
}
