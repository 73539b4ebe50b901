// Stand-in of the courier backend (part of backend.CourierBackend): the courier's bonuses, the couriers
// who joined with the courier's referral code, and the finished bonus history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each courier record holds its "bonus_groups", "referral_bonuses" and "finished_bonuses" (newest
 * first). A courier may apply a referral code until one is applied (applied_referral_promo_code).
 */
final class Bonuses {

    private static JsonArray list(JsonObject courier, String key) {
        JsonArray a = courier.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    JsonObject state(Req r) {
        JsonObject out = new JsonObject();
        out.add("courier_bonus_groups", list(r.courier, "bonus_groups").deepCopy());
        out.addProperty("is_applying_referral_promo_code_allowed", !r.courier.has("applied_referral_promo_code"));
        out.addProperty("referral_promo_code", Store.str(r.courier, "referral_promo_code"));
        out.addProperty("referral_program_rules_document_url", Store.str(r.courier, "referral_program_rules_document_url"));
        return out;
    }

    /** Page page_number (from 1) of page_size referred couriers. */
    JsonObject referralBonuses(Req r) throws ApiError {
        long size = r.num("page_size");
        long page = r.num("page_number");
        if (size < 1 || page < 1) throw ApiError.invalidParameter(size < 1 ? "page_size" : "page_number", "invalid_value");
        JsonArray all = list(r.courier, "referral_bonuses");
        JsonArray items = new JsonArray();
        for (long i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get((int) i).deepCopy());
        JsonObject out = new JsonObject();
        out.add("courier_referral_bonuses", items);
        out.addProperty("current_page_number", page);
        out.addProperty("total_pages_count", (all.size() + size - 1) / size);
        out.addProperty("total_referral_couriers_count", all.size());
        return out;
    }

    /** limit finished bonuses from offset, with the money and points totals of each month they fall in. */
    JsonObject finished(Req r) throws ApiError {
        long limit = r.num("limit");
        long offset = r.num("offset");
        JsonArray all = list(r.courier, "finished_bonuses");
        Map<Integer, BigDecimal[]> totals = new TreeMap<>();
        for (JsonElement e : all) {
            JsonObject b = e.getAsJsonObject();
            int month = OffsetDateTime.parse(Store.str(b, "finished_datetime")).getMonthValue();
            BigDecimal[] sum = totals.computeIfAbsent(month, m -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
            sum[0] = sum[0].add(Store.money(b, "bonus_amount_currency"));
            sum[1] = sum[1].add(Store.money(b, "bonus_amount_points"));
        }
        JsonArray items = new JsonArray();
        for (long i = offset; i < Math.min(all.size(), offset + limit); i++) items.add(all.get((int) i).deepCopy());
        JsonArray monthTotals = new JsonArray();
        totals.forEach((month, sum) -> {
            JsonObject t = new JsonObject();
            t.addProperty("month", month);
            t.addProperty("total_earnings_currency", Store.money(sum[0]));
            t.addProperty("total_earnings_points", Store.money(sum[1]));
            monthTotals.add(t);
        });
        JsonObject out = new JsonObject();
        out.add("month_totals", monthTotals);
        out.add("courier_bonuses_finished", items);
        return out;
    }
}
