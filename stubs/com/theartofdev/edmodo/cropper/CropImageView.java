// Stand-in for the Android Image Cropper's CropImageView: only its Guidelines choice is used, as an
// option of CropImageOptions.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    /** When the crop window's guide lines are drawn. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
