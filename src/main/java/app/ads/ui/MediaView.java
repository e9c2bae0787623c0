package app.ads.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/**
 * A view holding a {@link MediaContent} and the scale type to use for its images.
 */
public class MediaView extends FrameLayout {
    /**
     * Both setters only store these fields. Neither adds child views or triggers a redraw.
     */
    private MediaContent mediaContent;
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) {

        super(context);
    }

    /**
     * Set the scale type for images.
     *
     * @param imageScaleType the desired scale type for images
     */
    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setMediaContent(MediaContent content) {
        mediaContent = content;
    }


}
