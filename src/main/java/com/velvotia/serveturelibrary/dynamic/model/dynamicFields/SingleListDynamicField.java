/*
 * Keeps a list of choices whose selected flags hold a single-choice answer, chosen by display name
 * or by id. getResolvedValue sends the id of the first selected choice under "value_single_list",
 * or -1 when none is, and update reads that same key back into the flags. getDefaultTypeValue
 * returns the first selected name through getSelected, and the parcel holds superclass state
 * followed by the choice list.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.ListChoice;

import java.util.ArrayList;
import java.util.List;

public class SingleListDynamicField extends DynamicField implements Parcelable {
    List<ListChoice> choiceList;

    public SingleListDynamicField() {
    }

    public SingleListDynamicField(List<ListChoice> choiceList) {
        this.choiceList = choiceList;
    }

    public List<ListChoice> getChoiceList() {
        return choiceList;
    }

    /**
     * Every choice whose name equals displayName ends selected, so duplicate names select several
     * and an unmatched name leaves none selected.
     */
    public void setSelection(String displayName){
        for (ListChoice listChoice : choiceList) {
            listChoice.setSelected(false);
            if (listChoice.getName().equals(displayName)){
                listChoice.setSelected(true);
            }
        }
    }

    /**
     * Works like the name overload but matches by id; an unmatched id clears the selection.
     */
    public void setSelection(int id){
        for (ListChoice listChoice: choiceList) {
            listChoice.setSelected(false);
            if (listChoice.getId() == id){
                listChoice.setSelected(true);
            }
        }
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

        // -1 marks no selection; if several choices are selected the first in list order is sent,
        // so ids 4 and 9 selected gives 4.
        int selected = -1;
        for (ListChoice choice: choiceList) {
            if (choice.isSelected()){
                selected = choice.getId();
                break;
            }
        }

        jsonObject.addProperty("value_single_list", selected);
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
        // Selects every choice whose id equals the sent value, so -1 clears all flags unless a
        // choice has id -1.
        int resolvedId = updateJson.get("value_single_list").getAsInt();
        for (ListChoice choice: choiceList){
            choice.setSelected(choice.getId() == resolvedId);
        }
    }

    @Override
    public Object getDefaultTypeValue() {
        String value = null;
        ListChoice selectedChoice = getSelected();
        if (selectedChoice != null){
            value = selectedChoice.getName();
        }
        return value;
    }

    @Override
    public Object getDisplayTypeValue() {
        ArrayList<String> value = new ArrayList<>();
        for (ListChoice choice: choiceList) {
            if (choice.isSelected()){
                value.add(choice.getName());
            }
        }
        // Returns a list because more than one choice can be selected, for example after
        // setSelection with a shared name.
        return value;
    }

    private ListChoice getSelected(){
        for (ListChoice choice: choiceList) {
            if(choice.isSelected()){
                return choice;
            }
        }

        return null;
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

    protected SingleListDynamicField(Parcel in) {
        super(in);
        this.choiceList = in.createTypedArrayList(ListChoice.CREATOR);
    }

    public static final Parcelable.Creator<SingleListDynamicField> CREATOR = new Parcelable.Creator<SingleListDynamicField>() {
        @Override
        public SingleListDynamicField createFromParcel(Parcel source) {
            return new SingleListDynamicField(source);
        }

        @Override
        public SingleListDynamicField[] newArray(int size) {
            return new SingleListDynamicField[size];
        }
    };
}
