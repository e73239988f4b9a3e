/*
 * Stand-in for Android-Image-Cropper's CropImage: the library is not served, so this stand-in lets
 * the app build and run. It is not Android-Image-Cropper and crops nothing.
 *
 * ActivityBuilder.start opens the stand-in's CropImageActivity (the app's manifest must declare
 * it) for a result; that screen hands the picked image's Uri straight back as the crop result,
 * which getActivityResult reads.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

public final class CropImage {

    /**
     * Private and 1203 here; the library's request code is public, as
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE, with value 203.
     */
    private static final int CROP_IMAGE_REQUEST_CODE = 1203;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Null when there is no result intent.
     */
    @Nullable
    public static ActivityResult getActivityResult(@Nullable Intent data) {
        // Reads the intent's data Uri, where the library reads a parcelled result extra.
        return data == null ? null : new ActivityResult(data.getData());
    }

    /**
     * Crop settings are not kept: the stand-in does not crop.
     */
    public static final class ActivityBuilder {

        private final Uri uri;

        private ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(
                    new Intent(activity, CropImageActivity.class).setData(uri),
                    CROP_IMAGE_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        @Nullable
        private final Uri uri;

        private ActivityResult(@Nullable Uri uri) {
            this.uri = uri;
        }

        @Nullable
        public Uri getUri() {
            return uri;
        }
    }
}
