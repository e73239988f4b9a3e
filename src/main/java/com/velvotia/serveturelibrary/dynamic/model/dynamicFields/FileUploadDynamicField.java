/*
 * Form field for an uploaded file, kept as a content Uri plus an s3key string. Its resolved JSON
 * carries the Uri text under "value_text" only when a Uri is set, and being filled means having a
 * Uri. Both values follow the base fields through a Parcel as strings.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class FileUploadDynamicField extends DynamicField implements Parcelable {

    private Uri uri;
    private String s3key;

    public FileUploadDynamicField() {
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setS3key(String s3key) {
        this.s3key = s3key;
    }

    public String getS3key() {
        return s3key;
    }

    protected FileUploadDynamicField(Parcel in) {
        super(in);
        String uriString = in.readString();
        // A null string written for a missing Uri reads back as null here instead of being parsed.
        uri = uriString != null ? Uri.parse(uriString) : null;
        s3key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Uri is flattened to its string form, and the reading side parses it again.
        dest.writeString(uri != null ? uri.toString() : null);
        dest.writeString(s3key);
    }

    public static final Creator<FileUploadDynamicField> CREATOR = new Creator<FileUploadDynamicField>() {
        @Override
        public FileUploadDynamicField createFromParcel(Parcel in) {
            return new FileUploadDynamicField(in);
        }

        @Override
        public FileUploadDynamicField[] newArray(int size) {
            return new FileUploadDynamicField[size];
        }
    };

    @Override
    public boolean isFilled() {
        return uri != null;
    }

    @Override
    public JsonObject getResolvedValue() {
        JsonObject documentObject = super.getResolvedValue();
        // s3key is not part of the resolved value; only the Uri text is sent.
        if (uri != null)
            documentObject.addProperty("value_text", uri.toString());
        return documentObject;
    }

    @Override
    public void update(JsonObject updateChange) {
        super.update(updateChange);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
