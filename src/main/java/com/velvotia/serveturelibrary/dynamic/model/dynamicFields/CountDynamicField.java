/*
 * Integer-valued form field that adds a count, bounds and a step to the shared field data. It
 * sends the count as "value_count" in its resolved JSON, reads it back from the same key in
 * update, and carries all four ints through a Parcel after the base fields. A count of zero or -1
 * means not filled, and when a minimum is set a zero count yields a null default value.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class CountDynamicField extends DynamicField implements Parcelable {

    /**
     * Zero doubles as "no value": clear resets the count to it and isFilled rejects it.
     */
    private int count;
    private int min;
    private int max;
    private int increment;

    public CountDynamicField() {

    }

    public CountDynamicField(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "CountDynamicField{" +
                "count=" + count +
                ", min=" + min +
                ", max=" + max +
                ", increment=" + increment +
                '}';
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getIncrement() {
        return increment;
    }

    @Override
    public void clear() {
        count = 0;
    }

    @Override
    public JsonObject getResolvedValue() {
        JsonObject json = super.getResolvedValue();
        json.addProperty("value_count", count);
        return json;
    }

    @Override
    public Object getDefaultTypeValue() {
        // Example: min 2 with count 0 gives null, so a bounded field with no count reports no
        // default; min 0 with count 0 gives 0.
        if (min != 0) { //has min constraint
            if (count == 0) { //and min count has not been added
                return null;
            } else {
                return count;
            }
        } else { //no min constraint, just return count
            return count;
        }
    }

    @Override
    public Object getDisplayTypeValue() {
        // Only the field with exactly this name gets a dollar sign prefix, so count 40 shows as
        // $40; any other field shows 40.
        if (name.equals("shc_jsa_weekly_pay"))
            return "$" + count;
        else
            return String.valueOf(count);
    }

    @Override
    public boolean isFilled() {
        return count != 0 && count != -1;
    }

    @Override
    public void update(JsonObject updateChange) {
        super.update(updateChange);
        // The update must carry "value_count"; Gson's get returns null for a missing key, and the
        // call then fails.
        count = updateChange.get("value_count").getAsInt();
    }

    /**
     * Reads in exactly the order writeToParcel writes, after the base fields; any other order puts
     * values into the wrong members.
     */
    protected CountDynamicField(Parcel in) {
        super(in);
        count = in.readInt();
        min = in.readInt();
        max = in.readInt();
        increment = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(increment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountDynamicField> CREATOR = new Creator<CountDynamicField>() {
        @Override
        public CountDynamicField createFromParcel(Parcel in) {
            return new CountDynamicField(in);
        }

        @Override
        public CountDynamicField[] newArray(int size) {
            return new CountDynamicField[size];
        }
    };
}
