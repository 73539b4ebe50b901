// Stand-in of the courier backend (part of backend.CourierBackend): its in-memory state, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state of the stand-in. Records are kept as JSON objects in the shapes the app's DTOs read
 * (couriers as CourierEntity.fromServerJson reads them, orders as OrderDto, ...); the few fields
 * only the server needs (an order's courier_id and region_id, a record's courier_id) ride along
 * and are ignored by the app's Gson models. Every access goes through CourierBackend's lock.
 */
final class Store {

    static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final Pattern TIME_TEMPLATE =
            Pattern.compile("\\{\\{(now|today)([+-]\\d+)?([mhd])?(?: (\\d{2}:\\d{2}))?}}");

    final SecureRandom random = new SecureRandom();
    final ZoneId zone;
    final int smsCodeLength;
    final int checkinCodeLength;

    final JsonObject config;
    final JsonArray clientConfig;
    /** The location tracking settings of the couriers' apps (courier-activity-config). */
    final JsonObject courierActivityConfig;
    /** The texts of the app's strings by their resource name (code, value, updated_at). */
    final JsonArray translations;
    final JsonArray banks;
    final JsonArray vehicleTypes;
    final JsonArray regions;
    /** The districts of the regions (region_district_id, region_id, name, hex_color). */
    final JsonArray regionDistricts;
    /** The timeslot tags of each region (code, name, color, description, region_id). */
    final JsonArray timeslotTags;
    /** The taxi mode heatmaps of the regions: demand (region_id, h3_index, type) and price surge (region_id, h3_index, coefficient). */
    final JsonArray demandHexagons;
    final JsonArray priceSurgeHexagons;
    /** The filters of the available list that couriers may apply (id, type, name, value: the limit it sets). */
    final JsonArray orderFilters;
    final JsonObject newCourier;
    final List<JsonObject> couriers = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    /** Order batches; each holds its own orders (as OrderDto) under "orders". */
    final List<JsonObject> orderBatches = new ArrayList<>();
    /** Orders offered to one courier by a push (push_id, kind on_demand / dynamic_price, order_id, courier_id, status, price). */
    final java.util.Map<Long, JsonObject> offers = new java.util.HashMap<>();
    final List<JsonObject> timeslots = new ArrayList<>();
    final List<JsonObject> geoKeypoints = new ArrayList<>();
    final List<JsonObject> contracts = new ArrayList<>();
    final List<JsonObject> transactions = new ArrayList<>();
    final List<JsonObject> payouts = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> announcements = new ArrayList<>();
    final List<JsonObject> checkins = new ArrayList<>();
    /** Non-cash COD payments opened by choose-cod-payment-type (cod_non_cash_payment_id, courier, order, point, type, amount, status). */
    final List<JsonObject> codPayments = new ArrayList<>();
    final JsonObject help;
    final JsonArray messageTopics;
    final JsonArray reportTopics;
    /** The issues a courier may report at a point (checkin_issue_id, local_name, delivery_failed_allowed_fields). */
    final JsonArray checkinIssues;
    /** The waiting page's content by page type (waiting, approved, rejected). */
    final JsonObject waitingPageStates;
    /** The address book that geo-suggestions searches and edited addresses are found in (region_id, formatted_address, street and city level parts, latitude, longitude). */
    final JsonArray addresses;

    /** token → courier id. */
    final Map<String, Long> sessions = new HashMap<>();
    /** token → the unique device id that its log-in gave. */
    final Map<String, String> sessionDevices = new HashMap<>();
    /** The tokens that a log-in of their courier on another device dropped. */
    final Set<String> droppedSessions = new HashSet<>();
    /** phone (digits) → the last SMS code made for it. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** point id → the last check-in code sent to its recipient, and when. */
    final Map<Long, String> checkinCodes = new HashMap<>();
    final Map<Long, Long> checkinCodeSentAt = new HashMap<>();
    /** courier id → endpoint name → the last body a report-only endpoint received. */
    final Map<Long, Map<String, JsonObject>> reports = new HashMap<>();
    /** unique device id → the id of the app install registered for it (update-device-info). */
    final Map<String, String> deviceApplications = new HashMap<>();

    private long nextId = 100_000;

    Store(InputStream seedStream) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(seedStream, StandardCharsets.UTF_8)).getAsJsonObject();
        zone = ZoneId.of(seed.get("timezone").getAsString());
        seed = resolveTimes(seed, ZonedDateTime.now(zone).truncatedTo(ChronoUnit.SECONDS)).getAsJsonObject();
        smsCodeLength = seed.get("sms_code_length").getAsInt();
        checkinCodeLength = seed.get("checkin_code_length").getAsInt();
        config = seed.getAsJsonObject("config");
        clientConfig = seed.getAsJsonArray("client_config");
        courierActivityConfig = seed.getAsJsonObject("courier_activity_config");
        translations = seed.getAsJsonArray("translations");
        banks = seed.getAsJsonArray("banks");
        vehicleTypes = seed.getAsJsonArray("vehicle_types");
        regions = seed.getAsJsonArray("regions");
        regionDistricts = seed.has("region_districts") ? seed.getAsJsonArray("region_districts") : new JsonArray();
        timeslotTags = seed.has("time_slot_tags") ? seed.getAsJsonArray("time_slot_tags") : new JsonArray();
        demandHexagons = seed.has("demand_hexagons") ? seed.getAsJsonArray("demand_hexagons") : new JsonArray();
        priceSurgeHexagons = seed.has("price_surge_hexagons") ? seed.getAsJsonArray("price_surge_hexagons") : new JsonArray();
        orderFilters = seed.has("order_filters") ? seed.getAsJsonArray("order_filters") : new JsonArray();
        newCourier = seed.getAsJsonObject("new_courier");
        newCourier.remove("_about");
        help = seed.getAsJsonObject("help");
        messageTopics = seed.getAsJsonArray("message_topics");
        reportTopics = seed.getAsJsonArray("report_topics");
        checkinIssues = seed.has("checkin_issues") ? seed.getAsJsonArray("checkin_issues") : new JsonArray();
        addAll(couriers, seed, "couriers");
        addAll(orders, seed, "orders");
        addAll(timeslots, seed, "timeslots");
        addAll(geoKeypoints, seed, "geo_keypoints");
        addAll(contracts, seed, "contracts");
        addAll(transactions, seed, "transactions");
        addAll(payouts, seed, "payouts");
        addAll(notifications, seed, "notifications");
        if (seed.has("announcements")) addAll(announcements, seed, "announcements");
        if (seed.has("order_batches")) addAll(orderBatches, seed, "order_batches");
        waitingPageStates = seed.has("waiting_page_states") ? seed.getAsJsonObject("waiting_page_states") : new JsonObject();
        addresses = seed.has("addresses") ? seed.getAsJsonArray("addresses") : new JsonArray();
    }

    private static void addAll(List<JsonObject> into, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            into.add(e.getAsJsonObject());
        }
    }

    /** Replaces {{now+90m}}, {{now-2d}}, {{today+1d 09:00}} strings with API date-times. */
    private JsonElement resolveTimes(JsonElement e, ZonedDateTime now) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), resolveTimes(m.getValue(), now));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(resolveTimes(item, now));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TIME_TEMPLATE.matcher(e.getAsString());
            if (m.matches()) {
                ZonedDateTime t = m.group(1).equals("now") ? now : now.toLocalDate().atStartOfDay(zone);
                long amount = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                String unit = m.group(3) == null ? "m" : m.group(3);
                t = unit.equals("d") ? t.plusDays(amount) : unit.equals("h") ? t.plusHours(amount) : t.plusMinutes(amount);
                if (m.group(4) != null) {
                    t = t.with(LocalTime.parse(m.group(4)));
                }
                return new JsonPrimitive(API_TIME.format(t));
            }
        }
        return e;
    }

    // ---- small helpers ----

    long newId() {
        return ++nextId;
    }

    String now() {
        return API_TIME.format(ZonedDateTime.now(zone).truncatedTo(ChronoUnit.SECONDS));
    }

    /** Its own times, or the app's ISO-8601 with milliseconds and Z (2026-12-16T19:30:00.000Z). */
    static OffsetDateTime parseTime(String s) {
        return OffsetDateTime.parse(s);
    }

    LocalDate dateOf(String apiTime) {
        return parseTime(apiTime).atZoneSameInstant(zone).toLocalDate();
    }

    String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String phoneKey(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    static long id(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? -1 : e.getAsLong();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static BigDecimal money(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    // ---- lookups ----

    JsonObject courierById(long id) {
        for (JsonObject c : couriers) {
            if (id(c, "courier_id") == id) return c;
        }
        return null;
    }

    JsonObject courierByPhone(String phone) {
        String key = phoneKey(phone);
        for (JsonObject c : couriers) {
            if (phoneKey(str(c, "phone")).equals(key)) return c;
        }
        return null;
    }

    JsonObject region(long id) {
        for (JsonElement r : regions) {
            if (id(r.getAsJsonObject(), "region_id") == id) return r.getAsJsonObject();
        }
        return null;
    }

    JsonObject orderBatch(long id) {
        for (JsonObject b : orderBatches) {
            if (id(b, "order_batch_id") == id) return b;
        }
        return null;
    }

    /** A single order, or one of a batch's. */
    JsonObject order(long id) {
        for (JsonObject o : orders) {
            if (id(o, "order_id") == id) return o;
        }
        for (JsonObject b : orderBatches) {
            for (JsonElement o : b.getAsJsonArray("orders")) {
                if (id(o.getAsJsonObject(), "order_id") == id) return o.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject point(JsonObject order, long pointId) {
        for (JsonElement p : order.getAsJsonArray("points")) {
            if (id(p.getAsJsonObject(), "point_id") == pointId) return p.getAsJsonObject();
        }
        return null;
    }

    JsonObject timeslot(long id) {
        for (JsonObject t : timeslots) {
            if (id(t, "time_slot_id") == id) return t;
        }
        return null;
    }

    JsonObject contract(long id) {
        for (JsonObject c : contracts) {
            if (id(c, "time_slot_contract_id") == id) return c;
        }
        return null;
    }

    JsonObject balance(JsonObject courier, String type) {
        for (JsonElement b : courier.getAsJsonArray("balances")) {
            if (type.equals(str(b.getAsJsonObject(), "type"))) return b.getAsJsonObject();
        }
        return null;
    }

    /** Adds amount (may be negative) to a balance and records the transaction. */
    JsonObject book(JsonObject courier, String balanceType, BigDecimal amount, String type, String description, Long orderId) {
        JsonObject balance = balance(courier, balanceType);
        balance.addProperty("amount", money(money(balance, "amount").add(amount)));
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", newId());
        t.addProperty("courier_id", id(courier, "courier_id"));
        t.addProperty("balance_type", balanceType);
        if (orderId != null) t.addProperty("order_id", orderId);
        t.addProperty("amount", money(amount));
        t.addProperty("currency", str(balance, "currency"));
        t.addProperty("type", type);
        t.addProperty("description", description);
        t.addProperty("created_datetime", now());
        transactions.add(t);
        return t;
    }

    void report(long courierId, String endpoint, JsonObject body) {
        reports.computeIfAbsent(courierId, k -> new HashMap<>()).put(endpoint, body);
    }
}
