/*
 * Part of the backend stand-in (see BackendServer): the card API behind "add to wallet"
 * (AddToWalletApi), under /wallet/, the base_url of the marketplace's wallet partner (36) in
 * seed.json. It keeps the workers' pay cards (the seed's change_cards), hands out the data a
 * device wallet needs to add one, and stores the wallet tokens made for each card, device and
 * wallet, Google Pay and Samsung Pay apart. Every call takes "Bearer <login token>". It is not the
 * card issuer's API.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Exchange;
import stubs.server.BackendServer.Route;

final class WalletRoutes extends Routes {

    private static final String[] WALLETS = {"google", "samsung"};

    /**
     * What the card list shows of a card; the rest (owner, billing address) stays here.
     */
    private static final String[] CARD_FIELDS = {"accountNumber", "accountLast4", "nickName", "recipientAccountKey", "cardId",
            "isDefaultAccount", "canAddToMobileWallet"};

    WalletRoutes(Backend backend) {
        super(backend);
    }

    @Override
    void register(Map<String, Route> routes) {
        routes.put("/wallet/cards", this::cards);
        for (String wallet : WALLETS) {
            routes.put("/wallet/" + wallet + "/tokens", exchange -> tokens(exchange, wallet));
            routes.put("/wallet/" + wallet + "/provision", exchange -> provision(exchange, wallet));
            routes.put("/wallet/" + wallet + "/token", exchange -> saveToken(exchange, wallet));
        }
    }

    private Object cards(Exchange exchange) {
        JsonObject worker = worker(exchange);
        JsonArray cards = new JsonArray();
        for (JsonElement element : backend.list("change_cards")) {
            JsonObject card = element.getAsJsonObject();
            if (isOwner(worker, card)) {
                JsonObject shown = new JsonObject();
                for (String field : CARD_FIELDS) {
                    shown.add(field, card.get(field));
                }
                cards.add(shown);
            }
        }
        return answer(cards);
    }

    /**
     * The tokens stored for the card on that device and wallet.
     */
    private Object tokens(Exchange exchange, String wallet) {
        JsonObject worker = worker(exchange);
        JsonObject query = new JsonObject();
        exchange.query.forEach(query::addProperty);
        int accountKey = requireInt(query, "recipientAccountKey");
        String deviceId = requireString(query, "deviceId");
        String walletId = requireString(query, "walletId");
        card(worker, accountKey, true);
        JsonArray tokens = new JsonArray();
        for (JsonElement element : backend.list("wallet_tokens")) {
            JsonObject token = element.getAsJsonObject();
            if (sameWallet(token, wallet, accountKey, deviceId, walletId)) {
                tokens.add(shownToken(token));
            }
        }
        return answer(tokens);
    }

    /**
     * The opaque payment card (the card's data for the wallet's network, sealed here as Base64 of
     * its JSON) and the billing address.
     */
    private Object provision(Exchange exchange, String wallet) {
        JsonObject worker = worker(exchange);
        JsonObject body = exchange.body();
        JsonObject card = card(worker, requireInt(body, "recipientAccountKey"), false);
        if (!optBoolean(card, "canAddToMobileWallet", false)) {
            throw walletRefused("This card can't be added to a mobile wallet.", JsonNull.INSTANCE);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("accountNumber", card.get("accountNumber").getAsString());
        payload.addProperty("cardId", card.get("cardId").getAsString());
        payload.addProperty("wallet", wallet);
        payload.addProperty("deviceId", requireString(body, "deviceId"));
        payload.addProperty("walletId", requireString(body, "walletId"));
        payload.addProperty("nonce", UUID.randomUUID().toString());
        JsonObject provisioning = new JsonObject();
        provisioning.addProperty("opc", Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)));
        provisioning.add("address", card.get("billingAddress"));
        return answer(provisioning);
    }

    /**
     * With a tokenKey, that token of the worker is updated; else the card's token on that device
     * and wallet, or a new one.
     */
    private Object saveToken(Exchange exchange, String wallet) {
        JsonObject worker = worker(exchange);
        JsonObject body = exchange.body();
        int accountKey = requireInt(body, "recipientAccountKey");
        String deviceId = requireString(body, "deviceId");
        String walletId = requireString(body, "walletId");
        card(worker, accountKey, true);
        JsonObject token = null;
        for (JsonElement element : backend.list("wallet_tokens")) {
            JsonObject candidate = element.getAsJsonObject();
            boolean sameKey = has(body, "tokenKey") && candidate.get("tokenKey").getAsInt() == body.get("tokenKey").getAsInt();
            if (has(body, "tokenKey") ? sameKey && isOwner(worker, candidate) : sameWallet(candidate, wallet, accountKey, deviceId, walletId)) {
                token = candidate;
            }
        }
        if (token == null && has(body, "tokenKey")) {
            throw walletRefused("No such token.", JsonNull.INSTANCE);
        }
        if (token == null) {
            token = new JsonObject();
            token.addProperty("tokenKey", backend.nextId("wallet_tokens", "tokenKey"));
            token.add("user_id", worker.get("user_id"));
            token.addProperty("wallet", wallet);
            backend.list("wallet_tokens").add(token);
        }
        token.addProperty("tokenId", requireString(body, "tokenId"));
        token.addProperty("statusKey", requireString(body, "statusKey"));
        token.addProperty("recipientAccountKey", accountKey);
        token.addProperty("deviceId", deviceId);
        token.addProperty("walletId", walletId);
        JsonObject saved = new JsonObject();
        saved.addProperty("tokenKey", token.get("tokenKey").getAsString());
        return answer(saved);
    }

    /**
     * The account whose login token the "Bearer" header carries; else 401.
     */
    private JsonObject worker(Exchange exchange) {
        String authorization = exchange.header("Authorization");
        JsonObject account = authorization != null && authorization.startsWith("Bearer ")
                ? backend.accountOf(authorization.substring("Bearer ".length())) : null;
        if (account == null) {
            JsonObject body = envelope(false, "Invalid token.", new JsonArray());
            throw new ApiError(401, body);
        }
        return account;
    }

    /**
     * The worker's card of that account key; refused when there is none.
     */
    private JsonObject card(JsonObject worker, int accountKey, boolean listAnswer) {
        for (JsonElement element : backend.list("change_cards")) {
            JsonObject card = element.getAsJsonObject();
            if (isOwner(worker, card) && card.get("recipientAccountKey").getAsInt() == accountKey) {
                return card;
            }
        }
        throw walletRefused("No such card.", listAnswer ? new JsonArray() : JsonNull.INSTANCE);
    }

    private static boolean isOwner(JsonObject worker, JsonObject entry) {
        return entry.get("user_id").getAsInt() == worker.get("user_id").getAsInt();
    }

    private static boolean sameWallet(JsonObject token, String wallet, int accountKey, String deviceId, String walletId) {
        return wallet.equals(token.get("wallet").getAsString()) && token.get("recipientAccountKey").getAsInt() == accountKey
                && deviceId.equals(token.get("deviceId").getAsString()) && walletId.equals(token.get("walletId").getAsString());
    }

    private static JsonObject shownToken(JsonObject token) {
        JsonObject shown = new JsonObject();
        shown.addProperty("tokenKey", token.get("tokenKey").getAsString());
        shown.add("tokenId", token.get("tokenId"));
        shown.add("walletId", token.get("walletId"));
        shown.add("deviceId", token.get("deviceId"));
        return shown;
    }

    /**
     * The API's envelope (WalletApiListResponseWrapper / WalletApiSingleResponseWrapper).
     */
    private static JsonObject answer(JsonElement data) {
        return envelope(true, null, data);
    }

    private static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("success", success);
        JsonArray errors = new JsonArray();
        if (message != null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            errors.add(error);
        }
        body.add("errors", errors);
        body.add("data", data);
        return body;
    }

    /**
     * A refusal the app shows: status 200, success false, the message as the error; data is an
     * empty list for list answers, else null.
     */
    private static ApiError walletRefused(String message, JsonElement data) {
        return new ApiError(200, envelope(false, message, data));
    }
}
