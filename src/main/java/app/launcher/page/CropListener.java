/*
 * Single-method callback that receives a CropImageView.CropResult from the cropper library.
 */
package app.launcher.page;

import com.canhub.cropper.CropImageView;

public interface CropListener {
    void onCropResult(CropImageView.CropResult result);
}
