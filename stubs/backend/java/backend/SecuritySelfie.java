// Stand-in of the courier backend (part of backend.CourierBackend): the security selfie that a courier whose
// account asks for one passes before logging in on a device (app.verification.VerificationApi).
package backend;

import com.google.gson.JsonObject;
import java.util.Base64;

/**
 * A courier with "is_security_selfie_required" logs in only on a device that passed the selfie
 * check. The courier's "security_selfie" keeps the device, its status and the attempts left; the
 * automatic check passes a selfie that is a JPEG or PNG image.
 */
final class SecuritySelfie {

    static final int ATTEMPTS = 3;

    private final Store store;

    SecuritySelfie(Store store) {
        this.store = store;
    }

    private JsonObject courier(Req r) throws ApiError {
        JsonObject courier = store.courierByPhone(Store.phoneKey(r.str("phone")));
        if (courier == null) throw ApiError.invalidParameter("phone", "invalid_phone");
        return courier;
    }

    /** The check of this device: a new device has to take a selfie. */
    private static JsonObject check(JsonObject courier, String deviceId) {
        JsonObject check = courier.getAsJsonObject("security_selfie");
        if (check == null || !deviceId.equals(Store.str(check, "unique_device_id"))) {
            check = new JsonObject();
            check.addProperty("unique_device_id", deviceId);
            check.addProperty("verification_status", "need_take_selfie");
            check.addProperty("attempts_count", ATTEMPTS);
            courier.add("security_selfie", check);
        }
        return check;
    }

    /** Refuses the log-in of a courier who must pass the selfie check on this device and hasn't. */
    void checkLogIn(JsonObject courier, String deviceId) throws ApiError {
        if (!Store.flag(courier, "is_security_selfie_required")) return;
        if (deviceId == null || !"passed".equals(Store.str(check(courier, deviceId), "verification_status"))) {
            throw new ApiError("required_security_selfie");
        }
    }

    JsonObject status(Req r) throws ApiError {
        JsonObject check = check(courier(r), r.str("unique_device_id"));
        JsonObject out = new JsonObject();
        out.add("verification_status", check.get("verification_status"));
        out.add("attempts_count", check.get("attempts_count"));
        return out;
    }

    JsonObject upload(Req r) throws ApiError {
        JsonObject check = check(courier(r), r.str("unique_device_id"));
        long attempts = Store.id(check, "attempts_count");
        if (attempts <= 0 || "passed".equals(Store.str(check, "verification_status"))) throw new ApiError("unable_to_perform");
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(r.str("selfie_photo_base64"));
        } catch (IllegalArgumentException e) {
            throw ApiError.invalidParameter("selfie_photo_base64", "invalid_value");
        }
        boolean jpeg = photo.length > 2 && (photo[0] & 0xff) == 0xff && (photo[1] & 0xff) == 0xd8;
        boolean png = photo.length > 4 && (photo[0] & 0xff) == 0x89 && photo[1] == 'P' && photo[2] == 'N' && photo[3] == 'G';
        check.addProperty("verification_status", jpeg || png ? "passed" : "failed");
        check.addProperty("attempts_count", attempts - 1);
        return new JsonObject();
    }
}
