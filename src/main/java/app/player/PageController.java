/*
 * Abstract base of the music page layout, declaring a getter for every control and text view that
 * the player logic reads or updates; PlayerLayout is the subclass that fills them in.
 */
package app.player;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Exposes each part of the music page through a getter, so callers need not know how a subclass
 * stores them.
 */
public abstract class PageController extends RelativeLayout {

    public PageController(Context context) {
        super(context);
    }

    public abstract RelativeLayout getPlayButtonView();

    public abstract RelativeLayout getPreviousButtonView();

    public abstract RelativeLayout getNextButtonView();

    public abstract RelativeLayout getSongsListButtonView();

    public abstract RelativeLayout getShuffleButtonView();

    public abstract RelativeLayout getRepeatButtonView();

    public abstract RelativeLayout getAlbumButtonView();

    public abstract RelativeLayout getMusicSongListBackView();

    public abstract TextView getSongNameView();

    public abstract TextView getSingerNameView();

    public abstract TextView getSongStartTimeView();

    public abstract TextView getSongEndTimeView();

    public abstract SeekBar getSeekBarView();

    /**
     * In PlayerLayout this is null when arrangeViews received no equalizer, and every getter there
     * returns null before arrangeViews runs.
     */
    public abstract EqualizerView getEqualizerView();
}
