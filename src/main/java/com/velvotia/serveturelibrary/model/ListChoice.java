/*
 * Represents one selectable option of a list attribute, either filled by Gson from choice_id, name
 * and selected or built in code. Identity rests on the id alone: equals and hashCode ignore the
 * name and the selection. As a result, list lookups and hash sets treat two choices with the same
 * id as one. The class can be parcelled and is also Serializable.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a list attribute: its id, its name and whether it is selected. Choices are sent
 * back by id ("choice_id"), as the list fields do.
 */
public class ListChoice implements SingleChoiceItem, Serializable {

    @SerializedName("choice_id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("selected")
    private boolean selected;

    public ListChoice(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    /**
     * A choice known by its id alone, for example a reason sent to the server.
     */
    public ListChoice(int id) {
        // The name stays null and the selection false, so getItemDisplay returns null for such a
        // choice.
        this.id = id;
    }

    protected ListChoice(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The Parcel form writes selected as a single byte, 1 or 0, after the id and the name, and
        // the three are read back in that order.
        selected = in.readByte() != 0;
    }

    /**
     * A choice is the same choice as another with its id, whatever its selection (the available
     * shifts' skill filter looks the shift's skill up among the worker's chosen ones).
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ListChoice && ((ListChoice) other).id == id;
    }

    @Override
    public int hashCode() {
        // Using the id as the hash keeps hashCode in step with equals. Two choices with id 7 land
        // in the same bucket whatever their names.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getItemDisplay() {
        return name;
    }

    @Override
    public boolean getSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<ListChoice> CREATOR = new Creator<ListChoice>() {
        @Override
        public ListChoice createFromParcel(Parcel in) {
            return new ListChoice(in);
        }

        @Override
        public ListChoice[] newArray(int size) {
            return new ListChoice[size];
        }
    };
}
