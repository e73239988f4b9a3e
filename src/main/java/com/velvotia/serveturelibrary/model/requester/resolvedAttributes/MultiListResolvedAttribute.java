/*
 * Wraps a list of SingleChoiceItem. The display maps each item to getItemDisplay, and
 * getAttributeJsonValue turns the ListChoice items into an array of choice ids added to the base
 * JSON.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.SingleChoiceItem;

import java.util.ArrayList;

/**
 * The chosen choices of a list, sent as "value_multi_list", an array of {"choice_id": id} as the
 * multi-list fields send it. Only ListChoice entries have an id to send.
 */
public class MultiListResolvedAttribute extends ResolvedAttribute<ArrayList<? extends SingleChoiceItem>> {

    public MultiListResolvedAttribute(Attribute attribute, ArrayList<? extends SingleChoiceItem> choices) {
        super(attribute, choices);
    }

    /**
     * One entry per choice, in list order; none for an empty selection.
     */
    @Override
    public String[] getResolvedDisplayValues() {
        ArrayList<? extends SingleChoiceItem> choices = getResolvedData();
        if (choices == null) {
            return new String[0];
        }
        String[] values = new String[choices.size()];
        for (int i = 0; i < choices.size(); i++) {
            // A null entry keeps its slot as "", so the array stays the same length and order as
            // the list.
            values[i] = choices.get(i) != null ? choices.get(i).getItemDisplay() : "";
        }
        return values;
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        // The base JSON is null only for a null list; an empty list still sends an empty
        // "value_multi_list" array.
        JsonObject json = super.getAttributeJsonValue();
        if (json != null) {
            JsonArray array = new JsonArray();
            for (SingleChoiceItem choice : getResolvedData()) {
                // Items that are not ListChoice, and null items, fail instanceof and are skipped.
                // For a ListChoice with id 4, another kind of item, then a ListChoice with id 9,
                // the array holds ids 4 and 9.
                if (choice instanceof ListChoice) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("choice_id", ((ListChoice) choice).getId());
                    array.add(entry);
                }
            }
            json.add("value_multi_list", array);
        }
        return json;
    }
}
