/*
 * Part of the backend stand-in (see BackendServer): EmployStream, the onboarding forms partner
 * (mobile partner 1), under /employstream/, the base_url and auth_url of its settings in
 * seed.json. Its token service hands API tokens to the app's client credentials; with one, the API
 * finds the applicant of an employee (the seed's es_applicants), lists the applicant's workflows,
 * gives the worker a token for the forms page, and serves that page. It is not EmployStream.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubs.server.BackendServer.Answer;
import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Exchange;
import stubs.server.BackendServer.Route;

/**
 * Serves the onboarding-forms partner's paths, all keeping their tokens only in memory and never
 * removing them. The token route needs grant_type client_credentials and a client id, secret and
 * audience that match the partner_info of some marketplace's mobile partner 1; it then issues a
 * random hex token good for 3600 seconds. Every other API route first calls authorize, which wants
 * "Bearer <token>" with a token not yet expired, and finds applicants in the backend's
 * es_applicants list, answering 404 when none matches. workerToken ties a second token to one
 * applicant, and the forms page wants that token with the same applicant_id, else it answers a 401
 * HTML page; otherwise it lists each workflow's escaped name and status.
 */
final class EmployStreamRoutes extends Routes {

    private static final int PARTNER_ID = 1;
    private static final long TOKEN_SECONDS = 3600;

    /**
     * API tokens and the time they expire (epoch millis).
     */
    private final Map<String, Long> apiTokens = new HashMap<>();

    /**
     * Worker tokens for the forms page and the applicant each is for.
     */
    private final Map<String, String> workerTokens = new HashMap<>();

    EmployStreamRoutes(Backend backend) {
        super(backend);
    }

    @Override
    void register(Map<String, Route> routes) {
        routes.put("/employstream/auth/oauth/token", this::token);
        routes.put("/employstream/applicant", this::applicant);
        routes.put("/employstream/applicant/workflows", exchange -> workflows(exchange, true));
        routes.put("/employstream/workflows", exchange -> workflows(exchange, false));
        routes.put("/employstream/workflow/token", this::workerToken);
        routes.put("/employstream/login_url", this::loginUrl);
        routes.put("/employstream/workflow/url", this::workflowUrl);
        routes.put("/employstream/forms", this::forms);
    }

    /**
     * Client credentials of a marketplace's EmployStream partner, for its audience, get a token.
     */
    private Object token(Exchange exchange) {
        JsonObject body = exchange.body();
        if (!"client_credentials".equals(optString(body, "grant_type")) || !knownClient(body)) {
            throw new ApiError(401, oauthError("access_denied"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        apiTokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        return tokenAnswer(token);
    }

    private boolean knownClient(JsonObject body) {
        for (JsonElement marketplace : backend.list("marketplaces")) {
            for (JsonElement partner : array(marketplace.getAsJsonObject(), "mobile_partners")) {
                JsonObject info = partner.getAsJsonObject().getAsJsonObject("partner_info");
                if (partner.getAsJsonObject().get("mobile_partner_id").getAsInt() == PARTNER_ID && info != null
                        && optString(info, "client_id") != null && optString(info, "client_id").equals(optString(body, "client_id"))
                        && optString(info, "client_secret") != null && optString(info, "client_secret").equals(optString(body, "client_secret"))
                        && optString(info, "audience") != null && optString(info, "audience").equals(optString(body, "audience"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object applicant(Exchange exchange) {
        authorize(exchange);
        String employeeId = exchange.query.get("employee_id");
        for (JsonElement element : backend.list("es_applicants")) {
            JsonObject applicant = element.getAsJsonObject();
            if (employeeId != null && employeeId.equals(optString(applicant, "employee_id"))) {
                JsonObject answer = new JsonObject();
                answer.add("applicant_id", applicant.get("applicant_id"));
                return answer;
            }
        }
        throw new ApiError(404, oauthError("applicant_not_found"));
    }

    /**
     * The applicant's workflows: all of them, or those not completed yet.
     */
    private Object workflows(Exchange exchange, boolean all) {
        authorize(exchange);
        JsonArray workflows = new JsonArray();
        for (JsonElement element : array(applicant(exchange.query.get("applicant_id")), "workflows")) {
            if (all || !"completed".equals(optString(element.getAsJsonObject(), "status"))) {
                workflows.add(element);
            }
        }
        return workflows;
    }

    private Object workerToken(Exchange exchange) {
        authorize(exchange);
        JsonObject applicant = applicant(exchange.query.get("applicant_id"));
        String token = UUID.randomUUID().toString().replace("-", "");
        workerTokens.put(token, applicant.get("applicant_id").getAsString());
        return tokenAnswer(token);
    }

    private Object loginUrl(Exchange exchange) {
        authorize(exchange);
        applicant(exchange.query.get("applicant_id"));
        JsonObject answer = success();
        answer.addProperty("login_url", formsUrl());
        return answer;
    }

    private Object workflowUrl(Exchange exchange) {
        authorize(exchange);
        JsonObject answer = new JsonObject();
        answer.addProperty("signing_url", formsUrl());
        return answer;
    }

    /**
     * The forms page the app opens with the worker's token: the applicant's workflows and where
     * each stands.
     */
    private Object forms(Exchange exchange) {
        String applicantId = workerTokens.get(exchange.query.get("access_token"));
        if (applicantId == null || !applicantId.equals(exchange.query.get("applicant_id"))) {
            return new Answer(401, "text/html", "<html><body><p>This link has expired.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Your forms</h1><ul>");
        for (JsonElement element : array(applicant(applicantId), "workflows")) {
            JsonObject workflow = element.getAsJsonObject();
            page.append("<li>").append(html(optString(workflow, "name"))).append(": ").append(html(optString(workflow, "status"))).append("</li>");
        }
        page.append("</ul></body></html>");
        return new Answer(200, "text/html", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A live API token in "Bearer <token>"; else 401, which makes the app fetch a token.
     */
    private void authorize(Exchange exchange) {
        String authorization = exchange.header("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring("Bearer ".length()) : null;
        Long expires = token == null ? null : apiTokens.get(token);
        if (expires == null || expires < System.currentTimeMillis()) {
            throw new ApiError(401, oauthError("invalid_token"));
        }
    }

    private JsonObject applicant(String applicantId) {
        for (JsonElement element : backend.list("es_applicants")) {
            JsonObject applicant = element.getAsJsonObject();
            if (applicantId != null && applicantId.equals(optString(applicant, "applicant_id"))) {
                return applicant;
            }
        }
        throw new ApiError(404, oauthError("applicant_not_found"));
    }

    private String formsUrl() {
        return backend.baseUrl + "employstream/forms";
    }

    private static JsonObject tokenAnswer(String token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", TOKEN_SECONDS);
        answer.addProperty("token_type", "Bearer");
        return answer;
    }

    private static JsonObject oauthError(String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return body;
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
