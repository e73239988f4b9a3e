/*
 * Holds a free-text answer, sent as "value_text" and read back from the same key by update. The
 * two-argument constructor formats numeric text as a currency amount when the field name is one of
 * three pay keys. clear also resets seekbarProgress, which is neither parceled nor sent in JSON.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.JsonObject;

import java.util.Locale;

public class TextDynamicField extends DynamicField implements Parcelable {
    private String text;
    private int seekbarProgress;

    public TextDynamicField() {
    }

    public TextDynamicField(String text) {
        this.text = text;
    }

    public TextDynamicField(String text, String name) {
        // name is set before formatting because formatCurrencyIfNeeded reads it.
        this.name = name;
        this.text = formatCurrencyIfNeeded(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void clear() {
        this.text = "";
        seekbarProgress = 0;
    }

    private String formatCurrencyIfNeeded(String text){
        try{
            double val = Double.parseDouble(text);
            // Two decimals in the device locale: "12.5" with name "formatted_pay_dollar" becomes
            // "$12.50", or "$12,50" where a comma is the decimal separator.
            String formatted = String.format(Locale.getDefault(),"%.2f", val);

            if (name.equals("formatted_pay_dollar")){
                text = "$"+formatted;
            }

            if (name.equals("formatted_pay_euro")){
                text = "€"+formatted;
            }

            if (name.equals("formatted_pay_pound")){
                text = "£"+formatted;
            }
        }catch (Exception e){
            Log.d(this.getClass().getName(), e.getMessage());
        }

        return text;
    }

    @Override
    public JsonObject getResolvedValue() {
        JsonObject jsonObject = super.getResolvedValue();
        jsonObject.addProperty("value_text", text);
        return jsonObject;
    }

    @Override
    public boolean isFilled() {
        return !(text == null || text.isEmpty());
    }

    @Override
    public Object getDefaultTypeValue() {
        Object value = null;
        if (text != null){
            // An empty string counts as no value, matching isFilled.
            value = text.isEmpty() ? null : text;
        }

        return value;
    }

    @Override
    public void update(JsonObject updateJson) {
        super.update(updateJson);
        this.text = updateJson.get("value_text").getAsString();
    }

    @Override
    public Object getDisplayTypeValue() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Only text is parceled, so a rebuilt field has seekbarProgress 0.
        dest.writeString(this.text);
    }

    protected TextDynamicField(Parcel in) {
        super(in);
        this.text = in.readString();
    }

    public static final Parcelable.Creator<TextDynamicField> CREATOR = new Parcelable.Creator<TextDynamicField>() {
        @Override
        public TextDynamicField createFromParcel(Parcel source) {
            return new TextDynamicField(source);
        }

        @Override
        public TextDynamicField[] newArray(int size) {
            return new TextDynamicField[size];
        }
    };

    public int getSeekbarProgress() {
        return seekbarProgress;
    }

    public void setSeekbarProgress(int seekbarProgress) {
        this.seekbarProgress = seekbarProgress;
    }
}
