// Stand-in of the courier backend (part of backend.CourierBackend): the popups of the app's main screen,
// onboarding popups (onboarding.OnboardingApi) and a fleet partner's request (partnerapi.PartnerRequestApi).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each courier record holds its "onboarding_popups" (onboarding_popup_id, popup_type, screens) with the
 * ids it viewed ("viewed_onboarding_popup_ids"), and at most one "partner_request" (code_id,
 * partner_id, partner_name, compatibility_popup_type, incompatibility_reasons, ui_components) with its
 * "status" (pending, accepted, rejected).
 */
final class Popups {

    private static JsonArray list(JsonObject courier, String key) {
        if (!courier.has(key)) courier.add(key, new JsonArray());
        return courier.getAsJsonArray(key);
    }

    private static boolean viewed(JsonObject courier, long popupId) {
        for (JsonElement id : list(courier, "viewed_onboarding_popup_ids")) {
            if (id.getAsLong() == popupId) return true;
        }
        return false;
    }

    /** The courier's first onboarding popup of popup_type that it has not viewed yet (any, with is_ignore_viewed). */
    JsonObject onboarding(Req r) throws ApiError {
        String type = r.str("popup_type");
        JsonObject out = new JsonObject();
        for (JsonElement e : list(r.courier, "onboarding_popups")) {
            JsonObject popup = e.getAsJsonObject();
            if (type.equals(Store.str(popup, "popup_type"))
                    && (r.bool("is_ignore_viewed") || !viewed(r.courier, Store.id(popup, "onboarding_popup_id")))) {
                out.add("onboarding_popup", popup.deepCopy());
                break;
            }
        }
        return out;
    }

    JsonObject markOnboardingViewed(Req r) throws ApiError {
        long id = r.num("onboarding_popup_id");
        boolean known = false;
        for (JsonElement e : list(r.courier, "onboarding_popups")) {
            if (Store.id(e.getAsJsonObject(), "onboarding_popup_id") == id) known = true;
        }
        if (!known) throw ApiError.invalidParameter("onboarding_popup_id", "invalid_value");
        if (!viewed(r.courier, id)) list(r.courier, "viewed_onboarding_popup_ids").add(id);
        return new JsonObject();
    }

    /** The courier's partner request that it has not answered yet. */
    JsonObject partnerRequest(Req r) {
        JsonObject out = new JsonObject();
        JsonObject request = r.courier.getAsJsonObject("partner_request");
        if (request != null && "pending".equals(Store.str(request, "status"))) out.add("partner_request", request.deepCopy());
        return out;
    }

    private static JsonObject pendingRequest(Req r) throws ApiError {
        JsonObject request = r.courier.getAsJsonObject("partner_request");
        if (request == null || Store.id(request, "code_id") != r.num("code_id") || !"pending".equals(Store.str(request, "status"))) {
            throw ApiError.invalidParameter("code_id", "invalid_value");
        }
        return request;
    }

    /** A compatible request makes the courier the partner's; an incompatible one answers why not and stays open. */
    JsonObject acceptPartnerRequest(Req r) throws ApiError {
        JsonObject request = pendingRequest(r);
        JsonObject out = new JsonObject();
        out.addProperty("is_courier_needs_logout", false);
        JsonArray reasons = request.has("incompatibility_reasons") ? request.getAsJsonArray("incompatibility_reasons") : new JsonArray();
        out.add("incompatibility_reasons", reasons.deepCopy());
        if (reasons.isEmpty()) {
            request.addProperty("status", "accepted");
            JsonObject partner = new JsonObject();
            partner.add("partner_id", request.get("partner_id"));
            partner.add("partner_name", request.get("partner_name"));
            r.courier.add("courier_partner", partner);
        }
        return out;
    }

    JsonObject rejectPartnerRequest(Req r) throws ApiError {
        pendingRequest(r).addProperty("status", "rejected");
        return new JsonObject();
    }

    JsonObject markPartnerRequestViewed(Req r) throws ApiError {
        pendingRequest(r).addProperty("is_viewed", true);
        return new JsonObject();
    }
}
