/*
 * Holds one attribute as Gson reads it from the server JSON, and as it is written to and read from
 * a Parcel. Gson fills fields by their SerializedName keys and leaves missing keys at their
 * initial values, so the record id starts at -1 and the choice list as an empty list. The boxed
 * defaults and values stay null to mean absent. hasDefault, hasValue and getDefaultStringValue all
 * switch on the type string to pick the field that applies. copy gives an attribute that can be
 * changed without touching the one it came from.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One attribute of a request, a job template or a realm, as the server describes it: what it is
 * (id, name, type), how it is shown (order, flags, limits), its choices, its default and, once
 * filled in, its value. The type decides which default and value fields apply: text-like types
 * use the text, "count" the count, "decimal" the decimal, "flag" the flag, list types the
 * selected choices, "place" the meeting place and "location" the saved location.
 *
 * Two attributes are equal when they have the same attribute and record id, so a copy equals its
 * original. Attributes sort by their order.
 */
public class Attribute implements Parcelable, Serializable, Comparable<Attribute> {

    @SerializedName("attrib_id")
    private int attributeId;

    /**
     * The group the attribute belongs to; ActionAttributes picks each screen's attributes by it.
     */
    @SerializedName("realm")
    private int realm;

    /**
     * -1 means no record exists yet, as for the dynamic fields.
     */
    @SerializedName("record_id")
    private int recordId = -1;

    @SerializedName("name")
    private String name;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("type")
    private String type;

    @SerializedName("widget_type")
    private int widgetType;

    /**
     * Sort key used by compareTo; the server's order is kept as is, including ties and gaps.
     */
    @SerializedName("order")
    private int order;

    @SerializedName("max_length")
    private int maxLength;

    @SerializedName("instance_count")
    private int instanceCount;

    /**
     * Like the other int fields, these are 0 when the JSON leaves the key out; the class only
     * stores and returns them.
     */
    @SerializedName("min_amount")
    private int minAmount;

    @SerializedName("max_amount")
    private int maxAmount;

    @SerializedName("inc_amount")
    private int incAmount;

    @SerializedName("type_flags")
    private TypeFlags typeFlags;

    /**
     * Starts as an empty list, but setChoiceList, a JSON null or a parcel that carried null can
     * leave it null, which is why every method reading it checks for null.
     */
    @SerializedName("choice_list")
    private List<ListChoice> choiceList = new ArrayList<>();

    @SerializedName("default_text")
    private String defaultText;

    /**
     * Boxed so that null can mean the server sent no default, which hasDefault tests; the value
     * fields below follow the same rule for hasValue.
     */
    @SerializedName("default_count")
    private Integer defaultCount;

    @SerializedName("default_flag")
    private Boolean defaultFlag;

    @SerializedName("default_decimal")
    private Double defaultDecimal;

    @SerializedName("value_text")
    private String valueText;

    @SerializedName("value_count")
    private Integer valueCount;

    @SerializedName("value_flag")
    private Boolean valueFlag;

    @SerializedName("value_decimal")
    private Double valueDecimal;

    @SerializedName("value_list")
    private List<ListChoice> valueList;

    @SerializedName("value_place")
    private MeetingPlace valuePlace;

    @SerializedName("value_location")
    private StratusLocation valueLocation;

    public Attribute() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field on one side only shifts every later read and yields a corrupt object. Boxed values
     * go through readValue, so a written null comes back as null.
     */
    protected Attribute(Parcel in) {
        attributeId = in.readInt();
        realm = in.readInt();
        recordId = in.readInt();
        name = in.readString();
        displayName = in.readString();
        type = in.readString();
        widgetType = in.readInt();
        order = in.readInt();
        maxLength = in.readInt();
        instanceCount = in.readInt();
        minAmount = in.readInt();
        maxAmount = in.readInt();
        incAmount = in.readInt();
        typeFlags = in.readParcelable(TypeFlags.class.getClassLoader());
        choiceList = in.createTypedArrayList(ListChoice.CREATOR);
        defaultText = in.readString();
        defaultCount = (Integer) in.readValue(Integer.class.getClassLoader());
        defaultFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        defaultDecimal = (Double) in.readValue(Double.class.getClassLoader());
        valueText = in.readString();
        valueCount = (Integer) in.readValue(Integer.class.getClassLoader());
        valueFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        valueDecimal = (Double) in.readValue(Double.class.getClassLoader());
        valueList = in.createTypedArrayList(ListChoice.CREATOR);
        valuePlace = in.readParcelable(MeetingPlace.class.getClassLoader());
        valueLocation = in.readParcelable(StratusLocation.class.getClassLoader());
    }

    /**
     * A copy whose lists and choices are new objects, so selecting a choice or replacing a list on
     * the copy leaves the original as it was.
     */
    public Attribute copy() {
        Attribute copy = new Attribute();
        copy.attributeId = attributeId;
        copy.realm = realm;
        copy.recordId = recordId;
        copy.name = name;
        copy.displayName = displayName;
        copy.type = type;
        copy.widgetType = widgetType;
        copy.order = order;
        copy.maxLength = maxLength;
        copy.instanceCount = instanceCount;
        copy.minAmount = minAmount;
        copy.maxAmount = maxAmount;
        copy.incAmount = incAmount;
        // typeFlags, valuePlace and valueLocation are assigned, not copied, so the copy and the
        // original share those objects and a change made through one shows in the other.
        copy.typeFlags = typeFlags;
        copy.choiceList = copyChoices(choiceList);
        copy.defaultText = defaultText;
        copy.defaultCount = defaultCount;
        copy.defaultFlag = defaultFlag;
        copy.defaultDecimal = defaultDecimal;
        copy.valueText = valueText;
        copy.valueCount = valueCount;
        copy.valueFlag = valueFlag;
        copy.valueDecimal = valueDecimal;
        copy.valueList = copyChoices(valueList);
        copy.valuePlace = valuePlace;
        copy.valueLocation = valueLocation;
        return copy;
    }

    private static List<ListChoice> copyChoices(List<ListChoice> choices) {
        // A null list stays null rather than becoming empty, so hasValue and hasDefault give the
        // same answer for the copy as for the original. Each new choice is built from the id, name
        // and selected state.
        if (choices == null) {
            return null;
        }
        List<ListChoice> copies = new ArrayList<>();
        for (ListChoice choice : choices) {
            copies.add(new ListChoice(choice.getId(), choice.getName(), choice.isSelected()));
        }
        return copies;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public int getRealm() {
        return realm;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getInstanceCount() {
        return instanceCount;
    }

    public void setInstanceCount(int instanceCount) {
        this.instanceCount = instanceCount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getIncAmount() {
        return incAmount;
    }

    public TypeFlags getTypeFlags() {
        return typeFlags;
    }

    public void setTypeFlags(TypeFlags typeFlags) {
        this.typeFlags = typeFlags;
    }

    /**
     * An attribute without flags is shown.
     */
    public boolean isDisplay() {
        return typeFlags == null || typeFlags.shouldDisplay();
    }

    /**
     * An attribute without flags is optional.
     */
    public boolean isRequired() {
        return typeFlags != null && typeFlags.isRequired();
    }

    /**
     * An attribute without flags can be edited.
     */
    public boolean isReadOnly() {
        return typeFlags != null && typeFlags.isReadOnly();
    }

    /**
     * Whether the choices are shown sorted by their text rather than in the server's order.
     */
    public boolean shouldBeSorted() {
        // Also false when the choice list is null, so callers that sort because of this flag never
        // meet a null list.
        return typeFlags != null && typeFlags.shouldSort() && choiceList != null;
    }

    public List<ListChoice> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(List<ListChoice> choiceList) {
        this.choiceList = choiceList;
    }

    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Null when there is no default count.
     */
    public Integer getDefaultCount() {
        return defaultCount;
    }

    /**
     * False when there is no default flag.
     */
    public boolean getDefaultFlag() {
        return defaultFlag != null && defaultFlag;
    }

    public Double getDefaultDecimal() {
        return defaultDecimal;
    }

    public String getValueText() {
        return valueText;
    }

    /**
     * 0 when there is no count value.
     */
    public int getValueCount() {
        return valueCount != null ? valueCount : 0;
    }

    public Boolean getValueFlag() {
        return valueFlag;
    }

    /**
     * 0 when there is no decimal value.
     */
    public double getValueDecimal() {
        return valueDecimal != null ? valueDecimal : 0;
    }

    public List<ListChoice> getValueList() {
        return valueList;
    }

    public MeetingPlace getValuePlace() {
        return valuePlace;
    }

    public StratusLocation getValueLocation() {
        return valueLocation;
    }

    /**
     * Whether the attribute brings a default of its own type: the text for text-like types, the
     * count, flag or decimal for those types, and a preselected choice for list types. Places and
     * locations have none; their starting value comes from the chosen location.
     */
    public boolean hasDefault() {
        if (type == null) {
            return false;
        }
        switch (type) {
            case "text":
            case "date":
            case "date_time":
            case "time":
                return defaultText != null;
            case "count":
                return defaultCount != null;
            case "flag":
                return defaultFlag != null;
            case "decimal":
                return defaultDecimal != null;
            // For list types the default is whichever choices arrive selected in choiceList, not
            // valueList; for example, choices A (selected) and B give true even when valueList is
            // null.
            case "single_list":
            case "when":
            case "multi_list":
                return hasSelectedChoice(choiceList);
            // image, currency and any unknown type come here, so they never report a default.
            default:
                return false;
        }
    }

    /**
     * Whether the attribute carries a value of its own type; an empty text or an empty list counts
     * as no value.
     */
    public boolean hasValue() {
        if (type == null) {
            return false;
        }
        switch (type) {
            case "text":
            case "image":
            case "date":
            case "time":
            case "date_time":
                // "" counts as no value, but text made only of spaces counts as a value.
                return valueText != null && !valueText.isEmpty();
            case "count":
                // A count of 0 is still a value, since only null counts as none. getValueCount
                // also returns 0 for no value, so callers that need to tell the two apart use
                // hasValue.
                return valueCount != null;
            case "decimal":
            case "currency":
                return valueDecimal != null;
            case "flag":
                return valueFlag != null;
            case "single_list":
            case "multi_list":
            // Unlike hasDefault, list types look at valueList here, the choices taken as the
            // value, not at the selected flags in choiceList.
            case "when":
                return valueList != null && !valueList.isEmpty();
            case "place":
                return valuePlace != null;
            case "location":
                return valueLocation != null;
            default:
                return false;
        }
    }

    /**
     * The default as text to show: the selected choice names for list types (joined with ", "),
     * the number for counts and decimals, the text otherwise. Null when there is no default.
     */
    public String getDefaultStringValue() {
        if (type == null) {
            // Without a type, the default text is returned as it is, possibly null.
            return defaultText;
        }
        switch (type) {
            case "count":
                // String.valueOf gives "3" for a count of 3. Decimals print as Double.toString
                // does, so 2 becomes "2.0", and flags print as "true" or "false".
                return defaultCount != null ? String.valueOf(defaultCount) : null;
            case "decimal":
                return defaultDecimal != null ? String.valueOf(defaultDecimal) : null;
            case "flag":
                return defaultFlag != null ? String.valueOf(defaultFlag) : null;
            case "single_list":
            case "when":
            case "multi_list":
                // The comma goes before every name but the first: choices Small (selected), Medium
                // and Large (selected) give "Small, Large".
                StringBuilder names = new StringBuilder();
                if (choiceList != null) {
                    for (ListChoice choice : choiceList) {
                        if (choice.isSelected()) {
                            if (names.length() > 0) {
                                names.append(", ");
                            }
                            names.append(choice.getName());
                        }
                    }
                }
                // No selected choice gives null rather than "", matching the "no default" of the
                // other types.
                return names.length() > 0 ? names.toString() : null;
            default:
                // Text, date and time types, and any type without a case of its own, show
                // defaultText.
                return defaultText;
        }
    }

    /**
     * True as soon as one choice is selected; a null or empty list gives false.
     */
    private static boolean hasSelectedChoice(List<ListChoice> choices) {
        if (choices != null) {
            for (ListChoice choice : choices) {
                if (choice.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int compareTo(Attribute another) {
        // Compares order only. Attributes with equal order compare as 0 even when equals says they
        // differ, and Collections.sort, being stable, leaves such ties in their list order.
        return Integer.compare(order, another.order);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Attribute)) {
            return false;
        }
        Attribute other = (Attribute) o;
        // Only the two ids count, so attributes with the same ids but different values are equal.
        // Every unsaved attribute (record id -1) with the same attribute id matches any other,
        // which affects contains, indexOf and remove on lists.
        return attributeId == other.attributeId && recordId == other.recordId;
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals, so equal attributes always give the same hash in
        // sets and maps.
        return Objects.hash(attributeId, recordId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor field by field. writeTypedList and writeParcelable
        // accept null, and the reading side gives null back for it; writeValue does the same for
        // the boxed fields.
        dest.writeInt(attributeId);
        dest.writeInt(realm);
        dest.writeInt(recordId);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(type);
        dest.writeInt(widgetType);
        dest.writeInt(order);
        dest.writeInt(maxLength);
        dest.writeInt(instanceCount);
        dest.writeInt(minAmount);
        dest.writeInt(maxAmount);
        dest.writeInt(incAmount);
        dest.writeParcelable(typeFlags, flags);
        dest.writeTypedList(choiceList);
        dest.writeString(defaultText);
        dest.writeValue(defaultCount);
        dest.writeValue(defaultFlag);
        dest.writeValue(defaultDecimal);
        dest.writeString(valueText);
        dest.writeValue(valueCount);
        dest.writeValue(valueFlag);
        dest.writeValue(valueDecimal);
        dest.writeTypedList(valueList);
        dest.writeParcelable(valuePlace, flags);
        dest.writeParcelable(valueLocation, flags);
    }

    /**
     * Parcel code looks this field up by name to rebuild an Attribute through the Parcel
     * constructor.
     */
    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
