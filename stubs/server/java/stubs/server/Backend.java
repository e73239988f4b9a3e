/*
 * Stand-in for the backend's data store: the state the app's jobs work on (accounts and their
 * tokens, profiles, marketplaces with their settings, strings, shifts and job orders, timesheets,
 * pools, pay checks, partner data), read from the seed stubs/server/seed.json at start and then
 * kept in memory only. It is not the real backend.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Backend {

    /**
     * The seed's path relative to the project root, the working directory of both mvn exec:java
     * and the tests.
     */
    private static final String SEED_PATH = "stubs/server/seed.json";

    /**
     * Written in the seed where a URL must point at this server, e.g. "{base}dynamicjs/".
     */
    private static final String BASE_PLACEHOLDER = "{base}";

    private static final Pattern RELATIVE_TIME = Pattern.compile("(today|now)((?:[+-]\\d+[dhm])*)(?: (\\d\\d:\\d\\d))?");
    private static final Pattern OFFSET = Pattern.compile("([+-]\\d+)([dhm])");

    final String baseUrl;
    final JsonObject data;
    private final Map<String, JsonObject> accountsByToken = new HashMap<>();

    private Backend(String baseUrl, JsonObject data) {
        this.baseUrl = baseUrl;
        this.data = data;
    }

    static Backend load(String baseUrl) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SEED_PATH)), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text.replace(BASE_PLACEHOLDER, baseUrl)).getAsJsonObject();
        resolveRelativeTimes(data);
        return new Backend(baseUrl, data);
    }

    /**
     * The seed writes the times of its shifts relative to the start, so they stay as current as
     * the seed means them: "today+2d 16:00" (a day, at a UTC time), "now-3h", "now+90m". Each, under
     * a key ending in "datetime" or a break's "start" and "end", becomes a date-time in the server
     * form.
     */
    private static void resolveRelativeTimes(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                String time = key.endsWith("datetime") || key.equals("start") || key.equals("end") ? relativeTime(entry.getValue()) : null;
                if (time != null) {
                    entry.setValue(new JsonPrimitive(time));
                } else {
                    resolveRelativeTimes(entry.getValue());
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                resolveRelativeTimes(item);
            }
        }
    }

    private static String relativeTime(JsonElement value) {
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            return null;
        }
        Matcher matcher = RELATIVE_TIME.matcher(value.getAsString());
        if (!matcher.matches()) {
            return null;
        }
        LocalDateTime time = "today".equals(matcher.group(1)) ? Clock.now().toLocalDate().atStartOfDay() : Clock.now();
        Matcher offsets = OFFSET.matcher(matcher.group(2));
        while (offsets.find()) {
            long amount = Long.parseLong(offsets.group(1));
            switch (offsets.group(2)) {
                case "d":
                    time = time.plusDays(amount);
                    break;
                case "h":
                    time = time.plusHours(amount);
                    break;
                default:
                    time = time.plusMinutes(amount);
            }
        }
        if (matcher.group(3) != null) {
            time = time.with(LocalTime.parse(matcher.group(3)));
        }
        return Clock.format(time);
    }

    /**
     * A top-level list of the state, e.g. "accounts" or "requests"; created empty when absent.
     */
    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /**
     * The entry of that list whose key has that int value; null when there is none.
     */
    JsonObject find(String listName, String key, int value) {
        for (JsonElement element : list(listName)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has(key) && !entry.get(key).isJsonNull() && entry.get(key).getAsInt() == value) {
                return entry;
            }
        }
        return null;
    }

    /**
     * One more than the largest value of that key in the list (1 for an empty list).
     */
    int nextId(String listName, String key) {
        int max = 0;
        for (JsonElement element : list(listName)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has(key) && !entry.get(key).isJsonNull()) {
                max = Math.max(max, entry.get(key).getAsInt());
            }
        }
        return max + 1;
    }

    /**
     * A new token for the account; it stays valid until logout.
     */
    String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accountsByToken.put(token, account);
        return token;
    }

    void revokeToken(String token) {
        accountsByToken.remove(token);
    }

    /**
     * The account of an Authorization header ("Token <token>", or the bare token); null for a
     * missing or unknown token.
     */
    JsonObject accountOf(String authorization) {
        String token = tokenOf(authorization);
        return token == null ? null : accountsByToken.get(token);
    }

    static String tokenOf(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.trim();
        if (token.startsWith("Token ")) {
            token = token.substring("Token ".length()).trim();
        }
        return token.isEmpty() ? null : token;
    }
}
