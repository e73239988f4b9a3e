/*
 * Part of the backend stand-in (see BackendServer): the shifts (service requests) it keeps and
 * what the routes read and change in them. A shift is kept in the seed's own form ("requests" in
 * seed.json) and rendered for each answer in the form the app's model of that answer reads. It
 * is not the real backend.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class Shifts {

    // Statuses, as the app's Request numbers them.
    static final int ACTIVE = 1;
    static final int COMMITTED = 2;
    static final int PENDING = 3;
    static final int OPEN = 4;
    static final int COMPLETED = 5;
    static final int DENIED = 6;
    static final int CANCELED = 7;

    // Cancellation reasons, as the app's Request numbers them.
    static final int CANCELLED_BY_REQUESTER = 4;
    static final int CANCELLED_BY_PROVIDER = 5;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter TIME_SECONDS = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ON_BREAK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private Shifts() {
    }

    static JsonObject find(Backend backend, int requestId) {
        return backend.find("requests", "request_id", requestId);
    }

    static List<JsonObject> all(Backend backend) {
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonElement element : backend.list("requests")) {
            shifts.add(element.getAsJsonObject());
        }
        return shifts;
    }

    static int status(JsonObject shift) {
        return shift.get("status").getAsInt();
    }

    static void setStatus(JsonObject shift, int status) {
        shift.addProperty("status", status);
    }

    /**
     * The id of the worker on the shift; 0 when it has none.
     */
    static int workerId(JsonObject shift) {
        return Routes.optInt(shift, "provider_id", 0);
    }

    static int requesterId(JsonObject shift) {
        return shift.get("requester_id").getAsInt();
    }

    static LocalDateTime start(JsonObject shift) {
        return LocalDateTime.parse(shift.get("request_datetime").getAsString());
    }

    static LocalDateTime end(JsonObject shift) {
        return start(shift).plusMinutes(shift.get("duration").getAsInt());
    }

    static LocalDateTime time(JsonObject shift, String key) {
        return Routes.has(shift, key) ? LocalDateTime.parse(shift.get(key).getAsString()) : null;
    }

    static boolean contains(JsonObject shift, String listKey, int userId) {
        return Routes.array(shift, listKey).contains(new com.google.gson.JsonPrimitive(userId));
    }

    static void add(JsonObject shift, String listKey, int userId) {
        if (!contains(shift, listKey, userId)) {
            Routes.listOf(shift, listKey).add(userId);
        }
    }

    static void remove(JsonObject shift, String listKey, int userId) {
        if (Routes.has(shift, listKey)) {
            shift.getAsJsonArray(listKey).remove(new com.google.gson.JsonPrimitive(userId));
        }
    }

    /**
     * Whether the worker may take the shift: it is open, starts later, is in the worker's
     * marketplace, asks for a position the worker's profile has, the worker has not turned it
     * down, and it is not offered to other workers only.
     */
    static boolean availableTo(JsonObject shift, JsonObject worker) {
        return status(shift) == OPEN
                && workerId(shift) == 0
                && start(shift).isAfter(Clock.now())
                && shift.get("market_place_id").getAsInt() == worker.get("market_place_id").getAsInt()
                && positions(worker).contains(shift.get("position").getAsString())
                && !contains(shift, "declined_by", worker.get("user_id").getAsInt())
                && (!Routes.has(shift, "offered_to") || contains(shift, "offered_to", worker.get("user_id").getAsInt()));
    }

    /**
     * The names of the positions selected in the worker's profile (its skill attribute).
     */
    static List<String> positions(JsonObject worker) {
        List<String> names = new ArrayList<>();
        JsonObject attribute = AccountRoutes.profileAttribute(worker, "skill", 0);
        for (JsonElement element : Routes.array(attribute, "choice_list")) {
            JsonObject choice = element.getAsJsonObject();
            if (Routes.optBoolean(choice, "selected", false)) {
                names.add(choice.get("name").getAsString());
            }
        }
        return names;
    }

    /**
     * Minutes of the shift's finished breaks, and of one still running up to now, unless the
     * requester set the total when verifying.
     */
    static int breakMinutes(JsonObject shift) {
        if (Routes.has(shift, "break_total_time")) {
            return shift.get("break_total_time").getAsInt();
        }
        long minutes = 0;
        for (JsonElement element : Routes.array(shift, "breaks")) {
            JsonObject pause = element.getAsJsonObject();
            LocalDateTime end = Routes.has(pause, "end") ? LocalDateTime.parse(pause.get("end").getAsString()) : Clock.now();
            minutes += Clock.minutesBetween(LocalDateTime.parse(pause.get("start").getAsString()), end);
        }
        return (int) minutes;
    }

    /**
     * The running break, if any.
     */
    static JsonObject openBreak(JsonObject shift) {
        for (JsonElement element : Routes.array(shift, "breaks")) {
            if (!Routes.has(element.getAsJsonObject(), "end")) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Time worked: check-in to check-out less the breaks, in minutes.
     */
    static int workedMinutes(JsonObject shift) {
        LocalDateTime in = time(shift, "checkin_datetime");
        LocalDateTime out = time(shift, "checkout_datetime");
        if (in == null || out == null) {
            return 0;
        }
        return (int) Math.max(0, Clock.minutesBetween(in, out) - breakMinutes(shift));
    }

    /**
     * The worker's average rating from the requesters' reviews, and their count.
     */
    static double[] rating(Backend backend, int workerId) {
        double total = 0;
        int count = 0;
        for (JsonObject shift : Shifts.all(backend)) {
            if (Shifts.workerId(shift) == workerId && Routes.has(shift, "worker_rating")) {
                total += shift.get("worker_rating").getAsDouble();
                count++;
            }
        }
        return new double[]{count == 0 ? 0 : total / count, count};
    }

    /**
     * The name of the marketplace's key attribute (its general data key_attribute), the one that
     * names a shift's position.
     */
    static String keyAttribute(JsonObject marketplace) {
        for (JsonElement element : Routes.array(marketplace, "general_data")) {
            JsonObject data = element.getAsJsonObject();
            if ("key_attribute".equals(Routes.optString(data, "data_name"))) {
                return data.get("data_content").getAsString();
            }
        }
        return "position";
    }

    static String fullName(JsonObject account) {
        return AccountRoutes.profileText(account, "first_name") + " " + AccountRoutes.profileText(account, "last_name");
    }

    // ----- renderings

    /**
     * A shift as the app's ServerModelRequest reads it, as the viewer may see it.
     */
    static JsonObject serverModel(Backend backend, JsonObject shift, JsonObject viewer) {
        int viewerId = viewer.get("user_id").getAsInt();
        int status = status(shift);
        JsonObject requester = backend.find("accounts", "user_id", requesterId(shift));
        JsonObject worker = workerId(shift) == 0 ? null : backend.find("accounts", "user_id", workerId(shift));
        JsonObject location = shift.getAsJsonObject("location");
        JsonObject model = new JsonObject();
        model.add("request_id", shift.get("request_id"));
        model.add("job_id", shift.get("job_id"));
        model.add("job_instance", shift.get("job_instance"));
        model.addProperty("job_order_id", Routes.optInt(shift, "job_order_id", 0));
        model.addProperty("request_status", status);
        model.add("job_position", shift.get("position"));
        model.addProperty("when_type", Routes.optInt(shift, "type", 1));
        model.add("duration", shift.get("duration"));
        model.addProperty("request_date", wire(start(shift)));
        model.addProperty("submission_date", Routes.has(shift, "created_datetime") ? wire(time(shift, "created_datetime")) : null);
        model.addProperty("checkin_datetime", wire(time(shift, "checkin_datetime")));
        model.addProperty("checkout_datetime", wire(time(shift, "checkout_datetime")));
        model.addProperty("rate", Routes.optString(shift, "rate"));
        model.addProperty("special_instructions", Routes.optString(shift, "special_instructions"));
        model.addProperty("city", Routes.optString(location, "city"));
        model.addProperty("state", Routes.optString(location, "state"));
        model.addProperty("zip_code", Routes.optString(location, "zip_code"));
        model.add("requester_id", shift.get("requester_id"));
        if (requester != null) {
            model.addProperty("requester_first_name", AccountRoutes.profileText(requester, "first_name"));
            model.addProperty("requester_last_name", AccountRoutes.profileText(requester, "last_name"));
            model.addProperty("requester_mobile_phone", AccountRoutes.profileText(requester, "mobile_phone"));
        }
        model.addProperty("provider_id", workerId(shift));
        if (worker != null) {
            JsonObject provider = new JsonObject();
            provider.add("provider_id", worker.get("user_id"));
            provider.addProperty("status", status);
            if (Routes.has(worker, "location")) {
                provider.add("latitude", worker.getAsJsonObject("location").get("latitude"));
                provider.add("longitude", worker.getAsJsonObject("location").get("longitude"));
            }
            model.add("provider", provider);
            model.addProperty("serv_first_name", AccountRoutes.profileText(worker, "first_name"));
            model.addProperty("serv_last_name", AccountRoutes.profileText(worker, "last_name"));
        }
        model.addProperty("service_checkin", Routes.has(shift, "checkin_datetime"));
        model.addProperty("service_complete", status == COMPLETED);
        model.addProperty("requester_complete", Routes.optBoolean(shift, "requester_complete", false));
        model.addProperty("accepted", worker != null);
        model.addProperty("applied", contains(shift, "interested", viewerId));
        model.addProperty("interest", Routes.optBoolean(shift, "interest_required", false));
        model.addProperty("bundled", Routes.optInt(shift, "job_order_id", 0) != 0);
        model.addProperty("available_position_count", openPositions(backend, shift));
        model.addProperty("cancelled_reason", Routes.optInt(shift, "cancelled_reason", 0));
        JsonObject marketplace = backend.find("marketplaces", "market_place_id", shift.get("market_place_id").getAsInt());
        model.add("cancel_actions", Routes.array(marketplace != null && Routes.has(marketplace, "config_info")
                ? marketplace.getAsJsonObject("config_info") : null, "cancel_actions"));
        model.addProperty("rating", Routes.optInt(shift, "worker_rating", 0));
        model.addProperty("people_net_check_in", Routes.optBoolean(shift, "peoplenet_checkin", false));
        model.addProperty("workn_check_in", Routes.optBoolean(shift, "workn_checkin", false));
        model.addProperty("mobile_break", Routes.optBoolean(shift, "mobile_break", false));
        model.addProperty("supervisor_sign_off_enabled", Routes.optBoolean(shift, "supervisor_sign_off_enabled", false));
        JsonObject running = openBreak(shift);
        model.addProperty("on_break", running == null ? null : LocalDateTime.parse(running.get("start").getAsString()).format(ON_BREAK));
        model.addProperty("break_time", breakMinutes(shift));
        model.add("breaks", breakActions(shift));
        model.addProperty("override_breaks", false);
        if (Routes.optInt(shift, "job_order_id", 0) != 0) {
            List<JsonObject> order = orderShifts(backend, shift.get("job_order_id").getAsInt());
            model.addProperty("job_start_date", start(order.get(0)).format(DATE));
            model.addProperty("job_end_date", start(order.get(order.size() - 1)).format(DATE));
            JsonArray days = new JsonArray();
            JsonArray sessions = new JsonArray();
            for (JsonObject other : order) {
                int day = start(other).getDayOfWeek().getValue() % 7 + 1;
                if (!days.contains(new com.google.gson.JsonPrimitive(day))) {
                    days.add(day);
                }
                JsonObject session = new JsonObject();
                session.add("request_id", other.get("request_id"));
                session.addProperty("date", wire(start(other)));
                session.addProperty("request_status", status(other));
                sessions.add(session);
            }
            model.add("job_days", days);
            model.add("job_sessions", sessions);
        } else {
            model.addProperty("job_start_date", start(shift).format(DATE));
            model.addProperty("job_end_date", start(shift).format(DATE));
        }
        model.add("attrib_list", attributes(backend, shift, marketplace));
        return model;
    }

    /**
     * The request's attributes: those of the request form with this shift's values, then the
     * marketplace's accept (realm 1) and review (realm 2) attributes, the time worked filled in
     * once the shift is ended.
     */
    private static JsonArray attributes(Backend backend, JsonObject shift, JsonObject marketplace) {
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("request_attribs")) {
            JsonObject attribute = element.getAsJsonObject().deepCopy();
            switch (attribute.get("name").getAsString()) {
                case "date_time":
                    attribute.addProperty("value_text", wire(start(shift)));
                    break;
                case "duration":
                    attribute.add("value_count", shift.get("duration"));
                    break;
                case "location":
                    JsonObject location = new JsonObject();
                    JsonObject place = shift.getAsJsonObject("location");
                    location.addProperty("location_id", Routes.optInt(place, "location_id", 0));
                    location.add("name", place.get("name"));
                    location.add("latitude", place.get("latitude"));
                    location.add("longitude", place.get("longitude"));
                    location.addProperty("radius", Routes.has(place, "radius") ? place.get("radius").getAsDouble() : 0);
                    attribute.add("value_location", location);
                    break;
                case "special_instructions":
                    attribute.add("value_text", shift.get("special_instructions"));
                    break;
                default:
                    if (attribute.get("name").getAsString().equals(keyAttribute(marketplace))) {
                        JsonArray chosen = new JsonArray();
                        for (JsonElement choice : Routes.array(attribute, "choice_list")) {
                            if (choice.getAsJsonObject().get("name").getAsString().equals(shift.get("position").getAsString())) {
                                JsonObject selected = choice.getAsJsonObject().deepCopy();
                                selected.addProperty("selected", true);
                                chosen.add(selected);
                            }
                        }
                        attribute.add("value_list", chosen);
                        attribute.add("value_text", shift.get("position"));
                    }
            }
            list.add(attribute);
        }
        for (JsonElement element : Routes.array(marketplace, "action_attribs")) {
            JsonObject attribute = element.getAsJsonObject().deepCopy();
            if ("service_total_time".equals(attribute.get("name").getAsString()) && Routes.has(shift, "request_total_time")) {
                attribute.add("value_count", shift.get("request_total_time"));
            }
            list.add(attribute);
        }
        return list;
    }

    /**
     * Open shifts of the same job order at the same time (the positions still to fill); 1 for a
     * single open shift, 0 for a filled one.
     */
    private static int openPositions(Backend backend, JsonObject shift) {
        if (Routes.optInt(shift, "job_order_id", 0) == 0) {
            return status(shift) == OPEN ? 1 : 0;
        }
        int count = 0;
        for (JsonObject other : orderShifts(backend, shift.get("job_order_id").getAsInt())) {
            if (status(other) == OPEN && start(other).equals(start(shift))) {
                count++;
            }
        }
        return count;
    }

    static List<JsonObject> orderShifts(Backend backend, int orderId) {
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject shift : all(backend)) {
            if (Routes.optInt(shift, "job_order_id", 0) == orderId) {
                shifts.add(shift);
            }
        }
        shifts.sort(java.util.Comparator.comparing(Shifts::start));
        return shifts;
    }

    /**
     * The breaks as submit_break actions: 1 at each start, 2 at each end (MMddyyyy HHmm, UTC).
     */
    private static JsonArray breakActions(JsonObject shift) {
        JsonArray actions = new JsonArray();
        for (JsonElement element : Routes.array(shift, "breaks")) {
            JsonObject pause = element.getAsJsonObject();
            actions.add(breakAction(shift, pause, "start", 1));
            if (Routes.has(pause, "end")) {
                actions.add(breakAction(shift, pause, "end", 2));
            }
        }
        return actions;
    }

    private static JsonObject breakAction(JsonObject shift, JsonObject pause, String key, int action) {
        JsonObject line = new JsonObject();
        line.add("request_id", shift.get("request_id"));
        line.addProperty("latitude", Routes.has(pause, "latitude") ? pause.get("latitude").getAsDouble() : 0);
        line.addProperty("longitude", Routes.has(pause, "longitude") ? pause.get("longitude").getAsDouble() : 0);
        line.addProperty("break_datetime", LocalDateTime.parse(pause.get(key).getAsString()).format(Clock.APP_FORMAT));
        line.addProperty("break_action", action);
        return line;
    }

    /**
     * A date-time as ServerModelRequest reads it first: yyyy-MM-dd HH:mm:ss (UTC); null for none.
     */
    private static String wire(LocalDateTime time) {
        return time == null ? null : time.format(WIRE);
    }

    /**
     * A shift as a line of a worker's job order shifts (OrderShiftRequest).
     */
    static JsonObject orderShift(JsonObject shift) {
        JsonObject line = new JsonObject();
        line.add("shift_id", shift.get("request_id"));
        line.add("job_id", shift.get("job_id"));
        line.addProperty("request_date", start(shift).format(DATE));
        line.add("job_instance", shift.get("job_instance"));
        line.add("duration", shift.get("duration"));
        line.addProperty("request_status", status(shift));
        line.addProperty("job_order_id", Routes.optInt(shift, "job_order_id", 0));
        line.addProperty("request_time", start(shift).format(TIME_SECONDS));
        return line;
    }

    /**
     * A shift as a line of the requester's timesheet (TimeSheetRequest): dates yyyy-MM-dd and
     * times HH:mm in UTC, totals in minutes.
     */
    static JsonObject timesheetLine(Backend backend, JsonObject shift) {
        JsonObject line = new JsonObject();
        JsonObject worker = workerId(shift) == 0 ? null : backend.find("accounts", "user_id", workerId(shift));
        LocalDateTime in = time(shift, "checkin_datetime");
        LocalDateTime out = time(shift, "checkout_datetime");
        line.addProperty("status", statusName(status(shift)));
        line.add("worker_rating", Routes.has(shift, "worker_rating") ? shift.get("worker_rating") : JsonNull.INSTANCE);
        line.addProperty("verified", Routes.optBoolean(shift, "verified", false));
        line.add("job_id", shift.get("job_id"));
        line.add("job_instance", shift.get("job_instance"));
        line.add("request_id", shift.get("request_id"));
        line.addProperty("request_date", start(shift).format(DATE));
        line.addProperty("request_time", start(shift).format(TIME));
        line.add("duration", shift.get("duration"));
        line.addProperty("checkin_date", in == null ? null : in.format(DATE));
        line.addProperty("checkin_time", in == null ? null : in.format(TIME));
        line.addProperty("checkout_date", out == null ? null : out.format(DATE));
        line.addProperty("checkout_time", out == null ? null : out.format(TIME));
        line.addProperty("break_total_time", breakMinutes(shift));
        line.add("request_total_time", Routes.has(shift, "request_total_time") ? shift.get("request_total_time") : JsonNull.INSTANCE);
        line.add("key_attribute", shift.get("position"));
        line.addProperty("worker_name", worker == null ? null : fullName(worker));
        line.add("worker_user_id", worker == null ? JsonNull.INSTANCE : worker.get("user_id"));
        return line;
    }

    /**
     * The status names the timesheet uses.
     */
    static String statusName(int status) {
        switch (status) {
            case ACTIVE:
                return "Active";
            case COMMITTED:
                return "Committed";
            case PENDING:
                return "Pending";
            case OPEN:
                return "Open";
            case COMPLETED:
                return "Completed";
            case DENIED:
                return "Denied";
            default:
                return "Canceled";
        }
    }
}
