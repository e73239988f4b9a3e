/*
 * Part of the stand-in for Android-Image-Cropper (see CropImage.java); not Android-Image-Cropper.
 * The screen CropImage.ActivityBuilder.start opens: it crops nothing and at once returns the Uri
 * it was given as a RESULT_OK crop result.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
        finish();
    }
}
