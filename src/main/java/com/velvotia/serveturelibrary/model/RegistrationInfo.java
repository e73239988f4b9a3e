/*
 * Describes one registration attribute as Gson reads it from get_reg_info; the class is read-only,
 * with one getter per JSON field. Attributes nest through child_attribs, and each child is the
 * same type, so the data forms a tree of any depth.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute a new user fills in, as get_reg_info describes it: what it is, how it is shown and
 * limited, its choices and default, and the attributes nested under it.
 */
public class RegistrationInfo {

    @SerializedName("attrib_id")
    private int attributeId;

    @SerializedName("name")
    private String name;

    @SerializedName("display_name")
    private String displayName;

    /**
     * The JSON type is kept as raw text and widget_type as a number; this class gives neither a
     * meaning of its own.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("widget_type")
    private int widgetType;

    /**
     * order is a plain number from the server, and nothing in this class sorts by it.
     */
    @SerializedName("order")
    private int order;

    @SerializedName("display")
    private boolean display;

    @SerializedName("required")
    private boolean required;

    @SerializedName("read_only")
    private boolean readOnly;

    /**
     * Primitive numbers and flags default to 0 or false when the JSON leaves them out, so an
     * absent max_length reads as 0.
     */
    @SerializedName("max_length")
    private int maxLength;

    @SerializedName("instance_count")
    private int instanceCount;

    /**
     * min_amount, max_amount and increase_amount are doubles, so fractional steps such as 0.5 keep
     * their value.
     */
    @SerializedName("min_amount")
    private double minAmount;

    @SerializedName("max_amount")
    private double maxAmount;

    @SerializedName("increase_amount")
    private double increaseAmount;

    @SerializedName("default_text")
    private String defaultText;

    @SerializedName("default_count")
    private int defaultCount;

    /**
     * The initializer gives an empty list when Gson finds no choice_list. An explicit JSON null
     * still sets the field to null.
     */
    @SerializedName("choice_list")
    private List<ListChoice> choiceList = new ArrayList<>();

    /**
     * This field has no initializer, so a missing child_attribs stays null, unlike choiceList.
     */
    @SerializedName("child_attribs")
    private List<RegistrationInfo> childAttribs;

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

    public boolean isRequired() {
        return required;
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

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getIncreaseAmount() {
        return increaseAmount;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public List<ListChoice> getChoiceList() {
        return choiceList;
    }

    /**
     * Null when the attribute has no nested attributes.
     */
    public List<RegistrationInfo> getChildAttribs() {
        return childAttribs;
    }
}
