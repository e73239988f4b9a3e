/*
 * Part of the backend stand-in (see BackendServer): the worker's side of the app's server, i.e.
 * the shifts on offer, taking or turning them down (one by one, several at once, or a whole job
 * order), interest, the worker's own shifts, check-in, breaks, ending a shift with the time
 * worked, giving shifts back, cancelling, the marketplace's reason lists, and the shift details
 * both sides read. It is not the real backend.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Exchange;
import stubs.server.BackendServer.Route;

final class ShiftRoutes extends Routes {


    private static final int BREAK_START = 1;
    private static final int BREAK_END = 2;

    /**
     * get_my_requests' system filter of type 3 lists the statuses wanted.
     */
    private static final int STATUS_FILTER = 3;

    ShiftRoutes(Backend backend) {
        super(backend);
    }

    @Override
    void register(Map<String, Route> routes) {
        api(routes, "get_requests_available", this::availableShifts);
        api(routes, "get_interest_requests_available", this::interestShiftsAvailable);
        api(routes, "get_my_interest_requests", this::myInterestShifts);
        api(routes, "get_my_requests", this::myShifts);
        api(routes, "get_request_detail", this::shiftDetail);
        api(routes, "answer_svc_request", this::answerShift);
        api(routes, "answer_multiple_svc_requests", this::answerShifts);
        api(routes, "show_interest_for_svc_request", exchange -> interest(exchange, true));
        api(routes, "decline_interest_for_svc_request", this::declineInterest);
        api(routes, "remove_interest_for_svc_request", exchange -> interest(exchange, false));
        api(routes, "show_interest_for_shifts", exchange -> interestForShifts(exchange, true));
        api(routes, "remove_interest_for_shifts", exchange -> interestForShifts(exchange, false));
        api(routes, "decline_interest_for_shifts", this::declineInterestForShifts);
        api(routes, "get_worker_order_shifts", this::workerOrderShifts);
        api(routes, "submit_checkin", this::checkIn);
        api(routes, "submit_break", this::submitBreak);
        api(routes, "end_svc_request", this::endShift);
        api(routes, "requeue_svc_request", this::giveBack);
        api(routes, "requeue_job_order", this::giveBackJobOrder);
        api(routes, "requeue_unbundled_job", this::giveBackJob);
        api(routes, "cancel_scheduled_job", this::cancel);
        api(routes, "answer_job_order", this::answerJobOrder);
        api(routes, "show_interest_for_job_order", exchange -> jobOrderInterest(exchange, true));
        api(routes, "remove_interest_for_job_order", exchange -> jobOrderInterest(exchange, false));
        api(routes, "decline_interest_for_job_order", this::declineJobOrder);
        api(routes, "api_decline_interest_for_multiple_job_orders", this::declineJobOrders);
        api(routes, "get_realm_attribs", this::realmAttributes);
    }

    // ----- what is on offer

    /**
     * Open shifts the worker may take, soonest first. A worker whose vetting is still pending
     * (status 100 or 101) is refused.
     */
    private Object availableShifts(Exchange exchange) {
        JsonObject worker = approvedWorker(exchange);
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject shift : Shifts.all(backend)) {
            if (!optBoolean(shift, "interest_required", false) && Shifts.availableTo(shift, worker)) {
                shifts.add(shift);
            }
        }
        return requestList(shifts, worker);
    }

    /**
     * Open shifts that take interest first (the requester then picks among the interested), that
     * the worker has not yet shown interest in.
     */
    private Object interestShiftsAvailable(Exchange exchange) {
        JsonObject worker = approvedWorker(exchange);
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject shift : Shifts.all(backend)) {
            if (optBoolean(shift, "interest_required", false) && Shifts.availableTo(shift, worker)
                    && !Shifts.contains(shift, "interested", worker.get("user_id").getAsInt())) {
                shifts.add(shift);
            }
        }
        return requestList(shifts, worker);
    }

    private Object myInterestShifts(Exchange exchange) {
        JsonObject worker = worker(exchange);
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject shift : Shifts.all(backend)) {
            if (Shifts.status(shift) == Shifts.OPEN && Shifts.contains(shift, "interested", worker.get("user_id").getAsInt())) {
                shifts.add(shift);
            }
        }
        return requestList(shifts, worker);
    }

    /**
     * The caller's shifts (a worker's own, or a requester's requests), filtered by the statuses
     * of a type 3 system filter and by job, ordered by start, one page.
     */
    private Object myShifts(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        int userId = account.get("user_id").getAsInt();
        boolean requester = account.get("user_type").getAsInt() == AccountRoutes.USER_TYPE_REQUESTER;
        JsonArray statuses = null;
        for (JsonElement filter : array(body, "system_filters")) {
            if (optInt(filter.getAsJsonObject(), "type", 0) == STATUS_FILTER) {
                statuses = array(filter.getAsJsonObject(), "options");
            }
        }
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject shift : Shifts.all(backend)) {
            boolean mine = requester ? Shifts.requesterId(shift) == userId : Shifts.workerId(shift) == userId;
            if (!mine
                    || statuses != null && !statuses.contains(shift.get("status"))
                    || has(body, "job_id") && optInt(shift, "job_id", 0) != body.get("job_id").getAsInt()
                    || has(body, "job_instance") && optInt(shift, "job_instance", 0) != body.get("job_instance").getAsInt()) {
                continue;
            }
            shifts.add(shift);
        }
        JsonObject order = has(body, "order_by") ? body.getAsJsonObject("order_by") : new JsonObject();
        Comparator<JsonObject> byStart = Comparator.comparing(Shifts::start);
        shifts.sort(optBoolean(order, "descending", false) ? byStart.reversed() : byStart);
        int size = optInt(body, "page_size", 0);
        if (size > 0) {
            int from = (Math.max(1, optInt(body, "page_number", 1)) - 1) * size;
            shifts = shifts.subList(Math.min(from, shifts.size()), Math.min(from + size, shifts.size()));
        }
        return requestList(shifts, account);
    }

    /**
     * One shift for its worker or requester, or for a worker it is on offer to.
     */
    private Object shiftDetail(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject shift = visibleShift(account, requireInt(exchange.body(), "request_id"));
        JsonObject response = Shifts.serverModel(backend, shift, account);
        response.addProperty("success", true);
        return response;
    }

    // ----- taking shifts

    /**
     * Accepting takes the shift for the worker (it leaves the available list and joins the
     * worker's shifts); declining keeps the reason and hides the shift from the worker.
     */
    private Object answerShift(Exchange exchange) {
        JsonObject worker = approvedWorker(exchange);
        JsonObject body = exchange.body();
        int requestId = requireInt(body, "request_id");
        if (!has(body, "answer_flag")) {
            throw missing("answer_flag");
        }
        return answer(worker, requestId, body.get("answer_flag").getAsBoolean(), array(body, "attrib_list"));
    }

    private JsonObject answer(JsonObject worker, int requestId, boolean accept, JsonArray attributes) {
        JsonObject shift = Shifts.find(backend, requestId);
        int workerId = worker.get("user_id").getAsInt();
        if (shift == null) {
            throw refused("No shift " + requestId + ".");
        }
        if (accept) {
            if (!Shifts.availableTo(shift, worker)) {
                throw refused(Shifts.workerId(shift) == workerId ? "You already have this shift." : "This shift is no longer available.");
            }
            if (overlapsOwnShift(shift, workerId)) {
                throw refused("This shift overlaps one of your shifts.");
            }
            shift.addProperty("provider_id", workerId);
            shift.addProperty("accepted_datetime", Clock.serverNow());
            Shifts.setStatus(shift, Shifts.COMMITTED);
            Shifts.remove(shift, "interested", workerId);
            return success("You are on the " + shift.get("position").getAsString() + " shift.");
        }
        if (Shifts.workerId(shift) == workerId) {
            throw refused("You have this shift; give it back instead.");
        }
        Shifts.add(shift, "declined_by", workerId);
        JsonObject decline = new JsonObject();
        decline.addProperty("provider_id", workerId);
        decline.add("attrib_list", attributes);
        listOf(shift, "decline_reasons").add(decline);
        return success("Declined.");
    }

    private boolean overlapsOwnShift(JsonObject shift, int workerId) {
        for (JsonObject other : Shifts.all(backend)) {
            int status = Shifts.status(other);
            if (other != shift && Shifts.workerId(other) == workerId && (status == Shifts.COMMITTED || status == Shifts.ACTIVE)
                    && Shifts.start(other).isBefore(Shifts.end(shift)) && Shifts.start(shift).isBefore(Shifts.end(other))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers several shifts at once (svc_req_data: id to answer); the answer lists the ids taken
     * and says what became of the others.
     */
    private Object answerShifts(Exchange exchange) {
        JsonObject worker = approvedWorker(exchange);
        JsonObject data = exchange.body().getAsJsonObject("svc_req_data");
        if (data == null || data.size() == 0) {
            throw missing("svc_req_data");
        }
        JsonArray accepted = new JsonArray();
        List<String> taken = new ArrayList<>();
        List<String> declined = new ArrayList<>();
        List<String> gone = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            int requestId = Integer.parseInt(entry.getKey());
            JsonObject answer = entry.getValue().getAsJsonObject();
            boolean accept = optBoolean(answer, "answer_flag", false);
            try {
                answer(worker, requestId, accept, array(answer, "attrib_list"));
                if (accept) {
                    accepted.add(requestId);
                } else {
                    declined.add(entry.getKey());
                }
            } catch (ApiError refusal) {
                JsonObject shift = Shifts.find(backend, requestId);
                (shift != null && Shifts.status(shift) == Shifts.CANCELED ? gone : taken).add(entry.getKey());
            }
        }
        JsonObject response = success();
        response.add("request_ids", accepted);
        response.addProperty("message", accepted.size() + " of " + data.size() + " shifts are yours.");
        response.addProperty("successful_decline_message", declined.isEmpty() ? null : "Declined shifts " + String.join(", ", declined) + ".");
        response.addProperty("already_accepted_message", taken.isEmpty() ? null : "Shifts " + String.join(", ", taken) + " are no longer available.");
        response.addProperty("cancelled_message", gone.isEmpty() ? null : "Shifts " + String.join(", ", gone) + " were cancelled.");
        return response;
    }

    // ----- interest

    private Object interest(Exchange exchange, boolean show) {
        JsonObject worker = approvedWorker(exchange);
        int workerId = worker.get("user_id").getAsInt();
        int requestId = requireInt(exchange.body(), "request_id");
        JsonObject shift = Shifts.find(backend, requestId);
        if (shift == null) {
            throw refused("No shift " + requestId + ".");
        }
        if (show) {
            if (!Shifts.availableTo(shift, worker)) {
                throw refused("This shift is no longer available.");
            }
            Shifts.add(shift, "interested", workerId);
            return success("Your interest was sent.");
        }
        if (!Shifts.contains(shift, "interested", workerId)) {
            throw refused("You have shown no interest in this shift.");
        }
        Shifts.remove(shift, "interested", workerId);
        return success("Your interest was withdrawn.");
    }

    /**
     * Not interested: the shift leaves the worker's interest lists for good.
     */
    private Object declineInterest(Exchange exchange) {
        JsonObject worker = worker(exchange);
        int workerId = worker.get("user_id").getAsInt();
        int requestId = requireInt(exchange.body(), "request_id");
        JsonObject shift = Shifts.find(backend, requestId);
        if (shift == null) {
            throw refused("No shift " + requestId + ".");
        }
        Shifts.remove(shift, "interested", workerId);
        Shifts.add(shift, "declined_by", workerId);
        return success("Declined.");
    }

    /**
     * Interest in several shifts (shifts: ids); the answer sorts them into those that took it
     * (good), those already so (previous) and those that could not (bad).
     */
    private Object interestForShifts(Exchange exchange, boolean show) {
        JsonObject worker = approvedWorker(exchange);
        int workerId = worker.get("user_id").getAsInt();
        JsonArray good = new JsonArray();
        JsonArray previous = new JsonArray();
        JsonArray bad = new JsonArray();
        for (JsonElement id : requireArray(exchange.body(), "shifts")) {
            JsonObject shift = Shifts.find(backend, id.getAsInt());
            boolean interested = shift != null && Shifts.contains(shift, "interested", workerId);
            if (shift == null || show && !interested && !Shifts.availableTo(shift, worker)) {
                bad.add(id);
            } else if (interested == show) {
                previous.add(id);
            } else {
                if (show) {
                    Shifts.add(shift, "interested", workerId);
                } else {
                    Shifts.remove(shift, "interested", workerId);
                }
                good.add(id);
            }
        }
        JsonObject response = good.size() > 0 || bad.size() == 0 ? success() : BackendServer.error("None of the shifts could be changed.");
        response.add("previous_shifts", previous);
        response.add("good_shifts", good);
        response.add("bad_shifts", bad);
        return response;
    }

    private Object declineInterestForShifts(Exchange exchange) {
        JsonObject worker = worker(exchange);
        int workerId = worker.get("user_id").getAsInt();
        JsonArray good = new JsonArray();
        JsonArray bad = new JsonArray();
        for (JsonElement id : requireArray(exchange.body(), "shifts")) {
            JsonObject shift = Shifts.find(backend, id.getAsInt());
            if (shift == null) {
                bad.add(id);
                continue;
            }
            Shifts.remove(shift, "interested", workerId);
            Shifts.add(shift, "declined_by", workerId);
            good.add(id);
        }
        JsonObject response = success();
        response.add("previous_shifts", new JsonArray());
        response.add("good_shifts", good);
        response.add("bad_shifts", bad);
        return response;
    }

    /**
     * The worker's shifts of one job order.
     */
    private Object workerOrderShifts(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        int orderId = requireInt(body, "job_order_id");
        int workerId = requireInt(body, "provider_id");
        if (account.get("user_type").getAsInt() == AccountRoutes.USER_TYPE_PROVIDER && workerId != account.get("user_id").getAsInt()) {
            throw new ApiError(403, BackendServer.error("Not your shifts."));
        }
        JsonArray lines = new JsonArray();
        for (JsonObject shift : Shifts.all(backend)) {
            if (optInt(shift, "job_order_id", 0) == orderId && Shifts.workerId(shift) == workerId) {
                lines.add(Shifts.orderShift(shift));
            }
        }
        JsonObject response = success();
        response.add("request_list", lines);
        return response;
    }

    // ----- working the shift

    /**
     * Records the check-in time (now) and place; the shift becomes active. Too early (before
     * the marketplace's check-in buffer) or, where the marketplace stops check-ins out of range,
     * too far from the shift's place is refused. A PeopleNet shift is active from its in-punch
     * already; the app's check-in that follows the punch (Workn check-in) is taken too.
     */
    private Object checkIn(Exchange exchange) {
        JsonObject worker = worker(exchange);
        JsonObject body = exchange.body();
        JsonObject shift = ownShift(worker, requireInt(body, "request_id"));
        boolean punchedIn = Shifts.status(shift) == Shifts.ACTIVE && optBoolean(shift, "peoplenet_checkin", false);
        if (Shifts.status(shift) != Shifts.COMMITTED && !punchedIn) {
            throw refused(Shifts.status(shift) == Shifts.ACTIVE ? "You are checked in already." : "This shift cannot be checked into.");
        }
        JsonObject config = checkinConfig(shift);
        LocalDateTime now = Clock.now();
        if (now.isBefore(Shifts.start(shift).minusMinutes(optInt(config, "checkin_buffer", 0)))) {
            throw refused("Check-in opens " + optInt(config, "checkin_buffer", 0) + " minutes before the shift.");
        }
        if (has(body, "latitude") && has(body, "longitude")) {
            double meters = distanceToShift(shift, body);
            if ("STOP".equals(optString(config, "checkin_gps_warning")) && meters > optInt(config, "checkin_radius", Integer.MAX_VALUE)) {
                throw refused("You are " + Math.round(meters) + " m from the shift; check in on site.");
            }
            shift.add("checkin_latitude", body.get("latitude"));
            shift.add("checkin_longitude", body.get("longitude"));
        }
        shift.addProperty("checkin_datetime", Clock.format(now));
        Shifts.setStatus(shift, Shifts.ACTIVE);
        return success("Checked in.");
    }

    /**
     * Starts (1) or ends (2) a break of the active shift at the time sent; the answer carries the
     * shift's break minutes so far.
     */
    private Object submitBreak(Exchange exchange) {
        JsonObject worker = worker(exchange);
        JsonObject body = exchange.body();
        JsonObject shift = ownShift(worker, requireInt(body, "request_id"));
        int action = requireInt(body, "break_action");
        LocalDateTime time;
        try {
            time = LocalDateTime.parse(requireString(body, "break_datetime"), Clock.APP_FORMAT);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, BackendServer.error("break_datetime must be MMddyyyy HHmm."));
        }
        if (Shifts.status(shift) != Shifts.ACTIVE) {
            throw refused("Breaks are taken during an active shift.");
        }
        JsonObject running = Shifts.openBreak(shift);
        if (action == BREAK_START) {
            if (running != null) {
                throw refused("You are on a break already.");
            }
            JsonObject pause = new JsonObject();
            pause.addProperty("start", Clock.format(time));
            pause.add("latitude", body.get("latitude"));
            pause.add("longitude", body.get("longitude"));
            listOf(shift, "breaks").add(pause);
        } else if (action == BREAK_END) {
            if (running == null) {
                throw refused("You are not on a break.");
            }
            if (time.isBefore(LocalDateTime.parse(running.get("start").getAsString()))) {
                throw refused("A break cannot end before it starts.");
            }
            running.addProperty("end", Clock.format(time));
        } else {
            throw new ApiError(400, BackendServer.error("break_action must be 1 or 2."));
        }
        JsonObject response = success(action == BREAK_START ? "Enjoy your break." : "Welcome back.");
        response.addProperty("request_break_time", Shifts.breakMinutes(shift));
        return response;
    }

    /**
     * The worker ends the active shift: check-out (sent, else now) and place are recorded, the
     * breaks sent replace the recorded ones when override_breaks is set, and the time worked is
     * check-in to check-out less breaks. The requester reviews a completed shift the same way,
     * with provider_id and the review attributes. cancelled instead cancels the shift.
     */
    private Object endShift(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        int requestId = requireInt(body, "request_id");
        if (optBoolean(body, "cancelled", false)) {
            return cancelShift(account, requestId);
        }
        if (account.get("user_type").getAsInt() == AccountRoutes.USER_TYPE_REQUESTER) {
            return review(account, requestId, body);
        }
        JsonObject shift = ownShift(account, requestId);
        if (Shifts.status(shift) != Shifts.ACTIVE) {
            throw refused(Shifts.status(shift) == Shifts.COMPLETED ? "This shift is ended already." : "Check in before ending the shift.");
        }
        if (has(body, "checkin_datetime")) {
            shift.addProperty("checkin_datetime", Clock.format(Clock.parse("checkin_datetime", body.get("checkin_datetime").getAsString())));
        }
        LocalDateTime in = Shifts.time(shift, "checkin_datetime");
        LocalDateTime out = has(body, "checkout_datetime") ? Clock.parse("checkout_datetime", body.get("checkout_datetime").getAsString()) : Clock.now();
        if (out.isBefore(in)) {
            throw refused("The check-out time is before the check-in time.");
        }
        if (optBoolean(body, "override_breaks", false)) {
            shift.add("breaks", breaksFrom(array(body, "breaks")));
        }
        JsonObject running = Shifts.openBreak(shift);
        if (running != null) {
            running.addProperty("end", Clock.format(out));
        }
        shift.addProperty("checkout_datetime", Clock.format(out));
        if (has(body, "latitude") && has(body, "longitude")) {
            shift.add("checkout_latitude", body.get("latitude"));
            shift.add("checkout_longitude", body.get("longitude"));
        }
        shift.addProperty("request_total_time", Shifts.workedMinutes(shift));
        shift.add("provider_review", array(body, "attrib_list"));
        shift.add("provider_dynamic_review", array(body, "dynamic_attrib_list"));
        Shifts.setStatus(shift, Shifts.COMPLETED);
        int worked = shift.get("request_total_time").getAsInt();
        return success("You worked " + worked / 60 + " h " + worked % 60 + " min.");
    }

    /**
     * Breaks sent with an end (SubmitBreakRequest actions 1 and 2 in order) as start/end pairs.
     */
    private static JsonArray breaksFrom(JsonArray actions) {
        JsonArray breaks = new JsonArray();
        JsonObject open = null;
        for (JsonElement element : actions) {
            JsonObject action = element.getAsJsonObject();
            LocalDateTime time;
            try {
                time = LocalDateTime.parse(action.get("break_datetime").getAsString(), Clock.APP_FORMAT);
            } catch (RuntimeException e) {
                throw new ApiError(400, BackendServer.error("break_datetime must be MMddyyyy HHmm."));
            }
            if (action.get("break_action").getAsInt() == BREAK_START) {
                open = new JsonObject();
                open.addProperty("start", Clock.format(time));
                breaks.add(open);
            } else if (open != null) {
                open.addProperty("end", Clock.format(time));
                open = null;
            }
        }
        return breaks;
    }

    /**
     * The requester's review of the worker on a completed shift of theirs.
     */
    private Object review(JsonObject requester, int requestId, JsonObject body) {
        JsonObject shift = Shifts.find(backend, requestId);
        if (shift == null || Shifts.requesterId(shift) != requester.get("user_id").getAsInt()) {
            throw refused("No shift " + requestId + " of yours.");
        }
        if (Shifts.status(shift) != Shifts.COMPLETED) {
            throw refused("Only a completed shift can be reviewed.");
        }
        if (has(body, "provider_id") && body.get("provider_id").getAsInt() != Shifts.workerId(shift)) {
            throw refused("That worker was not on the shift.");
        }
        shift.add("requester_review", array(body, "attrib_list"));
        for (JsonElement element : array(body, "attrib_list")) {
            JsonObject attribute = element.getAsJsonObject();
            if ("requester_review".equals(optString(attribute, "name")) && has(attribute, "value_count")) {
                shift.add("worker_rating", attribute.get("value_count"));
            }
        }
        shift.addProperty("requester_complete", true);
        return success("Thank you for the review.");
    }

    /**
     * The worker gives the shift back ("replace me"): it is open again and offered to others.
     */
    private Object giveBack(Exchange exchange) {
        JsonObject worker = worker(exchange);
        JsonObject shift = ownShift(worker, requireInt(exchange.body(), "request_id"));
        if (Shifts.status(shift) != Shifts.COMMITTED) {
            throw refused("Only a shift not yet started can be given back.");
        }
        shift.remove("provider_id");
        Shifts.setStatus(shift, Shifts.OPEN);
        Shifts.add(shift, "declined_by", worker.get("user_id").getAsInt());
        return success("The shift was given back.");
    }

    /**
     * cancel_scheduled_job: the worker or the requester cancels a shift not yet started, or all
     * such shifts of a job (job_id, job_instance).
     */
    private Object cancel(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        if (has(body, "request_id")) {
            return cancelShift(account, requireInt(body, "request_id"));
        }
        int jobId = requireInt(body, "job_id");
        int userId = account.get("user_id").getAsInt();
        int cancelled = 0;
        for (JsonObject shift : Shifts.all(backend)) {
            boolean mine = Shifts.workerId(shift) == userId || Shifts.requesterId(shift) == userId;
            int status = Shifts.status(shift);
            if (mine && optInt(shift, "job_id", 0) == jobId
                    && (!has(body, "job_instance") || optInt(shift, "job_instance", 0) == body.get("job_instance").getAsInt())
                    && (status == Shifts.OPEN || status == Shifts.PENDING || status == Shifts.COMMITTED)) {
                cancelShift(account, shift.get("request_id").getAsInt());
                cancelled++;
            }
        }
        if (cancelled == 0) {
            throw refused("No shift of this job can be cancelled.");
        }
        return success(cancelled + " shifts were cancelled.");
    }

    private JsonObject cancelShift(JsonObject account, int requestId) {
        JsonObject shift = Shifts.find(backend, requestId);
        int userId = account.get("user_id").getAsInt();
        boolean requester = shift != null && Shifts.requesterId(shift) == userId;
        if (shift == null || !requester && Shifts.workerId(shift) != userId) {
            throw refused("No shift " + requestId + " of yours.");
        }
        int status = Shifts.status(shift);
        if (status != Shifts.OPEN && status != Shifts.PENDING && status != Shifts.COMMITTED) {
            throw refused("A shift that has started cannot be cancelled.");
        }
        Shifts.setStatus(shift, Shifts.CANCELED);
        shift.addProperty("cancelled_reason", requester ? Shifts.CANCELLED_BY_REQUESTER : Shifts.CANCELLED_BY_PROVIDER);
        return success("The shift was cancelled.");
    }

    /**
     * The worker gives back all shifts of a job order not yet started.
     */
    private Object giveBackJobOrder(Exchange exchange) {
        JsonObject worker = worker(exchange);
        JsonObject body = exchange.body();
        int orderId = requireInt(body, "job_order_id");
        if (has(body, "user_id") && body.get("user_id").getAsInt() != worker.get("user_id").getAsInt()) {
            throw refused("Only your own shifts can be given back.");
        }
        int count = giveBackAll(worker, shift -> optInt(shift, "job_order_id", 0) == orderId);
        if (count == 0) {
            throw refused("You have no shift of this job order to give back.");
        }
        return success(count + " shifts were given back.");
    }

    /**
     * The worker gives back all shifts of a job (job_id, job_instance) not yet started.
     */
    private Object giveBackJob(Exchange exchange) {
        JsonObject worker = worker(exchange);
        JsonObject body = exchange.body();
        int jobId = requireInt(body, "job_id");
        int instance = requireInt(body, "job_instance");
        int count = giveBackAll(worker, shift -> optInt(shift, "job_id", 0) == jobId && optInt(shift, "job_instance", 0) == instance);
        if (count == 0) {
            throw refused("You have no shift of this job to give back.");
        }
        return success(count + " shifts were given back.");
    }

    private int giveBackAll(JsonObject worker, java.util.function.Predicate<JsonObject> which) {
        int workerId = worker.get("user_id").getAsInt();
        int count = 0;
        for (JsonObject shift : Shifts.all(backend)) {
            if (Shifts.workerId(shift) == workerId && Shifts.status(shift) == Shifts.COMMITTED && which.test(shift)) {
                shift.remove("provider_id");
                Shifts.setStatus(shift, Shifts.OPEN);
                Shifts.add(shift, "declined_by", workerId);
                count++;
            }
        }
        return count;
    }

    // ----- job orders (shifts sharing a job_order_id, taken together)

    /**
     * Accepting a job order takes one of its open shifts at each of its times; declining hides
     * them all. Nothing changes when one of them overlaps a shift the worker has.
     */
    private Object answerJobOrder(Exchange exchange) {
        JsonObject worker = approvedWorker(exchange);
        JsonObject body = exchange.body();
        boolean accept = optBoolean(body, "answer_flag", true);
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject shift : openOrderShifts(worker, requireInt(body, "job_order_id"))) {
            // An order of several workers has several shifts at each time; the worker takes one.
            boolean sameTime = false;
            for (JsonObject taken : shifts) {
                sameTime |= Shifts.start(taken).equals(Shifts.start(shift));
            }
            if (accept && sameTime) {
                continue;
            }
            if (accept && overlapsOwnShift(shift, worker.get("user_id").getAsInt())) {
                throw refused("Shift " + shift.get("request_id") + " of this job order overlaps one of your shifts.");
            }
            shifts.add(shift);
        }
        for (JsonObject shift : shifts) {
            answer(worker, shift.get("request_id").getAsInt(), accept, array(body, "attrib_list"));
        }
        return success(accept ? "You are on " + shifts.size() + " shifts of this job order." : "Declined.");
    }

    private Object jobOrderInterest(Exchange exchange, boolean show) {
        JsonObject worker = approvedWorker(exchange);
        int workerId = worker.get("user_id").getAsInt();
        int orderId = requireInt(exchange.body(), "job_order_id");
        List<JsonObject> shifts = show ? openOrderShifts(worker, orderId) : interestedOrderShifts(workerId, orderId);
        for (JsonObject shift : shifts) {
            if (show) {
                Shifts.add(shift, "interested", workerId);
            } else {
                Shifts.remove(shift, "interested", workerId);
            }
        }
        return success(show ? "Your interest was sent." : "Your interest was withdrawn.");
    }

    private Object declineJobOrder(Exchange exchange) {
        JsonObject worker = worker(exchange);
        declineOrder(worker, requireInt(exchange.body(), "job_order_id"));
        return success("Declined.");
    }

    private Object declineJobOrders(Exchange exchange) {
        JsonObject worker = worker(exchange);
        JsonArray ids = requireArray(exchange.body(), "job_order_ids");
        for (JsonElement id : ids) {
            declineOrder(worker, id.getAsInt());
        }
        return success(ids.size() + " job orders were declined.");
    }

    private void declineOrder(JsonObject worker, int orderId) {
        int workerId = worker.get("user_id").getAsInt();
        boolean any = false;
        for (JsonObject shift : Shifts.all(backend)) {
            if (optInt(shift, "job_order_id", 0) == orderId && Shifts.workerId(shift) != workerId) {
                Shifts.remove(shift, "interested", workerId);
                Shifts.add(shift, "declined_by", workerId);
                any = true;
            }
        }
        if (!any) {
            throw refused("No job order " + orderId + ".");
        }
    }

    /**
     * The order's shifts still open to the worker; none is refused.
     */
    private List<JsonObject> openOrderShifts(JsonObject worker, int orderId) {
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject shift : Shifts.all(backend)) {
            if (orderId != 0 && optInt(shift, "job_order_id", 0) == orderId && Shifts.availableTo(shift, worker)) {
                shifts.add(shift);
            }
        }
        if (shifts.isEmpty()) {
            throw refused("This job order is no longer available.");
        }
        return shifts;
    }

    private List<JsonObject> interestedOrderShifts(int workerId, int orderId) {
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject shift : Shifts.all(backend)) {
            if (optInt(shift, "job_order_id", 0) == orderId && Shifts.contains(shift, "interested", workerId)) {
                shifts.add(shift);
            }
        }
        if (shifts.isEmpty()) {
            throw refused("You have shown no interest in this job order.");
        }
        return shifts;
    }

    // ----- attributes

    /**
     * The marketplace's attributes of each realm asked for (realm_list: [{"realm": n}]): 3 the
     * marketplace's own (its contact phone), 5 the decline reasons, 13 the cancel reasons.
     */
    private Object realmAttributes(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        JsonArray realms = requireArray(body, "realm_list");
        int marketplaceId = optInt(body, "marketplace_id", 0) != 0 ? body.get("marketplace_id").getAsInt() : account.get("market_place_id").getAsInt();
        JsonObject marketplace = backend.find("marketplaces", "market_place_id", marketplaceId);
        if (marketplace == null) {
            throw refused("Unknown marketplace " + marketplaceId + ".");
        }
        JsonObject byRealm = has(marketplace, "realm_attribs") ? marketplace.getAsJsonObject("realm_attribs") : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement element : realms) {
            JsonObject realm = element.getAsJsonObject();
            if (!has(realm, "realm")) {
                continue;
            }
            String id = realm.get("realm").getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("realm", Integer.parseInt(id));
            entry.add("attrib_list", array(byRealm, id));
            list.add(entry);
        }
        JsonObject response = success();
        response.add("realm_list", list);
        return response;
    }

    // ----- helpers

    private JsonObject worker(Exchange exchange) {
        JsonObject account = user(exchange);
        if (account.get("user_type").getAsInt() != AccountRoutes.USER_TYPE_PROVIDER) {
            throw new ApiError(403, BackendServer.error("Only workers can do this."));
        }
        return account;
    }

    /**
     * A worker whose vetting is done; 100 (waiting) and 101 (denied) are refused.
     */
    private JsonObject approvedWorker(Exchange exchange) {
        JsonObject worker = worker(exchange);
        if (!AccountRoutes.approved(worker)) {
            throw refused("Your profile is not approved yet.");
        }
        return worker;
    }

    private JsonObject ownShift(JsonObject worker, int requestId) {
        JsonObject shift = Shifts.find(backend, requestId);
        if (shift == null || Shifts.workerId(shift) != worker.get("user_id").getAsInt()) {
            throw refused("No shift " + requestId + " of yours.");
        }
        return shift;
    }

    private JsonObject visibleShift(JsonObject account, int requestId) {
        JsonObject shift = Shifts.find(backend, requestId);
        int userId = account.get("user_id").getAsInt();
        if (shift == null || Shifts.workerId(shift) != userId && Shifts.requesterId(shift) != userId
                && !(account.get("user_type").getAsInt() == AccountRoutes.USER_TYPE_PROVIDER
                && (Shifts.availableTo(shift, account) || Shifts.contains(shift, "interested", userId) || Shifts.contains(shift, "declined_by", userId)))) {
            throw refused("No shift " + requestId + ".");
        }
        return shift;
    }

    private JsonObject requestList(List<JsonObject> shifts, JsonObject viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject shift : shifts) {
            list.add(Shifts.serverModel(backend, shift, viewer));
        }
        JsonObject response = success();
        response.add("request_list", list);
        return response;
    }

    /**
     * The check-in settings of the shift's marketplace (the seed's config_info).
     */
    private JsonObject checkinConfig(JsonObject shift) {
        JsonObject marketplace = backend.find("marketplaces", "market_place_id", shift.get("market_place_id").getAsInt());
        return marketplace != null && has(marketplace, "config_info") ? marketplace.getAsJsonObject("config_info") : new JsonObject();
    }

    private static double distanceToShift(JsonObject shift, JsonObject body) {
        JsonObject location = shift.getAsJsonObject("location");
        return Geo.meters(body.get("latitude").getAsDouble(), body.get("longitude").getAsDouble(),
                location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble());
    }

    static JsonArray requireArray(JsonObject body, String key) {
        if (!has(body, key) || !body.get(key).isJsonArray()) {
            throw missing(key);
        }
        return body.getAsJsonArray(key);
    }
}
