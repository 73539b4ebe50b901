// Stand-in of the courier backend (part of backend.CourierBackend): the captcha that guards the SMS code
// requests (en.CaptchaApi `captcha-url`) and the page on which the courier's device passes it.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A phone may ask for FREE_CODE_REQUESTS codes until one of them is confirmed; a further request is answered
 * "required_captcha" until the device that asks has passed a captcha (once per passed captcha).
 */
final class Captcha {

    static final int FREE_CODE_REQUESTS = 3;

    /** phone (digits) → code requests since a code of it was confirmed or a captcha passed. */
    private final Map<String, Integer> codeRequests = new HashMap<>();
    /** devices (X-DV-Device-Id) that passed a captcha they haven't used yet. */
    private final Set<String> passedDevices = new HashSet<>();

    void checkCodeRequest(String phone, String deviceId) throws ApiError {
        int count = codeRequests.getOrDefault(phone, 0) + 1;
        if (count > FREE_CODE_REQUESTS) {
            if (deviceId == null || !passedDevices.remove(deviceId)) throw new ApiError("required_captcha");
            count = 1;
        }
        codeRequests.put(phone, count);
    }

    void codeConfirmed(String phone) {
        codeRequests.remove(phone);
    }

    /** The captcha page for the device that asks. */
    JsonObject url(Req r, String base) throws ApiError {
        if (r.deviceId == null) throw new ApiError("required_captcha");
        JsonObject out = new JsonObject();
        out.addProperty("url", base + "captcha?device=" + URLEncoder.encode(r.deviceId, StandardCharsets.UTF_8));
        return out;
    }

    /** GET /captcha?device=…: the page with its check; GET /captcha/passed?device=…: the check passed. */
    void serve(HttpExchange ex, Object lock) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String device = query == null || !query.startsWith("device=") ? "" : URLDecoder.decode(query.substring(7), StandardCharsets.UTF_8);
        String page;
        if (ex.getRequestURI().getPath().endsWith("/passed")) {
            synchronized (lock) {
                passedDevices.add(device);
            }
            CourierBackend.log("captcha passed by device " + device);
            page = "<html><body><p>Thank you. You can go back to the app.</p></body></html>";
        } else {
            page = "<html><body><form action=\"captcha/passed\"><input type=\"hidden\" name=\"device\" value=\""
                    + device.replace("\"", "&quot;") + "\"><button>I am not a robot</button></form></body></html>";
        }
        CourierBackend.sendPage(ex, 200, page);
    }
}
