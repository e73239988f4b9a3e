/*
 * Lets the user pick a profile image from the camera or the gallery, crops it, and returns the
 * cropped image's Uri to the calling activity. onCreate shows a source dialog, and the choice
 * starts either the camera or the gallery picker. The camera writes to a FileProvider Uri held in
 * outputUri. Both results reach onActivityResult, which reads the EXIF orientation and passes the
 * image to the CropImage activity. The crop result returns through the same method and is sent
 * back with RESULT_OK before finishing. outputUri is saved in the instance state so a camera
 * result can still be located after recreation.
 */
package com.velvotia.serveturelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.velvotia.serveturelibrary.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ChooseProfilePhotoActivity extends AppCompatActivity {

    private final static String TAG = "ChooseProfilePhoto";
    /**
     * These request codes tell the two source activities apart in onActivityResult; any other code
     * returning OK is handled as the crop result.
     */
    private static final int CHOOSE_PICTURE_REQUEST = 2;
    private static final int TAKE_PICTURE_REQUEST = 3;
    private Uri outputUri;
    /**
     * Holds the raw EXIF orientation constant captured before cropping, not a value in degrees.
     */
    private int outputRotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target Uri, because a camera result often arrives with no data and
        // only outputUri says where the photo was written.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("outputUri");
        }
        // Runs on every creation, including recreation after a configuration change.
        showSelectIntentDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("outputUri", outputUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PICTURE_REQUEST || requestCode == CHOOSE_PICTURE_REQUEST) {
                Uri inputUri;
                // Gallery picks carry the chosen Uri in the intent; camera captures made with
                // EXTRA_OUTPUT often return no data, so the Uri created before launching the
                // camera is used.
                if (data != null && data.getData() != null) {
                    inputUri = data.getData();
                } else {
                    inputUri = outputUri;
                }
                ExifInterface exif = null;
                // A failure to read EXIF data is only logged; cropping starts anyway and
                // outputRotation keeps its previous value.
                try {
                    exif = new ExifInterface(inputUri.getPath());
                    int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Log.i(TAG, "exif rotation before crop = " + exifToDegrees(rotation));
                    this.outputRotation = rotation;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CropImage.activity(inputUri)
                        .setCropMenuCropButtonTitle("done")
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            } else {
                // Reached for any OK result whose code is neither source request, which here is
                // the CropImage activity started above.
                outputUri = CropImage.getActivityResult(data).getUri();
                Intent outputIntent = new Intent();
                outputIntent.setData(outputUri);
                setResult(Activity.RESULT_OK, outputIntent);
                finish();
            }
        } else {
            // Any non-OK result ends the activity without setting a result, so the caller gets
            // RESULT_CANCELED; only a cancelled camera capture shows a toast.
            if (resultCode == Activity.RESULT_CANCELED) {
                if(requestCode == TAKE_PICTURE_REQUEST) {
                    Toast.makeText(this, "Storage permission missing", Toast.LENGTH_SHORT).show();
                }
            }
            finish();
        }
    }

    private void showSelectIntentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Index 0 is the first array entry, the camera; every other index goes to the gallery.
        builder.setItems(new String[]{"Take Picture", "From Gallery"}, (dialog, which) -> {
            if(which == 0) {
                createUriAndShowCamera();
            } else {
                startChoosePictureIntent();
            }
        });
        builder.setTitle("Select Image Source");
        // Dismissing the dialog with back or an outside tap finishes the activity, so no empty
        // screen is left behind.
        builder.setOnCancelListener(dialog -> finish());
        AlertDialog imageSourceDialog = builder.create();
        imageSourceDialog.show();
    }

    private void startChoosePictureIntent() {
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // resolveActivity returns null when no installed app handles ACTION_PICK for images, which
        // avoids an ActivityNotFoundException from startActivityForResult.
        if (choosePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(choosePictureIntent, CHOOSE_PICTURE_REQUEST);
        } else {
            Toast.makeText(this, LanguageManager.getInstance().getString(R.string.toast_no_image_picker_activity_found), Toast.LENGTH_LONG).show();
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap into the shared image store with the title "Title" and
        // returns the new entry's content Uri as a string, which is then parsed.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private void createUriAndShowCamera() {
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file could not be created the camera is not started and the activity finishes.
        if (file != null) {
            // The authority is the application's package name, so the app's declared FileProvider
            // must use that same authority or getUriForFile throws IllegalArgumentException.
            outputUri = FileProvider.getUriForFile(this, DataManager.getContext().getPackageName(), file);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            startActivityForResult(takePictureIntent, TAKE_PICTURE_REQUEST);
        } else {
            Toast.makeText(this, "Could not create image file", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Maps EXIF rotation constants to clockwise degrees, for example ORIENTATION_ROTATE_270 to
     * 270. Normal, undefined and the flip or transpose orientations all give 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    private File createImageFile() throws IOException {
        File imageFile = null;
        try {
            // Files go in a "Stratus" subfolder of the public Pictures directory; mkdirs returns
            // false when the folder already exists, and that result is ignored.
            File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Stratus" + File.separator);
            storageDir.mkdirs();
            // createTempFile inserts a generated part between prefix and suffix, so each capture
            // gets a new file. A failure leaves imageFile null because the IOException is caught
            // here.
            imageFile = File.createTempFile("Profile-Cropped", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }
}
