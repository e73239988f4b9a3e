/*
 * Form field for an image that comes from a local content Uri or an external URL, or is marked for
 * deletion; it also serves as a single-choice list item that shows its URL. When resolved, a local
 * image is loaded, scaled so its longer side is 1147 pixels, compressed to JPEG and
 * Base64-encoded, then sent with attrib_id, record_id, name and any delete flag, while
 * getInitialValue sends the external URL instead. An optional Attribute keeps a copy of the record
 * id, kept in step through setRecordId. Image loading relies on DataManager.getContext() for the
 * content resolver.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.loader.content.CursorLoader;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.SingleChoiceItem;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;
import com.velvotia.serveturelibrary.util.DataManager;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageDynamicField extends DynamicField implements SingleChoiceItem, Parcelable {

    Uri uri;
    String externalUrl;
    private boolean deleteFlag = false;
    /**
     * Mirrors the instance count: setInstanceCount keeps it equal, and the Uri constructor copies
     * it from the Attribute.
     */
    private int maxInstance;
    private Attribute attribute;

    public ImageDynamicField() {
    }

    public ImageDynamicField(String externalImageUrl) {
        externalUrl = externalImageUrl;
    }

    /**
     * Reads in writeToParcel's order: base fields, Uri, delete flag, URL, max instance, then the
     * Attribute.
     */
    protected ImageDynamicField(Parcel in) {
        super(in);
        uri = in.readParcelable(Uri.class.getClassLoader());
        deleteFlag = in.readByte() != 0;
        externalUrl = in.readString();
        maxInstance = in.readInt();
        attribute = in.readParcelable(Attribute.class.getClassLoader());
    }

    public static final Creator<ImageDynamicField> CREATOR = new Creator<ImageDynamicField>() {
        @Override
        public ImageDynamicField createFromParcel(Parcel in) {
            return new ImageDynamicField(in);
        }

        @Override
        public ImageDynamicField[] newArray(int size) {
            return new ImageDynamicField[size];
        }
    };

    /**
     * A null Attribute leaves the id, name and record id at their defaults, so the field holds
     * only the Uri.
     */
    public ImageDynamicField(Uri uri, Attribute attribute) {
        if (attribute != null) {
            setAttributeId(attribute.getAttributeId());
            this.attribute = attribute;
            setName(attribute.getName());
            maxInstance = attribute.getInstanceCount();
            setRecordId(attribute.getRecordId());
        }
        this.uri = uri;
    }

    public ImageDynamicField(ProfileInfo profileInfo) {
        Attribute attribute = new Attribute();
        attribute.setAttributeId(profileInfo.getAttributeId());
        attribute.setDisplayName(profileInfo.getDisplayName());
        attribute.setName(profileInfo.getName());
        attribute.setRecordId(profileInfo.getRecordId());
        attribute.setInstanceCount(profileInfo.getInstanceCount());
        attribute.setType(profileInfo.getType());
        // The attribute field is still null at this point, so the override does not touch the
        // Attribute, which already received the record id above.
        setRecordId(profileInfo.getRecordId());
        this.attribute = attribute;
        // If the profile data is missing or not a string, the error is logged and externalUrl
        // stays null.
        try {
            externalUrl = profileInfo.getData().getAsString();
        } catch (Exception e){
            Log.e("ImageDynamicField", e.getMessage().toString());
        }
    }

    public Attribute getAttribute() {
        return attribute;
    }

    @Override
    public JsonObject getResolvedValue() {
        return resolveImage(uri);
    }

    @Override
    public boolean isFilled() {
        // A deletion counts as filled, even though setDeleteFlag(true) has cleared the Uri.
        return uri != null || deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        // Marking for deletion drops any picked Uri, and clearing the flag afterwards does not
        // restore it.
        if (deleteFlag) {
            this.deleteFlag = true;
            uri = null;
        } else {
            this.deleteFlag = false;
        }
    }

    @Override
    public void setInstanceCount(int instanceCount) {
        super.setInstanceCount(instanceCount);
        maxInstance = instanceCount;
    }

    public int getMaxIntance() {
        return maxInstance;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Returns null when no Uri is given or the bitmap cannot be loaded; otherwise returns the
     * scaled image as JPEG at quality 75, in Base64 text.
     */
    private String encodeImage(Uri selectedUri) {
        if (selectedUri != null) {
            Bitmap bm = null;
            String encodedImage = null;
            try {
                bm = MediaStore.Images.Media.getBitmap(DataManager.getContext().getContentResolver(), selectedUri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bm == null) {
                return null;
            }
            Bitmap scaled = scaleBitmap(bm);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
            byte[] b = byteArrayOutputStream.toByteArray();
            Log.d("ImageDynamicField", "compressed bitmap is " + b.length + " bytes long");
            // Base64.DEFAULT breaks the output into lines, so the text contains newlines.
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            // Only the scaled copy is recycled; when scaleBitmap returned the original unchanged,
            // that is the same object.
            scaled.recycle();
            return encodedImage;
        }
        return null;
    }

    private JsonObject resolveImage(Uri selectedUri) {
        JsonObject imageObject = new JsonObject();
        // With no Uri, value_image is left out instead of being sent empty.
        if (selectedUri != null) {
            imageObject.addProperty("value_image", encodeImage(selectedUri));
        }

        if (deleteFlag) {
            imageObject.addProperty("delete_flag", true);
        }

        // An attribute id of zero or less is treated as a new entry, and attrib_id is left out.
        boolean isEdit = getAttributeId() > 0;

        if (isEdit) imageObject.addProperty("attrib_id", getAttributeId());

        // An existing record is assumed when deleting or when an external URL is present, and
        // record_id then carries the stored id; otherwise it is the text "-1".
        boolean isUpdate = deleteFlag || externalUrl != null;

        if (isUpdate)
            imageObject.addProperty("record_id", super.getRecordId());
        else
            imageObject.addProperty("record_id", "-1");

        imageObject.addProperty("name", getName());

        return imageObject;
    }

    /**
     * Scales in either direction so that the longer side becomes 1147 pixels: 2294 by 1000 gives
     * scale 0.5 and 1147 by 500, while 800 by 600 gives about 1.43 and 1147 by 860, since sizes
     * truncate toward zero.
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        int largerSideLength = originalHeight >= originalWidth ? originalHeight : originalWidth;

        int newSideLength = 1147; //target length of the longer side

        if (largerSideLength == 1147) {
            return originalBitmap;
        }

        float scale = (float) newSideLength / (float) largerSideLength;

        int newWidth = (int) (originalWidth * scale);
        int newHeight = (int) (originalHeight * scale);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false);

        return scaledBitmap;
    }

    public String getExternalURL() {
        return externalUrl;
    }

    /**
     * As a list item, the row text is the external URL, and the item never reports itself as
     * selected.
     */
    @Override
    public String getItemDisplay() {
        return externalUrl;
    }

    @Override
    public boolean getSelected() {
        return false;
    }

    /**
     * Returns null if the stream cannot be opened or decoded; errors are only printed.
     */
    private Bitmap getBitmap(Uri selectedUri) {
        Bitmap b = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            InputStream inputStream = DataManager.getContext().getContentResolver().openInputStream(selectedUri);
            b = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Queries the Uri with all columns and reads the media DATA column of the first row, so the
     * query must return a row that holds that column.
     */
    public String getPath(Uri uri) {
        Cursor cursor = DataManager.getContext().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
    }

    /**
     * Same lookup through a CursorLoader, whose loadInBackground runs synchronously on the calling
     * thread; getColumnIndexOrThrow throws if the column is absent.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(DataManager.getContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        return result;
    }

    /**
     * Unlike getResolvedValue, this builds on the base JSON of attrib_id and name, and puts the
     * external URL, not encoded pixels, into value_image.
     */
    public JsonObject getInitialValue() {
        JsonObject imageObject = super.getResolvedValue();

        imageObject.addProperty("value_image", externalUrl);
        return imageObject;
    }

    @Override
    public void update(JsonObject updateChange) {

    }

    @Override
    public void setRecordId(int recordId) {
        super.setRecordId(recordId);
        if (attribute != null)
            attribute.setRecordId(recordId);
    }

    public int getCustomId() {
        return super.getRecordId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (deleteFlag ? 1 : 0));
        dest.writeString(externalUrl);
        dest.writeInt(maxInstance);
        dest.writeParcelable(attribute, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
