/*
 * Part of the backend stand-in (see BackendServer): the account side of the app's server, i.e.
 * log in and out, the start-up data of the app and its marketplaces (settings, partners, APIs),
 * registration, the profile and the user's own settings (availability, location, push token),
 * password and user name reminders, and the phone lookup that logs a worker in by a code. It is
 * not the real backend.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.Map;
import java.util.Random;

import stubs.server.BackendServer.Answer;
import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Exchange;
import stubs.server.BackendServer.Route;

final class AccountRoutes extends Routes {

    static final int USER_TYPE_PROVIDER = 4;
    static final int USER_TYPE_REQUESTER = 5;

    /**
     * The worker's vetting status, a profile attribute (ProviderMainPresenter counts 100 and 101
     * as not approved).
     */
    static final String VETTING = "provider_vetting_status";
    static final int VETTING_WAITING = 100;
    static final int VETTING_DENIED = 101;
    static final int VETTING_APPROVED = 102;

    private final Random random = new Random();

    AccountRoutes(Backend backend) {
        super(backend);
    }

    @Override
    void register(Map<String, Route> routes) {
        api(routes, "login", this::login);
        api(routes, "logout", this::logout);
        api(routes, "get_initial_data", this::initialData);
        api(routes, "get_initial_attribs", this::initialAttributes);
        api(routes, "get_reg_info", this::registrationInfo);
        api(routes, "upload_document", this::uploadDocument);
        api(routes, "reg_new_user", this::registerNewUser);
        api(routes, "get_profile_info", this::profileInfo);
        api(routes, "set_profile_info", this::setProfileInfo);
        api(routes, "set_push_token", this::setPushToken);
        api(routes, "set_available_status", this::setAvailableStatus);
        api(routes, "set_current_location", this::setCurrentLocation);
        api(routes, "remember_my_password", this::rememberPassword);
        api(routes, "forgot_username", this::forgotUsername);
        api(routes, "disable_worker", this::disableWorker);
        api(routes, "avionte_check_phone", this::checkPhone);
        api(routes, "avionte_validate", this::validatePhone);
        api(routes, "avionte_existing_talent_register", this::registerExistingTalent);
        api(routes, "auto_login", this::autoLogin);
        api(routes, "avionte_create_update_user", this::createUpdateTalent);
        routes.put("/media", this::media);
        routes.put("/outbox", exchange -> backend.list("outbox"));
    }

    // ----- log in and out

    private Object login(Exchange exchange) {
        JsonObject body = exchange.body();
        String username = requireString(body, "username");
        String password = requireString(body, "password");
        JsonObject account = accountByUsername(username);
        if (account == null || !password.equals(optString(account, "password"))) {
            throw refused("Invalid username or password.");
        }
        if (!optBoolean(account, "enabled", true)) {
            throw refused("This account is disabled.");
        }
        return userResponse(account);
    }

    /**
     * The login answer (UserResponse): a new token and what UserAuth keeps of the user.
     */
    JsonObject userResponse(JsonObject account) {
        JsonObject response = success();
        response.addProperty("token", backend.issueToken(account));
        response.addProperty("user_type", account.get("user_type").getAsInt());
        response.addProperty("login_status", optInt(account, "login_status", 1));
        response.addProperty("available_status", optInt(account, "available_status", 1));
        JsonObject marketplace = marketplace(account.get("market_place_id").getAsInt());
        response.add("market_place_info", marketplaceSummary(marketplace));
        response.add("config_info", has(marketplace, "config_info") ? marketplace.get("config_info") : JsonNull.INSTANCE);
        response.add("enterprise_info", has(account, "enterprise_info") ? account.get("enterprise_info") : JsonNull.INSTANCE);
        response.add("permission_info", array(account, "permission_info"));
        return response;
    }

    private Object logout(Exchange exchange) {
        user(exchange);
        backend.revokeToken(Backend.tokenOf(exchange.header("Authorization")));
        return success();
    }

    JsonObject accountByUsername(String username) {
        for (JsonElement element : backend.list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (username.equalsIgnoreCase(optString(account, "username"))) {
                return account;
            }
        }
        return null;
    }

    // ----- start-up data

    /**
     * Without market_place_id: the app's own data and the marketplaces on offer; with one: that
     * marketplace's settings, partners and APIs.
     */
    private Object initialData(Exchange exchange) {
        JsonObject body = exchange.body();
        JsonObject source = has(body, "market_place_id")
                ? marketplace(requireInt(body, "market_place_id"))
                : backend.data.getAsJsonObject("app");
        JsonObject response = success();
        response.add("general_data", generalData(array(source, "general_data")));
        JsonArray marketplaces = new JsonArray();
        for (JsonElement element : backend.list("marketplaces")) {
            marketplaces.add(marketplaceSummary(element.getAsJsonObject()));
        }
        response.add("market_place_list", marketplaces);
        response.add("mobile_partners", array(source, "mobile_partners"));
        response.add("api_info", array(source, "api_info"));
        return response;
    }

    private Object initialAttributes(Exchange exchange) {
        JsonObject body = exchange.body();
        JsonObject source = has(body, "market_place_id")
                ? marketplace(requireInt(body, "market_place_id"))
                : backend.data.getAsJsonObject("app");
        JsonObject response = success();
        response.add("attrib_list", array(source, "initial_attribs"));
        return response;
    }

    private Object registrationInfo(Exchange exchange) {
        JsonObject body = exchange.body();
        JsonObject marketplace = has(body, "market_place_id")
                ? marketplace(requireInt(body, "market_place_id"))
                : marketplaceOfApp(exchange);
        JsonObject response = success();
        response.add("reg_info", array(marketplace, "reg_info"));
        return response;
    }

    /**
     * A marketplace by id; an unknown id is refused.
     */
    JsonObject marketplace(int id) {
        JsonObject marketplace = backend.find("marketplaces", "market_place_id", id);
        if (marketplace == null) {
            throw refused("Unknown marketplace " + id + ".");
        }
        return marketplace;
    }

    /**
     * The marketplace whose app token the App-Token header carries, else the app's default one.
     */
    JsonObject marketplaceOfApp(Exchange exchange) {
        String appToken = exchange.header("App-Token");
        for (JsonElement element : backend.list("marketplaces")) {
            JsonObject marketplace = element.getAsJsonObject();
            if (appToken != null && appToken.equals(optString(marketplace, "app_token"))) {
                return marketplace;
            }
        }
        return marketplace(backend.data.getAsJsonObject("app").get("default_market_place_id").getAsInt());
    }

    /**
     * A marketplace as the app's Marketplace model reads it.
     */
    private JsonObject marketplaceSummary(JsonObject marketplace) {
        JsonObject summary = new JsonObject();
        summary.add("id", marketplace.get("market_place_id"));
        summary.add("market_place_id", marketplace.get("market_place_id"));
        summary.add("name", marketplace.get("name"));
        summary.add("support_phone", marketplace.get("support_phone"));
        summary.add("general_data", generalData(array(marketplace, "general_data")));
        return summary;
    }

    /**
     * General data entries carry their content as text; the seed may write a JSON document as an
     * object, which is sent as its text.
     */
    private static JsonArray generalData(JsonArray entries) {
        JsonArray result = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject copy = new JsonObject();
            copy.add("data_name", entry.get("data_name"));
            JsonElement content = entry.get("data_content");
            copy.addProperty("data_content", content == null || content.isJsonNull() ? null
                    : content.isJsonPrimitive() ? content.getAsString() : content.toString());
            result.add(copy);
        }
        return result;
    }

    // ----- registration

    /**
     * Keeps the file and answers with the key registration then names it by. The app sends it
     * before the account exists, so no token is asked for.
     */
    private Object uploadDocument(Exchange exchange) {
        String contentType = exchange.header("Content-Type");
        if (contentType == null || !contentType.startsWith("multipart/form-data") || exchange.rawBody.length == 0) {
            throw missing("file");
        }
        JsonObject document = new JsonObject();
        String key = "document-" + backend.nextId("documents", "document_id");
        document.addProperty("document_id", backend.nextId("documents", "document_id"));
        document.addProperty("file_key", key);
        document.addProperty("size", exchange.rawBody.length);
        backend.list("documents").add(document);
        JsonObject response = new JsonObject();
        response.addProperty("file_key", key);
        return response;
    }

    /**
     * A new worker of the app's marketplace, waiting for vetting, with the marketplace's profile
     * attributes filled from the form.
     */
    private Object registerNewUser(Exchange exchange) {
        JsonObject form = exchange.body();
        String username = requireString(form, "username");
        String password = requireString(form, "password");
        if (accountByUsername(username) != null) {
            throw refused("The user name " + username + " is taken.");
        }
        JsonObject marketplace = marketplaceOfApp(exchange);
        JsonObject account = new JsonObject();
        int userId = backend.nextId("accounts", "user_id");
        account.addProperty("user_id", userId);
        account.addProperty("username", username);
        account.addProperty("password", password);
        account.addProperty("user_type", USER_TYPE_PROVIDER);
        account.addProperty("login_status", 1);
        account.addProperty("available_status", 1);
        account.add("market_place_id", marketplace.get("market_place_id"));
        account.add("profile_info", array(marketplace, "profile_template").deepCopy());
        account.add("permission_info", new JsonArray());
        for (JsonElement value : array(form, "profile_info")) {
            if (value.isJsonObject()) {
                applyProfileValue(account, value.getAsJsonObject());
            }
        }
        // Registered to apply for a job of the job board: the partner's talent, whose id the apply sends.
        if (optBoolean(form, "from_mobile_job_board", false)) {
            saveTalent(account);
        }
        setVetting(account, VETTING_WAITING);
        backend.list("accounts").add(account);
        return success("Registration received.");
    }

    // ----- profile

    /**
     * The caller's own profile, or with user_id the profile of another user (a requester looks
     * at a worker, a worker at the requester of a shift), with the user name and rating added.
     */
    private Object profileInfo(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        if (has(body, "user_id")) {
            account = backend.find("accounts", "user_id", requireInt(body, "user_id"));
            if (account == null) {
                throw refused("Unknown user.");
            }
        }
        JsonArray profile = array(account, "profile_info").deepCopy();
        double[] rating = Shifts.rating(backend, account.get("user_id").getAsInt());
        profile.add(computedAttribute("username", "text", account.get("username")));
        profile.add(computedAttribute("average_rating", "decimal", new JsonPrimitive(rating[0])));
        profile.add(computedAttribute("rating_count", "count", new JsonPrimitive((int) rating[1])));
        JsonObject response = success();
        response.add("profile_info", profile);
        return response;
    }

    /**
     * A read-only profile attribute the backend works out rather than keeps: the user name, and
     * the rating from the requesters' reviews.
     */
    private static JsonObject computedAttribute(String name, String type, JsonElement data) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("name", name);
        attribute.addProperty("type", type);
        attribute.addProperty("display", false);
        attribute.addProperty("read_only", true);
        attribute.add("data", data);
        return attribute;
    }

    /**
     * Applies each value the diff carries (entries without a value, such as profile infos sent
     * back as they were, change nothing), then the new user name and password.
     */
    private Object setProfileInfo(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject diff = exchange.body();
        String newUsername = optString(diff, "new_username");
        if (newUsername != null && !newUsername.isEmpty()) {
            JsonObject other = accountByUsername(newUsername);
            if (other != null && other != account) {
                throw refused("The user name " + newUsername + " is taken.");
            }
        }
        for (JsonElement value : array(diff, "profile_info")) {
            if (value.isJsonObject()) {
                applyProfileValue(account, value.getAsJsonObject());
            }
        }
        if (newUsername != null && !newUsername.isEmpty()) {
            account.addProperty("username", newUsername);
        }
        String newPassword = optString(diff, "new_password");
        if (newPassword != null && !newPassword.isEmpty()) {
            account.addProperty("password", newPassword);
        }
        if (optBoolean(diff, "welcome_screen_confirm", false)) {
            account.addProperty("welcome_screen_confirmed", true);
        }
        return success();
    }

    /**
     * One resolved value (attrib_id or name, and one value_* key) onto the account's profile
     * attribute of that name.
     */
    private void applyProfileValue(JsonObject account, JsonObject value) {
        JsonObject attribute = profileAttribute(account, optString(value, "name"), optInt(value, "attrib_id", 0));
        if (attribute == null) {
            return;
        }
        if (has(value, "value_text")) {
            attribute.add("data", value.get("value_text"));
        } else if (has(value, "value_count")) {
            attribute.add("data", value.get("value_count"));
        } else if (has(value, "value_decimal")) {
            attribute.add("data", value.get("value_decimal"));
        } else if (has(value, "value_single_list")) {
            int choiceId = value.get("value_single_list").getAsInt();
            selectChoices(attribute, arrayOf(new JsonPrimitive(choiceId)));
            attribute.addProperty("data", choiceId);
        } else if (has(value, "value_multi_list")) {
            JsonArray ids = new JsonArray();
            for (JsonElement choice : value.getAsJsonArray("value_multi_list")) {
                ids.add(choice.getAsJsonObject().get("choice_id"));
            }
            selectChoices(attribute, ids);
            attribute.add("data", ids);
        } else if (has(value, "value_image")) {
            attribute.addProperty("data", storeImage(account, value.get("value_image").getAsString()));
        }
    }

    /**
     * The profile attribute with that name, else with that id; null when there is neither.
     */
    static JsonObject profileAttribute(JsonObject account, String name, int attributeId) {
        for (JsonElement element : array(account, "profile_info")) {
            JsonObject attribute = element.getAsJsonObject();
            if (name != null && name.equals(optString(attribute, "name"))) {
                return attribute;
            }
        }
        for (JsonElement element : array(account, "profile_info")) {
            JsonObject attribute = element.getAsJsonObject();
            if (attributeId != 0 && attributeId == optInt(attribute, "attrib_id", -1)) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * The data of the named profile attribute as text; null when it is absent or empty.
     */
    static String profileText(JsonObject account, String name) {
        JsonObject attribute = profileAttribute(account, name, 0);
        if (attribute == null || !has(attribute, "data") || !attribute.get("data").isJsonPrimitive()) {
            return null;
        }
        return attribute.get("data").getAsString();
    }

    /**
     * Whether the worker's vetting is done: provider_vetting_status 100 (waiting) and 101
     * (denied) are not.
     */
    static boolean approved(JsonObject account) {
        String status = profileText(account, VETTING);
        return !String.valueOf(VETTING_WAITING).equals(status) && !String.valueOf(VETTING_DENIED).equals(status);
    }

    /**
     * Sets the vetting status, a single list whose choice ids are the statuses.
     */
    static void setVetting(JsonObject account, int status) {
        JsonObject attribute = profileAttribute(account, VETTING, 0);
        if (attribute != null) {
            attribute.addProperty("data", status);
            selectChoices(attribute, arrayOf(new JsonPrimitive(status)));
        }
    }

    static void setProfileData(JsonObject account, String name, JsonElement data) {
        JsonObject attribute = profileAttribute(account, name, 0);
        if (attribute != null) {
            attribute.add("data", data);
        }
    }

    /**
     * Marks the choices with those ids selected and the others not.
     */
    private static void selectChoices(JsonObject attribute, JsonArray ids) {
        for (JsonElement element : array(attribute, "choice_list")) {
            JsonObject choice = element.getAsJsonObject();
            choice.addProperty("selected", ids.contains(choice.get("choice_id")));
        }
    }

    /**
     * Keeps a profile picture and gives the URL it is served at.
     */
    private String storeImage(JsonObject account, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, BackendServer.error("value_image is not Base64."));
        }
        int id = backend.nextId("images", "image_id");
        JsonObject image = new JsonObject();
        image.addProperty("image_id", id);
        image.add("user_id", account.get("user_id"));
        image.addProperty("bytes", Base64.getEncoder().encodeToString(bytes));
        backend.list("images").add(image);
        return backend.baseUrl + "media?id=" + id;
    }

    private Object media(Exchange exchange) {
        String id = exchange.query.get("id");
        JsonObject image = id == null ? null : backend.find("images", "image_id", Integer.parseInt(id));
        if (image == null) {
            throw new ApiError(404, BackendServer.error("No such image."));
        }
        return new Answer(200, "image/jpeg", Base64.getDecoder().decode(image.get("bytes").getAsString()));
    }

    // ----- the user's settings

    private Object setPushToken(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        account.add("push_token", body);
        return success();
    }

    /**
     * 4 is available, 1 not available.
     */
    private Object setAvailableStatus(Exchange exchange) {
        JsonObject account = user(exchange);
        int status = requireInt(exchange.body(), "status");
        if (status != 1 && status != 4) {
            throw refused("Unknown availability status " + status + ".");
        }
        account.addProperty("available_status", status);
        setProfileData(account, "available_status", new JsonPrimitive(status));
        return success();
    }

    /**
     * The worker's last position, which the requester's map of workers shows.
     */
    private Object setCurrentLocation(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        JsonObject location = new JsonObject();
        location.addProperty("latitude", requireNumber(body, "latitude"));
        location.addProperty("longitude", requireNumber(body, "longitude"));
        location.addProperty("datetime", Clock.serverNow());
        account.add("location", location);
        return success();
    }

    static double requireNumber(JsonObject body, String key) {
        if (!has(body, key)) {
            throw missing(key);
        }
        try {
            return body.get(key).getAsDouble();
        } catch (RuntimeException e) {
            throw new ApiError(400, BackendServer.error(key + " must be a number."));
        }
    }

    // ----- reminders and identity

    /**
     * Mails a reset link to the account of that user name or e-mail address (kept in the
     * outbox); an unknown one is refused.
     */
    private Object rememberPassword(Exchange exchange) {
        JsonObject body = exchange.body();
        String who = has(body, "username") ? requireString(body, "username") : requireString(body, "email");
        JsonObject account = accountByUsername(who);
        if (account == null) {
            account = accountByEmail(who);
        }
        if (account == null) {
            throw refused("No account matches " + who + ".");
        }
        send(profileText(account, "email_address"), "Reset your password: " + backend.baseUrl + "reset?user=" + account.get("user_id"));
        return success("A reset link was sent.");
    }

    /**
     * Mails the user name to that e-mail address; the answer has no body, so an unknown address
     * is status 404.
     */
    private Object forgotUsername(Exchange exchange) {
        String email = requireString(exchange.body(), "email");
        JsonObject account = accountByEmail(email);
        if (account == null) {
            throw new ApiError(404, BackendServer.error("No account has the e-mail address " + email + "."));
        }
        send(email, "Your user name is " + account.get("username").getAsString());
        return success();
    }

    /**
     * After too many failed identity checks the app disables the worker; logging in is refused
     * from then on.
     */
    private Object disableWorker(Exchange exchange) {
        JsonObject caller = user(exchange);
        int userId = requireInt(exchange.body(), "user_id");
        if (userId != caller.get("user_id").getAsInt()) {
            throw refused("Only the user can be disabled.");
        }
        caller.addProperty("enabled", false);
        return success();
    }

    // ----- phone lookup: a code sent to the phone logs the worker in, or registers a talent of
    // ----- the staffing partner (the seed's talents) as a worker

    /**
     * Texts a new code to the phone (kept in the outbox). "new" tells whether the phone is
     * unknown to both the app's users and the partner's talents.
     */
    private Object checkPhone(Exchange exchange) {
        JsonObject body = exchange.body();
        int marketplaceId = requireInt(body, "marketplace_id");
        marketplace(marketplaceId);
        String phone = digits(requireString(body, "mobile_phone"));
        JsonObject validation = new JsonObject();
        validation.addProperty("code", 100000 + random.nextInt(900000));
        validation.addProperty("mobile_phone", phone);
        validation.addProperty("marketplace_id", marketplaceId);
        validation.addProperty("used", false);
        backend.list("phone_validations").add(validation);
        send(phone, "Your validation code is " + validation.get("code").getAsInt());
        JsonObject response = new JsonObject();
        response.addProperty("status", true);
        response.addProperty("new", accountByPhone(phone) == null && talentByPhone(phone) == null);
        response.addProperty("message", "A validation code was sent.");
        return response;
    }

    /**
     * The code's phone names either a user (user_id) or a talent still to register (talent_id);
     * a wrong code, or a phone that is neither, gives status false and no id.
     */
    private Object validatePhone(Exchange exchange) {
        JsonObject body = exchange.body();
        JsonObject validation = validation(requireInt(body, "marketplace_id"), requireInt(body, "validation_code"));
        JsonObject response = new JsonObject();
        JsonObject account = validation == null ? null : accountByPhone(validation.get("mobile_phone").getAsString());
        JsonObject talent = validation == null ? null : talentByPhone(validation.get("mobile_phone").getAsString());
        response.addProperty("status", account != null || talent != null);
        response.addProperty("message", validation == null ? "The code is not valid." : account != null || talent != null ? "Validated." : "No user or talent has this phone.");
        response.add("user_id", account != null ? account.get("user_id") : JsonNull.INSTANCE);
        response.add("talent_id", account == null && talent != null ? talent.get("talent_id") : JsonNull.INSTANCE);
        return response;
    }

    /**
     * Makes a worker of the talent the code was validated for, with the talent's name and
     * contacts.
     */
    private Object registerExistingTalent(Exchange exchange) {
        JsonObject body = exchange.body();
        int marketplaceId = requireInt(body, "marketplace_id");
        String phone = digits(requireString(body, "mobile_phone"));
        int talentId = requireInt(body, "talent_id");
        JsonObject validation = validation(marketplaceId, requireInt(body, "validation_code"));
        JsonObject talent = talentByPhone(phone);
        if (validation == null || !phone.equals(validation.get("mobile_phone").getAsString())) {
            throw new ApiError(400, BackendServer.error("The code is not valid for this phone."));
        }
        if (talent == null || talent.get("talent_id").getAsInt() != talentId) {
            throw new ApiError(400, BackendServer.error("No talent " + talentId + " has this phone."));
        }
        if (accountByPhone(phone) != null) {
            throw new ApiError(409, BackendServer.error("The talent is registered already."));
        }
        JsonObject account = new JsonObject();
        int userId = backend.nextId("accounts", "user_id");
        account.addProperty("user_id", userId);
        account.addProperty("username", phone);
        account.addProperty("password", java.util.UUID.randomUUID().toString());
        account.addProperty("user_type", USER_TYPE_PROVIDER);
        account.addProperty("login_status", 1);
        account.addProperty("available_status", 1);
        account.addProperty("market_place_id", marketplaceId);
        account.add("profile_info", array(marketplace(marketplaceId), "profile_template").deepCopy());
        account.add("permission_info", new JsonArray());
        setProfileData(account, "first_name", talent.get("first_name"));
        setProfileData(account, "last_name", talent.get("last_name"));
        setProfileData(account, "email_address", talent.get("email_address"));
        setProfileData(account, "mobile_phone", new JsonPrimitive(phone));
        setProfileData(account, "ext_employee_id", new JsonPrimitive(talent.get("talent_id").getAsString()));
        setVetting(account, VETTING_APPROVED);
        backend.list("accounts").add(account);
        JsonObject response = success("Registered.");
        response.addProperty("provider_id", userId);
        response.addProperty("user_id", userId);
        return response;
    }

    /**
     * Logs in the user a validated code names; the code serves once.
     */
    private Object autoLogin(Exchange exchange) {
        JsonObject body = exchange.body();
        int userId = requireInt(body, "user_id");
        int code = requireInt(body, "validation_code");
        JsonObject account = backend.find("accounts", "user_id", userId);
        JsonObject validation = null;
        for (JsonElement element : backend.list("phone_validations")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("code").getAsInt() == code && !candidate.get("used").getAsBoolean()) {
                validation = candidate;
            }
        }
        if (account == null || validation == null || !validation.get("mobile_phone").getAsString().equals(digits(String.valueOf(profileText(account, "mobile_phone"))))) {
            throw refused("The code is not valid.");
        }
        validation.addProperty("used", true);
        return userResponse(account);
    }

    /**
     * The worker's talent record at the partner, made or updated from the profile.
     */
    private Object createUpdateTalent(Exchange exchange) {
        boolean created = saveTalent(user(exchange));
        JsonObject response = new JsonObject();
        response.addProperty("status", true);
        response.addProperty("message", created ? "Talent created." : "Talent updated.");
        return response;
    }

    /**
     * Copies the worker's profile to the partner's talent record (made when there is none), whose
     * id is the worker's employee id; true when it was made.
     */
    private boolean saveTalent(JsonObject account) {
        String phone = digits(String.valueOf(profileText(account, "mobile_phone")));
        JsonObject talent = talentByPhone(phone);
        boolean created = talent == null;
        if (created) {
            talent = new JsonObject();
            talent.addProperty("talent_id", backend.nextId("talents", "talent_id"));
            backend.list("talents").add(talent);
        }
        talent.addProperty("mobile_phone", phone);
        talent.addProperty("first_name", profileText(account, "first_name"));
        talent.addProperty("last_name", profileText(account, "last_name"));
        talent.addProperty("email_address", profileText(account, "email_address"));
        setProfileData(account, "ext_employee_id", new JsonPrimitive(talent.get("talent_id").getAsString()));
        return created;
    }

    /**
     * The unused code of that marketplace; null when there is none.
     */
    private JsonObject validation(int marketplaceId, int code) {
        for (JsonElement element : backend.list("phone_validations")) {
            JsonObject validation = element.getAsJsonObject();
            if (validation.get("code").getAsInt() == code && validation.get("marketplace_id").getAsInt() == marketplaceId
                    && !validation.get("used").getAsBoolean()) {
                return validation;
            }
        }
        return null;
    }

    private JsonObject accountByPhone(String phone) {
        for (JsonElement element : backend.list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (phone.equals(digits(String.valueOf(profileText(account, "mobile_phone"))))) {
                return account;
            }
        }
        return null;
    }

    private JsonObject talentByPhone(String phone) {
        for (JsonElement element : backend.list("talents")) {
            JsonObject talent = element.getAsJsonObject();
            if (phone.equals(digits(talent.get("mobile_phone").getAsString()))) {
                return talent;
            }
        }
        return null;
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    JsonObject accountByEmail(String email) {
        for (JsonElement element : backend.list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (email.equalsIgnoreCase(profileText(account, "email_address"))) {
                return account;
            }
        }
        return null;
    }

    /**
     * Stands in for the mails and text messages the backend sends: they are kept in the outbox
     * list, which GET /outbox shows.
     */
    void send(String to, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("to", to);
        message.addProperty("text", text);
        message.addProperty("datetime", Clock.serverNow());
        backend.list("outbox").add(message);
    }
}
