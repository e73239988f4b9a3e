/*
 * Holds a picked file's Uri for a registration attribute. When getAsJson runs, addValue loads the
 * Uri as a bitmap through the context from DataManager. It shrinks the bitmap with
 * ImageDynamicField.scaleBitmap and adds it as JPEG Base64 text. The file name is kept for the
 * separate document upload and is never written here.
 */
package com.velvotia.serveturelibrary.model.serverRequest.resolvedValues;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.util.DataManager;

import java.io.ByteArrayOutputStream;

/**
 * A local file picked by the user: a profile image, or a document (with its file name) that is
 * uploaded on its own before the form is sent.
 */
public class ResolvedUriItem extends ResolvedRegistrationItem {

    private Uri uri;
    public String fileName;

    public ResolvedUriItem(Uri uri, int attributeID, String name) {
        super(name, attributeID);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The picture goes as "value_image": scaled like the dynamic image field (longer side 1147
     * pixels), JPEG quality 75, Base64. Without a Uri, or when the file is no readable image (a
     * document), the key is left out.
     */
    @Override
    protected void addValue(JsonObject json) {
        if (uri == null) return;
        try {
            // Loads the whole image on the calling thread each time getAsJson runs. Any exception,
            // such as a file that is no image, is caught below and leaves the key out.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(DataManager.getContext().getContentResolver(), uri);
            if (bitmap == null) return;
            Bitmap scaled = ImageDynamicField.scaleBitmap(bitmap);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
            // Base64.DEFAULT breaks the text into lines, so the value holds newline characters.
            json.addProperty("value_image", Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
            scaled.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
