/*
 * Part of the backend stand-in (see BackendServer): what the route groups share, i.e. the
 * backend's answer envelopes (BaseResponse's success and message), its refusals and the reading of
 * request fields. It is not the real backend.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Exchange;
import stubs.server.BackendServer.Route;

abstract class Routes {

    final Backend backend;

    Routes(Backend backend) {
        this.backend = backend;
    }

    abstract void register(Map<String, Route> routes);

    /**
     * Registers a path of the app's ServerInterface (under /api/).
     */
    static void api(Map<String, Route> routes, String name, Route route) {
        routes.put(BackendServer.API_PREFIX + name, route);
    }

    /**
     * The account whose token the Authorization header carries; an unknown or missing token ends
     * the call with 401 and the failure envelope.
     */
    JsonObject user(Exchange exchange) {
        JsonObject account = backend.accountOf(exchange.header("Authorization"));
        if (account == null) {
            throw new ApiError(401, BackendServer.error("Invalid token."));
        }
        return account;
    }

    /**
     * The account's marketplace's mobile partner with the id, or null when it has none.
     */
    JsonObject partner(JsonObject account, int partnerId) {
        JsonObject marketplace = backend.find("marketplaces", "market_place_id", account.get("market_place_id").getAsInt());
        for (JsonElement element : array(marketplace, "mobile_partners")) {
            if (optInt(element.getAsJsonObject(), "mobile_partner_id", 0) == partnerId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return body;
    }

    static JsonObject success(String message) {
        JsonObject body = success();
        body.addProperty("message", message);
        return body;
    }

    /**
     * A refusal the app shows: status 200 with success false and the message.
     */
    static ApiError refused(String message) {
        return new ApiError(200, BackendServer.error(message));
    }

    static ApiError missing(String field) {
        return new ApiError(400, BackendServer.error(field + " is required."));
    }

    static boolean has(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull();
    }

    static int requireInt(JsonObject body, String key) {
        if (!has(body, key)) {
            throw missing(key);
        }
        try {
            return body.get(key).getAsInt();
        } catch (RuntimeException e) {
            throw new ApiError(400, BackendServer.error(key + " must be a number."));
        }
    }

    static String requireString(JsonObject body, String key) {
        if (!has(body, key) || body.get(key).getAsString().trim().isEmpty()) {
            throw missing(key);
        }
        return body.get(key).getAsString();
    }

    static int optInt(JsonObject object, String key, int fallback) {
        return has(object, key) ? object.get(key).getAsInt() : fallback;
    }

    static String optString(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsString() : null;
    }

    static boolean optBoolean(JsonObject object, String key, boolean fallback) {
        return has(object, key) ? object.get(key).getAsBoolean() : fallback;
    }

    static JsonArray array(JsonObject object, String key) {
        return has(object, key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    /**
     * The list under that key, created empty when absent, to add to.
     */
    static JsonArray listOf(JsonObject object, String key) {
        if (!has(object, key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    static JsonArray arrayOf(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }
}
