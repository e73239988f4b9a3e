/*
 * Sends a multi-list answer. addValue walks the given choices and writes only those marked
 * selected, in list order. For example, choices 3 (selected), 5 (not) and 7 (selected) send
 * [{"choice_id":3},{"choice_id":7}].
 */
package com.velvotia.serveturelibrary.model.serverRequest.resolvedValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.ListChoice;

import java.util.List;

/**
 * The selected choices of a multi list, sent as "value_multi_list" in the same
 * [{"choice_id":3},{"choice_id":7}] shape as the dynamic multi list field. Unselected choices are
 * left out.
 */
public class ResolvedMultiList extends ResolvedRegistrationItem {

    private final List<ListChoice> choiceList;

    public ResolvedMultiList(List<ListChoice> choiceList, int attributeID, String name) {
        super(name, attributeID);
        // The list is kept by reference, so the selections at the time getAsJson runs are what is
        // sent.
        this.choiceList = choiceList;
    }

    @Override
    protected void addValue(JsonObject json) {
        JsonArray jsonArray = new JsonArray();
        // A null list, like one with nothing selected, still sends the key as an empty array.
        if (choiceList != null) {
            for (ListChoice choice : choiceList) {
                if (choice.isSelected()) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("choice_id", choice.getId());
                    jsonArray.add(jsonObj);
                }
            }
        }
        json.add("value_multi_list", jsonArray);
    }
}
