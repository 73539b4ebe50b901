// Stand-in of the courier backend (part of backend.CourierBackend): orders, points and check-ins, written from the app's OrderApi, OrderListService and CheckInApi.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Orders go available → active (take-order, for one courier) → completed (when the last point is
 * checked in). Points are started (start-point-execution), reached (set-point-arrival) and
 * finished by a check-in; a completed order pays its list price into the courier's earnings.
 */
final class Orders {

    private final Store store;

    Orders(Store store) {
        this.store = store;
    }

    // ---- lists ----

    JsonObject available(Req r) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> batches = new ArrayList<>();
        String denyReason = null;
        if (!"approved".equalsIgnoreCase(Store.str(r.courier, "status"))) {
            denyReason = "courier_is_not_approved";
        } else {
            for (JsonObject o : store.orders) {
                if (isOfferedTo(o, r.courier)) list.add(o);
            }
            for (JsonObject b : store.orderBatches) {
                if (isOfferedTo(b, r.courier)) batches.add(b);
            }
            list.sort(Comparator.comparing(Orders::firstPointStart));
        }
        JsonObject out = new JsonObject();
        out.add("available_objects", listDto(list, batches));
        out.addProperty("deny_reason", denyReason);
        out.addProperty("mixed_list_refresh_id", store.newToken().substring(0, 16));
        return out;
    }

    JsonObject active(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.orders) {
            if (isMine(o, r) && "active".equals(Store.str(o, "status"))) list.add(o);
        }
        list.sort(Comparator.comparing(Orders::firstPointStart));
        List<JsonObject> batches = new ArrayList<>();
        for (JsonObject b : store.orderBatches) {
            if (isMine(b, r) && "active".equals(Store.str(b, "status"))) batches.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("active_objects", listDto(list, batches));
        return out;
    }

    /** Newest first; since_id continues after that order; count is the page size. */
    JsonObject finished(Req r) throws ApiError {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.orders) {
            if (isMine(o, r) && "completed".equals(Store.str(o, "status"))) list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "finished_datetime")).reversed());
        Long sinceId = r.optNum("since_id");
        Long count = r.optNum("count");
        int from = 0;
        if (sinceId != null) {
            for (int i = 0; i < list.size(); i++) {
                if (Store.id(list.get(i), "order_id") == sinceId) from = i + 1;
            }
        }
        int to = count == null ? list.size() : (int) Math.min(list.size(), from + count);
        JsonArray orders = new JsonArray();
        for (JsonObject o : list.subList(Math.min(from, to), to)) orders.add(o.deepCopy());
        JsonArray contracts = new JsonArray();
        for (JsonObject c : store.contracts) {
            if (Store.id(c, "courier_id") == r.courierId() && "completed".equals(Store.str(c, "status"))) {
                contracts.add(c.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("orders", orders);
        out.add("contracts", contracts);
        return out;
    }

    JsonObject details(Req r) throws ApiError {
        JsonObject order = visibleOrder(r, r.num("order_id"));
        JsonObject out = new JsonObject();
        out.add("order", order.deepCopy());
        return out;
    }

    // ---- actions ----

    JsonObject take(Req r) throws ApiError {
        long orderId = r.num("order_id");
        if (r.bool("is_by_autoclicker")) throw new ApiError("order_autoclicker_forbidden");
        if (!"approved".equalsIgnoreCase(Store.str(r.courier, "status"))) throw new ApiError("api_method_not_allowed");
        JsonObject order = store.order(orderId);
        if (order == null) throw ApiError.invalidParameter("order_id", "invalid_value");
        if (!isOfferedTo(order, r.courier)) throw new ApiError("order_not_available");
        order.addProperty("status", "active");
        order.addProperty("courier_id", r.courierId());
        order.addProperty("taken_datetime", store.now());
        order.addProperty("is_viewed_by_courier", true);
        bumpVersion(order);
        CourierBackend.log("courier " + r.courierId() + " took order " + orderId);
        return new JsonObject();
    }

    // ---- offers by push: on-demand and dynamic-price order popups ----

    /**
     * Offers an available order to one courier, as the server does by push: the offer is kept open
     * and the push's data is returned. A dynamic-price offer pays [price] once it is accepted.
     */
    java.util.Map<String, String> offer(long orderId, long courierId, boolean dynamicPrice, String price) {
        JsonObject order = store.order(orderId);
        long pushId = store.newId();
        JsonObject offer = new JsonObject();
        offer.addProperty("push_id", pushId);
        offer.addProperty("kind", dynamicPrice ? "dynamic_price" : "on_demand");
        offer.addProperty("order_id", orderId);
        offer.addProperty("courier_id", courierId);
        offer.addProperty("status", "sent");
        if (price != null) offer.addProperty("price", price);
        store.offers.put(pushId, offer);
        // What the offer pays, as the popup shows it.
        order.addProperty("on_demand_currency_earnings", price != null ? price : Store.str(order, "list_currency"));
        // How the popup names each address: the point's navigation block.
        for (JsonElement p : order.getAsJsonArray("points")) {
            JsonObject navigation = new JsonObject();
            navigation.addProperty("address", Store.str(p.getAsJsonObject(), "address"));
            JsonObject components = new JsonObject();
            components.add("point_navigation", navigation);
            p.getAsJsonObject().add("ui_components", components);
        }
        java.util.Map<String, String> push = new java.util.HashMap<>();
        push.put("type", dynamicPrice ? "courier_dynamic_pricing_order_popup" : "courier_on_demand_order_popup");
        push.put("push_id", String.valueOf(pushId));
        push.put("order_id", String.valueOf(orderId));
        push.put("show_finish_datetime", OffsetDateTime.now().plusMinutes(2).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        push.put("show_duration_seconds", "120");
        push.put("title_template", Store.str(order, "matter"));
        return push;
    }

    /** The courier's open offer of the push of this kind. */
    private JsonObject openOffer(Req r, String kind) throws ApiError {
        JsonObject offer = store.offers.get(r.num("push_id"));
        if (offer == null || !kind.equals(Store.str(offer, "kind")) || Store.id(offer, "courier_id") != r.courierId()) {
            throw ApiError.invalidParameter("push_id", "invalid_value");
        }
        if (!"sent".equals(Store.str(offer, "status")) && !"received".equals(Store.str(offer, "status"))) {
            throw new ApiError("order_not_available");
        }
        return offer;
    }

    /** mark-on-demand-push-received / mark-dynamic-price-push-received: the popup reached the courier (status: received or received_too_late). */
    JsonObject markOfferReceived(Req r, String kind) throws ApiError {
        JsonObject offer = openOffer(r, kind);
        String status = r.opt("status");
        offer.addProperty("status", status == null ? "received" : status.toLowerCase());
        return new JsonObject();
    }

    /** accept-on-demand-offer / accept-dynamic-price-offer: the offered order becomes the courier's active one (at the offered price). */
    JsonObject acceptOffer(Req r, String kind) throws ApiError {
        JsonObject offer = openOffer(r, kind);
        JsonObject order = store.order(Store.id(offer, "order_id"));
        if (!"approved".equalsIgnoreCase(Store.str(r.courier, "status"))) throw new ApiError("api_method_not_allowed");
        if (order == null || !isOfferedTo(order, r.courier)) throw new ApiError("order_not_available");
        if (offer.has("price")) order.addProperty("list_currency", Store.str(offer, "price"));
        order.addProperty("status", "active");
        order.addProperty("courier_id", r.courierId());
        order.addProperty("taken_datetime", store.now());
        bumpVersion(order);
        offer.addProperty("status", "accepted");
        CourierBackend.log("courier " + r.courierId() + " accepted the " + kind + " offer of order " + Store.id(order, "order_id"));
        return new JsonObject();
    }

    /** reject-on-demand-offer / reject-dynamic-price-offer: the order stays available; a rejection doesn't ban here. */
    JsonObject rejectOffer(Req r, String kind) throws ApiError {
        openOffer(r, kind).addProperty("status", "rejected");
        JsonObject out = new JsonObject();
        out.addProperty("is_courier_banned", false);
        return out;
    }

    /** The offer's status (sent, received, received_too_late, accepted, rejected), or null. */
    String offerStatus(long pushId) {
        JsonObject offer = store.offers.get(pushId);
        return offer == null ? null : Store.str(offer, "status");
    }

    JsonObject markViewed(Req r) throws ApiError {
        for (JsonElement id : r.array("order_ids")) {
            JsonObject order = store.order(id.getAsLong());
            if (order != null && isMine(order, r)) order.addProperty("is_viewed_by_courier", true);
        }
        return new JsonObject();
    }

    JsonObject confirmChanges(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        if (r.num("order_version") != Store.id(order, "version")) {
            throw ApiError.invalidParameter("order_version", "invalid_value");
        }
        order.addProperty("is_order_changes_confirmation_required", false);
        return new JsonObject();
    }

    /** The courier's rating (1 to 5) and optional comment for the client of one of their completed orders; both are kept on the order. */
    JsonObject rateClient(Req r) throws ApiError {
        JsonObject order = store.order(r.num("order_id"));
        if (order == null || !isMine(order, r)) throw ApiError.invalidParameter("order_id", "invalid_value");
        if (!"completed".equals(Store.str(order, "status"))) throw new ApiError("order_not_available");
        long rating = r.num("rating");
        if (rating < 1 || rating > 5) throw ApiError.invalidParameter("rating", "invalid_value");
        order.addProperty("rating_from_courier", rating);
        String comment = r.opt("comment");
        if (comment != null) order.addProperty("comment_from_courier", comment);
        return new JsonObject();
    }

    JsonObject startPointExecution(Req r) throws ApiError {
        JsonObject[] found = myPoint(r, r.num("point_id"));
        JsonObject point = found[1];
        if (Store.flag(point, "finished")) throw new ApiError("point_must_not_be_finished");
        point.addProperty("is_execution_started", true);
        point.addProperty("execution_started_datetime", store.now());
        return new JsonObject();
    }

    JsonObject setPointArrival(Req r) throws ApiError {
        JsonObject[] found = myPoint(r, r.num("point_id"));
        JsonObject point = found[1];
        if (Store.flag(point, "finished")) throw new ApiError("point_must_not_be_finished");
        if (Store.str(point, "arrival_datetime") != null) throw new ApiError("courier_already_set_point_arrival");
        String now = store.now();
        point.addProperty("arrival_datetime", now);
        OffsetDateTime t = Store.parseTime(now);
        String start = Store.str(point, "courier_start_datetime");
        String finish = Store.str(point, "courier_finish_datetime");
        String status = "on_time";
        if (start != null && t.isBefore(Store.parseTime(start))) status = "early";
        if (finish != null && t.isAfter(Store.parseTime(finish))) status = "late";
        point.addProperty("arrival_status", status);
        // waiting beyond the order's free minutes after the arrival is paid
        if (found[0].has("free_waiting_minutes")) {
            point.addProperty("start_paid_waiting_datetime", Store.API_TIME.format(t.plusMinutes(Store.id(found[0], "free_waiting_minutes"))));
        }
        JsonObject out = new JsonObject();
        out.addProperty("arrival_status", status);
        out.add("order", found[0].deepCopy());
        return out;
    }

    /** Sends the recipient a code (printed to the log) that commit-checkin-code then checks. */
    JsonObject sendCheckinCode(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        long pointId = r.num("point_id");
        JsonObject point = store.point(order, pointId);
        if (point == null) throw ApiError.invalidParameter("point_id", "invalid_value");
        if (!allows(point, "code")) throw new ApiError("invalid_checkin_method");
        long nowMillis = System.currentTimeMillis();
        Long sentAt = store.checkinCodeSentAt.get(pointId);
        long interval = store.config.get("min_allowed_interval_between_send_checkin_code_seconds").getAsLong() * 1000;
        if (sentAt != null && nowMillis - sentAt < interval) throw new ApiError("too_often_send_checkin_code");
        String code = store.digits(store.checkinCodeLength);
        store.checkinCodes.put(pointId, code);
        store.checkinCodeSentAt.put(pointId, nowMillis);
        CourierBackend.log("SMS to recipient +" + Store.phoneKey(Store.str(point, "phone")) + " (point " + pointId + "): check-in code " + code);
        return new JsonObject();
    }

    /** A check-in by the given method ("simple", "code", "client_code", "signature", "photo"): finishes the point, and the order with its last point. */
    JsonObject checkIn(Req r, String method) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        long pointId = r.num("point_id");
        JsonObject point = store.point(order, pointId);
        if (point == null) throw ApiError.invalidParameter("point_id", "invalid_value");
        if (Store.flag(point, "finished")) throw new ApiError("point_must_not_be_finished");
        if (!allows(point, method)) throw new ApiError("invalid_checkin_method");
        if (method.equals("code")) {
            String expected = store.checkinCodes.get(pointId);
            if (expected == null || !expected.equals(r.str("checkin_code"))) {
                throw ApiError.invalidParameter("checkin_code", "invalid_value");
            }
            store.checkinCodes.remove(pointId);
        } else if (method.equals("client_code")) {
            if (!r.str("checkin_code").equals(Store.str(point, "client_code"))) {
                throw ApiError.invalidParameter("checkin_code", "invalid_value");
            }
        }
        // a signature or place photo check-in carries its image
        String image = method.equals("signature") ? "signature_photo_base64" : method.equals("photo") ? "place_photo_base64" : null;
        if (image != null && (r.opt(image) == null || r.opt(image).isEmpty())) throw ApiError.invalidParameter(image, "required");
        String time = r.opt("checkin_datetime") == null ? store.now() : r.opt("checkin_datetime");
        JsonObject checkin = new JsonObject();
        checkin.addProperty("checkin_id", store.newId());
        checkin.addProperty("courier_id", r.courierId());
        checkin.addProperty("order_id", Store.id(order, "order_id"));
        checkin.addProperty("point_id", pointId);
        checkin.addProperty("method", method);
        checkin.addProperty("checkin_datetime", time);
        Double lat = r.optDouble("latitude");
        Double lon = r.optDouble("longitude");
        if (lat != null && lon != null) {
            checkin.addProperty("latitude", lat);
            checkin.addProperty("longitude", lon);
        }
        if (r.opt("paid_wait_compensation_minutes") != null) {
            checkin.addProperty("paid_wait_compensation_minutes", r.num("paid_wait_compensation_minutes"));
        }
        store.checkins.add(checkin);
        point.addProperty("finished", true);
        point.addProperty("is_execution_started", true);
        point.addProperty("visited_datetime", time);
        CourierBackend.log("check-in (" + method + ") at point " + pointId + " of order " + Store.id(order, "order_id"));
        if (allPointsFinished(order)) complete(order, r.courier);
        JsonObject out = new JsonObject();
        out.add("courier", CourierBackend.courierJson(store, r.courier));
        out.add("order", order.deepCopy());
        return out;
    }

    /**
     * A photo of the COD payment or of the back payment for one of the courier's active orders:
     * the order then carries it (its URL, or the back payment marked complete).
     */
    JsonObject paymentPhoto(Req r, String photoField) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        String photo = r.opt(photoField);
        if (photo == null || photo.isEmpty()) throw ApiError.invalidParameter(photoField, "required");
        long orderId = Store.id(order, "order_id");
        if (photoField.startsWith("cod")) {
            order.addProperty("courier_cod_payment_photo_url", "photo/" + orderId + "/cod-" + store.newId() + ".jpg");
        } else {
            order.addProperty("backpayment_complete", true);
        }
        CourierBackend.log("payment photo (" + photoField + ") for order " + orderId);
        JsonObject out = new JsonObject();
        out.add("courier", CourierBackend.courierJson(store, r.courier));
        out.add("order", order.deepCopy());
        return out;
    }

    private void complete(JsonObject order, JsonObject courier) {
        order.addProperty("status", "completed");
        order.addProperty("finished_datetime", store.now());
        order.addProperty("has_invoice", true);
        long orderId = Store.id(order, "order_id");
        BigDecimal pay = Store.money(order, "list_currency");
        store.book(courier, "balance_total", pay, "paym_courier_split", "Order " + orderId, orderId);
        JsonObject stats = courier.getAsJsonObject("statistics");
        stats.addProperty("orders_count_all_time", stats.get("orders_count_all_time").getAsInt() + 1);
        if (!"cash".equals(Store.str(order, "payment_method"))) {
            stats.addProperty("orders_count_noncash_all_time", stats.get("orders_count_noncash_all_time").getAsInt() + 1);
        }
        stats.addProperty("earned_all_time", Store.money(Store.money(stats, "earned_all_time").add(pay)));
        CourierBackend.log("order " + orderId + " completed; " + Store.money(pay) + " paid to courier " + Store.id(courier, "courier_id"));
    }

    // ---- helpers ----

    /** The batches are listed after the single orders (the list's order is the server's). */
    private JsonObject listDto(List<JsonObject> orders, List<JsonObject> batches) {
        JsonArray dtos = new JsonArray();
        JsonArray batchDtos = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonObject o : orders) {
            dtos.add(o.deepCopy());
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.id(o, "order_id"));
            item.addProperty("type", "order");
            items.add(item);
        }
        for (JsonObject b : batches) {
            batchDtos.add(batchDto(b));
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.id(b, "order_batch_id"));
            item.addProperty("type", "batch");
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("orders", dtos);
        out.add("batches", batchDtos);
        out.add("list", items);
        return out;
    }

    private boolean isOfferedTo(JsonObject order, JsonObject courier) {
        return "available".equals(Store.str(order, "status"))
                && Store.id(order, "region_id") == Store.id(courier, "region_id")
                && (!order.has("vehicle_type_id") || Store.id(order, "vehicle_type_id") == Store.id(courier, "vehicle_type_id"))
                && passesFilters(order, courier);
    }

    /** The courier's applied filters let the order through: a weight filter's value is the most kilograms it allows. */
    private boolean passesFilters(JsonObject order, JsonObject courier) {
        if (!courier.has("order_filters") || !order.has("total_weight")) return true;
        for (JsonElement e : store.orderFilters) {
            JsonObject filter = e.getAsJsonObject();
            JsonObject mine = courier.getAsJsonObject("order_filters").getAsJsonObject(Store.str(filter, "id"));
            if (mine == null || !Store.flag(mine, "is_applied") || !"filter_weight".equals(Store.str(filter, "type"))) continue;
            String limit = Store.str(mine, "value") != null ? Store.str(mine, "value") : Store.str(filter, "value");
            if (order.get("total_weight").getAsBigDecimal().compareTo(new BigDecimal(limit)) > 0) return false;
        }
        return true;
    }

    /** A completed order's invoice: a one-page PDF with the order's number, price and finish time. */
    byte[] invoice(Req r) throws ApiError {
        JsonObject order = store.order(r.num("order_id"));
        if (order == null || !isMine(order, r)) throw ApiError.invalidParameter("order_id", "invalid_value");
        if (!"completed".equals(Store.str(order, "status"))) throw new ApiError("order_not_available");
        return onePagePdf("Invoice: order " + Store.str(order, "order_name") + ", " + Store.money(order, "list_currency").toPlainString()
                + ", completed " + Store.str(order, "finished_datetime"));
    }

    /** A one-page PDF that shows one line of text. */
    static byte[] onePagePdf(String text) {
        String content = "BT /F1 12 Tf 50 750 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static boolean isMine(JsonObject order, Req r) {
        return Store.id(order, "courier_id") == r.courierId();
    }

    private JsonObject visibleOrder(Req r, long orderId) throws ApiError {
        JsonObject order = store.order(orderId);
        if (order == null) throw ApiError.invalidParameter("order_id", "invalid_value");
        if (!isMine(order, r) && !isOfferedTo(order, r.courier)) throw new ApiError("order_not_available");
        return order;
    }

    private JsonObject myActiveOrder(Req r, long orderId) throws ApiError {
        JsonObject order = store.order(orderId);
        if (order == null) throw ApiError.invalidParameter("order_id", "invalid_value");
        if (!isMine(order, r) || !"active".equals(Store.str(order, "status"))) throw new ApiError("order_not_available");
        return order;
    }

    /** {order, point} for a point of one of the courier's active orders. */
    private JsonObject[] myPoint(Req r, long pointId) throws ApiError {
        for (JsonObject o : store.orders) {
            if (!isMine(o, r) || !"active".equals(Store.str(o, "status"))) continue;
            JsonObject p = store.point(o, pointId);
            if (p != null) return new JsonObject[] {o, p};
        }
        throw ApiError.invalidParameter("point_id", "invalid_value");
    }

    private static boolean allows(JsonObject point, String method) {
        for (JsonElement m : point.getAsJsonArray("checkin_methods")) {
            if (m.getAsString().equals(method)) return true;
        }
        return false;
    }

    private static boolean allPointsFinished(JsonObject order) {
        for (JsonElement p : order.getAsJsonArray("points")) {
            if (!Store.flag(p.getAsJsonObject(), "finished")) return false;
        }
        return true;
    }

    /**
     * A new version of the order's terms: the app asks the courier to confirm the changes of an active order's
     * new version (confirm-order-changes), unless it changed the order itself (a failed delivery). The courier's
     * progress (start, arrival, check-ins, photos) keeps the version.
     */
    private static void bumpVersion(JsonObject order) {
        order.addProperty("version", Store.id(order, "version") + 1);
    }

    // ---- cash on delivery ----

    /**
     * The courier's choice of how the client pays at a point with cash on delivery ("delayed"
     * check-in). Cash checks the point in at once and adds its taking amount to the courier's COD
     * debt; another type opens a payment the client settles (link, or card data for ibox), pending
     * until then.
     */
    JsonObject chooseCodPaymentType(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        long pointId = r.num("point_id");
        JsonObject point = store.point(order, pointId);
        if (point == null) throw ApiError.invalidParameter("point_id", "invalid_value");
        if (!allows(point, "delayed")) throw ApiError.invalidParameter("point_id", "cod_not_required_on_point");
        if (Store.flag(point, "finished")) throw ApiError.invalidParameter("point_id", "cod_payment_already_complete");
        String type = r.str("cod_payment_type");
        boolean offered = false;
        JsonArray types = point.getAsJsonArray("cod_payment_types");
        for (int i = 0; types != null && i < types.size(); i++) offered |= types.get(i).getAsString().equals(type);
        if (!offered) throw ApiError.invalidParameter("cod_payment_type", "cod_payment_invalid_type");
        JsonObject out = new JsonObject();
        if (type.equals("cash")) {
            checkIn(r, "delayed");
            BigDecimal debt = Store.money(r.courier, "cod_debt_amount").add(Store.money(point, "taking_amount"));
            r.courier.addProperty("cod_debt_amount", Store.money(debt));
            out.add("cod_non_cash_payment", null);
            out.addProperty("has_courier_cod_debt", debt.signum() > 0);
            out.addProperty("cod_debt_amount", Store.money(debt));
            return out;
        }
        JsonObject payment = new JsonObject();
        long paymentId = store.newId();
        payment.addProperty("cod_non_cash_payment_id", paymentId);
        payment.addProperty("courier_id", r.courierId());
        payment.addProperty("order_id", Store.id(order, "order_id"));
        payment.addProperty("point_id", pointId);
        payment.addProperty("payment_type", type);
        payment.addProperty("amount", Store.money(Store.money(point, "taking_amount")));
        payment.addProperty("status", "pending");
        store.codPayments.add(payment);
        JsonObject dto = new JsonObject();
        dto.addProperty("cod_non_cash_payment_id", paymentId);
        dto.addProperty("payment_type", type);
        if (type.equals("ibox")) {
            JsonObject data = new JsonObject();
            data.addProperty("payment_id", paymentId);
            data.addProperty("amount", Store.str(payment, "amount"));
            dto.addProperty("payment_data", data.toString());
        } else {
            dto.addProperty("payment_link", "pay/cod/" + paymentId);
        }
        CourierBackend.log("COD payment " + paymentId + " (" + type + ") opened at point " + pointId);
        out.add("cod_non_cash_payment", dto);
        out.addProperty("has_courier_cod_debt", Store.money(r.courier, "cod_debt_amount").signum() > 0);
        out.addProperty("cod_debt_amount", Store.money(Store.money(r.courier, "cod_debt_amount")));
        return out;
    }

    /**
     * Sends the link of one of the courier's pending payments to the given phone, or else the
     * point's (printed to the log); not again within cod_payment_link_sms_resend_interval_seconds.
     */
    JsonObject sendCodPaymentLink(Req r) throws ApiError {
        JsonObject payment = myCodPayment(r);
        if (!"pending".equals(Store.str(payment, "status"))) throw new ApiError("invalid_payment_status");
        long nowMillis = System.currentTimeMillis();
        long interval = store.config.get("cod_payment_link_sms_resend_interval_seconds").getAsLong() * 1000;
        if (payment.has("link_sent_at") && nowMillis - payment.get("link_sent_at").getAsLong() < interval) {
            throw new ApiError("too_often_sms_payment_link");
        }
        String phone = r.opt("phone");
        if (phone == null) {
            JsonObject order = store.order(Store.id(payment, "order_id"));
            phone = Store.str(store.point(order, Store.id(payment, "point_id")), "phone");
        }
        String link = "pay/cod/" + Store.id(payment, "cod_non_cash_payment_id");
        CourierBackend.log("SMS to client +" + Store.phoneKey(phone) + ": payment link " + link);
        payment.addProperty("link_sent", link);
        payment.addProperty("link_sent_to", Store.phoneKey(phone));
        payment.addProperty("link_sent_at", nowMillis);
        return new JsonObject();
    }

    /**
     * GET pay/cod/&lt;id&gt;: the client opened the link of a pending payment and paid. The payment completes
     * and the point is checked in for its courier as the cash payment checks it in.
     */
    void payByLink(String paymentId) throws ApiError {
        for (JsonObject payment : store.codPayments) {
            if (!Store.str(payment, "cod_non_cash_payment_id").equals(paymentId) || !"pending".equals(Store.str(payment, "status"))) continue;
            Req r = new Req("GET", "pay", Map.of(), payment, null); // the payment names the order and point
            r.courier = store.courierById(Store.id(payment, "courier_id"));
            checkIn(r, "delayed");
            payment.addProperty("status", "complete");
            return;
        }
        throw ApiError.invalidParameter("cod_payment_id", "invalid_value");
    }

    /** The status of one of the courier's payments: pending until the client pays. */
    JsonObject codPaymentStatus(Req r) throws ApiError {
        JsonObject out = new JsonObject();
        out.addProperty("status", Store.str(myCodPayment(r), "status"));
        return out;
    }

    private JsonObject myCodPayment(Req r) throws ApiError {
        long paymentId = r.num("cod_payment_id");
        for (JsonObject p : store.codPayments) {
            if (Store.id(p, "cod_non_cash_payment_id") == paymentId && Store.id(p, "courier_id") == r.courierId()) return p;
        }
        throw ApiError.invalidParameter("cod_payment_id", "invalid_value");
    }

    private static String firstPointStart(JsonObject order) {
        JsonArray points = order.getAsJsonArray("points");
        String s = points.size() == 0 ? null : Store.str(points.get(0).getAsJsonObject(), "courier_start_datetime");
        return s == null ? "" : s;
    }

    /** The courier opened an order of a list (the list's refresh id is optional): it must be one the courier may see. */
    JsonObject logListView(Req r) throws ApiError {
        if (!"order".equals(r.str("object_type"))) throw ApiError.invalidParameter("object_type", "invalid_value");
        visibleOrder(r, r.num("object_id"));
        CourierBackend.log("courier " + r.courierId() + " viewed order " + r.num("object_id") + " in list " + r.opt("mixed_list_refresh_id"));
        return new JsonObject();
    }

    // ---- failed delivery ----

    /** The issues the courier may report at a point of one of their active orders. */
    JsonObject checkinIssues(Req r) throws ApiError {
        myPoint(r, r.num("point_id"));
        JsonObject out = new JsonObject();
        out.add("checkin_issues", store.checkinIssues.deepCopy());
        return out;
    }

    /**
     * A delivery that failed at a point for a known issue: every field the issue allows (return
     * address and time, collection amount, photo) must be sent. The point is finished (kept among
     * the check-ins as a failed delivery), and the order with its last point.
     */
    JsonObject failDelivery(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        long pointId = r.num("point_id");
        JsonObject point = store.point(order, pointId);
        if (point == null) throw ApiError.invalidParameter("point_id", "invalid_value");
        if (Store.flag(point, "finished")) throw new ApiError("point_must_not_be_finished");
        long issueId = r.num("checkin_issue_id");
        JsonObject issue = null;
        for (JsonElement e : store.checkinIssues) {
            if (Store.id(e.getAsJsonObject(), "checkin_issue_id") == issueId) issue = e.getAsJsonObject();
        }
        if (issue == null) throw ApiError.invalidParameter("checkin_issue_id", "invalid_value");
        JsonObject missing = new JsonObject();
        JsonObject checkin = new JsonObject();
        for (JsonElement f : issue.getAsJsonArray("delivery_failed_allowed_fields")) {
            String field = f.getAsString();
            String value = r.opt(field);
            if (value == null || value.isEmpty()) {
                JsonArray codes = new JsonArray();
                codes.add("required");
                missing.add(field, codes);
            } else if (!field.equals("photo_base64")) {
                checkin.addProperty(field, value);
            }
        }
        if (missing.size() > 0) throw new ApiError(200, "invalid_parameters", missing);
        String time = r.opt("checkin_datetime") == null ? store.now() : r.opt("checkin_datetime");
        checkin.addProperty("checkin_id", store.newId());
        checkin.addProperty("courier_id", r.courierId());
        checkin.addProperty("order_id", Store.id(order, "order_id"));
        checkin.addProperty("point_id", pointId);
        checkin.addProperty("method", "failed_delivery");
        checkin.addProperty("checkin_issue_id", issueId);
        checkin.addProperty("checkin_datetime", time);
        store.checkins.add(checkin);
        point.addProperty("finished", true);
        point.addProperty("visited_datetime", time);
        bumpVersion(order);
        CourierBackend.log("failed delivery (issue " + issueId + ") at point " + pointId + " of order " + Store.id(order, "order_id"));
        if (allPointsFinished(order)) complete(order, r.courier);
        JsonObject out = new JsonObject();
        out.add("order", order.deepCopy());
        return out;
    }

    // ---- abandoning an active order ----

    /**
     * The courier asks to give up an active order: where the order allows an automatic abandon
     * ("auto", "auto_fee_free") it goes back to the available orders at once; otherwise the request
     * is kept on the order for the dispatcher.
     */
    JsonObject requestAbandon(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        boolean auto = false;
        if (order.has("order_abandon_methods")) {
            for (JsonElement m : order.getAsJsonArray("order_abandon_methods")) {
                String method = m.getAsString();
                if (method.equals("auto") || method.equals("auto_fee_free")) auto = true;
            }
        }
        if (auto) {
            release(order);
            CourierBackend.log("courier " + r.courierId() + " abandoned order " + Store.id(order, "order_id") + " (auto)");
        } else {
            order.addProperty("abandon_requested_datetime", store.now());
            CourierBackend.log("courier " + r.courierId() + " asked the dispatcher to abandon order " + Store.id(order, "order_id"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_auto_canceled", auto);
        return out;
    }

    /** The reasons an active order of the courier can be abandoned with (config order_abandon_reasons). */
    JsonObject abandonReasons(Req r) throws ApiError {
        myActiveOrder(r, r.num("order_id"));
        JsonObject out = new JsonObject();
        out.add("reasons", store.config.getAsJsonArray("order_abandon_reasons").deepCopy());
        return out;
    }

    /** Abandons an active order of the courier with one of the reasons: it goes back to the available orders. */
    JsonObject abandon(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        long reasonId = r.num("reason_id");
        boolean known = false;
        for (JsonElement reason : store.config.getAsJsonArray("order_abandon_reasons")) {
            if (Store.id(reason.getAsJsonObject(), "reason_id") == reasonId) known = true;
        }
        if (!known) throw ApiError.invalidParameter("reason_id", "invalid_value");
        release(order);
        CourierBackend.log("courier " + r.courierId() + " abandoned order " + Store.id(order, "order_id")
                + " (reason " + reasonId + (r.opt("message") == null ? "" : ": " + r.opt("message")) + ")");
        return new JsonObject();
    }

    private void release(JsonObject order) {
        order.addProperty("status", "available");
        order.remove("courier_id");
        order.remove("taken_datetime");
        order.remove("abandon_requested_datetime");
        bumpVersion(order);
    }

    /**
     * The penalties abandoning one of the courier's active orders brings, as templates; an order
     * without a fee or ban brings none.
     */
    JsonObject abandonConditions(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        JsonArray penalties = new JsonArray();
        if (order.has("order_abandon_fee") && !order.get("order_abandon_fee").isJsonNull()) {
            penalties.add(template("Abandon fee: {fee}", "fee", "money", order.get("order_abandon_fee")));
        }
        if (order.has("order_abandon_ban_duration_minutes") && Store.id(order, "order_abandon_ban_duration_minutes") > 0) {
            penalties.add(template("No orders for {minutes} minutes", "minutes", "integer",
                    order.get("order_abandon_ban_duration_minutes")));
        }
        JsonObject components = new JsonObject();
        components.add("penalties", penalties);
        JsonObject notification = new JsonObject();
        notification.add("ui_components", components);
        JsonObject out = new JsonObject();
        out.add("penalties", notification);
        return out;
    }

    /** An API template with one parameter, as ApiTemplateDto reads it. */
    private static JsonObject template(String text, String key, String type, JsonElement value) {
        JsonObject param = new JsonObject();
        param.addProperty("key", key);
        param.addProperty("type", type);
        param.add("value", value.deepCopy());
        JsonArray values = new JsonArray();
        values.add(param);
        JsonObject template = new JsonObject();
        template.addProperty("template", text);
        template.add("values", values);
        return template;
    }

    // ---- order batches ----

    /** order-batch: a batch offered in the courier's region, or one the courier took. */
    JsonObject batchDetails(Req r) throws ApiError {
        JsonObject batch = store.orderBatch(r.num("order_batch_id"));
        if (batch == null) throw ApiError.invalidParameter("order_batch_id", "invalid_value");
        boolean mine = Store.id(batch, "courier_id") == r.courierId();
        boolean offered = "available".equals(Store.str(batch, "status"))
                && Store.id(batch, "region_id") == Store.id(r.courier, "region_id");
        if (!mine && !offered) throw new ApiError("order_not_available");
        JsonObject out = new JsonObject();
        out.add("order_batch", batchDto(batch));
        return out;
    }

    /** take-order-batch: the batch and each of its orders become the courier's active ones. */
    JsonObject takeBatch(Req r) throws ApiError {
        long batchId = r.num("order_batch_id");
        if (!"approved".equalsIgnoreCase(Store.str(r.courier, "status"))) throw new ApiError("api_method_not_allowed");
        JsonObject batch = store.orderBatch(batchId);
        if (batch == null) throw ApiError.invalidParameter("order_batch_id", "invalid_value");
        if (!"available".equals(Store.str(batch, "status"))
                || Store.id(batch, "region_id") != Store.id(r.courier, "region_id")) {
            throw new ApiError("order_not_available");
        }
        batch.addProperty("status", "active");
        batch.addProperty("courier_id", r.courierId());
        for (JsonElement e : batch.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            order.addProperty("status", "active");
            order.addProperty("courier_id", r.courierId());
            order.addProperty("taken_datetime", store.now());
            bumpVersion(order);
        }
        CourierBackend.log("courier " + r.courierId() + " took order batch " + batchId);
        JsonObject out = new JsonObject();
        out.add("order_batch", batchDto(batch));
        return out;
    }

    /**
     * The batch as OrderBatchDto reads it: its working interval runs from the first point's start
     * to the last point's finish, and each point of its orders is one address point.
     */
    private static JsonObject batchDto(JsonObject batch) {
        JsonObject dto = batch.deepCopy();
        JsonArray orders = batch.getAsJsonArray("orders");
        JsonArray addressPoints = new JsonArray();
        String from = null;
        String to = null;
        for (JsonElement o : orders) {
            for (JsonElement p : o.getAsJsonObject().getAsJsonArray("points")) {
                JsonObject point = p.getAsJsonObject();
                if (from == null) from = Store.str(point, "courier_start_datetime");
                to = Store.str(point, "courier_finish_datetime");
                JsonObject addressPoint = new JsonObject();
                addressPoint.addProperty("address", Store.str(point, "address"));
                addressPoint.addProperty("status", Store.flag(point, "finished") ? "completed"
                        : Store.flag(point, "is_execution_started") ? "active" : "planned");
                addressPoint.addProperty("latitude", point.get("latitude").getAsString());
                addressPoint.addProperty("longitude", point.get("longitude").getAsString());
                addressPoint.addProperty("courier_start_datetime", Store.str(point, "courier_start_datetime"));
                JsonArray ids = new JsonArray();
                ids.add(point.get("point_id").getAsString());
                addressPoint.add("point_ids", ids);
                addressPoints.add(addressPoint);
            }
        }
        JsonObject interval = new JsonObject();
        interval.addProperty("from", from);
        interval.addProperty("to", to);
        JsonObject intervalParam = new JsonObject();
        intervalParam.addProperty("key", "time_interval");
        intervalParam.addProperty("type", "datetime_interval");
        intervalParam.add("value", interval);
        JsonArray intervalValues = new JsonArray();
        intervalValues.add(intervalParam);
        JsonObject working = new JsonObject();
        working.addProperty("template", "{time_interval}");
        working.add("values", intervalValues);
        JsonObject count = new JsonObject();
        count.add("primary_text", template("Orders: {count}", "count", "integer", new com.google.gson.JsonPrimitive(orders.size())));
        JsonArray details = new JsonArray();
        details.add(count);
        JsonObject components = new JsonObject();
        components.add("working_datetime_interval", working);
        components.add("short_batch_details", details);
        components.add("full_batch_details", details.deepCopy());
        dto.add("ui_components", components);
        dto.add("address_points", addressPoints);
        return dto;
    }

    private JsonObject myActiveBatch(Req r, long batchId) throws ApiError {
        JsonObject batch = store.orderBatch(batchId);
        if (batch == null) throw ApiError.invalidParameter("order_batch_id", "invalid_value");
        if (Store.id(batch, "courier_id") != r.courierId() || !"active".equals(Store.str(batch, "status"))) {
            throw new ApiError("order_not_available");
        }
        return batch;
    }

    /** order-batch-abandon-reasons: the reasons an active batch of the courier can be abandoned with. */
    JsonObject batchAbandonReasons(Req r) throws ApiError {
        myActiveBatch(r, r.num("order_batch_id"));
        JsonObject out = new JsonObject();
        out.add("reasons", store.config.getAsJsonArray("order_abandon_reasons").deepCopy());
        return out;
    }

    /** abandon-order-batch: with one of the reasons, the batch and its orders go back to the available ones. */
    JsonObject abandonBatch(Req r) throws ApiError {
        JsonObject batch = myActiveBatch(r, r.num("order_batch_id"));
        long reasonId = r.num("reason_id");
        boolean known = false;
        for (JsonElement reason : store.config.getAsJsonArray("order_abandon_reasons")) {
            if (Store.id(reason.getAsJsonObject(), "reason_id") == reasonId) known = true;
        }
        if (!known) throw ApiError.invalidParameter("reason_id", "invalid_value");
        batch.addProperty("status", "available");
        batch.remove("courier_id");
        for (JsonElement e : batch.getAsJsonArray("orders")) release(e.getAsJsonObject());
        CourierBackend.log("courier " + r.courierId() + " abandoned order batch " + Store.id(batch, "order_batch_id")
                + " (reason " + reasonId + ")");
        return new JsonObject();
    }

    // ---- order edits (app.editorder.EditOrderApi, at the client's request) ----

    /** validate-edit-order: the problems of each sent point (as parameter_warnings) and what the edited order pays the courier. */
    JsonObject validateEdit(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        JsonArray problems = editProblems(r, order, r.array("points"));
        JsonArray warnings = new JsonArray();
        JsonObject out = new JsonObject();
        if (problems != null) {
            warnings.add("invalid_parameters");
            JsonObject parameterWarnings = new JsonObject();
            parameterWarnings.add("points", problems);
            out.add("parameter_warnings", parameterWarnings);
        }
        out.add("warnings", warnings);
        // The stand-in doesn't re-price an edit: the order pays what it paid.
        JsonObject payment = new JsonObject();
        payment.addProperty("courier_payment_amount", Store.money(Store.money(order, "list_currency")));
        payment.addProperty("courier_payment_points", Store.money(Store.money(order, "detail_points_to_balance")));
        out.add("order", payment);
        return out;
    }

    /**
     * edit-order: each sent point takes its new address (with the address book's coordinates), courier time window
     * and contact phone, as a new version of the order that the courier made (no changes to confirm).
     */
    JsonObject edit(Req r) throws ApiError {
        JsonObject order = myActiveOrder(r, r.num("order_id"));
        JsonArray sent = r.array("points");
        JsonArray problems = editProblems(r, order, sent);
        if (problems != null) {
            JsonObject errors = new JsonObject();
            errors.add("points", problems);
            throw new ApiError(200, "invalid_parameters", errors);
        }
        for (JsonElement e : sent) {
            JsonObject change = e.getAsJsonObject();
            JsonObject point = store.point(order, change.get("point_id").getAsLong());
            if (change.has("address")) moveTo(point, findAddress(Store.id(r.courier, "region_id"), Store.str(change, "address")));
            for (String field : new String[] {"courier_start_datetime", "courier_finish_datetime"}) {
                // Kept in the stand-in's own form, which its lists compare.
                if (change.has(field)) point.addProperty(field, Store.API_TIME.format(Store.parseTime(Store.str(change, field)).atZoneSameInstant(store.zone)));
            }
            if (change.has("contact_phone")) point.addProperty("phone", Store.phoneKey(Store.str(change, "contact_phone")));
        }
        bumpVersion(order);
        order.addProperty("is_order_changes_confirmation_required", false);
        CourierBackend.log("courier " + r.courierId() + " edited order " + Store.id(order, "order_id"));
        return new JsonObject();
    }

    /**
     * The client moves a point of the order to a place of the address book (the client's side of the service):
     * a new version of the order that its courier is asked to confirm (confirm-order-changes).
     */
    void changeAddressAsClient(long orderId, long pointId, String address) {
        JsonObject order = store.order(orderId);
        JsonObject place = findAddress(Store.id(order, "region_id"), address);
        if (place == null) throw new IllegalArgumentException("not in the address book: " + address);
        moveTo(store.point(order, pointId), place);
        bumpVersion(order);
        order.addProperty("is_order_changes_confirmation_required", true);
        CourierBackend.log("the client moved point " + pointId + " of order " + orderId + " to " + address);
    }

    private static void moveTo(JsonObject point, JsonObject place) {
        point.addProperty("address", Store.str(place, "formatted_address"));
        point.addProperty("latitude", place.get("latitude").getAsDouble());
        point.addProperty("longitude", place.get("longitude").getAsDouble());
    }

    /** Per sent point: the codes of its fields (EditOrderFieldErrors); null when every point is right. */
    private JsonArray editProblems(Req r, JsonObject order, JsonArray sent) throws ApiError {
        JsonArray problems = new JsonArray();
        boolean any = false;
        String previousStart = null;
        for (JsonElement e : sent) {
            JsonObject change = e.getAsJsonObject();
            JsonObject point = change.has("point_id") ? store.point(order, change.get("point_id").getAsLong()) : null;
            if (point == null || Store.flag(point, "finished")) throw ApiError.invalidParameter("points", "invalid_value");
            JsonObject codes = new JsonObject();
            if (change.has("address")) {
                String address = Store.str(change, "address");
                if (!editable(point, "address")) add(codes, "address", "invalid_value");
                else if (address == null || address.isBlank()) add(codes, "address", "required");
                else if (findAddress(Store.id(r.courier, "region_id"), address) == null) add(codes, "address", "address_not_found");
            }
            String start = change.has("courier_start_datetime") ? Store.str(change, "courier_start_datetime") : Store.str(point, "courier_start_datetime");
            if (change.has("courier_start_datetime") || change.has("courier_finish_datetime")) {
                String finish = Store.str(change, "courier_finish_datetime");
                if (!editable(point, "courier_start_datetime") || !editable(point, "courier_finish_datetime")) {
                    add(codes, "courier_start_datetime", "invalid_value");
                } else if (start == null || finish == null) {
                    add(codes, start == null ? "courier_start_datetime" : "courier_finish_datetime", "required");
                } else if (Store.parseTime(start).isAfter(Store.parseTime(finish))) {
                    add(codes, "courier_start_datetime", "start_after_end");
                } else if (Store.parseTime(finish).isBefore(Store.parseTime(store.now()))) {
                    add(codes, "courier_finish_datetime", "min_date");
                } else if (previousStart != null && Store.parseTime(start).isBefore(Store.parseTime(previousStart))) {
                    add(codes, "courier_start_datetime", "earlier_than_previous_point");
                }
            }
            if (change.has("contact_phone") && !Store.phoneKey(Store.str(change, "contact_phone")).matches("\\d{10,15}")) {
                add(codes, "contact_phone", "invalid_phone");
            }
            if (start != null) previousStart = start;
            any |= codes.size() > 0;
            problems.add(codes);
        }
        return any ? problems : null;
    }

    private static boolean editable(JsonObject point, String field) {
        JsonArray fields = point.getAsJsonArray("editable_fields");
        for (int i = 0; fields != null && i < fields.size(); i++) {
            if (fields.get(i).getAsString().equals(field)) return true;
        }
        return false;
    }

    private static void add(JsonObject codes, String field, String code) {
        if (!codes.has(field)) codes.add(field, new JsonArray());
        codes.getAsJsonArray(field).add(code);
    }

    /** The address book's place of the region with this address (any case), or null. */
    JsonObject findAddress(long regionId, String address) {
        for (JsonElement e : store.addresses) {
            JsonObject place = e.getAsJsonObject();
            if (Store.id(place, "region_id") == regionId && Store.str(place, "formatted_address").equalsIgnoreCase(address.trim())) return place;
        }
        return null;
    }

    /** geo-suggestions: the region's places whose address holds the typed text (any case), at most ten. */
    JsonObject suggestions(Req r) throws ApiError {
        String typed = r.str("address").trim().toLowerCase(java.util.Locale.ROOT);
        long regionId = r.num("region_id");
        JsonArray found = new JsonArray();
        for (JsonElement e : store.addresses) {
            JsonObject place = e.getAsJsonObject();
            if (found.size() < 10 && Store.id(place, "region_id") == regionId
                    && Store.str(place, "formatted_address").toLowerCase(java.util.Locale.ROOT).contains(typed)) {
                JsonObject suggestion = place.deepCopy();
                suggestion.remove("region_id");
                found.add(suggestion);
            }
        }
        JsonObject out = new JsonObject();
        out.add("suggestions", found);
        return out;
    }

    /**
     * The place of the address book that the address names (the app puts its region's name before
     * it): the longest formatted address the query holds. None: no geo_point.
     */
    JsonObject geocode(Req r) throws ApiError {
        String query = r.str("address").toLowerCase(java.util.Locale.ROOT);
        JsonObject best = null;
        for (JsonElement e : store.addresses) {
            String address = Store.str(e.getAsJsonObject(), "formatted_address");
            if (query.contains(address.toLowerCase(java.util.Locale.ROOT))
                    && (best == null || address.length() > Store.str(best, "formatted_address").length())) {
                best = e.getAsJsonObject();
            }
        }
        JsonObject out = new JsonObject();
        if (best != null) {
            JsonObject point = new JsonObject();
            point.add("latitude", best.get("latitude"));
            point.add("longitude", best.get("longitude"));
            point.add("address", best.get("formatted_address"));
            point.add("formatted_address", best.get("formatted_address"));
            out.add("geo_point", point);
        }
        return out;
    }
}
