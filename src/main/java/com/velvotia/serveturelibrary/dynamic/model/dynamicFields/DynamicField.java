/*
 * Base model for one attribute of a server-driven form: its id, name, widget type, label, order,
 * flags, length limit and optional child fields. Subclasses hold the typed value and override
 * getResolvedValue, which starts from this class's JSON of attrib_id and name, as well as
 * isFilled, update and clear, whose defaults here describe a field with no value. A child field is
 * displayed only once its parent has a value. The whole tree, including children of any subclass,
 * is carried through a Parcel in a fixed field order that subclass constructors extend.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.List;

public class DynamicField implements Parcelable {

    /**
     * Package-private fields such as name are read directly by subclasses in this package.
     */
    int attributeId;
    private int tempId;
    String name;
    int widgetType;
    String displayName;
    int order;
    boolean required;
    private int instanceCount;
    boolean display;
    boolean readOnly;
    String type;
    int maxLength;
    List<DynamicField> childAttribs;
    boolean isChild = false;
    private boolean parentHasValue = false;
    /**
     * The record id starts at -1, while tempId has no explicit default and starts at 0.
     */
    private int recordId = -1;

    public DynamicField() {

    }

    /**
     * The field order here must mirror writeToParcel exactly; subclass constructors call this
     * first and then read their own data.
     */
    protected DynamicField(Parcel in) {
        attributeId = in.readInt();
        name = in.readString();
        widgetType = in.readInt();
        displayName = in.readString();
        order = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        required = in.readByte() != 0;
        display = in.readByte() != 0;
        readOnly = in.readByte() != 0;
        maxLength = in.readInt();
        // Children are written with their class name, so each is rebuilt with its own CREATOR and
        // its subclass data is restored.
        childAttribs = (List<DynamicField>) in.readValue(DynamicField.class.getClassLoader());
        isChild = in.readByte() != 0;
        parentHasValue = in.readByte() != 0;
        type = in.readString();
        instanceCount = in.readInt();
        recordId = in.readInt();
        tempId = in.readInt();
    }

    public static final Creator<DynamicField> CREATOR = new Creator<DynamicField>() {
        @Override
        public DynamicField createFromParcel(Parcel in) {
            return new DynamicField(in);
        }

        @Override
        public DynamicField[] newArray(int size) {
            return new DynamicField[size];
        }
    };

    /**
     * Also true for an empty list; only a null list means no children.
     */
    public boolean hasChildAttribs() {
        return childAttribs != null;
    }

    public void setIsChild(boolean isChild) {
        this.isChild = isChild;
    }

    public boolean isChild() {
        return isChild;
    }

    public boolean isParentHasValue() {
        return parentHasValue;
    }

    public void setParentHasValue(boolean parentHasValue) {
        this.parentHasValue = parentHasValue;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attribId) {
        this.attributeId = attribId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getOrder() {
        return order;
    }

    public int getInstanceCount() {
        return instanceCount;
    }

    public void setInstanceCount(int instanceCount) {
        this.instanceCount = instanceCount;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getTempId() {
        return tempId;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * For a child the display flag is ignored, and visibility follows parentHasValue alone.
     */
    public boolean isDisplay() {
        if (isChild)
            return parentHasValue; //only show once parent widget has a value
        else
            return display; //else return regular display value
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public List<DynamicField> getChildAttribs() {
        return childAttribs;
    }

    public void setChildAttribs(List<DynamicField> childAttribs) {
        this.childAttribs = childAttribs;
    }

    /**
     * Subclasses call this and add their own value key to the returned object, so these two
     * members appear in every resolved value built through super.
     */
    public JsonObject getResolvedValue() {
        JsonObject json = new JsonObject();
        json.addProperty("attrib_id", attributeId);
        json.addProperty("name", name);
        return json;
    }

    /**
     * These defaults describe a field with no value: null values, never filled, and a no-op update
     * and clear.
     */
    public Object getDisplayTypeValue() {
        return null;
    }

    public Object getDefaultTypeValue() {
        return null;
    }

    public boolean isFilled() {
        return false;
    }

    public void update(JsonObject updateChange) {
    }

    public void clear() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields are written first so that subclass writeToParcel methods can append after super;
     * reordering any line breaks every constructor that reads a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        dest.writeString(name);
        dest.writeInt(widgetType);
        dest.writeString(displayName);
        dest.writeInt(order);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (display ? 1 : 0));
        dest.writeByte((byte) (readOnly ? 1 : 0));
        dest.writeInt(maxLength);
        // writeValue writes a marker for a null list, and readValue then reads it
        // back as null, so hasChildAttribs survives parceling.
        dest.writeValue(childAttribs);
        dest.writeByte((byte) (isChild ? 1 : 0));
        dest.writeByte((byte) (parentHasValue ? 1 : 0));
        dest.writeString(type);
        dest.writeInt(instanceCount);
        dest.writeInt(recordId);
        dest.writeInt(tempId);
    }

    /**
     * Lets a field ask for the children at an adapter position to be shown or hidden.
     */
    public interface ShowChildrenCallback {
        void showChildren(int adapterPositionIndex, boolean isDisplayed);
    }
}
