/*
 * Builds the music page in code from screen pixels. arrangeViews first stores every view in the
 * fields read by the PageController getters. It then moves a y cursor down the screen, sizing each
 * view as a fraction of the display width or height and advancing y by that height plus padding.
 * Last it fills the buttons with icons and labels, tinting the shuffle and repeat icons by their
 * saved flags.
 */
package app.player;

import res.DrawableIds;
import res.StringRes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

/**
 * The music page. MusicPlayer.bindView creates the views and hands them over through
 * arrangeViews, which places them and gives each button its content: play and album hold a
 * RelativeLayout whose first child is the ImageView, shuffle and repeat hold the ImageView
 * directly.
 */
public class PlayerLayout extends PageController {

    RelativeLayout playButtonView;
    RelativeLayout previousButtonView;
    RelativeLayout nextButtonView;
    RelativeLayout songsListButtonView;
    RelativeLayout shuffleButtonView;
    RelativeLayout repeatButtonView;
    RelativeLayout albumButtonView;
    RelativeLayout musicSongListBackView;
    TextView songNameView;
    TextView singerNameView;
    TextView songStartTimeView;
    TextView songEndTimeView;
    SeekBar seekBarView;
    EqualizerView equalizerView;

    public PlayerLayout(Context context) {
        super(context);
    }

    /**
     * Lays the now-playing views out from the top of the screen down: album art, equalizer, title,
     * singer, seek bar with the two times, then the row shuffle, previous, play, next, repeat. The
     * songs-list button sits in the top right corner. equalizer may be null.
     */
    public void arrangeViews(RelativeLayout child, RelativeLayout songsListButton, RelativeLayout previous,
                             RelativeLayout play, RelativeLayout next, TextView songName, TextView singerName,
                             TextView startTime, TextView endTime, SeekBar seekBar, RelativeLayout album,
                             RelativeLayout repeat, RelativeLayout shuffle, RelativeLayout songListBack,
                             EqualizerView equalizer) {
        this.songsListButtonView = songsListButton;
        this.previousButtonView = previous;
        this.playButtonView = play;
        this.nextButtonView = next;
        this.songNameView = songName;
        this.singerNameView = singerName;
        this.songStartTimeView = startTime;
        this.songEndTimeView = endTime;
        this.seekBarView = seekBar;
        this.albumButtonView = album;
        this.repeatButtonView = repeat;
        this.shuffleButtonView = shuffle;
        this.musicSongListBackView = songListBack;
        this.equalizerView = equalizer;

        Context context = getContext();
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // The padding unit is a twentieth of the width, e.g. 54 px on a screen 1080 px wide.
        int pad = w / 20;

        // songs list button, top right
        place(songsListButton, w / 4, h / 16, w - pad - w / 4, pad);
        LauncherUtils.setRoundedBackgroundForGroup(songsListButton, "40FFFFFF", "00000000", 0, 15);
        // The label is the same size as the button and centres its text, so the text sits in the
        // middle of the button.
        songsListButton.addView(word(context, StringRes.songListTitle, w / 4, h / 16));

        // album art
        int albumSize = w * 55 / 100;
        // The cursor starts 8% of the way down the screen; each block below adds its own height to
        // it.
        int y = h * 8 / 100;
        // The art is square, 55% of the width and centred: on a screen 1080 px wide it is 594 px
        // at x 243.
        place(album, albumSize, albumSize, (w - albumSize) / 2, y);
        // Adding another view to album before this frame would change which child is the frame,
        // and with it the path to the art ImageView.
        RelativeLayout albumFrame = new RelativeLayout(context);
        albumFrame.setLayoutParams(new RelativeLayout.LayoutParams(albumSize, albumSize));
        ImageView albumArt = new ImageView(context);
        albumArt.setLayoutParams(new RelativeLayout.LayoutParams(albumSize, albumSize));
        albumArt.setScaleType(ImageView.ScaleType.CENTER_CROP);
        albumArt.setImageResource(DrawableIds.defaultAlbumArt);
        albumFrame.addView(albumArt);
        album.addView(albumFrame);
        y += albumSize + pad / 2;

        // Without an equalizer no space is reserved, so the title moves up by a tenth of the
        // width.
        if (equalizer != null) {
            equalizer.setLayoutParams(new RelativeLayout.LayoutParams(w / 8, w / 10));
            // Centred horizontally: on 1080 px the width is 135 and x is 472.5.
            equalizer.setX((w - w / 8) / 2.0F);
            equalizer.setY(y);
            y += w / 10;
        }

        // title and singer
        int textWidth = w - pad * 4;
        // The title and the rows below it share textWidth, inset by two padding units on each
        // side: 1080 - 4*54 = 864 px.
        songName.setLayoutParams(new RelativeLayout.LayoutParams(textWidth, h / 18));
        songName.setX(pad * 2);
        songName.setY(y);
        songName.setTextColor(Color.WHITE);
        songName.setTextSize(18);
        y += h / 18;
        singerName.setLayoutParams(new RelativeLayout.LayoutParams(textWidth, h / 22));
        singerName.setX(pad * 2);
        singerName.setY(y);
        singerName.setTextColor(Color.LTGRAY);
        singerName.setTextSize(14);
        // The singer row adds its height plus half a padding unit before the seek bar.
        y += h / 22 + pad / 2;

        // seek bar and times
        seekBar.setLayoutParams(new RelativeLayout.LayoutParams(textWidth, h / 24));
        seekBar.setX(pad * 2);
        seekBar.setY(y);
        y += h / 24;
        startTime.setLayoutParams(new RelativeLayout.LayoutParams(textWidth / 2, h / 30));
        startTime.setX(pad * 2);
        startTime.setY(y);
        startTime.setTextColor(Color.LTGRAY);
        // Both times show the formatted value of zero until something sets them.
        startTime.setText(LauncherUtils.formatDuration(0));
        endTime.setLayoutParams(new RelativeLayout.LayoutParams(textWidth / 2, h / 30));
        // The end time takes the right half of the text width and right-aligns with END gravity,
        // so its text ends flush with the seek bar's right edge.
        endTime.setX(pad * 2 + textWidth / 2.0F);
        endTime.setY(y);
        endTime.setGravity(Gravity.END);
        endTime.setTextColor(Color.LTGRAY);
        endTime.setText(LauncherUtils.formatDuration(0));
        y += h / 30 + pad;

        // control row
        int button = w / 6;
        // Five buttons a sixth of the width each, with six equal gaps: on 1080 px the button is
        // 180 and the gap 30, so x is 30, 240, 450, 660 and 870 and the row ends 30 px from the
        // edge.
        int gap = (w - button * 5) / 6;
        // The order of the array is the left-to-right order on screen.
        RelativeLayout[] row = {shuffle, previous, play, next, repeat};
        for (int i = 0; i < row.length; i++) {
            place(row[i], button, button, gap + i * (button + gap), y);
            LauncherUtils.setRoundedBackgroundForGroup(row[i], "40FFFFFF", "00000000", 0, button / 2);
        }
        // Play's icon sits inside its own frame, the same way as the album art; TRANSPARENT leaves
        // it untinted, with even quarter padding.
        RelativeLayout playFrame = new RelativeLayout(context);
        playFrame.setLayoutParams(new RelativeLayout.LayoutParams(button, button));
        playFrame.addView(icon(context, DrawableIds.playIcon, button, Color.TRANSPARENT));
        play.addView(playFrame);

        SharedPreferences prefs = LauncherUtils.getPrefs(context);
        // The theme colour must be hex without '#'; Color.parseColor throws
        // IllegalArgumentException otherwise.
        int accent = Color.parseColor("#" + LauncherState.pageConfig.getThemeColor());
        // The icon takes the accent colour when the saved flag is on and white when it is off;
        // both tints are non-transparent, so the icon gets the raised padding that leaves room for
        // its label.
        shuffle.addView(icon(context, DrawableIds.shuffleIcon, button,
                prefs.getBoolean(LauncherState.KEY_SHUFFLE, false) ? accent : Color.WHITE));
        // The label is added after the icon, so getChildAt(1) on the next line is this label;
        // bottom gravity puts its text under the raised icon.
        shuffle.addView(word(context, StringRes.shuffleLabel, button, button));
        ((TextView) shuffle.getChildAt(1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Same icon-then-label order and tint rule as shuffle, using the saved repeat flag.
        repeat.addView(icon(context, DrawableIds.repeatIcon, button,
                prefs.getBoolean(LauncherState.KEY_REPEAT, false) ? accent : Color.WHITE));
        repeat.addView(word(context, StringRes.repeatLabel, button, button));
        ((TextView) repeat.getChildAt(1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        previous.addView(word(context, StringRes.previousLabel, button, button));
        next.addView(word(context, StringRes.nextLabel, button, button));
    }

    /**
     * Positions a view by absolute x and y instead of RelativeLayout rules, so views placed this
     * way never depend on one another.
     */
    private static void place(RelativeLayout view, int width, int height, int x, int y) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        view.setX(x);
        view.setY(y);
    }

    /**
     * An icon inset by a quarter of its size, tinted unless tint is transparent. A tinted icon
     * sits higher and smaller, above its word.
     */
    private static ImageView icon(Context context, int drawable, int size, int tint) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        // A tinted icon is inset a third at the sides, a sixth at the top and a half at the
        // bottom: for size 180 that is 60, 30, 60 and 90, leaving a 60 px square in the upper
        // part. An untinted icon has 45 on every side, leaving a centred 90 px square.
        if (tint != Color.TRANSPARENT) {
            image.setPadding(size / 3, size / 6, size / 3, size / 2);
        } else {
            image.setPadding(size / 4, size / 4, size / 4, size / 4);
        }
        image.setImageResource(drawable);
        if (tint != Color.TRANSPARENT) {
            image.setColorFilter(tint);
        }
        return image;
    }

    /**
     * A white 11sp label centred in a box of the given size, with its text read from a string
     * resource id.
     */
    private static TextView word(Context context, int text, int width, int height) {
        TextView label = new TextView(context);
        label.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        label.setGravity(Gravity.CENTER);
        label.setText(context.getResources().getString(text));
        label.setTextColor(Color.WHITE);
        label.setTextSize(11);
        label.setShadowLayer(3, 0, 0, Color.BLACK);
        return label;
    }

    /**
     * Each getter returns the view last passed to arrangeViews, or null before arrangeViews runs.
     */
    @Override
    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    @Override
    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    @Override
    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    @Override
    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    @Override
    public RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    @Override
    public RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    @Override
    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    @Override
    public RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }

    @Override
    public TextView getSongNameView() {
        return songNameView;
    }

    @Override
    public TextView getSingerNameView() {
        return singerNameView;
    }

    @Override
    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    @Override
    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    @Override
    public SeekBar getSeekBarView() {
        return seekBarView;
    }

    @Override
    public EqualizerView getEqualizerView() {
        return equalizerView;
    }
}
