/*
 * Keeps a list of choices whose own selected flags form a multi-choice answer. setListChoices,
 * update and clear write those flags, and getDefaultTypeValue, getDisplayTypeValue,
 * getResolvedValue and isFilled read them in list order as ids, names, a JSON array or a filled
 * check. The parcel holds superclass state followed by the choice list.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.ListChoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiListDynamicField extends DynamicField implements Parcelable {
    /**
     * Package-private, and the selection lives in the ListChoice objects themselves, so every
     * reader reports whatever flags are set on them.
     */
    List<ListChoice> choiceList;

    /**
     * Leaves choiceList null, so it must be assigned before any method that walks it runs.
     */
    public MultiListDynamicField() {
    }

    public MultiListDynamicField(List<ListChoice> choiceList) {
        // Sorts the caller's list in place by name; a pair where either name is null compares as
        // 0.
        Collections.sort(choiceList, (o1, o2) -> o1.getName() != null && o2.getName() != null ? o1.getName().compareTo(o2.getName()) : 0);
        this.choiceList = choiceList;
    }

    public List<ListChoice> getChoiceList() {
        return choiceList;
    }


    /**
     * Each choice ends selected exactly when its id appears in choiceIds; repeated ids change
     * nothing and ids with no matching choice are ignored.
     */
    public void setListChoices(ArrayList<Integer> choiceIds){
        for (ListChoice choice : choiceList) {
            choice.setSelected(false);
            for (Integer choiceId: choiceIds) {
                if (choiceId == choice.getId()){
                    choice.setSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    public Object getDefaultTypeValue() {
        ArrayList<Integer> value = new ArrayList<>();
        for (ListChoice choice: choiceList) {
            if (choice.isSelected()){
                value.add(choice.getId());
            }
        }
        // Returns null rather than an empty list when nothing is selected; with choices 3, 5, 7
        // and 5 and 7 selected it returns [5, 7].
        return value.isEmpty() ? null: value;
    }

    @Override
    public Object getDisplayTypeValue() {
        ArrayList<String> value = new ArrayList<>();
        for (ListChoice choice: choiceList) {
            if (choice.isSelected()){
                value.add(choice.getName());
            }
        }
        // Unlike getDefaultTypeValue, an empty selection yields an empty list, not null.
        return value;
    }

    @Override
    public void clear() {
        for (ListChoice choice : choiceList) {
            choice.setSelected(false);
        }
    }

    @Override
    public JsonObject getResolvedValue() {
        JsonObject jsonObject = super.getResolvedValue();
        JsonArray jsonArray = new JsonArray();

        for (ListChoice choice: choiceList) {
            if (choice.isSelected()){
                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("choice_id", choice.getId());
                jsonArray.add(jsonObj);
            }
        }

        // With choices 5 and 7 selected this adds [{"choice_id":5},{"choice_id":7}]; with none
        // selected an empty array is still added.
        jsonObject.add("value_multi_list", jsonArray);
        return jsonObject;
    }

    @Override
    public boolean isFilled() {
        boolean filled = false;
        for (ListChoice choice: choiceList) {
            if (choice.isSelected()){
                filled = true;
                break;
            }
        }
        return filled;
    }

    @Override
    public void update(JsonObject updateJson) {
        super.update(updateJson);
        // Expects "value_multi_list" as an array of objects each holding an integer "choice_id",
        // the same shape getResolvedValue writes.
        JsonArray resolvedValue = updateJson.getAsJsonArray("value_multi_list");
        for (ListChoice choice : choiceList) {
            choice.setSelected(false);
            for (int i = 0; i < resolvedValue.size(); i++) {
                int currentResolvedId = resolvedValue.get(i).getAsJsonObject().get("choice_id").getAsInt();
                if(currentResolvedId == choice.getId()){
                    choice.setSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must come after the superclass data, since the Parcel constructor reads in that order.
        dest.writeTypedList(this.choiceList);
    }

    protected MultiListDynamicField(Parcel in) {
        super(in);
        this.choiceList = in.createTypedArrayList(ListChoice.CREATOR);
    }

    public static final Parcelable.Creator<MultiListDynamicField> CREATOR = new Parcelable.Creator<MultiListDynamicField>() {
        @Override
        public MultiListDynamicField createFromParcel(Parcel source) {
            return new MultiListDynamicField(source);
        }

        @Override
        public MultiListDynamicField[] newArray(int size) {
            return new MultiListDynamicField[size];
        }
    };
}
