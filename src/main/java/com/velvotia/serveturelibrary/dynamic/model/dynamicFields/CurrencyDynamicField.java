/*
 * Money-valued form field holding an amount with a min, a max and a step, all doubles. Its
 * resolved JSON adds the amount under "value_currency", update reads it back from that key, and
 * the four doubles follow the base fields in a Parcel. An amount of 0 or -1 means not filled.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class CurrencyDynamicField extends DynamicField implements Parcelable {
    private double maxAmount;
    private double minAmount;
    /**
     * The entered amount; nothing in this class checks it against min, max or increment.
     */
    private double data;
    private double increment;

    public CurrencyDynamicField() {

    }

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setIncrement(double increment) {
        this.increment = increment;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }
    /**
     * Order must match writeToParcel: max, min, amount, then increment, all after the base fields.
     */
    protected CurrencyDynamicField(Parcel in) {
        super(in);
        maxAmount = in.readDouble();
        minAmount = in.readDouble();
        data = in.readDouble();
        increment = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(maxAmount);
        dest.writeDouble(minAmount);
        dest.writeDouble(data);
        dest.writeDouble(increment);
    }

    public static final Creator<CurrencyDynamicField> CREATOR = new Creator<CurrencyDynamicField>() {
        @Override
        public CurrencyDynamicField createFromParcel(Parcel in) {
            return new CurrencyDynamicField(in);
        }

        @Override
        public CurrencyDynamicField[] newArray(int size) {
            return new CurrencyDynamicField[size];
        }
    };

    @Override
    public boolean isFilled() {
        // Doubles are compared exactly, so only 0.0 and -1.0 mean empty; 0.01 counts as filled.
        return data != 0 && data != -1;
    }

    @Override
    public JsonObject getResolvedValue() {
        JsonObject decimalObject = super.getResolvedValue();
        decimalObject.addProperty("value_currency", data);
        return decimalObject;
    }

    @Override
    public void update(JsonObject updateChange) {
        super.update(updateChange);
        // The update must contain "value_currency"; without it get returns null and the read
        // fails.
        data = updateChange.get("value_currency").getAsDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
