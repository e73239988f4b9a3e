/*
 * Stand-in for Android-Image-Cropper's CropImageView: the library is not served, so this stand-in
 * lets the app build and run. It is not Android-Image-Cropper; only the Guidelines type is used.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
