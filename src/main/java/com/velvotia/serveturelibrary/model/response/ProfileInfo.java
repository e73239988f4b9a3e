/*
 * Gson fills the definition fields and keeps data as a raw JsonElement, so the reader decides how
 * to read it from type. The choice list starts as an empty ArrayList, and the two selection
 * methods change the choices' selected state in place. To replace a selection,
 * clearSelectedChoices must run first, because setSelectedChoice only turns choices on.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.ListChoice;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute of the user's profile as get_profile_info returns it: its definition and its
 * current value, whose JSON shape depends on the type (text, count, decimal, image url, ...).
 */
public class ProfileInfo {

    @SerializedName("attrib_id")
    private int attributeId;

    @SerializedName("name")
    private String name;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("type")
    private String type;

    @SerializedName("widget_type")
    private int widgetType;

    @SerializedName("order")
    private int order;

    @SerializedName("display")
    private boolean display;

    @SerializedName("read_only")
    private boolean readOnly;

    @SerializedName("max_length")
    private int maxLength;

    @SerializedName("instance_count")
    private int instanceCount;

    @SerializedName("record_id")
    private int recordId;

    /**
     * The minimum, maximum and increase arrive as doubles and stay 0 when absent.
     */
    @SerializedName("min_amount")
    private double minAmount;

    @SerializedName("max_amount")
    private double maxAmount;

    @SerializedName("increase_amount")
    private double increaseAmount;

    /**
     * The empty default survives when the key is absent, but a JSON null replaces it with null, so
     * getChoiceList can return null.
     */
    @SerializedName("choice_list")
    private List<ListChoice> choiceList = new ArrayList<>();

    /**
     * Null when the key is absent; the caller reads it with the accessor that fits type.
     */
    @SerializedName("data")
    private JsonElement data;

    public int getAttributeId() {
        return attributeId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getType() {
        return type;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public int getOrder() {
        return order;
    }

    public boolean isDisplay() {
        return display;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getInstanceCount() {
        return instanceCount;
    }

    public int getRecordId() {
        return recordId;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getIncreaseAmount() {
        return increaseAmount;
    }

    public List<ListChoice> getChoiceList() {
        return choiceList;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * Unselects every choice.
     */
    public void clearSelectedChoices() {
        if (choiceList != null) {
            for (ListChoice choice : choiceList) {
                // Changes the shared ListChoice objects, so anything else holding them sees the
                // change.
                choice.setSelected(false);
            }
        }
    }

    /**
     * Selects the choices whose name matches without regard to case; the others keep their state.
     */
    public void setSelectedChoice(String choiceName) {
        if (choiceList != null) {
            for (ListChoice choice : choiceList) {
                // Example: with choices Red, red and Blue, setSelectedChoice("RED") selects the
                // first two and leaves Blue as it was; a null argument selects nothing.
                if (choice.getName() != null && choice.getName().equalsIgnoreCase(choiceName)) {
                    choice.setSelected(true);
                }
            }
        }
    }
}
