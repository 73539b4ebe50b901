// Stand-in of the courier backend (part of backend.CourierBackend): balances, transactions, payouts and withdrawals.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Balances live in the courier record ("balances", as the app's Balance reads them). Every change
 * is a transaction; a withdrawal lowers balance_total and opens a payout in status "created".
 */
final class Money {

    private final Store store;

    Money(Store store) {
        this.store = store;
    }

    JsonObject balances(Req r) {
        JsonObject out = new JsonObject();
        out.add("balances", r.courier.getAsJsonArray("balances").deepCopy());
        return out;
    }

    /**
     * The courier's transactions, newest first, older than time_to, filtered by balance type,
     * movement_type (incoming/outgoing), linked_to_order (linked/not_linked) and currency
     * (money/points); at most limit items.
     */
    JsonObject transactions(Req r) throws ApiError {
        String type = r.opt("type");
        String timeTo = r.opt("time_to");
        String movement = r.opt("movement_type");
        String linked = r.opt("linked_to_order");
        String currency = r.opt("currency");
        Long limit = r.optNum("limit");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : mine(r)) {
            BigDecimal amount = Store.money(t, "amount");
            if (type != null && !type.equals(Store.str(t, "balance_type"))) continue;
            if (timeTo != null && Store.parseTime(Store.str(t, "created_datetime")).compareTo(Store.parseTime(timeTo)) >= 0) continue;
            if ("incoming".equals(movement) && amount.signum() < 0) continue;
            if ("outgoing".equals(movement) && amount.signum() >= 0) continue;
            if ("linked".equals(linked) && !t.has("order_id")) continue;
            if ("not_linked".equals(linked) && t.has("order_id")) continue;
            if (currency != null && "points".equals(currency) != "PNT".equals(Store.str(t, "currency"))) continue;
            list.add(t);
        }
        JsonObject out = new JsonObject();
        out.add("items", page(list, 0, limit));
        out.add("contracts", new JsonArray());
        return out;
    }

    JsonObject orderTransactions(Req r) throws ApiError {
        long orderId = r.num("order_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : mine(r)) {
            if (Store.id(t, "order_id") == orderId) list.add(t);
        }
        JsonObject out = new JsonObject();
        out.add("items", page(list, 0, r.optNum("limit")));
        return out;
    }

    JsonObject payouts(Req r) throws ApiError {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.payouts) {
            if (Store.id(p, "courier_id") == r.courierId()) list.add(p);
        }
        list.sort(Comparator.comparing((JsonObject p) -> Store.str(p, "created_datetime")).reversed());
        Long offset = r.optNum("offset");
        JsonObject out = new JsonObject();
        out.add("payout_transactions", page(list, offset == null ? 0 : offset.intValue(), r.optNum("limit")));
        return out;
    }

    /** Withdraws amount from balance_total: at least the configured minimum, at most the balance. */
    JsonObject withdraw(Req r) throws ApiError {
        BigDecimal amount = r.amount("amount");
        BigDecimal min = new BigDecimal(store.config.get("min_withdraw_amount").getAsString());
        if (amount.signum() <= 0 || amount.compareTo(min) < 0) throw ApiError.invalidParameter("amount", "min_value");
        JsonObject balance = store.balance(r.courier, "balance_total");
        if (balance == null || amount.compareTo(Store.money(balance, "amount")) > 0) {
            throw ApiError.invalidParameter("amount", "max_value");
        }
        JsonObject transaction = store.book(r.courier, "balance_total", amount.negate(), "paym_courier_payout", "Withdrawal", null);
        JsonObject payout = new JsonObject();
        payout.addProperty("payout_transaction_id", store.newId());
        payout.addProperty("courier_id", r.courierId());
        payout.addProperty("amount", Store.money(amount));
        payout.addProperty("status", "created");
        payout.addProperty("created_datetime", Store.str(transaction, "created_datetime"));
        store.payouts.add(payout);
        CourierBackend.log("courier " + r.courierId() + " withdrew " + Store.money(amount) + "; balance now " + Store.str(balance, "amount"));
        JsonObject out = new JsonObject();
        out.add("balances", r.courier.getAsJsonArray("balances").deepCopy());
        out.add("payout_transaction", payout.deepCopy());
        return out;
    }

    /**
     * The withdrawal rules: minimum amount and commission (a percentage of the amount, from
     * withdraw_commission_percentage; none when that is zero).
     */
    JsonObject withdrawSettings(Req r) {
        BigDecimal percentage = commissionPercentage();
        JsonObject out = new JsonObject();
        out.addProperty("min_amount", store.config.get("min_withdraw_amount").getAsString());
        out.addProperty("commission_type", percentage.signum() == 0 ? "none" : "percentage");
        out.addProperty("percentage", percentage.toPlainString());
        return out;
    }

    /** The commission for amount and what reaches the bank account after it. */
    JsonObject withdrawCommission(Req r) throws ApiError {
        BigDecimal amount = r.amount("amount");
        if (amount.signum() <= 0) throw ApiError.invalidParameter("amount", "min_value");
        BigDecimal commission = amount.multiply(commissionPercentage())
                .divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
        if (commission.compareTo(amount) >= 0) {
            throw ApiError.invalidParameter("amount", "commission_exceeds_payout_amount");
        }
        JsonObject out = new JsonObject();
        out.addProperty("commission_amount", Store.money(commission));
        out.addProperty("withdrawal_amount", Store.money(amount.subtract(commission)));
        return out;
    }

    private BigDecimal commissionPercentage() {
        return store.config.has("withdraw_commission_percentage")
                ? new BigDecimal(store.config.get("withdraw_commission_percentage").getAsString())
                : BigDecimal.ZERO;
    }

    /**
     * Payment pages for topping up balance_total, one per configured top-up method: for amount, or
     * without it for the courier's debt (none without debt). An amount below a method's min_amount
     * is refused. Paying happens on the provider's page, outside the stand-in.
     */
    JsonObject topUpPaymentPage(Req r) throws ApiError {
        JsonObject balance = store.balance(r.courier, "balance_total");
        BigDecimal debt = balance == null ? BigDecimal.ZERO : Store.money(balance, "amount").negate().max(BigDecimal.ZERO);
        BigDecimal amount = r.opt("amount") == null ? debt : r.amount("amount");
        JsonArray methods = new JsonArray();
        if (amount.signum() > 0) {
            for (JsonElement e : store.config.getAsJsonArray("balance_top_up_methods")) {
                JsonObject method = e.getAsJsonObject();
                if (method.has("min_amount") && amount.compareTo(Store.money(method, "min_amount")) < 0) {
                    throw ApiError.invalidParameter("amount", "min_value");
                }
                String page = "https://" + Store.str(method, "provider_name") + ".pay.example/top-up/" + store.newId()
                        + "?courier_id=" + r.courierId() + "&amount=" + Store.money(amount);
                JsonObject out = new JsonObject();
                out.addProperty("page_url", page);
                out.addProperty("success_url", page + "&result=success");
                out.addProperty("fail_url", page + "&result=fail");
                methods.add(out);
            }
        } else if (r.opt("amount") != null) {
            throw ApiError.invalidParameter("amount", "min_value");
        }
        JsonObject out = new JsonObject();
        out.add("methods", methods);
        return out;
    }

    private List<JsonObject> mine(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.transactions) {
            if (Store.id(t, "courier_id") == r.courierId()) list.add(t);
        }
        list.sort(Comparator.comparing((JsonObject t) -> Store.str(t, "created_datetime"))
                .thenComparing(t -> Store.id(t, "transaction_id")).reversed());
        return list;
    }

    private static JsonArray page(List<JsonObject> list, int offset, Long limit) {
        JsonArray out = new JsonArray();
        int end = limit == null ? list.size() : (int) Math.min(list.size(), offset + limit);
        for (int i = offset; i < end; i++) out.add(list.get(i).deepCopy());
        return out;
    }
}
