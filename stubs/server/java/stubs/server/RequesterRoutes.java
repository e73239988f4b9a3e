/*
 * Part of the backend stand-in (see BackendServer): the requester's side of the app's server,
 * i.e. new shift requests, the request form's attributes and job templates, worker pools, the
 * requester's places and the workers' positions on the map, job order reports, and the
 * timesheets the requester verifies. It is not the real backend.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Exchange;
import stubs.server.BackendServer.Route;

/**
 * Handles the requester's API calls: each first loads the calling account and answers 403 unless
 * it is a requester, and the timesheet calls also need privilege 76. Shifts come from Shifts.all
 * over the backend state and are edited in place. Verifying marks shifts verified and completes
 * committed or active ones, and unverifying clears that. sendRequest appends open shifts to the
 * requests list, one per chosen weekday and worker for a bundled order. Timesheet choices group
 * shifts into billing periods of 1, 7, 14 or 30 days, newest first. Pools, places, templates,
 * attributes, qualified workers, positions and job order reports only read that state.
 */
final class RequesterRoutes extends Routes {

    /**
     * The privilege that opens the timesheet verification (RequesterMainActivity's Verify tab).
     */
    static final int PRIVILEGE_VERIFY = 76;

    /**
     * Timesheet periods are sent as yyyyMMdd HHmm, the form the app builds them in.
     */
    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("yyyyMMdd HHmm");
    private static final DateTimeFormatter PERIOD_DISPLAY = DateTimeFormatter.ofPattern("MM/dd/yy hh:mm a", Locale.US);

    /**
     * Verified changes carry their date-times as yyyy-MM-dd HH:mm (UTC).
     */
    private static final DateTimeFormatter VERIFY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /**
     * Billing frequencies as TimeSheetBillingInfo numbers them, as period lengths in days.
     */
    private static final int[] PERIOD_DAYS = {0, 1, 7, 14, 30};

    RequesterRoutes(Backend backend) {
        super(backend);
    }

    @Override
    void register(Map<String, Route> routes) {
        api(routes, "order_timesheet_choices", this::timesheetChoices);
        api(routes, "order_timesheet_shifts", this::timesheetShifts);
        api(routes, "order_timesheet_verify_shifts", this::verifyShifts);
        api(routes, "order_timesheet_unverify_shift", this::unverifyShift);
        api(routes, "get_pool_details", this::poolDetails);
        api(routes, "get_service_pools", this::pools);
        api(routes, "get_places", this::places);
        api(routes, "get_provider_locations", this::workerLocations);
        api(routes, "get_jobs", this::jobTemplates);
        api(routes, "get_request_attribs", this::requestAttributes);
        api(routes, "send_svc_request", this::sendRequest);
        api(routes, "prelim_job_qualified_workers", this::qualifiedWorkers);
        api(routes, "get_job_orders_for_reports", this::jobOrderReports);
    }

    // ----- timesheets

    /**
     * The billing periods (by the enterprise's billing frequency and first weekday) that hold
     * shifts of the requester still to verify, or any worked shifts with show_verified.
     */
    private Object timesheetChoices(Exchange exchange) {
        JsonObject requester = verifier(exchange);
        boolean showVerified = optBoolean(exchange.body(), "show_verified", false);
        JsonObject billing = billingInfo(requester);
        int days = PERIOD_DAYS[Math.max(1, Math.min(4, optInt(billing, "frequency", 1)))];
        DayOfWeek firstDay = DayOfWeek.SUNDAY.plus(optInt(billing, "start_of_week", 0));
        List<LocalDateTime> periodStarts = new ArrayList<>();
        for (JsonObject shift : timesheetShifts(requester)) {
            if (!showVerified && optBoolean(shift, "verified", false)) {
                continue;
            }
            LocalDate day = Shifts.start(shift).toLocalDate();
            LocalDate periodStart = days == 1 ? day : day.with(TemporalAdjusters.previousOrSame(firstDay));
            if (days > 7) {
                LocalDate anchor = LocalDate.of(2000, 1, 2).with(TemporalAdjusters.nextOrSame(firstDay));
                long offset = Math.floorMod(java.time.temporal.ChronoUnit.DAYS.between(anchor, day), days);
                periodStart = day.minusDays(offset);
            }
            if (!periodStarts.contains(periodStart.atStartOfDay())) {
                periodStarts.add(periodStart.atStartOfDay());
            }
        }
        periodStarts.sort((a, b) -> b.compareTo(a));
        JsonArray periods = new JsonArray();
        for (LocalDateTime start : periodStarts) {
            LocalDateTime end = start.plusDays(days).minusMinutes(1);
            JsonObject period = new JsonObject();
            period.addProperty("startDate", start.format(PERIOD));
            period.addProperty("endDate", end.format(PERIOD));
            period.addProperty("timePeriod", start.format(PERIOD_DISPLAY) + " - \n" + end.format(PERIOD_DISPLAY));
            periods.add(period);
        }
        JsonObject response = success();
        response.add("billing_info", billing);
        response.add("order_info", periods);
        return response;
    }

    /**
     * The requester's worked or due shifts that start in the period (start_date to end_date,
     * yyyyMMdd HHmm), optionally of one job.
     */
    private Object timesheetShifts(Exchange exchange) {
        JsonObject requester = verifier(exchange);
        JsonObject body = exchange.body();
        LocalDateTime from = periodTime(body, "start_date");
        LocalDateTime to = periodTime(body, "end_date");
        JsonArray lines = new JsonArray();
        for (JsonObject shift : timesheetShifts(requester)) {
            LocalDateTime start = Shifts.start(shift);
            if (start.isBefore(from) || start.isAfter(to)
                    || has(body, "job_id") && optInt(shift, "job_id", 0) != body.get("job_id").getAsInt()
                    || has(body, "job_instance") && optInt(shift, "job_instance", 0) != body.get("job_instance").getAsInt()) {
                continue;
            }
            lines.add(Shifts.timesheetLine(backend, shift));
        }
        JsonObject response = success();
        response.add("request_list", lines);
        return response;
    }

    /**
     * Marks each shift verified with the times, totals and rating the requester confirmed; a shift
     * not yet ended is completed by it.
     */
    private Object verifyShifts(Exchange exchange) {
        JsonObject requester = verifier(exchange);
        JsonArray list = ShiftRoutes.requireArray(exchange.body(), "request_list");
        if (list.size() == 0) {
            throw missing("request_list");
        }
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            JsonObject shift = ownWorkedShift(requester, requireInt(item, "request_id"));
            if (optBoolean(shift, "verified", false)) {
                throw refused("Shift " + shift.get("request_id") + " is verified already.");
            }
            shifts.add(shift);
        }
        for (int i = 0; i < shifts.size(); i++) {
            JsonObject shift = shifts.get(i);
            JsonObject changes = list.get(i).getAsJsonObject().getAsJsonObject("changes");
            if (changes != null) {
                applyChanges(shift, changes);
            }
            if (Shifts.status(shift) == Shifts.COMMITTED || Shifts.status(shift) == Shifts.ACTIVE) {
                Shifts.setStatus(shift, Shifts.COMPLETED);
            }
            if (!has(shift, "request_total_time")) {
                shift.addProperty("request_total_time", Shifts.workedMinutes(shift));
            }
            shift.addProperty("verified", true);
            shift.add("verified_by", requester.get("user_id"));
            shift.addProperty("verified_datetime", Clock.serverNow());
        }
        return success(shifts.size() == 1 ? "The shift is verified." : shifts.size() + " shifts are verified.");
    }

    private void applyChanges(JsonObject shift, JsonObject changes) {
        if (has(changes, "checkin_datetime")) {
            shift.addProperty("checkin_datetime", Clock.format(verifyTime(changes, "checkin_datetime")));
        }
        if (has(changes, "checkout_datetime")) {
            shift.addProperty("checkout_datetime", Clock.format(verifyTime(changes, "checkout_datetime")));
        }
        LocalDateTime in = Shifts.time(shift, "checkin_datetime");
        LocalDateTime out = Shifts.time(shift, "checkout_datetime");
        if (in != null && out != null && out.isBefore(in)) {
            throw refused("Shift " + shift.get("request_id") + ": the check-out time is before the check-in time.");
        }
        if (has(changes, "break_total_time")) {
            shift.add("break_total_time", changes.get("break_total_time"));
        }
        if (has(changes, "request_total_time")) {
            shift.add("request_total_time", changes.get("request_total_time"));
        } else if (in != null && out != null) {
            shift.addProperty("request_total_time", Shifts.workedMinutes(shift));
        }
        if (has(changes, "worker_rating")) {
            shift.add("worker_rating", changes.get("worker_rating"));
        }
    }

    private Object unverifyShift(Exchange exchange) {
        JsonObject requester = verifier(exchange);
        JsonObject shift = ownWorkedShift(requester, requireInt(exchange.body(), "request_id"));
        if (!optBoolean(shift, "verified", false)) {
            throw refused("Shift " + shift.get("request_id") + " is not verified.");
        }
        shift.addProperty("verified", false);
        shift.remove("verified_by");
        shift.remove("verified_datetime");
        return success("The shift is no longer verified.");
    }

    /**
     * A requester holding the verification privilege.
     */
    private JsonObject verifier(Exchange exchange) {
        JsonObject requester = requester(exchange);
        for (JsonElement element : array(requester, "permission_info")) {
            if (optInt(element.getAsJsonObject(), "privilege_id", 0) == PRIVILEGE_VERIFY) {
                return requester;
            }
        }
        throw new ApiError(403, BackendServer.error("Verifying timesheets is not allowed for this user."));
    }

    /**
     * The requester's shifts that are worked (active, completed, or committed and due), and those
     * cancelled.
     */
    private List<JsonObject> timesheetShifts(JsonObject requester) {
        List<JsonObject> shifts = new ArrayList<>();
        LocalDateTime now = Clock.now();
        for (JsonObject shift : Shifts.all(backend)) {
            int status = Shifts.status(shift);
            boolean worked = status == Shifts.ACTIVE || status == Shifts.COMPLETED
                    || status == Shifts.COMMITTED && !Shifts.start(shift).isAfter(now);
            if (Shifts.requesterId(shift) == requester.get("user_id").getAsInt() && (status == Shifts.CANCELED || worked)) {
                shifts.add(shift);
            }
        }
        return shifts;
    }

    private JsonObject ownWorkedShift(JsonObject requester, int requestId) {
        for (JsonObject shift : timesheetShifts(requester)) {
            if (shift.get("request_id").getAsInt() == requestId && Shifts.status(shift) != Shifts.CANCELED) {
                return shift;
            }
        }
        throw refused("No worked shift " + requestId + " of yours.");
    }

    private JsonObject billingInfo(JsonObject requester) {
        JsonObject enterprise = has(requester, "enterprise_info") ? requester.getAsJsonObject("enterprise_info") : new JsonObject();
        JsonObject billing = new JsonObject();
        billing.addProperty("start_of_week", optInt(enterprise, "start_of_week", 0));
        billing.addProperty("frequency", optInt(enterprise, "billing_frequency", 1));
        return billing;
    }

    private static LocalDateTime periodTime(JsonObject body, String key) {
        try {
            return LocalDateTime.parse(requireString(body, key), PERIOD);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, BackendServer.error(key + " must be yyyyMMdd HHmm."));
        }
    }

    private static LocalDateTime verifyTime(JsonObject changes, String key) {
        try {
            return LocalDateTime.parse(changes.get(key).getAsString(), VERIFY_TIME);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, BackendServer.error(key + " must be yyyy-MM-dd HH:mm."));
        }
    }

    // ----- new requests

    /**
     * A new request of the requester: one shift, or with bundled a job order of worker_count
     * shifts on each day of day_list up to end_date (yyyyMMdd), offered to provider_list when
     * given. The attributes sent name its start (date_time; now for type 2, on demand), its
     * duration in minutes, its position (the marketplace's key attribute), its place (location)
     * and notes (special_instructions); the others are kept as sent. Each shift is open at once,
     * so it shows in the requester's list and in the available list of every worker it fits.
     */
    private Object sendRequest(Exchange exchange) {
        JsonObject requester = requester(exchange);
        JsonObject body = exchange.body();
        int type = optInt(body, "type", 1);
        Map<String, JsonObject> attributes = new java.util.HashMap<>();
        for (JsonElement element : array(body, "attrib_list")) {
            JsonObject attribute = element.getAsJsonObject();
            if (has(attribute, "name")) {
                attributes.put(attribute.get("name").getAsString(), attribute);
            }
        }
        LocalDateTime start;
        if (type == 2) {
            start = Clock.now();
        } else {
            if (!attributes.containsKey("date_time")) {
                throw missing("date_time");
            }
            start = dateTime("date_time", valueOf(attributes.get("date_time")));
            // The form's default start is the moment it opened, sent to the minute: a start is
            // refused only once it is more than 15 minutes past.
            if (start.isBefore(Clock.now().minusMinutes(15))) {
                throw refused("The start of the request has passed.");
            }
        }
        JsonObject marketplace = backend.find("marketplaces", "market_place_id", requester.get("market_place_id").getAsInt());
        String keyAttribute = Shifts.keyAttribute(marketplace);
        if (!attributes.containsKey(keyAttribute)) {
            throw missing(keyAttribute);
        }
        String position = choiceName(keyAttribute, valueOf(attributes.get(keyAttribute)));
        int duration = attributes.containsKey("duration") ? valueOf(attributes.get("duration")).getAsInt() : 60;
        if (duration <= 0) {
            throw refused("The duration must be positive.");
        }
        JsonObject location = attributes.containsKey("location") ? place(requester, valueOf(attributes.get("location"))) : defaultPlace(requester);

        List<LocalDateTime> starts = new ArrayList<>();
        int workers = 1;
        boolean bundled = optBoolean(body, "bundled", false);
        if (bundled) {
            LocalDate last = LocalDate.parse(requireString(body, "end_date"), DateTimeFormatter.BASIC_ISO_DATE);
            JsonArray days = ShiftRoutes.requireArray(body, "day_list");
            workers = Math.max(1, optInt(body, "worker_count", 1));
            for (LocalDate day = start.toLocalDate(); !day.isAfter(last); day = day.plusDays(1)) {
                // day_list numbers the weekdays as Calendar does: 1 is Sunday, 7 Saturday.
                int calendarDay = day.getDayOfWeek().getValue() % 7 + 1;
                if (days.contains(new com.google.gson.JsonPrimitive(calendarDay))) {
                    starts.add(day.atTime(start.toLocalTime()));
                }
            }
            if (starts.isEmpty()) {
                throw refused("No day of the request falls between its start and end.");
            }
        } else {
            starts.add(start);
        }

        int jobId = has(body, "job_id") ? body.get("job_id").getAsInt() : backend.nextId("requests", "job_id");
        int instance = 1;
        for (JsonObject shift : Shifts.all(backend)) {
            if (optInt(shift, "job_id", 0) == jobId) {
                instance = Math.max(instance, optInt(shift, "job_instance", 0) + 1);
            }
        }
        int orderId = bundled ? backend.nextId("requests", "job_order_id") : 0;
        int firstId = backend.nextId("requests", "request_id");
        JsonArray extra = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : attributes.entrySet()) {
            if (!entry.getKey().equals("date_time") && !entry.getKey().equals(keyAttribute) && !entry.getKey().equals("duration")
                    && !entry.getKey().equals("location")) {
                extra.add(entry.getValue());
            }
        }
        for (LocalDateTime shiftStart : starts) {
            for (int i = 0; i < workers; i++) {
                JsonObject shift = new JsonObject();
                shift.addProperty("request_id", backend.nextId("requests", "request_id"));
                shift.addProperty("job_id", jobId);
                shift.addProperty("job_instance", instance);
                shift.addProperty("job_order_id", orderId);
                shift.add("market_place_id", requester.get("market_place_id"));
                shift.add("requester_id", requester.get("user_id"));
                shift.addProperty("status", Shifts.OPEN);
                shift.addProperty("type", type);
                shift.addProperty("request_datetime", Clock.format(shiftStart));
                shift.addProperty("duration", duration);
                shift.addProperty("position", position);
                shift.add("location", location.deepCopy());
                shift.addProperty("special_instructions", attributes.containsKey("special_instructions")
                        ? valueOf(attributes.get("special_instructions")).getAsString() : "");
                shift.addProperty("workn_checkin", true);
                shift.addProperty("peoplenet_checkin", false);
                shift.addProperty("mobile_break", true);
                shift.add("attributes", extra.deepCopy());
                if (array(body, "provider_list").size() > 0) {
                    shift.add("offered_to", array(body, "provider_list").deepCopy());
                }
                shift.addProperty("created_datetime", Clock.serverNow());
                backend.list("requests").add(shift);
            }
        }
        JsonObject response = success(starts.size() * workers == 1 ? "Your request was sent." : "Your job order of " + starts.size() * workers + " shifts was sent.");
        response.addProperty("request_id", firstId);
        return response;
    }

    /**
     * The value a resolved attribute carries, under whichever value_* key its type uses.
     */
    static JsonElement valueOf(JsonObject attribute) {
        for (Map.Entry<String, JsonElement> entry : attribute.entrySet()) {
            if (entry.getKey().startsWith("value_") && !entry.getValue().isJsonNull()) {
                return entry.getValue();
            }
        }
        throw new ApiError(400, BackendServer.error(attribute.get("name").getAsString() + " has no value."));
    }

    /**
     * A date-time value: the server form or ISO with a zone, yyyy-MM-dd HH:mm, MMddyyyy HHmm (UTC),
     * or epoch milliseconds.
     */
    private static LocalDateTime dateTime(String field, JsonElement value) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            return LocalDateTime.ofEpochSecond(value.getAsLong() / 1000, 0, java.time.ZoneOffset.UTC);
        }
        return Clock.parse(field, value.getAsString());
    }

    /**
     * The name of the chosen choice of a request attribute (a choice id, or the name itself).
     */
    private String choiceName(String attributeName, JsonElement value) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            return value.getAsString();
        }
        int id = value.isJsonArray() ? value.getAsJsonArray().get(0).getAsJsonObject().get("choice_id").getAsInt() : value.getAsInt();
        for (JsonElement element : backend.list("request_attribs")) {
            JsonObject attribute = element.getAsJsonObject();
            if (attributeName.equals(optString(attribute, "name"))) {
                for (JsonElement choice : array(attribute, "choice_list")) {
                    if (optInt(choice.getAsJsonObject(), "choice_id", -1) == id) {
                        return choice.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        throw refused("Unknown " + attributeName + " choice " + id + ".");
    }

    /**
     * A place of the requester by id (or a location naming it), or an address sent with its
     * coordinates.
     */
    private JsonObject place(JsonObject requester, JsonElement value) {
        if (value.isJsonObject() && has(value.getAsJsonObject(), "location_id")) {
            value = value.getAsJsonObject().get("location_id");
        } else if (value.isJsonObject()) {
            JsonObject address = value.getAsJsonObject();
            if (!has(address, "latitude") || !has(address, "longitude")) {
                throw new ApiError(400, BackendServer.error("location needs latitude and longitude."));
            }
            return address;
        }
        int id = value.getAsInt();
        for (JsonObject place : places(requester)) {
            if (place.get("location_id").getAsInt() == id) {
                return place;
            }
        }
        throw refused("Unknown place " + id + ".");
    }

    private JsonObject defaultPlace(JsonObject requester) {
        List<JsonObject> places = places(requester);
        if (places.isEmpty()) {
            throw missing("location");
        }
        return places.get(0);
    }

    /**
     * The requester's enterprise's places.
     */
    private List<JsonObject> places(JsonObject requester) {
        int enterprise = has(requester, "enterprise_info") ? optInt(requester.getAsJsonObject("enterprise_info"), "enterprise_id", 0) : 0;
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement element : backend.list("places")) {
            if (optInt(element.getAsJsonObject(), "enterprise_id", -1) == enterprise) {
                places.add(element.getAsJsonObject());
            }
        }
        return places;
    }

    /**
     * The requester's places; location_id 0 (or none) gives all.
     */
    private Object places(Exchange exchange) {
        JsonObject requester = requester(exchange);
        int id = optInt(exchange.body(), "location_id", 0);
        JsonArray list = new JsonArray();
        for (JsonObject place : places(requester)) {
            if (id == 0 || place.get("location_id").getAsInt() == id) {
                list.add(place);
            }
        }
        JsonObject response = success();
        response.add("location_list", list);
        return response;
    }

    /**
     * The last positions of the workers on the requester's committed or active shifts (or of
     * the one worker asked for, provider_id).
     */
    private Object workerLocations(Exchange exchange) {
        JsonObject requester = requester(exchange);
        int asked = optInt(exchange.body(), "provider_id", 0);
        List<Integer> workers = new ArrayList<>();
        for (JsonObject shift : Shifts.all(backend)) {
            int status = Shifts.status(shift);
            int worker = Shifts.workerId(shift);
            if (Shifts.requesterId(shift) == requester.get("user_id").getAsInt() && worker != 0
                    && (status == Shifts.COMMITTED || status == Shifts.ACTIVE) && (asked == 0 || asked == worker) && !workers.contains(worker)) {
                workers.add(worker);
            }
        }
        if (asked != 0 && workers.isEmpty()) {
            throw refused("That worker is on none of your shifts.");
        }
        JsonArray list = new JsonArray();
        for (int id : workers) {
            JsonObject worker = backend.find("accounts", "user_id", id);
            if (worker != null && has(worker, "location")) {
                JsonObject line = new JsonObject();
                line.addProperty("provider_id", id);
                line.add("latitude", worker.getAsJsonObject("location").get("latitude"));
                line.add("longitude", worker.getAsJsonObject("location").get("longitude"));
                list.add(line);
            }
        }
        JsonObject response = success();
        response.add("provider_location_list", list);
        return response;
    }

    /**
     * The job templates of the requester's enterprise.
     */
    private Object jobTemplates(Exchange exchange) {
        JsonObject requester = requester(exchange);
        int enterprise = optInt(requester.getAsJsonObject("enterprise_info"), "enterprise_id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("job_templates")) {
            if (optInt(element.getAsJsonObject(), "enterprise_id", -1) == enterprise) {
                list.add(element);
            }
        }
        JsonObject response = success();
        response.add("job_list", list);
        return response;
    }

    /**
     * The attributes of the request form, in realm 1.
     */
    private Object requestAttributes(Exchange exchange) {
        requester(exchange);
        JsonObject realm = new JsonObject();
        realm.addProperty("realm", 1);
        realm.add("attrib_list", backend.list("request_attribs"));
        JsonObject response = success();
        response.add("realm_list", arrayOf(realm));
        return response;
    }

    /**
     * The workers a request would reach: approved, accepting work, of the requester's
     * marketplace, with the position asked for.
     */
    private Object qualifiedWorkers(Exchange exchange) {
        JsonObject requester = requester(exchange);
        JsonObject body = exchange.body();
        String position = null;
        JsonObject marketplace = backend.find("marketplaces", "market_place_id", requester.get("market_place_id").getAsInt());
        String keyAttribute = Shifts.keyAttribute(marketplace);
        for (JsonElement element : array(body, "attrib_list")) {
            JsonObject attribute = element.getAsJsonObject();
            if (keyAttribute.equals(optString(attribute, "name"))) {
                position = choiceName(keyAttribute, valueOf(attribute));
            }
        }
        if (position == null) {
            throw missing(keyAttribute);
        }
        JsonArray workers = new JsonArray();
        for (JsonElement element : backend.list("accounts")) {
            JsonObject worker = element.getAsJsonObject();
            if (worker.get("user_type").getAsInt() == AccountRoutes.USER_TYPE_PROVIDER
                    && worker.get("market_place_id").equals(requester.get("market_place_id"))
                    && optInt(worker, "available_status", 1) == 4 && AccountRoutes.approved(worker)
                    && Shifts.positions(worker).contains(position)) {
                workers.add(workerLine(worker));
            }
        }
        JsonObject response = success();
        response.addProperty("provider_count", workers.size());
        response.add("provider_list", workers);
        return response;
    }

    /**
     * The requester's job orders (shifts grouped by job and instance) with their fill, newest
     * first by default, one page.
     */
    private Object jobOrderReports(Exchange exchange) {
        JsonObject requester = requester(exchange);
        JsonObject body = exchange.body();
        Map<String, List<JsonObject>> jobs = new java.util.LinkedHashMap<>();
        for (JsonObject shift : Shifts.all(backend)) {
            if (Shifts.requesterId(shift) == requester.get("user_id").getAsInt()) {
                jobs.computeIfAbsent(shift.get("job_id").getAsInt() + "/" + shift.get("job_instance").getAsInt(), key -> new ArrayList<>()).add(shift);
            }
        }
        List<JsonObject> reports = new ArrayList<>();
        for (List<JsonObject> shifts : jobs.values()) {
            reports.add(jobOrderReport(requester, shifts));
        }
        JsonObject order = has(body, "order_by") ? body.getAsJsonObject("order_by") : new JsonObject();
        java.util.Comparator<JsonObject> byStart = java.util.Comparator.comparing(report ->
                report.get("job_start_date").getAsString() + report.get("job_start_time").getAsString());
        reports.sort(optBoolean(order, "descending", true) ? byStart.reversed() : byStart);
        int size = Math.max(1, optInt(body, "page_size", 20));
        int from = (Math.max(1, optInt(body, "page_number", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(reports.size(), from + size); i++) {
            page.add(reports.get(i));
        }
        JsonObject response = success();
        response.add("job_list", page);
        response.addProperty("total_count", reports.size());
        return response;
    }

    private JsonObject jobOrderReport(JsonObject requester, List<JsonObject> shifts) {
        shifts.sort(java.util.Comparator.comparing(Shifts::start));
        JsonObject first = shifts.get(0);
        JsonObject last = shifts.get(shifts.size() - 1);
        int committed = 0;
        String next = null;
        for (JsonObject shift : shifts) {
            if (Shifts.workerId(shift) != 0 && Shifts.status(shift) != Shifts.CANCELED) {
                committed++;
            }
            if (next == null && Shifts.start(shift).isAfter(Clock.now()) && Shifts.status(shift) != Shifts.CANCELED) {
                next = Clock.format(Shifts.start(shift)) + "Z";
            }
        }
        JsonObject report = new JsonObject();
        report.add("job_id", first.get("job_id"));
        report.add("job_instance", first.get("job_instance"));
        report.addProperty("job_order_id", optInt(first, "job_order_id", 0) != 0 ? first.get("job_order_id").getAsInt() : first.get("job_id").getAsInt());
        report.add("key_attrib", first.get("position"));
        report.add("job_name", first.get("position"));
        report.addProperty("job_start_date", Shifts.start(first).toLocalDate().toString());
        report.addProperty("job_start_time", Shifts.start(first).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        report.addProperty("job_end_date", Shifts.end(last).toLocalDate().toString());
        report.addProperty("job_end_time", Shifts.end(last).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        report.addProperty("job_submit_date", has(first, "created_datetime") ? first.get("created_datetime").getAsString().substring(0, 10) : Shifts.start(first).toLocalDate().toString());
        report.addProperty("next_shift", next);
        report.addProperty("current_worker_count", committed);
        report.addProperty("total_worker_count", shifts.size());
        report.addProperty("requester_first_name", AccountRoutes.profileText(requester, "first_name"));
        report.addProperty("requester_last_name", AccountRoutes.profileText(requester, "last_name"));
        report.addProperty("type", optInt(first, "type", 1));
        JsonObject status = new JsonObject();
        int type = Shifts.status(last);
        status.addProperty("type", type);
        status.addProperty("name", Shifts.statusName(type));
        report.add("status", status);
        return report;
    }

    // ----- pools

    /**
     * The pools of the requester's marketplace.
     */
    private Object pools(Exchange exchange) {
        JsonObject requester = requester(exchange);
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("pools")) {
            JsonObject pool = element.getAsJsonObject();
            if (pool.get("market_place_id").equals(requester.get("market_place_id"))) {
                list.add(poolSummary(pool));
            }
        }
        JsonObject response = success();
        response.add("pool_list", list);
        return response;
    }

    /**
     * A pool of the requester's marketplace, with its workers and their ratings.
     */
    private Object poolDetails(Exchange exchange) {
        JsonObject requester = requester(exchange);
        JsonObject pool = pool(requester, requireInt(exchange.body(), "pool_id"));
        JsonObject response = poolSummary(pool);
        JsonArray workers = new JsonArray();
        for (JsonElement id : array(pool, "provider_ids")) {
            JsonObject worker = backend.find("accounts", "user_id", id.getAsInt());
            if (worker != null) {
                workers.add(workerLine(worker));
            }
        }
        response.add("provider_list", workers);
        response.addProperty("success", true);
        response.addProperty("message", "");
        return response;
    }

    /**
     * A worker as a pool or the qualified workers list it (PoolProviderDetails).
     */
    private JsonObject workerLine(JsonObject worker) {
        JsonObject line = new JsonObject();
        line.add("user_id", worker.get("user_id"));
        line.add("provider_id", worker.get("user_id"));
        line.addProperty("first_name", AccountRoutes.profileText(worker, "first_name"));
        line.addProperty("last_name", AccountRoutes.profileText(worker, "last_name"));
        line.addProperty("status", Integer.parseInt(String.valueOf(AccountRoutes.profileText(worker, AccountRoutes.VETTING))));
        line.add("login_status", worker.get("login_status"));
        line.add("user_type", worker.get("user_type"));
        double[] rating = Shifts.rating(backend, worker.get("user_id").getAsInt());
        line.addProperty("average_rating", rating[0]);
        line.addProperty("rating_count", (int) rating[1]);
        return line;
    }

    private JsonObject pool(JsonObject requester, int poolId) {
        JsonObject pool = backend.find("pools", "pool_id", poolId);
        if (pool == null || pool.get("market_place_id").getAsInt() != requester.get("market_place_id").getAsInt()) {
            throw refused("No pool " + poolId + ".");
        }
        return pool;
    }

    /**
     * A pool as the app's Pool reads it; provider_total counts its workers.
     */
    private static JsonObject poolSummary(JsonObject pool) {
        JsonObject summary = new JsonObject();
        summary.add("market_place_id", pool.get("market_place_id"));
        summary.add("enterprise_id", pool.get("enterprise_id"));
        summary.add("pool_id", pool.get("pool_id"));
        summary.add("name", pool.get("name"));
        summary.addProperty("ent_only", optBoolean(pool, "ent_only", false));
        summary.addProperty("provider_total", array(pool, "provider_ids").size());
        return summary;
    }

    private JsonObject requester(Exchange exchange) {
        JsonObject account = user(exchange);
        if (account.get("user_type").getAsInt() != AccountRoutes.USER_TYPE_REQUESTER) {
            throw new ApiError(403, BackendServer.error("Only requesters can do this."));
        }
        return account;
    }
}
