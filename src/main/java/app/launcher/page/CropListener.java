package app.launcher.page;

import com.canhub.cropper.CropImageView;

/**
 * Receives the result object from the cropper's CropImageView.
 */
public interface CropListener {
    void onCropResult(CropImageView.b_2 result);
}
