/*
 * Part of the backend stand-in (see BackendServer): the partner services this brand's jobs call,
 * each under its own path prefix, which the settings the app receives name as the partner's base
 * URL (seed.json: the marketplace's mobile_partners and api_info):
 *   /dynamicjs/  the dynamic JS job search: search, apply, applications (DynamicJSServer), whose
 *                postings the app server's own job search (avionte_job_*) also offers;
 *   /peoplenet/  PeopleNet's on-demand time keeping: authorize, punch, timecard (PeopleNetInterface);
 *   /paystub/    the Bold pay checks, tax statements and their PDFs (the paystub library's Server);
 *   /poeditor/   the translations the app's strings are loaded from (projects/export, then the
 *                exported file);
 *   /employeeportal/  the employee portal (partner 4): client credentials for an access token,
 *                then the token for the portal's address;
 * and the app server's own part in signing the worker in to partners (get_avionte_jwt,
 * get_avionte_totp, get_auth0_content, and saml_idp, the IdP page that posts a SAML response for
 * the worker to a partner's sp_acs_url). It is not any of these services.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Exchange;
import stubs.server.BackendServer.Route;

final class PartnerRoutes extends Routes {

    /**
     * PeopleNet splits a day's time into regular time up to 8 hours, overtime up to 12 and double
     * time beyond.
     */
    private static final long REGULAR_MILLIS = 8 * 3600_000L;
    private static final long OVERTIME_MILLIS = 12 * 3600_000L;

    /**
     * PeopleNet auth codes and the worker (employee id) each was given to; a code holds for every
     * shift of that worker.
     */
    private final Map<String, Integer> peopleNetCodes = new HashMap<>();

    /**
     * Employee portal access tokens and the clinician (employee id) each was given for.
     */
    private final Map<String, String> portalTokens = new HashMap<>();

    PartnerRoutes(Backend backend) {
        super(backend);
    }

    @Override
    void register(Map<String, Route> routes) {
        routes.put("/dynamicjs/search", this::dynamicJsSearch);
        routes.put("/dynamicjs/apply", this::dynamicJsApply);
        routes.put("/dynamicjs/applications", this::dynamicJsApplications);
        routes.put("/peoplenet/authorize", this::peopleNetAuthorize);
        routes.put("/peoplenet/punch", this::peopleNetPunch);
        routes.put("/peoplenet/timecard", this::peopleNetTimeCard);
        routes.put("/paystub/paychecks", this::boldPaychecks);
        routes.put("/paystub/paycheck", this::boldPaycheck);
        routes.put("/paystub/paycheck_pdf", this::boldPaycheckPdf);
        routes.put("/paystub/v2/paycheck", this::boldPaycheckV2);
        routes.put("/paystub/tax_statements", this::boldTaxStatements);
        routes.put("/paystub/tax_statement_pdf", this::boldTaxStatementPdf);
        routes.put("/poeditor/v2/projects/export", this::translationExport);
        routes.put("/poeditor/export", this::translationFile);
        api(routes, "avionte_job_search", this::boldJobSearch);
        api(routes, "avionte_job_apply", this::boldJobApply);
        api(routes, "avionte_applied_jobs", this::boldAppliedJobs);
        api(routes, "get_avionte_jwt", this::partnerJwt);
        api(routes, "get_avionte_totp", this::partnerTotp);
        api(routes, "get_auth0_content", this::auth0Content);
        api(routes, "saml_idp", this::samlIdp);
        routes.put("/employeeportal/authorize", this::portalAuthorize);
        routes.put("/employeeportal/access_url", this::portalAccessUrl);
    }

    // ----- dynamic JS job search

    /**
     * The Authorization header must be the key of a partner whose base URL is this service, as a
     * marketplace's partner info gives it to the app.
     */
    private void dynamicJsAuthorize(Exchange exchange) {
        String key = exchange.header("Authorization");
        for (JsonElement marketplace : backend.list("marketplaces")) {
            for (JsonElement partner : array(marketplace.getAsJsonObject(), "mobile_partners")) {
                JsonObject info = partner.getAsJsonObject().getAsJsonObject("partner_info");
                if (info != null && (backend.baseUrl + "dynamicjs/").equals(optString(info, "base_url"))
                        && key != null && key.equals(optString(info, "authorization"))) {
                    return;
                }
            }
        }
        throw new ApiError(401, BackendServer.error("Unauthorized."));
    }

    /**
     * Open orders near the point (Radius in miles) or in the City/State, matching every extra
     * filter, newest first, one page of ResultsPerPage.
     */
    private Object dynamicJsSearch(Exchange exchange) {
        dynamicJsAuthorize(exchange);
        JsonObject body = exchange.body();
        String city = optString(body, "City");
        String state = optString(body, "State");
        JsonObject filters = has(body, "ExtraFilters") ? body.getAsJsonObject("ExtraFilters") : new JsonObject();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : backend.list("job_postings")) {
            JsonObject job = element.getAsJsonObject();
            JsonObject location = job.getAsJsonObject("location");
            if (optInt(job, "statusId", 1) != 1) {
                continue;
            }
            if (has(body, "Latitude") && has(body, "Longitude") && has(body, "Radius")) {
                double miles = Geo.miles(body.get("Latitude").getAsDouble(), body.get("Longitude").getAsDouble(),
                        Double.parseDouble(location.get("Latitude").getAsString()), Double.parseDouble(location.get("Longitude").getAsString()));
                if (miles > body.get("Radius").getAsDouble()) {
                    continue;
                }
            }
            if (city != null && !city.equalsIgnoreCase(optString(location, "City"))) {
                continue;
            }
            if (state != null && !state.equalsIgnoreCase(optString(location, "State"))) {
                continue;
            }
            if (!matchesFilters(job, filters)) {
                continue;
            }
            matches.add(job);
        }
        matches.sort((a, b) -> b.get("postedDate").getAsString().compareTo(a.get("postedDate").getAsString()));
        int perPage = Math.max(1, optInt(body, "ResultsPerPage", 5000));
        int page = Math.max(1, optInt(body, "Page", 1));
        JsonArray orders = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(matches.size(), page * perPage); i++) {
            orders.add(matches.get(i));
        }
        JsonObject response = success();
        response.addProperty("totalOrders", matches.size());
        response.add("orders", orders);
        return response;
    }

    /**
     * An extra filter names a field of the order (a path like "/category" or "category") and the
     * value it must have.
     */
    private static boolean matchesFilters(JsonObject job, JsonObject filters) {
        for (Map.Entry<String, JsonElement> filter : filters.entrySet()) {
            String field = filter.getKey().startsWith("/") ? filter.getKey().substring(1) : filter.getKey();
            if (filter.getValue().isJsonNull() || filter.getValue().getAsString().isEmpty()) {
                continue;
            }
            if (!has(job, field) || !job.get(field).getAsString().equalsIgnoreCase(filter.getValue().getAsString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the candidate to an open order once; the order then shows in the candidate's
     * applications.
     */
    private Object dynamicJsApply(Exchange exchange) {
        dynamicJsAuthorize(exchange);
        JsonObject body = exchange.body();
        long orderId = requireLong(body, "orderId");
        long candidateId = requireLong(body, "candidateId");
        JsonObject job = jobPosting(orderId);
        if (job == null || optInt(job, "statusId", 1) != 1) {
            throw new ApiError(404, dynamicJsError("The order " + orderId + " is not open."));
        }
        for (JsonElement element : backend.list("job_applications")) {
            JsonObject application = element.getAsJsonObject();
            if (application.get("orderId").getAsLong() == orderId && application.get("candidateId").getAsLong() == candidateId) {
                throw new ApiError(409, dynamicJsError("Already applied to the order " + orderId + "."));
            }
        }
        JsonObject application = new JsonObject();
        int applicationId = backend.nextId("job_applications", "applicationId");
        application.addProperty("applicationId", applicationId);
        application.addProperty("orderId", orderId);
        application.addProperty("candidateId", candidateId);
        application.addProperty("appliedDate", Clock.serverNow());
        backend.list("job_applications").add(application);
        JsonObject response = success();
        response.addProperty("resultMessage", "Applied.");
        response.addProperty("applicationId", applicationId);
        response.addProperty("candidateId", candidateId);
        response.addProperty("orderId", orderId);
        response.add("orders", arrayOf(job));
        return response;
    }

    private Object dynamicJsApplications(Exchange exchange) {
        dynamicJsAuthorize(exchange);
        String candidate = exchange.query.containsKey("CandidateId") ? exchange.query.get("CandidateId")
                : optString(exchange.body(), "CandidateId");
        if (candidate == null || candidate.isEmpty()) {
            throw missing("CandidateId");
        }
        JsonArray applications = new JsonArray();
        for (JsonElement element : backend.list("job_applications")) {
            JsonObject application = element.getAsJsonObject();
            if (application.get("candidateId").getAsString().equals(candidate)) {
                JsonObject job = jobPosting(application.get("orderId").getAsLong());
                if (job != null) {
                    applications.add(job);
                }
            }
        }
        JsonObject response = success();
        response.add("applications", applications);
        return response;
    }

    JsonObject jobPosting(long orderId) {
        for (JsonElement element : backend.list("job_postings")) {
            if (element.getAsJsonObject().get("orderId").getAsLong() == orderId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject dynamicJsError(String message) {
        JsonObject body = BackendServer.error(message);
        body.addProperty("resultMessage", message);
        return body;
    }

    static long requireLong(JsonObject body, String key) {
        if (!has(body, key)) {
            throw missing(key);
        }
        try {
            return body.get(key).getAsLong();
        } catch (RuntimeException e) {
            throw new ApiError(400, BackendServer.error(key + " must be a number."));
        }
    }

    // ----- the same job postings through the app server (the Bold-branded job search)

    /**
     * Open postings near latitude/longitude (radius in miles, 25 when not given) or all, matching
     * keyword in the title or description, newest first, one page (page from 1, pageSize).
     */
    private Object boldJobSearch(Exchange exchange) {
        JsonObject body = exchange.body();
        String keyword = optString(body, "keyword");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : backend.list("job_postings")) {
            JsonObject job = element.getAsJsonObject();
            JsonObject location = job.getAsJsonObject("location");
            if (optInt(job, "statusId", 1) != 1) {
                continue;
            }
            if (has(body, "latitude") && has(body, "longitude")) {
                double miles = Geo.miles(body.get("latitude").getAsDouble(), body.get("longitude").getAsDouble(),
                        Double.parseDouble(location.get("Latitude").getAsString()), Double.parseDouble(location.get("Longitude").getAsString()));
                if (miles > (has(body, "radius") ? body.get("radius").getAsDouble() : 25)) {
                    continue;
                }
            }
            if (keyword != null && !keyword.isEmpty()
                    && !(job.get("title").getAsString() + " " + optString(job, "description")).toLowerCase(Locale.US).contains(keyword.toLowerCase(Locale.US))) {
                continue;
            }
            matches.add(job);
        }
        matches.sort((a, b) -> b.get("postedDate").getAsString().compareTo(a.get("postedDate").getAsString()));
        int size = Math.max(1, optInt(body, "pageSize", 50));
        int from = (Math.max(1, optInt(body, "page", 1)) - 1) * size;
        JsonArray jobs = new JsonArray();
        for (int i = from; i < Math.min(matches.size(), from + size); i++) {
            jobs.add(boldJob(matches.get(i)));
        }
        return boldResults(matches.size(), jobs);
    }

    /**
     * Applies the worker (app_info.talentId, their employee id) to an open posting once.
     */
    private Object boldJobApply(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject info = exchange.body().getAsJsonObject("app_info");
        if (info == null) {
            throw missing("app_info");
        }
        long jobId = requireLong(info, "jobId");
        String talentId = requireString(info, "talentId");
        if (!talentId.equals(AccountRoutes.profileText(account, "ext_employee_id"))) {
            throw refused("You can apply only as yourself.");
        }
        JsonObject job = jobPosting(jobId);
        if (job == null || optInt(job, "statusId", 1) != 1) {
            throw refused("The job " + jobId + " is not open.");
        }
        for (JsonElement element : backend.list("job_applications")) {
            JsonObject application = element.getAsJsonObject();
            if (application.get("orderId").getAsLong() == jobId && application.get("candidateId").getAsString().equals(talentId)) {
                throw refused("You have applied to this job already.");
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("applicationId", backend.nextId("job_applications", "applicationId"));
        application.addProperty("orderId", jobId);
        application.addProperty("candidateId", Long.parseLong(talentId));
        application.addProperty("applicationSource", optString(info, "applicationSource"));
        application.addProperty("appliedDate", Clock.serverNow());
        backend.list("job_applications").add(application);
        return success("Your application was sent.");
    }

    private Object boldAppliedJobs(Exchange exchange) {
        JsonObject account = user(exchange);
        String talentId = AccountRoutes.profileText(account, "ext_employee_id");
        JsonArray jobs = new JsonArray();
        for (JsonElement element : backend.list("job_applications")) {
            JsonObject application = element.getAsJsonObject();
            JsonObject job = jobPosting(application.get("orderId").getAsLong());
            if (job != null && application.get("candidateId").getAsString().equals(talentId)) {
                jobs.add(boldJob(job));
            }
        }
        return boldResults(jobs.size(), jobs);
    }

    private static JsonObject boldResults(int total, JsonArray jobs) {
        JsonObject results = new JsonObject();
        results.addProperty("totalJobs", total);
        results.add("jobs", jobs);
        JsonObject response = success("");
        response.add("results", results);
        return response;
    }

    /**
     * A posting as BoldJobDTO reads it.
     */
    private static JsonObject boldJob(JsonObject job) {
        JsonObject location = job.getAsJsonObject("location");
        JsonObject address = new JsonObject();
        address.add("addressId", job.get("orderId"));
        address.add("city", location.get("City"));
        address.addProperty("address1", optString(location, "Address") != null ? optString(location, "Address") : location.get("City").getAsString());
        address.add("address2", null);
        address.add("jobId", job.get("orderId"));
        address.add("state", location.get("State"));
        address.add("country", location.get("Country"));
        address.add("postalCode", location.get("PostalCode"));
        JsonObject dto = new JsonObject();
        dto.add("jobId", job.get("orderId"));
        dto.add("hourlyMinimum", job.get("hourlyMinimum"));
        dto.add("hourlyMaximum", job.get("hourlyMaximum"));
        dto.addProperty("salaryMinimum", has(job, "annualMinimum") ? job.get("annualMinimum").getAsDouble() : 0);
        dto.addProperty("salaryMaximum", has(job, "annualMaximum") ? job.get("annualMaximum").getAsDouble() : 0);
        dto.add("startDate", job.get("startDate"));
        dto.add("endDate", job.get("endDate"));
        dto.add("workSiteAddress", address);
        dto.addProperty("employmentType", "Temporary");
        dto.add("description", job.get("description"));
        dto.add("title", job.get("title"));
        dto.add("customJobDetails", new JsonArray());
        dto.add("postedDate", job.get("postedDate"));
        return dto;
    }

    // ----- PeopleNet

    /**
     * PeopleNet's errors carry their text as MessageDetail.
     */
    private static ApiError peopleNetError(int status, String detail) {
        JsonObject body = new JsonObject();
        body.addProperty("MessageDetail", detail);
        return new ApiError(status, body);
    }

    /**
     * Gives an auth code for the worker's shift: the worker (employeeID) must be the shift's
     * worker.
     */
    private Object peopleNetAuthorize(Exchange exchange) {
        JsonObject body = exchange.body();
        if (!has(body, "onDemandID") || !has(body, "employeeID")) {
            throw peopleNetError(400, "onDemandID and employeeID are required.");
        }
        int shiftId = body.get("onDemandID").getAsInt();
        int employeeId = body.get("employeeID").getAsInt();
        JsonObject shift = Shifts.find(backend, shiftId);
        if (shift == null || Shifts.workerId(shift) != employeeId) {
            throw peopleNetError(403, "Employee " + employeeId + " is not on shift " + shiftId + ".");
        }
        String code = UUID.randomUUID().toString();
        peopleNetCodes.put(code, employeeId);
        JsonObject response = new JsonObject();
        response.addProperty("OnDemandId", String.valueOf(shiftId));
        response.addProperty("AuthCode", code);
        return response;
    }

    /**
     * The shift (on-demand id) the request's auth code allows: the code must be one given out,
     * and the shift must be a shift of the code's worker.
     */
    private JsonObject peopleNetShift(Exchange exchange, String shiftId) {
        String code = exchange.header("AuthCode");
        Integer employeeId = code == null ? null : peopleNetCodes.get(code);
        if (employeeId == null) {
            throw peopleNetError(401, "Authorization has been denied for this request.");
        }
        JsonObject shift = shiftId == null || !shiftId.matches("\\d+") ? null : Shifts.find(backend, Integer.parseInt(shiftId));
        if (shift == null || Shifts.workerId(shift) != employeeId) {
            throw peopleNetError(403, "The auth code is for another worker's shift.");
        }
        return shift;
    }

    /**
     * Records an in ("I") or out ("O") punch at a time and place. Punching in twice, or out
     * without being in, is answered as an error the app shows. The first in-punch of a committed
     * shift starts it, as a check-in does: it is in progress from the punch's time and place.
     */
    private Object peopleNetPunch(Exchange exchange) {
        JsonObject body = exchange.body();
        if (!has(body, "onDemandID") || !has(body, "punchType") || !has(body, "punchDatetime")) {
            throw peopleNetError(400, "onDemandID, punchType and punchDatetime are required.");
        }
        String shiftId = body.get("onDemandID").getAsString();
        JsonObject shift = peopleNetShift(exchange, shiftId);
        String type = body.get("punchType").getAsString();
        LocalDateTime time = Clock.parse("punchDatetime", body.get("punchDatetime").getAsString());
        List<JsonObject> punches = punches(shiftId);
        boolean in = !punches.isEmpty() && "I".equals(punches.get(punches.size() - 1).get("type").getAsString());
        JsonObject response = new JsonObject();
        if (!"I".equals(type) && !"O".equals(type)) {
            throw peopleNetError(400, "Unknown punch type " + type + ".");
        } else if ("I".equals(type) == in) {
            response.addProperty("IsError", true);
            response.addProperty("IsProcessed", false);
            response.addProperty("MessageTitle", "Punch refused");
            response.addProperty("MessageContent", in ? "You are already punched in." : "You are not punched in.");
            return response;
        }
        JsonObject punch = new JsonObject();
        punch.addProperty("onDemandID", shiftId);
        punch.addProperty("type", type);
        punch.addProperty("datetime", Clock.format(time));
        punch.add("latitude", new JsonPrimitive(Double.parseDouble(exchange.query.getOrDefault("latitude", "0"))));
        punch.add("longitude", new JsonPrimitive(Double.parseDouble(exchange.query.getOrDefault("longitude", "0"))));
        punch.add("leavingForDay", body.get("LeavingForDayAnswer"));
        backend.list("punches").add(punch);
        if ("I".equals(type) && Shifts.status(shift) == Shifts.COMMITTED) {
            shift.addProperty("checkin_datetime", Clock.format(time));
            shift.add("checkin_latitude", punch.get("latitude"));
            shift.add("checkin_longitude", punch.get("longitude"));
            Shifts.setStatus(shift, Shifts.ACTIVE);
        }
        response.addProperty("IsError", false);
        response.addProperty("IsProcessed", true);
        response.addProperty("MessageTitle", "Punch accepted");
        response.addProperty("MessageContent", ("I".equals(type) ? "Punched in at " : "Punched out at ") + Clock.format(time) + " UTC");
        response.addProperty("HasGeoWarning", false);
        response.addProperty("HasMpe", false);
        response.addProperty("HasRestBreaks", false);
        response.addProperty("PunchDateTime", Clock.format(time));
        response.addProperty("DailyTotal", workedMillis(punches(shiftId)) / 3600_000.0);
        return response;
    }

    /**
     * The shift's time card: the time between its in and out punches, split into regular time,
     * overtime and double time, in milliseconds.
     */
    private Object peopleNetTimeCard(Exchange exchange) {
        String shiftId = exchange.query.get("onDemandID");
        peopleNetShift(exchange, shiftId);
        long total = workedMillis(punches(shiftId));
        JsonObject summary = new JsonObject();
        summary.addProperty("Date", exchange.query.get("date"));
        summary.addProperty("Reg", (double) Math.min(total, REGULAR_MILLIS));
        summary.addProperty("OT", (double) Math.max(0, Math.min(total, OVERTIME_MILLIS) - REGULAR_MILLIS));
        summary.addProperty("DT", (double) Math.max(0, total - OVERTIME_MILLIS));
        summary.addProperty("Total", (double) total);
        JsonObject response = new JsonObject();
        response.add("Summaries", arrayOf(summary));
        response.add("SummaryExtra", new JsonArray());
        response.add("Detail", new JsonArray());
        return response;
    }

    private List<JsonObject> punches(String shiftId) {
        List<JsonObject> punches = new ArrayList<>();
        for (JsonElement element : backend.list("punches")) {
            if (element.getAsJsonObject().get("onDemandID").getAsString().equals(shiftId)) {
                punches.add(element.getAsJsonObject());
            }
        }
        return punches;
    }

    /**
     * Sum of the in-to-out spans; an open in punch counts up to now.
     */
    private static long workedMillis(List<JsonObject> punches) {
        long total = 0;
        LocalDateTime in = null;
        for (JsonObject punch : punches) {
            LocalDateTime time = LocalDateTime.parse(punch.get("datetime").getAsString());
            if ("I".equals(punch.get("type").getAsString())) {
                in = time;
            } else if (in != null) {
                total += java.time.Duration.between(in, time).toMillis();
                in = null;
            }
        }
        if (in != null) {
            total += java.time.Duration.between(in, Clock.now()).toMillis();
        }
        return total;
    }

    // ----- Bold pay checks (the paystub library's Server; its interface is still to be written,
    // ----- so these paths are the ones it is to call)

    /**
     * The worker's pay checks: the Authorization header carries the worker's app token, and the
     * checks are those of the worker's external employee id.
     */
    private Object boldPaychecks(Exchange exchange) {
        String employeeId = boldEmployeeId(exchange);
        JsonArray checks = new JsonArray();
        for (JsonElement element : backend.list("paychecks")) {
            JsonObject check = element.getAsJsonObject();
            if (employeeId.equals(optString(check, "employeeId"))) {
                checks.add(boldPaycheck(check));
            }
        }
        JsonObject results = new JsonObject();
        results.add("talentPayChecks", checks);
        JsonObject response = success();
        response.add("results", results);
        return response;
    }

    private Object boldPaycheck(Exchange exchange) {
        JsonObject check = boldCheck(exchange);
        JsonObject response = success();
        response.add("results", boldPaycheck(check));
        return response;
    }

    /**
     * The pay stub as a PDF, sent as a JSON string of its Base64 text.
     */
    private Object boldPaycheckPdf(Exchange exchange) {
        JsonObject check = boldPaycheck(boldCheck(exchange));
        List<String> lines = new ArrayList<>();
        lines.add("Pay stub " + check.get("checkNumber").getAsString() + "  " + check.get("checkDate").getAsString());
        lines.add(String.format(Locale.US, "Gross %.2f  Taxes %.2f  Deductions %.2f  Net %.2f",
                check.get("grossAmount").getAsDouble(), check.get("totalTaxes").getAsDouble(),
                check.get("totalDeductions").getAsDouble(), check.get("netAmount").getAsDouble()));
        for (JsonElement element : check.getAsJsonArray("talentPayCheckTransaction")) {
            JsonObject transaction = element.getAsJsonObject();
            lines.add(String.format(Locale.US, "%s  %.3f hours  %.2f", transaction.get("transactionType").getAsString(),
                    transaction.get("hours").getAsDouble(), transaction.get("pay").getAsDouble()));
        }
        return new JsonPrimitive(Base64.getEncoder().encodeToString(Pdf.textPage(lines)));
    }

    /**
     * The second version of the service answers with the pay check itself, not wrapped in results.
     */
    private Object boldPaycheckV2(Exchange exchange) {
        return boldPaycheck(boldCheck(exchange));
    }

    /**
     * The kinds of tax statement: the form as the app names it in a query, the list the
     * statements are sent in and the key of a statement's id.
     */
    private static final String[][] TAX_FORMS = {
            {"w2", "w2s", "w2Guid"}, {"t4", "t4s", "t4Guid"}, {"t4a", "t4as", "t4aGuid"},
            {"1099", "form1099s", "form1099Guid"}, {"1095c", "form1095cs", "form1095cGuid"}};

    /**
     * The worker's tax statements, each kind of form in its own list.
     */
    private Object boldTaxStatements(Exchange exchange) {
        String employeeId = boldEmployeeId(exchange);
        JsonObject results = new JsonObject();
        for (String[] form : TAX_FORMS) {
            JsonArray statements = new JsonArray();
            for (JsonElement element : backend.list("tax_statements")) {
                JsonObject statement = element.getAsJsonObject();
                if (employeeId.equals(optString(statement, "employeeId")) && form[0].equals(optString(statement, "form"))) {
                    JsonObject sent = new JsonObject();
                    sent.addProperty(form[2], optString(statement, "guid"));
                    sent.add("taxYear", statement.get("taxYear"));
                    statements.add(sent);
                }
            }
            results.add(form[1], statements);
        }
        JsonObject response = success();
        response.add("results", results);
        return response;
    }

    /**
     * A tax statement as a PDF, sent as a JSON string of its Base64 text: the wages and taxes of
     * the worker's pay checks of its year. A taxYear in the query must be the statement's.
     */
    private Object boldTaxStatementPdf(Exchange exchange) {
        String employeeId = boldEmployeeId(exchange);
        String form = exchange.query.get("form");
        String guid = exchange.query.get("guid");
        if (form == null || form.isEmpty()) {
            throw missing("form");
        }
        if (guid == null || guid.isEmpty()) {
            throw missing("guid");
        }
        JsonObject statement = null;
        for (JsonElement element : backend.list("tax_statements")) {
            JsonObject candidate = element.getAsJsonObject();
            if (employeeId.equals(optString(candidate, "employeeId")) && form.equals(optString(candidate, "form"))
                    && guid.equals(optString(candidate, "guid"))) {
                statement = candidate;
            }
        }
        String year = statement == null ? null : statement.get("taxYear").getAsString();
        String askedYear = exchange.query.get("taxYear");
        if (statement == null || (askedYear != null && !askedYear.equals(year))) {
            throw new ApiError(404, BackendServer.error("No tax statement " + guid + "."));
        }
        double wages = 0;
        double taxes = 0;
        for (JsonElement element : backend.list("paychecks")) {
            JsonObject check = element.getAsJsonObject();
            if (employeeId.equals(optString(check, "employeeId")) && check.get("checkDate").getAsString().startsWith(year)) {
                wages += sum(array(check, "talentPayCheckTransaction"), "pay");
                taxes += sum(array(check, "talentPayCheckTax"), "taxAmount");
            }
        }
        List<String> lines = new ArrayList<>();
        lines.add("Tax statement " + form.toUpperCase(Locale.US) + "  " + year);
        lines.add("Employee " + employeeId);
        lines.add(String.format(Locale.US, "Wages %.2f  Taxes withheld %.2f", wages, taxes));
        return new JsonPrimitive(Base64.getEncoder().encodeToString(Pdf.textPage(lines)));
    }

    private String boldEmployeeId(Exchange exchange) {
        JsonObject account = backend.accountOf(exchange.header("Authorization"));
        if (account == null) {
            throw new ApiError(401, BackendServer.error("Invalid token."));
        }
        String employeeId = AccountRoutes.profileText(account, "ext_employee_id");
        if (employeeId == null) {
            throw new ApiError(404, BackendServer.error("The user has no employee id."));
        }
        String asked = exchange.query.get("employeeId");
        if (asked != null && !asked.equals(employeeId)) {
            throw new ApiError(403, BackendServer.error("Not the user's pay checks."));
        }
        return employeeId;
    }

    private JsonObject boldCheck(Exchange exchange) {
        String employeeId = boldEmployeeId(exchange);
        String guid = exchange.query.get("guid");
        if (guid == null || guid.isEmpty()) {
            throw missing("guid");
        }
        for (JsonElement element : backend.list("paychecks")) {
            JsonObject check = element.getAsJsonObject();
            if (guid.equals(optString(check, "paymentCheckGuid")) && employeeId.equals(optString(check, "employeeId"))) {
                return check;
            }
        }
        throw new ApiError(404, BackendServer.error("No pay check " + guid + "."));
    }

    /**
     * A pay check as BoldPaycheck reads it, its totals computed from its lines: gross is the pay
     * of the transactions, net is gross less taxes and deductions, ytdGross adds the gross of the
     * worker's earlier checks of the same year.
     */
    private JsonObject boldPaycheck(JsonObject check) {
        JsonObject result = check.deepCopy();
        result.remove("employeeId");
        double gross = sum(array(check, "talentPayCheckTransaction"), "pay");
        double hours = sum(array(check, "talentPayCheckTransaction"), "hours");
        double taxes = sum(array(check, "talentPayCheckTax"), "taxAmount");
        double deductions = sum(array(check, "talentPayCheckDeduction"), "deductionAmount");
        String date = check.get("checkDate").getAsString();
        double ytd = 0;
        for (JsonElement element : backend.list("paychecks")) {
            JsonObject other = element.getAsJsonObject();
            String otherDate = other.get("checkDate").getAsString();
            if (check.get("employeeId").equals(other.get("employeeId")) && otherDate.substring(0, 4).equals(date.substring(0, 4))
                    && otherDate.compareTo(date) <= 0) {
                ytd += sum(array(other, "talentPayCheckTransaction"), "pay");
            }
        }
        result.addProperty("grossAmount", round(gross));
        result.addProperty("totalHours", round(hours));
        result.addProperty("totalTaxes", round(taxes));
        result.addProperty("totalDeductions", round(deductions));
        result.addProperty("netAmount", round(gross - taxes - deductions));
        result.addProperty("ytdGross", round(ytd));
        return result;
    }

    private static double sum(JsonArray items, String key) {
        double total = 0;
        for (JsonElement element : items) {
            total += optDouble(element.getAsJsonObject(), key);
        }
        return total;
    }

    private static double optDouble(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsDouble() : 0;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ----- the app server's part in signing the worker in to partners

    /**
     * A JWT (HS256, signed with the seed's partner_secret) naming the worker and their employee
     * id, valid for an hour.
     */
    private Object partnerJwt(Exchange exchange) {
        JsonObject account = user(exchange);
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", account.get("user_id").getAsString());
        claims.addProperty("employee_id", AccountRoutes.profileText(account, "ext_employee_id"));
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        String header = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = base64Url(claims.toString().getBytes(StandardCharsets.UTF_8));
        String signature = base64Url(hmac("HmacSHA256", partnerSecret(), (header + "." + payload).getBytes(StandardCharsets.UTF_8)));
        JsonObject response = success();
        response.addProperty("token", header + "." + payload + "." + signature);
        return response;
    }

    /**
     * The worker's current one-time code (RFC 6238: 30 s steps, 6 digits, HMAC-SHA1 of a key
     * derived from the partner secret and the user).
     */
    private Object partnerTotp(Exchange exchange) {
        JsonObject account = user(exchange);
        long step = System.currentTimeMillis() / 1000 / 30;
        byte[] key = hmac("HmacSHA256", partnerSecret(), account.get("user_id").getAsString().getBytes(StandardCharsets.UTF_8));
        byte[] hash = hmac("HmacSHA1", key, java.nio.ByteBuffer.allocate(8).putLong(step).array());
        int offset = hash[hash.length - 1] & 0xf;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        JsonObject response = success();
        response.addProperty("value", String.format(Locale.US, "%06d", binary % 1_000_000));
        response.add("userId", account.get("user_id"));
        response.addProperty("expirationDateTime", Clock.format(LocalDateTime.ofEpochSecond((step + 1) * 30, 0, java.time.ZoneOffset.UTC)));
        return response;
    }

    /**
     * The Auth0 settings of the worker's marketplace (the seed's auth0).
     */
    private Object auth0Content(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject marketplace = backend.find("marketplaces", "market_place_id", account.get("market_place_id").getAsInt());
        JsonObject auth0 = marketplace != null && has(marketplace, "auth0") ? marketplace.getAsJsonObject("auth0") : null;
        if (auth0 == null) {
            throw refused("Auth0 is not set up for this marketplace.");
        }
        JsonObject response = success();
        response.add("password_reset_url", auth0.get("password_reset_url"));
        response.add("org_id", auth0.get("org_id"));
        return response;
    }

    /**
     * The IdP's page for a SAML partner of the worker's marketplace: a form that posts the
     * worker's SAML response (their e-mail as NameID, name and employee id as attributes) to the
     * partner's sp_acs_url.
     */
    private Object samlIdp(Exchange exchange) {
        JsonObject account = user(exchange);
        int partnerId = requireInt(exchange.body(), "mobile_partner_id");
        JsonObject partner = partner(account, partnerId);
        JsonObject info = partner != null ? partner.getAsJsonObject("partner_info") : null;
        if (info == null || optString(info, "sp_acs_url") == null) {
            throw refused("Partner " + partnerId + " has no SAML sign-in.");
        }
        String acs = optString(info, "sp_acs_url");
        String now = Clock.format(LocalDateTime.now());
        String assertion = "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\""
                + " ID=\"_" + UUID.randomUUID() + "\" Version=\"2.0\" IssueInstant=\"" + now + "\" Destination=\"" + xml(acs) + "\">"
                + "<saml:Issuer>" + xml(backend.baseUrl) + "</saml:Issuer><saml:Assertion><saml:Subject><saml:NameID>"
                + xml(AccountRoutes.profileText(account, "email_address")) + "</saml:NameID></saml:Subject><saml:AttributeStatement>"
                + samlAttribute("first_name", AccountRoutes.profileText(account, "first_name"))
                + samlAttribute("last_name", AccountRoutes.profileText(account, "last_name"))
                + samlAttribute("employee_id", AccountRoutes.profileText(account, "ext_employee_id"))
                + "</saml:AttributeStatement></saml:Assertion></samlp:Response>";
        String html = "<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + xml(acs) + "\">"
                + "<input type=\"hidden\" name=\"SAMLResponse\" value=\""
                + Base64.getEncoder().encodeToString(assertion.getBytes(StandardCharsets.UTF_8)) + "\"/></form></body></html>";
        JsonObject response = success();
        response.addProperty("html_data", html);
        return response;
    }

    private static String samlAttribute(String name, String value) {
        return "<saml:Attribute Name=\"" + name + "\"><saml:AttributeValue>" + xml(value) + "</saml:AttributeValue></saml:Attribute>";
    }

    private static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The employee portal's client credentials (a marketplace's partner 4) get an access token
     * for the clinician.
     */
    private Object portalAuthorize(Exchange exchange) {
        JsonObject body = exchange.body();
        for (JsonElement marketplace : backend.list("marketplaces")) {
            for (JsonElement partner : array(marketplace.getAsJsonObject(), "mobile_partners")) {
                JsonObject info = partner.getAsJsonObject().getAsJsonObject("partner_info");
                if (partner.getAsJsonObject().get("mobile_partner_id").getAsInt() == 4 && info != null
                        && optString(info, "client_id") != null && optString(info, "client_id").equals(optString(body, "clientId"))
                        && optString(info, "client_secret") != null && optString(info, "client_secret").equals(optString(body, "clientSecret"))
                        && optString(info, "grant_type") != null && optString(info, "grant_type").equals(optString(body, "grantType"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    portalTokens.put(token, requireString(body, "clinicianId"));
                    JsonObject response = new JsonObject();
                    response.addProperty("accessToken", token);
                    return response;
                }
            }
        }
        throw new ApiError(401, BackendServer.error("Unknown client."));
    }

    private Object portalAccessUrl(Exchange exchange) {
        String token = optString(exchange.body(), "accessToken");
        if (token == null || !portalTokens.containsKey(token)) {
            throw new ApiError(401, BackendServer.error("Invalid access token."));
        }
        JsonObject response = new JsonObject();
        response.addProperty("accessURL", backend.baseUrl + "employeeportal/portal");
        return response;
    }

    private byte[] partnerSecret() {
        return backend.data.get("partner_secret").getAsString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] hmac(String algorithm, byte[] key, byte[] data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance(algorithm);
            mac.init(new javax.crypto.spec.SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ----- translations

    /**
     * The export of one language's terms (POEditor's projects/export: {"response": status,
     * "result": {"url"}}), the url naming the exported file; an unknown language is a failed
     * answer without a result.
     */
    private Object translationExport(Exchange exchange) {
        // POEditor's own projects/export also requires api_token, the project id and an export
        // type, and fails without them; this stub reads only language from the form, so any token,
        // project and type get the same answer.
        String language = form(exchange).getOrDefault("language", "");
        JsonObject status = new JsonObject();
        JsonObject response = new JsonObject();
        response.add("response", status);
        if (!backend.data.getAsJsonObject("strings").has(language)) {
            status.addProperty("status", "fail");
            status.addProperty("code", "4044");
            status.addProperty("message", "Language not found");
            return response;
        }
        status.addProperty("status", "success");
        status.addProperty("code", "200");
        status.addProperty("message", "OK");
        JsonObject result = new JsonObject();
        result.addProperty("url", backend.baseUrl + "poeditor/export?language=" + language);
        response.add("result", result);
        return response;
    }

    /**
     * The exported file: the language's terms as [{"term", "definition"}].
     */
    private Object translationFile(Exchange exchange) {
        JsonObject strings = backend.data.getAsJsonObject("strings");
        String language = exchange.query.getOrDefault("language", "");
        if (!strings.has(language)) {
            throw new ApiError(404, BackendServer.error("No export for language: " + language));
        }
        JsonArray terms = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : strings.getAsJsonObject(language).entrySet()) {
            JsonObject term = new JsonObject();
            term.addProperty("term", entry.getKey());
            term.add("definition", entry.getValue());
            terms.add(term);
        }
        return terms;
    }

    /**
     * A form-encoded body (or the query) as a map.
     */
    private static Map<String, String> form(Exchange exchange) {
        Map<String, String> form = new HashMap<>(exchange.query);
        String text = new String(exchange.rawBody, StandardCharsets.UTF_8);
        if (!text.trim().startsWith("{")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : exchange.body().entrySet()) {
                form.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return form;
    }

    /**
     * A one-page PDF of text lines, as small as the format allows.
     */
    static final class Pdf {

        static byte[] textPage(List<String> lines) {
            StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 790 Td 14 TL\n");
            for (String line : lines) {
                content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
            }
            content.append("ET");
            String[] objects = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
            };
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            int[] offsets = new int[objects.length];
            for (int i = 0; i < objects.length; i++) {
                offsets[i] = pdf.length();
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
            for (int offset : offsets) {
                pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
            }
            pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            byte[] bytes = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
            out.write(bytes, 0, bytes.length);
            return out.toByteArray();
        }
    }
}
