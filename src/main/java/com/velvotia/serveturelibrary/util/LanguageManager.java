/*
 * Holds translated strings keyed by term, filled from POEditorItem lists for one variant, and
 * resolves lookups either by name or by Android string resource id. A lookup that misses the
 * dictionary falls back to the app's string resource of the same name, or to an empty string. Once
 * fillTranslations has run, each miss is also logged as a translation_missing event. Parameterized
 * lookups replace each %@ marker in order with the values given.
 */
package com.velvotia.serveturelibrary.util;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velvotia.serveturelibrary.model.POEditorItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LanguageManager {

    private static LanguageManager instance = null;

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * Set by fillTranslations; until then, misses are not logged as translation_missing.
     */
    private boolean translationsFilledIn = false;

    private final Map<String, String> dictionary = new ConcurrentHashMap<>();

    /**
     * Splits each term at its dots: the first part is the key, and the second part, lowercased, is
     * its variant. A term whose variant matches the requested one always overwrites its key. A
     * term with no dot is put only if its key is still absent, because for such a term the term
     * and the key are the same string. Example: with variant ios, title.ios wins over title in
     * either order, and title.android is ignored. An empty requested variant also matches terms
     * with no suffix, which then overwrite.
     */
    public void fillTranslations(List<POEditorItem> items, String variant) {
        for (int i = 0; i < items.size(); i++) {
            POEditorItem item = items.get(i);
            // ConcurrentHashMap rejects null values, so items without a definition are skipped.
            if (item.getDefinition() != null) {
                String[] components = item.getTerm().split("\\.");
                String key = components[0];
                String currentVariant = "";
                if (components.length > 1) {
                    currentVariant = components[1].toLowerCase();
                }
                if (currentVariant.equalsIgnoreCase(variant)) {
                    dictionary.put(key, item.getDefinition());
                }
                if (currentVariant.isEmpty() && !dictionary.containsKey(item.getTerm())) {
                    dictionary.put(key, item.getDefinition());
                }
            }
        }
        translationsFilledIn = true;
    }

    /**
     * Returns the dictionary entry, else the string resource named key, else an empty string. A
     * miss on either of the two button title keys is also logged to Crashlytics, whether or not
     * translations have been filled.
     */
    @Deprecated
    public String getString(String key) {
        if (dictionary.get(key) != null) {
            return dictionary.get(key);
        } else {
            if ("apply_button_title".equals(key) || "login_button_title".equals(key)) {
                FirebaseCrashlytics.getInstance().log("LM: expected term not found in PO Editor items: " + key);
            }

            if (translationsFilledIn) {
                Bundle params = new Bundle();
                params.putString("item_id", key);
                FirebaseEventLogger.logEvent(DataManager.getContext(), "translation_missing", params);
            }

            int resId = DataManager.getContext().getResources().getIdentifier(key, "string", DataManager.getContext().getPackageName());
            if (resId != 0) {
                return DataManager.getContext().getResources().getString(resId);
            } else {
                return "";
            }
        }
    }

    /**
     * Uses the resource's entry name, such as login_title for R.string.login_title, as the
     * dictionary key, then falls back to that same resource.
     */
    public String getString(int resId) {
        String keyId = DataManager.getContext().getResources().getResourceEntryName(resId);
        if (dictionary.containsKey(keyId) && dictionary.get(keyId) != null) {
            return dictionary.get(keyId);
        }

        if (translationsFilledIn) {
            Bundle params = new Bundle();
            params.putString("item_id", keyId);
            FirebaseEventLogger.logEvent(DataManager.getContext(), "translation_missing", params);
        }

        int id = DataManager.getContext().getResources().getIdentifier(keyId, "string", DataManager.getContext().getPackageName());
        if (id != 0) {
            return DataManager.getContext().getResources().getString(id);
        } else {
            return "";
        }
    }

    public String getString(int keyId, String... params) {
        return getParameterizedString(getString(keyId), params);
    }

    /**
     * Replaces each %@ in turn with the next param. Markers beyond the last param, or matched to a
     * null param, stay as a literal %@. Example: "Hi %@, you have %@" with ["Ann"] gives "Hi Ann,
     * you have %@". quoteReplacement keeps $ and backslash characters in values literal. Any
     * exception is logged and the text is returned unchanged.
     */
    private String getParameterizedString(String foreground, String... params) {
        if (foreground != null) {
            try {
                Pattern p = Pattern.compile("%@");
                Matcher m = p.matcher(foreground);
                StringBuffer sb = new StringBuffer();
                int i = 0;
                while (m.find()) {
                    if (i < params.length) {
                        String replacement = params[i];
                        if (replacement != null) {
                            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
                        }
                    }
                    i++;
                }
                m.appendTail(sb);
                foreground = sb.toString();
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex.fillInStackTrace()));
            }
        }

        return foreground;
    }

    @Deprecated
    public String getString(String key, String[] params) {
        String foreground = getString(key);
        return getParameterizedString(foreground, params);
    }
}
