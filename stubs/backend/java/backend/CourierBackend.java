// Stand-in of the courier backend (the courier API server), written from this app's API interfaces and DTOs; it runs on 127.0.0.1 only.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A small working replacement of the courier API server, for the start command and for tests.
 *
 * <p>Addressing: the app calls {@code <base>/api/courier/<api version>/<method>} (the Retrofit
 * interfaces) and the old Java layer {@code <base>/api/<method>} (Consts.Methods); both reach the
 * same method here, which is the last path segment. GET parameters come from the query, POST
 * parameters from the JSON body (form fields are read too).
 *
 * <p>Answers: every answer is a JSON object with the fields of the app's ApiResponse:
 * {@code is_successful}, {@code errors} (error codes), {@code parameter_errors}
 * ({@code {"param": ["code"]}}), {@code session} (the caller's token; a new guest one, of no courier, for a caller without) and {@code server_datetime};
 * the method's own fields sit beside them at the top level. The session token travels in the
 * {@code X-DV-Session} header. A missing or unknown token gives {@code not_logged_in}, one that a log-in on
 * another device dropped {@code session_was_dropped}.
 *
 * <p>Sign-in: the server plays the SMS gateway. Each code request makes a random code, prints it
 * to stdout and keeps it for {@link #lastCode(String)}.
 *
 * <p>State is in memory and seeded from {@code backend/seed.json} on the class path; it changes
 * with each call (see {@link Orders}, {@link Money}, {@link Slots}).
 *
 * <p>Use: {@code java -cp <classes>:<gson.jar> backend.CourierBackend [port]} (default 8085), or
 * from a test {@code CourierBackend b = new CourierBackend().start(0); ... b.url(); b.stop();}.
 */
public final class CourierBackend {

    interface Endpoint {
        JsonObject handle(Req r) throws ApiError;
    }

    private static final class Route {
        final boolean auth;
        final Endpoint endpoint;

        Route(boolean auth, Endpoint endpoint) {
            this.auth = auth;
            this.endpoint = endpoint;
        }
    }

    static final Gson GSON = new GsonBuilder().create();

    final Store store;
    private final Orders orders;
    private final Captcha captcha = new Captcha();
    private final SecuritySelfie securitySelfie;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** A backend with the state of the bundled seed.json. */
    public CourierBackend() {
        this(CourierBackend.class.getResourceAsStream("/backend/seed.json"));
    }

    /** A backend with the state of the given seed (same format as backend/seed.json). */
    public CourierBackend(InputStream seed) {
        if (seed == null) throw new IllegalStateException("backend/seed.json is not on the class path");
        store = new Store(seed);
        orders = new Orders(store);
        securitySelfie = new SecuritySelfie(store);
        Money money = new Money(store);
        Slots slots = new Slots(store);
        Profile profile = new Profile(store);

        // sign-in and the courier
        for (String name : new String[] {"request-verification-code", "send-sms", "send-registration-sms", "resend-verification"}) {
            route(name, false, this::requestCode);
        }
        route("login", false, this::login);
        route("captcha-url", false, r -> captcha.url(r, url()));
        route("security-selfie-verification-status", false, securitySelfie::status);
        route("upload-security-selfie", false, securitySelfie::upload);
        route("register-courier", false, this::register);
        route("courier-profile", true, r -> courierPayload(r.courier));
        route("set-courier-is-working", true, this::setWorking);
        route("set-taxi-mode-auto-assign", true, r -> {
            r.courier.addProperty("is_taxi_mode_auto_assign_enabled", r.bool("is_auto_assign_enabled"));
            return courierPayload(r.courier);
        });
        route("delete-courier-account", true, this::deleteAccount);
        // a new courier checks the code during the registration, before having a session
        route("validate-apply-referral-promo-code", false, this::validatePromoCode);
        route("apply-referral-promo-code", true, this::applyPromoCode);
        Bonuses bonuses = new Bonuses();
        route("courier-bonuses", true, bonuses::state);
        route("courier-referral-bonuses", true, bonuses::referralBonuses);
        route("courier-bonuses-finished", true, bonuses::finished);
        route("courier-statistics", true, profile::statistics);
        route("bonus-messages", true, profile::bonusMessages);
        route("mark-bonus-messages-read", true, profile::markBonusMessagesRead);
        route("upload-requisite-file", true, r -> profile.uploadRequisiteFile(r, this));
        route("add-vehicle", true, r -> profile.saveVehicle(r, this));
        route("edit-vehicle", true, r -> profile.saveVehicle(r, this));
        route("delete-vehicle", true, r -> profile.deleteVehicle(r, this));
        route("vehicle-registration-certificate", true, profile::certificate);

        // config and regions
        route("config", false, r -> {
            JsonObject out = new JsonObject();
            out.add("config", store.config.deepCopy());
            return out;
        });
        // the texts that replace the app's bundled strings (app.translation.TranslationApi): those changed since the time asked for
        route("translations", false, r -> {
            OffsetDateTime from = OffsetDateTime.parse(r.str("updated_from_datetime"));
            JsonArray changed = new JsonArray();
            for (JsonElement t : store.translations) {
                if (OffsetDateTime.parse(t.getAsJsonObject().get("updated_at").getAsString()).isAfter(from)) changed.add(t.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("translations", changed);
            return out;
        });
        // the support chat's settings (support.IntercomApi): the chat service's app and its SDK key, and, for a
        // logged-in courier, the identity hash that the chat service checks (HMAC-SHA256 of the courier id)
        route("intercom-settings", false, r -> {
            JsonObject out = new JsonObject();
            out.addProperty("app_id", CHAT_APP_ID);
            out.addProperty("api_key", CHAT_API_KEY);
            if (r.courier != null) out.addProperty("user_hash", chatUserHash(r.courierId()));
            return out;
        });
        route("courier-activity-config", true, r -> {
            JsonObject out = new JsonObject();
            out.add("config", store.courierActivityConfig.deepCopy());
            return out;
        });
        route("banks", true, r -> {
            JsonObject out = new JsonObject();
            out.add("banks", store.banks.deepCopy());
            return out;
        });
        // The registration form's transport step reads them before there is a courier.
        route("vehicle-types", false, r -> {
            JsonObject out = new JsonObject();
            out.add("vehicle_types", store.vehicleTypes.deepCopy());
            return out;
        });
        route("get-app-config", false, r -> {
            JsonObject out = new JsonObject();
            JsonArray config = store.clientConfig.deepCopy();
            // The geocoder and address suggestion services the config names are on this machine too.
            for (String[] service : new String[][] {{"geocoder_api_url", "geocoder/"}, {"suggestions_api_url", "suggestions/"}}) {
                JsonObject entry = new JsonObject();
                entry.addProperty("key", service[0]);
                entry.addProperty("value", url() + service[1]);
                config.add(entry);
            }
            out.add("config", config);
            return out;
        });
        for (String name : new String[] {"regions", "get-regions-list"}) {
            route(name, false, r -> {
                JsonObject out = new JsonObject();
                out.add("regions", store.regions.deepCopy());
                return out;
            });
        }
        route("set-region", false, this::setRegion);
        route("edit-courier-profile", true, this::editProfile);
        // the stand-in plays the mail gateway: the confirmation mail goes to the courier's address (see lastReport)
        route("confirm-email", true, r -> {
            JsonObject mail = new JsonObject();
            mail.add("email", r.courier.get("email"));
            store.report(r.courierId(), r.name, mail);
            return new JsonObject();
        });
        // GST report of an Indian courier (gstremote.GoodsAndServicesApi)
        route("gst-report", true, this::gstReport);
        route("save-gst-report", true, this::saveGstReport);
        route("locales", false, r -> {
            JsonObject out = new JsonObject();
            JsonArray locales = new JsonArray();
            for (String code : LOCALES) {
                JsonObject l = new JsonObject();
                l.addProperty("api_code", code);
                locales.add(l);
            }
            out.add("locales", locales);
            return out;
        });
        // The language is chosen before log-in too (the unauthorized flow's first screen): then there is no courier to keep it on.
        route("set-courier-locale", false, r -> {
            String locale = r.str("locale_code");
            if (r.courier != null) r.courier.addProperty("locale_code", locale);
            return new JsonObject();
        });
        route("region-districts", true, this::regionDistricts);
        route("demand-hexagons", true, r -> {
            JsonObject out = new JsonObject();
            out.add("hexagons", ofCourierRegion(r, store.demandHexagons));
            return out;
        });
        route("price-surge-hexagons", true, this::priceSurgeHexagons);
        route("set-courier-region-district", true, this::setRegionDistrict);

        // orders and check-ins
        route("available-mixed-list-compact", true, orders::available);
        route("active-mixed-list", true, orders::active);
        route("orders-finished", true, orders::finished);
        route("order", true, orders::details);
        route("take-order", true, orders::take);
        route("order-batch", true, orders::batchDetails);
        route("take-order-batch", true, orders::takeBatch);
        route("order-batch-abandon-reasons", true, orders::batchAbandonReasons);
        route("abandon-order-batch", true, orders::abandonBatch);
        route("mark-active-orders-viewed", true, orders::markViewed);
        route("mark-on-demand-push-received", true, r -> orders.markOfferReceived(r, "on_demand"));
        route("accept-on-demand-offer", true, r -> orders.acceptOffer(r, "on_demand"));
        route("reject-on-demand-offer", true, r -> orders.rejectOffer(r, "on_demand"));
        route("mark-dynamic-price-push-received", true, r -> orders.markOfferReceived(r, "dynamic_price"));
        route("accept-dynamic-price-offer", true, r -> orders.acceptOffer(r, "dynamic_price"));
        route("reject-dynamic-price-offer", true, r -> orders.rejectOffer(r, "dynamic_price"));
        route("confirm-order-changes", true, orders::confirmChanges);
        route("start-point-execution", true, orders::startPointExecution);
        route("set-point-arrival", true, orders::setPointArrival);
        route("commit-checkin-simple", true, r -> orders.checkIn(r, "simple"));
        route("send-checkin-code", true, orders::sendCheckinCode);
        route("commit-checkin-code", true, r -> orders.checkIn(r, "code"));
        route("commit-checkin-client-code", true, r -> orders.checkIn(r, "client_code"));
        route("commit-checkin-place-photo", true, r -> orders.checkIn(r, "photo"));
        route("commit-checkin-signature", true, r -> orders.checkIn(r, "signature"));
        route("upload-cod-payment-photo", true, r -> orders.paymentPhoto(r, "cod_payment_photo_base64"));
        route("upload-backpayment-photo", true, r -> orders.paymentPhoto(r, "backpayment_photo_base64"));
        route("rate-client", true, orders::rateClient);
        route("log-mixed-list-object-view", true, orders::logListView);
        route("choose-cod-payment-type", true, orders::chooseCodPaymentType);
        route("send-cod-payment-link", true, orders::sendCodPaymentLink);
        route("cod-payment-status", true, orders::codPaymentStatus);
        route("checkin-issues", true, orders::checkinIssues);
        route("commit-checkin-failed-delivery", true, orders::failDelivery);
        route("validate-edit-order", true, orders::validateEdit);
        route("edit-order", true, orders::edit);
        route("geo-suggestions", false, orders::suggestions); // the suggestions service (client config suggestions_api_url) is called without a session
        route("geocode", false, orders::geocode); // the geocoder service (client config geocoder_api_url), without a session too
        route("request-order-abandon", true, orders::requestAbandon);
        route("abandoning-order-conditions", true, orders::abandonConditions);
        route("order-abandon-reasons", true, orders::abandonReasons);
        route("abandon-order", true, orders::abandon);
        route("available-survey-types", true, this::surveyTypes);
        route("save-nps-survey-result", true, this::saveNpsSurvey);

        // money
        route("get-balance-details", true, money::balances);
        route("balance-transactions", true, money::transactions);
        route("order-transactions", true, money::orderTransactions);
        route("payout-transactions", true, money::payouts);
        route("withdraw-money", true, money::withdraw);
        route("withdraw-settings", true, money::withdrawSettings);
        route("withdraw-commission", true, money::withdrawCommission);
        route("balance-top-up-payment-page", true, money::topUpPaymentPage);

        // timeslots and contracts
        route("time-slots", true, slots::list);
        route("time-slot", true, slots::one);
        route("time-slots-calendar", true, slots::calendar);
        route("book-time-slot", true, slots::book);
        route("subway-stations", true, slots::places);
        route("mark-time-slot-list-viewed", true, slots::markViewed);
        route("contract", true, slots::contract);
        route("abandon-contract", true, slots::abandon);
        route("assign-order-to-contract", true, slots::assignOrder);
        route("arrive-to-contract-start-point", true, slots::arriveAtStart);
        route("validate-add-contract-point", true, slots::validateAddPoint);
        route("add-contract-point", true, slots::addPoint);
        route("time-slot-tags", true, slots::tags);
        route("single-tap-booking-variants", true, this::singleTapBookingVariants);
        route("order-filters", true, this::orderFilters);
        route("set-order-filters", true, this::setOrderFilters);
        route("geo-keypoints", true, slots::keyPoints);

        // notifications and help
        route("notifications", true, this::notifications);
        route("set-last-read-message-id", true, this::markNotificationsRead);
        route("help-instructions", true, this::help);
        // announcements (names picked: the tree names none)
        route("announcements", true, this::announcements);
        route("set-last-read-announcement", true, this::markAnnouncementRead);
        // the main screen's popups: onboarding (onboarding.OnboardingApi) and partner requests (partnerapi.PartnerRequestApi)
        Popups popups = new Popups();
        route("onboarding-popup", true, popups::onboarding);
        route("mark-onboarding-popup-viewed", true, popups::markOnboardingViewed);
        route("partner-request", true, popups::partnerRequest);
        route("accept-partner-request", true, popups::acceptPartnerRequest);
        route("reject-partner-request", true, popups::rejectPartnerRequest);
        route("mark-partner-request-viewed", true, popups::markPartnerRequestViewed);
        route("get-message-topics", true, r -> {
            JsonObject out = new JsonObject();
            out.add("message_topics", store.messageTopics.deepCopy());
            return out;
        });
        route("report-topics", true, r -> {
            JsonObject out = new JsonObject();
            out.add("report_topics", store.reportTopics.deepCopy());
            return out;
        });

        // calls that only report to the server: kept per courier (see lastReport)
        // device info (api.device.DeviceApi): the app install of the device is registered and its id answered, which
        // set-application-permissions then names
        route("update-device-info", false, r -> {
            store.report(r.courier == null ? 0 : r.courierId(), r.name, r.body.deepCopy());
            JsonObject application = new JsonObject();
            application.addProperty("id", store.deviceApplications.computeIfAbsent(r.str("unique_device_id"), d -> String.valueOf(store.newId())));
            JsonObject out = new JsonObject();
            out.add("device_application", application);
            return out;
        });
        for (String name : new String[] {"set-application-permissions", "set-analytics-id",
                "set-installation-data", "set-installed-apps", "set-courier-activity", "log-mixed-list-object-view",
                "log-order-batch-view", "save-onboarding-video-watching-statistic", "report"}) {
            routes.put(name, new Route(false, r -> {
                store.report(r.courier == null ? 0 : r.courierId(), r.name, r.body.deepCopy());
                return new JsonObject();
            }));
        }
        // waiting page (app.waitingpage.WaitingPageApi)
        route("waiting-page-state", true, this::waitingPageState);
        // phone calls the courier made to a point's contact (phonecalls.PhoneCallsApi): kept per courier
        route("track-phone-call", true, r -> {
            store.report(r.courierId(), r.name, r.body.deepCopy());
            return new JsonObject();
        });
    }

    private void route(String name, boolean auth, Endpoint endpoint) {
        routes.put(name, new Route(auth, endpoint));
    }

    // ---- server ----

    /** Starts listening on 127.0.0.1:port (0 picks a free port). */
    public synchronized CourierBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.createContext("/captcha", ex -> captcha.serve(ex, store));
        server.createContext("/pay/cod/", this::servePayment);
        server.createContext("/api/courier/2.x/invoice", ex -> serveFile(ex, "invoice", r -> new Orders(store).invoice(r)));
        server.createContext("/api/courier/2.x/download-covid-document", ex -> serveFile(ex, "download-covid-document", r -> new Profile(store).covidDocument(r)));
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        log("courier backend stand-in listening on " + url());
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ — the base the app appends api/courier/&lt;version&gt;/ (or api/) to. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code made for the phone (any formatting; digits are compared), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(Store.phoneKey(phone));
        }
    }

    /** The last check-in code sent to the recipient of the point, or null. */
    public String lastCheckinCode(long pointId) {
        synchronized (store) {
            return store.checkinCodes.get(pointId);
        }
    }

    /** The payment link last texted to the phone (a path of the stand-in: url() + link opens it), or null. */
    public String lastPaymentLink(String phone) {
        synchronized (store) {
            String link = null;
            for (JsonObject p : store.codPayments) {
                if (Store.phoneKey(phone).equals(Store.str(p, "link_sent_to"))) link = Store.str(p, "link_sent");
            }
            return link;
        }
    }

    /** The status of the order batch (available, active), or null for an unknown batch. */
    public String orderBatchStatus(long batchId) {
        synchronized (store) {
            JsonObject batch = store.orderBatch(batchId);
            return batch == null ? null : Store.str(batch, "status");
        }
    }

    /** The last check-in made at the point (its method, time, place and paid waiting minutes), or null. */
    public JsonObject lastCheckin(long pointId) {
        synchronized (store) {
            JsonObject last = null;
            for (JsonObject c : store.checkins) {
                if (Store.id(c, "point_id") == pointId) last = c;
            }
            return last == null ? null : last.deepCopy();
        }
    }

    /**
     * The server offers the available order to the courier by a push (an on-demand offer, or a dynamic-price one at
     * [price]): the push's data, for the app's push service. The offer stays open until the courier answers it.
     */
    public Map<String, String> offerOrderByPush(long orderId, long courierId, boolean dynamicPrice, String price) {
        synchronized (store) {
            return orders.offer(orderId, courierId, dynamicPrice, price);
        }
    }

    /** The status of the offer of the push (sent, received, received_too_late, accepted, rejected), or null. */
    public String offerStatus(long pushId) {
        synchronized (store) {
            return orders.offerStatus(pushId);
        }
    }

    /** The order's client moves the point to a place of the seed's address book: a new version of the order for its courier to confirm. */
    public void changeAddressAsClient(long orderId, long pointId, String address) {
        synchronized (store) {
            orders.changeAddressAsClient(orderId, pointId, address);
        }
    }

    /** A price surge in the region: the earnings of its couriers are raised by [percent] (0 ends it), as their profile tells them. */
    public void raiseEarningsInRegion(long regionId, int percent) {
        synchronized (store) {
            for (JsonObject courier : store.couriers) {
                if (Store.id(courier, "region_id") == regionId) courier.addProperty("earnings_increased_percents", percent);
            }
        }
    }

    /** The service sets an entry of the client config (get-app-config), such as the phase of the move to its new app. */
    public void setClientConfig(String key, String value) {
        synchronized (store) {
            for (JsonElement entry : store.clientConfig) {
                if (entry.getAsJsonObject().get("key").getAsString().equals(key)) entry.getAsJsonObject().addProperty("value", value);
            }
        }
    }

    /** The service changes its text for code (translations) now, so the app gets it with the texts changed since its last fetch. */
    public void setTranslation(String code, String value) {
        synchronized (store) {
            for (JsonElement t : store.translations) {
                if (t.getAsJsonObject().get("code").getAsString().equals(code)) {
                    t.getAsJsonObject().addProperty("value", value);
                    t.getAsJsonObject().addProperty("updated_at", store.now());
                }
            }
        }
    }

    /** The service changes the order filters: the courier must review theirs before going online again. */
    public void outdateOrderFilters(long courierId) {
        synchronized (store) {
            store.courierById(courierId).addProperty("are_order_filters_outdated", true);
        }
    }

    /** The last body a report-only endpoint (e.g. update-device-info) got from the courier, as JSON text, or null. */
    public String lastReport(long courierId, String endpoint) {
        synchronized (store) {
            JsonObject body = store.reports.getOrDefault(courierId, Map.of()).get(endpoint);
            return body == null ? null : body.toString();
        }
    }

    /** The courier of the phone as the service keeps it (what the registration entered), or null. */
    public JsonObject courier(String phone) {
        synchronized (store) {
            JsonObject courier = store.courierByPhone(phone);
            return courier == null ? null : courier.deepCopy();
        }
    }

    /** The service approves the registration of the courier of the phone. */
    public void approveCourier(String phone) {
        synchronized (store) {
            store.courierByPhone(phone).addProperty("status", "approved");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        new CourierBackend().start(port);
    }

    static void log(String line) {
        System.out.println("[courier-backend] " + line);
        System.out.flush();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer;
        String name = "";
        try {
            String path = ex.getRequestURI().getRawPath();
            String[] segments = path.split("/");
            name = segments.length == 0 ? "" : segments[segments.length - 1];
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            JsonObject body = parseBody(ex);
            String token = ex.getRequestHeaders().getFirst("X-DV-Session");
            Req req = new Req(ex.getRequestMethod(), name, query, body, token);
            req.deviceId = ex.getRequestHeaders().getFirst("X-DV-Device-Id");
            synchronized (store) {
                answer = call(req);
            }
        } catch (ApiError e) {
            status = e.httpStatus;
            answer = errorAnswer(e, ex.getRequestHeaders().getFirst("X-DV-Session"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = errorAnswer(new ApiError(500, "unexpected_error", null), ex.getRequestHeaders().getFirst("X-DV-Session"));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " "
                + (answer.get("is_successful").getAsBoolean() ? "ok" : answer.get("errors")));
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** pay/cod/&lt;id&gt;, the payment link texted to the client: the client who opens it pays. */
    private void servePayment(HttpExchange ex) throws IOException {
        String page = "<html><body><p>Paid. Thank you.</p></body></html>";
        int status = 200;
        try {
            synchronized (store) {
                orders.payByLink(ex.getRequestURI().getPath().substring("/pay/cod/".length()));
            }
        } catch (ApiError e) {
            status = 404;
            page = "<html><body><p>No payment is due here.</p></body></html>";
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        sendPage(ex, status, page);
    }

    /** Answers an HTML page. */
    static void sendPage(HttpExchange ex, int status, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A call whose answer is a file. */
    private interface FileEndpoint {
        byte[] file(Req r) throws ApiError;
    }

    /**
     * invoice (app.invoice.InvoiceApi) and download-covid-document (app.covid.CovidDocumentApi):
     * the file itself (application/pdf); a refusal answers as JSON like any call.
     */
    private void serveFile(HttpExchange ex, String name, FileEndpoint endpoint) throws IOException {
        Req req = new Req(ex.getRequestMethod(), name, parseForm(ex.getRequestURI().getRawQuery()), new JsonObject(),
                ex.getRequestHeaders().getFirst("X-DV-Session"));
        int status = 200;
        String type = "application/pdf";
        byte[] bytes;
        try {
            synchronized (store) {
                Long courierId = req.token == null ? null : store.sessions.get(req.token);
                req.courier = courierId == null ? null : store.courierById(courierId);
                if (req.courier == null) throw ApiError.notLoggedIn();
                bytes = endpoint.file(req);
            }
        } catch (ApiError e) {
            status = e.httpStatus;
            type = "application/json; charset=utf-8";
            bytes = GSON.toJson(errorAnswer(e, req.token)).getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + type);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject call(Req req) throws ApiError {
        Route route = routes.get(req.name);
        if (route == null) {
            throw new ApiError(404, "invalid_api_method", null);
        }
        Long courierId = req.token == null ? null : store.sessions.get(req.token);
        if (courierId != null) {
            req.courier = store.courierById(courierId);
        }
        if (route.auth && req.courier == null) {
            throw store.droppedSessions.contains(req.token) ? new ApiError(401, "session_was_dropped", null) : ApiError.notLoggedIn();
        }
        JsonObject out = route.endpoint.handle(req);
        out.addProperty("is_successful", true);
        if (!out.has("errors")) {
            out.add("errors", new JsonArray()); // an endpoint's own refusals stay
        }
        // Every answer names the caller's session. A caller without one gets a guest session (no courier): the app
        // stores each answer's session and ignores one it already knew, so an anonymous call answered after a log-in
        // or registration leaves the courier's new session in place (an answer without a session would drop it).
        if (!out.has("session")) {
            String token = req.token;
            if (token == null) {
                token = store.newToken();
                store.sessions.put(token, 0L);
            }
            if (store.sessions.containsKey(token)) out.addProperty("session", token);
        }
        out.addProperty("server_datetime", store.now());
        return out;
    }

    private JsonObject errorAnswer(ApiError e, String token) {
        JsonObject out = new JsonObject();
        out.addProperty("is_successful", false);
        JsonArray errors = new JsonArray();
        errors.add(e.code);
        out.add("errors", errors);
        out.add("parameter_errors", e.parameterErrors == null ? new JsonObject() : e.parameterErrors);
        synchronized (store) {
            if (token != null && store.sessions.containsKey(token)) {
                out.addProperty("session", token);
            }
            out.addProperty("server_datetime", store.now());
        }
        return out;
    }

    private static JsonObject parseBody(HttpExchange ex) throws IOException, ApiError {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (text.isEmpty()) return body;
        if (text.startsWith("{")) {
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "invalid_parameters", null);
            }
        }
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parseForm(text).forEach(body::addProperty);
        }
        return body;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }

    // ---- sign-in and the courier ----

    /** Makes a code for the phone, "sends" it by printing it, and answers how it was sent. */
    private JsonObject requestCode(Req r) throws ApiError {
        String phone = Store.phoneKey(r.str("phone"));
        if (phone.length() < 10 || phone.length() > 15) throw ApiError.invalidParameter("phone", "invalid_phone");
        captcha.checkCodeRequest(phone, r.deviceId);
        String code = store.digits(store.smsCodeLength);
        store.smsCodes.put(phone, code);
        log("SMS to +" + phone + ": your code is " + code);
        JsonObject out = new JsonObject();
        out.addProperty("transport", "sms");
        out.addProperty("code_length", store.smsCodeLength);
        out.addProperty("is_vpn_used", false);
        return out;
    }

    private void checkCode(String phone, String code) throws ApiError {
        String expected = store.smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) throw ApiError.invalidParameter("code", "invalid_value");
        captcha.codeConfirmed(phone);
    }

    private JsonObject login(Req r) throws ApiError {
        String phone = Store.phoneKey(r.str("phone"));
        checkCode(phone, r.str("code"));
        JsonObject courier = store.courierByPhone(phone);
        if (courier == null) {
            // not registered: the app goes on to registration with the same code
            throw ApiError.invalidParameter("phone", "invalid_phone");
        }
        securitySelfie.checkLogIn(courier, r.opt("unique_device_id"));
        store.smsCodes.remove(phone);
        if (r.opt("unique_device_id") != null) courier.addProperty("unique_device_id", r.opt("unique_device_id"));
        if (r.opt("notification_token") != null) courier.addProperty("notification_token", r.opt("notification_token"));
        if (r.opt("push_service") != null) courier.addProperty("push_service", r.opt("push_service"));
        courier.addProperty("is_agreed_to_receive_marketing_notifications", r.bool("is_agreed_to_receive_marketing_notifications"));
        return startSession(courier, r.opt("unique_device_id"));
    }

    /**
     * A courier works on one device: a log-in that names its device drops the sessions that the courier's other
     * devices hold, and their calls are refused with session_was_dropped.
     */
    private JsonObject startSession(JsonObject courier, String deviceId) {
        long id = Store.id(courier, "courier_id");
        if (deviceId != null) {
            for (Map.Entry<String, Long> session : store.sessions.entrySet()) {
                String device = store.sessionDevices.get(session.getKey());
                if (session.getValue() == id && device != null && !device.equals(deviceId)) store.droppedSessions.add(session.getKey());
            }
            store.sessions.keySet().removeAll(store.droppedSessions);
        }
        String token = store.newToken();
        store.sessions.put(token, id);
        if (deviceId != null) store.sessionDevices.put(token, deviceId);
        log("session " + token + " for courier " + id);
        JsonObject out = courierPayload(courier);
        out.addProperty("session", token);
        return out;
    }

    /** Registration: the request is a flat map of fields; needs the SMS code like login. */
    private JsonObject register(Req r) throws ApiError {
        String phone = Store.phoneKey(r.str("phone"));
        checkCode(phone, r.str("code"));
        if (store.courierByPhone(phone) != null) throw new ApiError("courier_phone_is_already_registered");
        long regionId = r.num("region_id");
        if (store.region(regionId) == null) throw ApiError.invalidParameter("region_id", "invalid_region");
        JsonObject courier = store.newCourier.deepCopy();
        // the form's values (the transport chosen, names, ...) over the new courier's defaults
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!e.getKey().equals("code") && !e.getKey().equals("referral_promo_code") && e.getValue().isJsonPrimitive()) courier.add(e.getKey(), e.getValue());
        }
        // the referral code the new courier applies (the form checked it with validate-apply-referral-promo-code)
        String promoCode = r.opt("referral_promo_code");
        if (promoCode != null && !promoCode.isBlank()) courier.addProperty("applied_referral_promo_code", promoCode.trim());
        courier.addProperty("courier_id", store.newId());
        courier.addProperty("phone", phone);
        courier.addProperty("region_id", regionId);
        courier.addProperty("registered_datetime", store.now());
        store.couriers.add(courier);
        store.smsCodes.remove(phone);
        log("registered courier " + Store.id(courier, "courier_id") + " for +" + phone);
        return startSession(courier, r.opt("unique_device_id"));
    }

    /**
     * single-tap-booking-variants: the times until which a courier offered single-tap booking may ask for a route,
     * each full hour of the next six in the region's time zone.
     */
    private JsonObject singleTapBookingVariants(Req r) throws ApiError {
        if (!Store.flag(r.courier, "is_build_nice_route_button_available")) {
            throw new ApiError("api_method_not_allowed");
        }
        ZonedDateTime hour = ZonedDateTime.now(store.zone).truncatedTo(ChronoUnit.HOURS);
        JsonArray variants = new JsonArray();
        for (int i = 1; i <= 6; i++) {
            JsonObject variant = new JsonObject();
            variant.addProperty("start_datetime", Store.API_TIME.format(hour.plusHours(i)));
            variants.add(variant);
        }
        JsonObject out = new JsonObject();
        out.add("variants", variants);
        return out;
    }

    /** order-filters: the filters of the available list, each with whether the courier applies it and the value they set. */
    private JsonObject orderFilters(Req r) {
        JsonObject applied = r.courier.has("order_filters") ? r.courier.getAsJsonObject("order_filters") : new JsonObject();
        JsonArray filters = new JsonArray();
        for (JsonElement e : store.orderFilters) {
            JsonObject filter = e.getAsJsonObject().deepCopy();
            JsonObject mine = applied.getAsJsonObject(Store.str(filter, "id"));
            filter.addProperty("is_applied", mine != null && Store.flag(mine, "is_applied"));
            if (mine != null && Store.str(mine, "value") != null) filter.addProperty("value", Store.str(mine, "value"));
            filters.add(filter);
        }
        JsonObject out = new JsonObject();
        out.add("filters", filters);
        return out;
    }

    /** set-order-filters: the courier's choice for each filter (is_applied, value); the filters are reviewed then. */
    private JsonObject setOrderFilters(Req r) throws ApiError {
        JsonObject known = new JsonObject();
        for (JsonElement e : store.orderFilters) known.add(Store.str(e.getAsJsonObject(), "id"), e);
        JsonObject applied = new JsonObject();
        for (JsonElement e : r.array("filters")) {
            JsonObject filter = e.getAsJsonObject();
            if (!known.has(Store.str(filter, "id"))) throw ApiError.invalidParameter("filters", "invalid_value");
            applied.add(Store.str(filter, "id"), filter);
        }
        r.courier.add("order_filters", applied);
        r.courier.remove("are_order_filters_outdated");
        return new JsonObject();
    }

    private JsonObject setWorking(Req r) throws ApiError {
        boolean working = r.bool("is_working");
        if (working && !"approved".equalsIgnoreCase(Store.str(r.courier, "status"))) {
            throw new ApiError("api_method_not_allowed");
        }
        if (working && Store.flag(r.courier, "are_order_filters_outdated")) {
            throw new ApiError("courier_order_filters_outdated");
        }
        r.courier.addProperty("is_working", working);
        Double lat = r.optDouble("latitude");
        Double lon = r.optDouble("longitude");
        if (lat != null && lon != null) {
            r.courier.addProperty("last_latitude", lat);
            r.courier.addProperty("last_longitude", lon);
        }
        return courierPayload(r.courier);
    }

    private JsonObject deleteAccount(Req r) throws ApiError {
        String phone = Store.phoneKey(Store.str(r.courier, "phone"));
        checkCode(phone, r.str("code"));
        store.smsCodes.remove(phone);
        long id = r.courierId();
        store.couriers.remove(r.courier);
        store.sessions.values().removeIf(v -> v == id);
        log("deleted courier " + id);
        JsonObject out = new JsonObject();
        out.add("session", com.google.gson.JsonNull.INSTANCE);
        return out;
    }

    /**
     * Why the courier can't apply referral_promo_code, or null: the code must be another courier's
     * referral_promo_code, and a courier applies one code only.
     */
    private String promoCodeProblem(Req r) throws ApiError {
        String code = r.str("referral_promo_code").trim();
        if (r.courier != null && r.courier.has("applied_referral_promo_code")) return "invalid_promo_code_already_used";
        for (JsonObject c : store.couriers) {
            if (c != r.courier && code.equalsIgnoreCase(Store.str(c, "referral_promo_code"))) return null;
        }
        return "invalid_promo_code";
    }

    /** Checks the code without applying it: problems come back as warnings. */
    private JsonObject validatePromoCode(Req r) throws ApiError {
        String problem = promoCodeProblem(r);
        JsonObject out = new JsonObject();
        JsonArray warnings = new JsonArray();
        JsonObject parameterWarnings = new JsonObject();
        if (problem != null) {
            warnings.add("invalid_parameters");
            JsonArray codes = new JsonArray();
            codes.add(problem);
            parameterWarnings.add("referral_promo_code", codes);
        }
        out.add("warnings", warnings);
        out.add("parameter_warnings", parameterWarnings);
        return out;
    }

    /** Applies the code: the courier keeps it as applied_referral_promo_code. */
    private JsonObject applyPromoCode(Req r) throws ApiError {
        String problem = promoCodeProblem(r);
        if (problem != null) throw ApiError.invalidParameter("referral_promo_code", problem);
        r.courier.addProperty("applied_referral_promo_code", r.str("referral_promo_code").trim());
        log("courier " + r.courierId() + " applied promo code " + r.str("referral_promo_code"));
        return new JsonObject();
    }

    /** The support chat's app on the chat service, and this stand-in's keys for it. */
    private static final String CHAT_APP_ID = "standin";
    private static final String CHAT_API_KEY = "android_sdk-0000000000000000000000000000000000000000";
    private static final String CHAT_IDENTITY_SECRET = "stand-in identity secret";

    static String chatUserHash(long courierId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CHAT_IDENTITY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(Long.toString(courierId).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The languages the stand-in answers in (api codes). */
    private static final String[] LOCALES = {"en", "hi", "tr", "pt", "es", "id"};

    /** A GSTIN: state code, PAN (5 letters, 4 digits, a letter), entity, 'Z', check character. */
    private static final String GSTIN = "\\d{2}[A-Z]{5}\\d{4}[A-Z][A-Z0-9]Z[A-Z0-9]";

    /**
     * Sets the courier's requisites from the body: only keys the courier may edit
     * (editable_fields), each as its string value, and the GST agreement's answer of a courier who
     * hasn't given it yet (this server's couriers are Indian); any other key is an invalid parameter
     * unless its value is unchanged (a form sends all its fields), and then it is left as it is. A new
     * GSTIN must be of the GSTIN form. A requisite with a verification status is checked again, a new
     * e-mail address confirmed again.
     */
    private JsonObject editProfile(Req r) throws ApiError {
        JsonArray editable = r.courier.getAsJsonArray("editable_fields");
        if (r.body.size() == 0) throw new ApiError(200, "invalid_parameters", null);
        java.util.List<String> edited = new java.util.ArrayList<>();
        for (String key : r.body.keySet()) {
            boolean gstAnswer = key.equals("gst_compliance_acknowledgement_status")
                    && java.util.Arrays.asList(null, "unknown").contains(Store.str(r.courier, key));
            String value = java.util.Objects.toString(r.opt(key), "");
            boolean unchanged = value.equals(java.util.Objects.toString(Store.str(r.courier, key), ""));
            if (gstAnswer || (editable != null && editable.contains(new com.google.gson.JsonPrimitive(key)))) {
                edited.add(key);
            } else if (!unchanged) {
                throw ApiError.invalidParameter(key, "invalid_value");
            }
            if (key.equals("gstin_number") && !unchanged && !value.matches(GSTIN)) throw ApiError.invalidParameter(key, "invalid_gstin_number");
        }
        for (String key : edited) {
            // A new e-mail address is unconfirmed until the courier follows the confirmation mail.
            if (key.equals("email") && !java.util.Objects.equals(r.opt(key), Store.str(r.courier, "email"))) r.courier.addProperty("email_verified", false);
            r.courier.addProperty(key, r.opt(key));
            // A requisite sent again goes back to the check.
            if (r.courier.has(key + "_verification_status")) {
                r.courier.addProperty(key + "_verification_status", "need_check");
            }
        }
        return courierPayload(r.courier);
    }

    /** The financial years to report on (April to March, this one and the one before) and what was saved for each. */
    private JsonObject gstReport(Req r) {
        int year = java.time.LocalDate.now().minusMonths(3).getYear();
        JsonObject period = new JsonObject();
        period.addProperty("since_year", year - 1);
        period.addProperty("until_year", year);
        period.addProperty("since_day", 1);
        period.addProperty("since_month", 4);
        period.addProperty("until_day", 31);
        period.addProperty("until_month", 3);
        JsonObject out = new JsonObject();
        out.add("period", period);
        out.add("items", r.courier.has("gst_report") ? r.courier.get("gst_report").deepCopy() : new JsonArray());
        return out;
    }

    /** Keeps the report's years; each needs its registration and threshold status. */
    private JsonObject saveGstReport(Req r) throws ApiError {
        JsonArray saved = new JsonArray();
        for (JsonElement e : r.body.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            for (String key : new String[] {"registration_status", "threshold_status"}) {
                if (!item.has(key) || item.get(key).isJsonNull() || item.get(key).getAsString().isEmpty()) {
                    throw ApiError.invalidParameter(key, "required");
                }
            }
            JsonObject out = item.deepCopy();
            out.remove("income_tax_return_copy_base64");
            saved.add(out);
        }
        r.courier.add("gst_report", saved);
        return new JsonObject();
    }

    private JsonObject setRegion(Req r) throws ApiError {
        long regionId = r.num("region_id");
        if (store.region(regionId) == null) throw ApiError.invalidParameter("region_id", "invalid_region");
        // The registration form's region step sets it before there is a courier (register-courier then sends it).
        if (r.courier != null) r.courier.addProperty("region_id", regionId);
        return new JsonObject();
    }

    /** The districts of the courier's region, for the courier to pick a preferred one. */
    private JsonObject regionDistricts(Req r) {
        JsonObject out = new JsonObject();
        out.add("region_districts", ofCourierRegion(r, store.regionDistricts));
        return out;
    }

    /** The items of the courier's region, each without its region_id. */
    private static JsonArray ofCourierRegion(Req r, JsonArray items) {
        JsonArray result = new JsonArray();
        long regionId = Store.id(r.courier, "region_id");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (Store.id(item, "region_id") != regionId) continue;
            JsonObject out = item.deepCopy();
            out.remove("region_id");
            result.add(out);
        }
        return result;
    }

    /** The price surge of the courier's region; the highest coefficient there bounds the map's scale. */
    private JsonObject priceSurgeHexagons(Req r) {
        JsonArray hexagons = ofCourierRegion(r, store.priceSurgeHexagons);
        double max = 1;
        for (JsonElement e : hexagons) max = Math.max(max, e.getAsJsonObject().get("coefficient").getAsDouble());
        JsonObject out = new JsonObject();
        out.add("hexagons", hexagons);
        out.addProperty("max_possible_coefficient", max);
        return out;
    }

    /** Sets the courier's preferred district; it must be a district of the courier's region. */
    private JsonObject setRegionDistrict(Req r) throws ApiError {
        long districtId = r.num("region_district_id");
        long regionId = Store.id(r.courier, "region_id");
        for (JsonElement e : store.regionDistricts) {
            JsonObject d = e.getAsJsonObject();
            if (Store.id(d, "region_district_id") == districtId && Store.id(d, "region_id") == regionId) {
                r.courier.addProperty("region_district_id", districtId);
                return new JsonObject();
            }
        }
        throw ApiError.invalidParameter("region_district_id", "invalid_value");
    }

    /** The courier-profile answer: "courier" as CourierEntity reads it, plus contract statistics and device status. */
    JsonObject courierPayload(JsonObject courier) {
        JsonObject out = new JsonObject();
        out.add("courier", courierJson(store, courier));
        long id = Store.id(courier, "courier_id");
        int completed = 0;
        int cancelled = 0;
        int recentCompleted = 0;
        int recentCancelled = 0;
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal recent = BigDecimal.ZERO;
        OffsetDateTime weekAgo = OffsetDateTime.now().minusDays(7);
        for (JsonObject c : store.contracts) {
            if (Store.id(c, "courier_id") != id) continue;
            boolean isRecent = Store.parseTime(Store.str(c, "started_datetime")).isAfter(weekAgo);
            String status = Store.str(c, "status");
            if ("completed".equals(status)) {
                completed++;
                total = total.add(Store.money(c, "courier_payment_amount"));
                if (isRecent) {
                    recentCompleted++;
                    recent = recent.add(Store.money(c, "courier_payment_amount"));
                }
            } else if ("canceled".equals(status)) {
                cancelled++;
                if (isRecent) recentCancelled++;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("completed_contracts_count", completed);
        stats.addProperty("cancelled_contracts_count", cancelled);
        stats.addProperty("recent_days_number", 7);
        stats.addProperty("recent_completed_contracts_count", recentCompleted);
        stats.addProperty("recent_cancelled_contracts_count", recentCancelled);
        stats.addProperty("recent_earnings_in_contracts_amount", Store.money(recent));
        stats.addProperty("total_earnings_in_contracts_amount", Store.money(total));
        out.add("contracts_statistics", stats);
        JsonObject device = new JsonObject();
        device.addProperty("status", "approved");
        out.add("courier_device", device);
        return out;
    }

    /** The courier record with the fields that follow from the rest of the state. */
    static JsonObject courierJson(Store store, JsonObject courier) {
        JsonObject c = courier.deepCopy();
        long id = Store.id(courier, "courier_id");
        JsonObject activeContract = null;
        for (JsonObject contract : store.contracts) {
            if (Store.id(contract, "courier_id") == id && "active".equals(Store.str(contract, "status"))) {
                activeContract = contract;
            }
        }
        if (activeContract != null) {
            JsonObject slot = new JsonObject();
            slot.addProperty("time_slot_id", Store.id(activeContract, "time_slot_id"));
            slot.addProperty("time_slot_contract_id", Store.id(activeContract, "time_slot_contract_id"));
            slot.addProperty("start_datetime", Store.str(activeContract, "started_datetime"));
            slot.addProperty("finish_datetime", Store.str(activeContract, "finished_datetime"));
            c.add("active_time_slot", slot);
        }
        c.addProperty("is_route_exists", activeContract != null);
        int completedContracts = 0;
        for (JsonObject contract : store.contracts) {
            if (Store.id(contract, "courier_id") == id && "completed".equals(Store.str(contract, "status"))) {
                completedContracts++;
            }
        }
        c.addProperty("completed_contracts_count", completedContracts);
        return c;
    }

    // ---- notifications and help ----

    /** The courier's notifications, newest first, 20 a page ("page" from 1; none given: the first). */
    private JsonObject notifications(Req r) throws ApiError {
        Long page = r.optNum("page");
        int skip = page == null || page < 1 ? 0 : (int) ((page - 1) * 20);
        JsonArray list = new JsonArray();
        int unread = 0;
        int index = 0;
        for (int i = store.notifications.size() - 1; i >= 0; i--) {
            JsonObject n = store.notifications.get(i);
            if (Store.id(n, "courier_id") != r.courierId()) continue;
            if (index >= skip && index < skip + 20) list.add(n.deepCopy());
            index++;
            if (!Store.flag(n, "is_read")) unread++;
        }
        JsonObject out = new JsonObject();
        out.add("notifications", list);
        out.addProperty("unread_notifications_count", unread);
        return out;
    }

    /** Marks the courier's notifications up to message_id as read. */
    private JsonObject markNotificationsRead(Req r) throws ApiError {
        long last = r.num("message_id");
        int marked = 0;
        for (JsonObject n : store.notifications) {
            if (Store.id(n, "courier_id") == r.courierId() && Store.id(n, "message_id") <= last && !Store.flag(n, "is_read")) {
                n.addProperty("is_read", true);
                marked++;
            }
        }
        JsonObject out = notifications(r);
        out.addProperty("marked_count", marked);
        return out;
    }

    /** Help sections of a type ("default" or "contracts"): [{section: {id, name}, instructions: [{id, name, url}]}]. */
    private JsonObject help(Req r) throws ApiError {
        String type = r.opt("type") == null ? "default" : r.opt("type").toLowerCase();
        JsonElement sections = store.help.get(type);
        if (sections == null) throw ApiError.invalidParameter("type", "invalid_enum_value");
        JsonObject out = new JsonObject();
        out.add("sections", sections.deepCopy());
        return out;
    }

    /** The waiting page's content for one page type (waiting, approved, rejected): {waiting_page_state: {image_url, text, button_text, button_link}}. */
    private JsonObject waitingPageState(Req r) throws ApiError {
        JsonElement state = store.waitingPageStates.get(r.str("waiting_page_state_type"));
        if (state == null) throw ApiError.invalidParameter("waiting_page_state_type", "invalid_enum_value");
        JsonObject out = new JsonObject();
        out.add("waiting_page_state", state.deepCopy());
        return out;
    }

    /** The courier's announcements after the last one it read: [{id, text, checkbox_text, created_date}]. */
    private JsonObject announcements(Req r) throws ApiError {
        long lastRead = Store.id(r.courier, "last_read_announcement_id");
        JsonArray list = new JsonArray();
        for (JsonObject a : store.announcements) {
            if (Store.id(a, "courier_id") == r.courierId() && Store.id(a, "id") > lastRead) list.add(a.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("announcements", list);
        return out;
    }

    /** Records announcement_id (one of the courier's) as the last announcement the courier read. */
    private JsonObject markAnnouncementRead(Req r) throws ApiError {
        long id = r.num("announcement_id");
        boolean known = false;
        for (JsonObject a : store.announcements) {
            if (Store.id(a, "courier_id") == r.courierId() && Store.id(a, "id") == id) known = true;
        }
        if (!known) throw ApiError.invalidParameter("announcement_id", "invalid_value");
        if (id > Store.id(r.courier, "last_read_announcement_id")) r.courier.addProperty("last_read_announcement_id", id);
        return new JsonObject();
    }

    /** The NPS survey is offered to a courier with a completed order who has not answered it yet. */
    private JsonObject surveyTypes(Req r) {
        boolean completed = false;
        for (JsonObject o : store.orders) {
            if (Store.id(o, "courier_id") == r.courierId() && "completed".equals(Store.str(o, "status"))) completed = true;
        }
        JsonArray types = new JsonArray();
        if (completed && Store.str(r.courier, "nps_survey_answered_datetime") == null) types.add("nps");
        JsonObject out = new JsonObject();
        out.add("survey_types", types);
        return out;
    }

    /**
     * The courier's NPS answer (rating 0 to 10 and comment, both absent when the survey was closed
     * unanswered), optionally for one of their completed orders; the survey is then not offered again.
     */
    private JsonObject saveNpsSurvey(Req r) throws ApiError {
        Long orderId = r.optNum("order_id");
        if (orderId != null) {
            JsonObject order = store.order(orderId);
            if (order == null || Store.id(order, "courier_id") != r.courierId()) throw ApiError.invalidParameter("order_id", "invalid_value");
        }
        Long rating = r.optNum("rating");
        if (rating != null && (rating < 0 || rating > 10)) throw ApiError.invalidParameter("rating", "invalid_value");
        r.courier.addProperty("nps_survey_answered_datetime", store.now());
        log("NPS from courier " + r.courierId() + (orderId == null ? "" : " after order " + orderId) + ": "
                + (rating == null ? "closed without a rating" : rating + (r.opt("comment") == null ? "" : " (" + r.opt("comment") + ")")));
        return new JsonObject();
    }
}
