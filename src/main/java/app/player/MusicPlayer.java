/*
 * Drives one MediaPlayer behind a launcher page's music widget. bindView builds the player views
 * into a PlayerLayout, wires its buttons and starts SongLoadTask, which fills the shared
 * LauncherState.songs list from the MediaStore and then cues the restored track. playTrack,
 * prepareTrack and cueTrack load a track by index, while onCompletion and the next and previous
 * buttons choose that index from the repeat and shuffle flags. The fields currentIndex and
 * position are the playback state they all share, mirrored in SharedPreferences under
 * LauncherState keys so a later bindView can restore them. Call bindView before anything else,
 * because the player, the audio manager and the focus listener are created only there. While a
 * track plays, a Handler runnable refreshes the times and the seek bar every second.
 */
package app.player;

import res.DrawableIds;
import res.Ids;
import res.LayoutIds;
import res.StringRes;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

/**
 * Handles track completion, to pick the next song, and seek bar drags, to move playback. All views
 * are reached through LauncherState.pageConfig.getPlayer() cast to PlayerLayout, so that must
 * return the layout passed to bindView.
 */
public class MusicPlayer implements
        MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * The permission that lets the media store list songs: READ_MEDIA_AUDIO from Android 13 on
     * (the manifest targets 34, where READ_EXTERNAL_STORAGE is never granted), before that
     * READ_EXTERNAL_STORAGE.
     */
    public static final String AUDIO_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? android.Manifest.permission.READ_MEDIA_AUDIO : android.Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * context supplies views, resources, the content resolver and system services. activity is the
     * target of permission requests and app launches. prefs keeps the persisted song index,
     * position, titles and the shuffle and repeat flags.
     */
    private Context context;
    private SharedPreferences prefs;
    private Activity activity;

    private Typeface typeface;
    /**
     * Stays null until bindView creates it and is then reused by later bindView calls.
     * updateProgress checks it for null, but the playback methods and button handlers assume it
     * exists.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Playback offset in milliseconds. The load methods seek to it, and every track change resets
     * it to 0. updateProgress refreshes it, and pausePlayback stores it as an int under
     * KEY_SONG_POSITION.
     */
    private long position = 0;
    /**
     * Hex colour without the leading '#', which the code adds before Color.parseColor.
     */
    private String colorHex;
    private ListView songListView;
    private TextView headerView;
    /**
     * totalHeight and listHeight are pixel sizes that bindView hands to buildSongList for the
     * header, the loading circle and the list.
     */
    private int totalHeight;
    private int listHeight;

    /**
     * Only stores its arguments. No views, player or audio manager exist until bindView runs.
     */
    public MusicPlayer(Context context, Activity CallingActivity, SharedPreferences prefs, String colorHex, int totalHeight, int listHeight, boolean equalizer_mode, Typeface typeface) {
        this.context = context;
        activity = CallingActivity;
        this.typeface = typeface;
        this.prefs = prefs;
        this.colorHex = colorHex;
        this.totalHeight = totalHeight;
        this.listHeight = listHeight;
        this.equalizerEnabled = equalizer_mode;


    }

    private TextView emptyView;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so progressUpdater
     * runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself every second until stopProgressUpdates removes it. Each startProgressUpdates
     * call posts one more instance, and removeCallbacks clears every queued post of this runnable.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 1000); // update every second
        }
    };

    /**
     * Fills the song-list overlay with a header, the ListView, a centred empty-state text and a
     * hidden circle. It also stores headerView, songListView and emptyView, which
     * SongLoadTask.onPostExecute checks for null because bindView starts that task before calling
     * this method.
     */
    private void buildSongList(String color, PlayerLayout pl, int total_height, int list_height) {
        // Main container
        RelativeLayout.LayoutParams main_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The overlay starts hidden. The songs-list button makes it visible, and tapping a list
        // item hides it again.
        pl.getMusicSongListBackView().setLayoutParams(main_param);
        pl.getMusicSongListBackView().setVisibility(View.GONE);
        pl.getMusicSongListBackView().setBackgroundColor(Color.WHITE);

        // Header
        int view_height=total_height/7;
        headerView = new TextView(context);
        RelativeLayout.LayoutParams header_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                view_height
        );
        header_param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerView.setLayoutParams(header_param);
        // The id lets the ListView be placed BELOW the header. Without it the list would ignore
        // that rule and sit at the top.
        headerView.setId(Ids.songListHeader);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        // color must be six or eight hex digits, or Color.parseColor throws
        // IllegalArgumentException.
        headerView.setBackgroundColor(Color.parseColor("#" + color));
        headerView.setText(context.getResources().getString(StringRes.songListTitle));
        headerView.setTypeface(typeface);
        headerView.setPadding(20, 0, view_height, 0);
        headerView.setTextColor(Color.WHITE);
        pl.getMusicSongListBackView().addView(headerView);

        // ListView
        songListView = new ListView(context);
        RelativeLayout.LayoutParams list_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                list_height
        );
        list_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The list fills the height given in list_height under the header, so the caller decides
        // how header and list share the screen.
        list_param.addRule(RelativeLayout.BELOW, Ids.songListHeader);
        songListView.setLayoutParams(list_param);
        songListView.setVerticalScrollBarEnabled(false);
        pl.getMusicSongListBackView().addView(songListView);

        // Empty TextView
        emptyView = new TextView(context);
        RelativeLayout.LayoutParams empty_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        empty_param.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.setLayoutParams(empty_param);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(context.getResources().getString(StringRes.noSongsFound));
        emptyView.setTextColor(Color.BLACK);
        pl.getMusicSongListBackView().addView(emptyView);

        // loading Circle
        TextView loadingCircle = new TextView(context);
        // A square of total_height / 6, which is 233 px when total_height is 1400, with an oval
        // background in the theme colour drawn behind the centred white text.
        RelativeLayout.LayoutParams circle_param = new RelativeLayout.LayoutParams(
                total_height / 6, // width
                total_height / 6  // height
        );
        circle_param.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingCircle.setLayoutParams(circle_param);
        loadingCircle.setVisibility(View.GONE);

        loadingCircle.setText("A");
        loadingCircle.setGravity(Gravity.CENTER);
        loadingCircle.setTextColor(Color.WHITE);
        pl.getMusicSongListBackView().addView(loadingCircle);
        // Background for circle
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#" + color));
        loadingCircle.setBackground(circle);


    }
    /**
     * Reads duration and current position from the player, updates the position field, and posts
     * the time labels and seek bar update to the UI thread. The progress value comes from
     * LauncherUtils.percentage on the 0–100 scale that the seek bar's max of 100 expects.
     */
    private void updateProgress() {
        if (mediaPlayer != null) {
            final long duration = mediaPlayer.getDuration();
            final long position_=mediaPlayer.getCurrentPosition();
            // A finished track reports position equal to duration, for example 200000 of 200000
            // ms. Storing 0 then makes the saved resume point and the start label restart the
            // track.
            if(duration==position_){
                position=0;
            }else{
                position=position_;
            }

            final int progress = LauncherUtils.percentage(position, duration);
            // The runnable captures duration and progress as finals but reads the position field
            // when it runs, so a change made in between shows the newer start time.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSongEndTimeView().setText(LauncherUtils.formatDuration(duration));
                    ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSongStartTimeView().setText(LauncherUtils.formatDuration(position));
                    ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSeekBarView().setProgress(progress);
                }
            });
        }
    }
    /**
     * Index into LauncherState.songs, restored from prefs in bindView. A restored value can exceed
     * the new list size, and onPostExecute resets it to 0 in that case.
     */
    public int currentIndex=0;
    /**
     * audioManager and audioFocusListener are assigned in bindView. requestAudioFocus and
     * releaseAudioFocus dereference audioManager, so they work only after bindView.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Loads a track and leaves it paused at the saved position, showing the play icon, its title
     * and artist, and persisting them. A null list does nothing. The index must be in range,
     * because IndexOutOfBoundsException is not among the caught exceptions, which is why callers
     * check it first.
     */
    private void prepareTrack(Context context, int index_, ArrayList<Song> songs) {
        if(songs!=null) {
            try {
                String trackPath=songs.get(index_).getPath();
                int index=index_;
                // A song without a path falls back to the first song, and the saved position is
                // kept.
                if(trackPath==null){
                    position=(int) position;
                    index = 0;
                    trackPath=songs.get(index).getPath();
                }
                // reset returns the player to its Idle state from any state, and setDataSource is
                // accepted only there. prepare is synchronous and blocks the calling thread until
                // the file is ready.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(trackPath);
                mediaPlayer.prepare();

                mediaPlayer.start();        // Briefly start
                mediaPlayer.seekTo((int) position); // Set position
                mediaPlayer.pause();
                try {
                    // Reads the album id from LauncherState.songs rather than the songs argument,
                    // and every caller passes that same list. Any failure shows the default art,
                    // which relies on the album button's first child being a RelativeLayout
                    // wrapping an ImageView.
                    loadAlbumArt(context,LauncherState.songs.get(index).getAlbumId());
                } catch (Exception e) {
                    ((ImageView)((RelativeLayout)((PlayerLayout) LauncherState.pageConfig.getPlayer())
                            .getAlbumButtonView()
                            .getChildAt(0))
                            .getChildAt(0))
                            .setImageResource(DrawableIds.defaultAlbumArt);
                }
                ((ImageView)((RelativeLayout) ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0)).getChildAt(0)).setImageResource(DrawableIds.playIcon);

                ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSongNameView().setText(songs.get(index).getTitle());
                ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSingerNameView().setText(songs.get(index).getArtist());
                // Store song info in shared preferences
                prefs.edit().putString(LauncherState.KEY_SONG_NAME,songs.get(index).getTitle()).apply();
                // Title, artist, index and the selected flag are each written with a separate
                // apply. onCompletion uses the selected flag to choose between advancing and
                // restoring.
                prefs.edit().putString(LauncherState.KEY_SINGER_NAME,songs.get(index).getArtist()).apply();
                prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, index).apply();
                prefs.edit().putBoolean(LauncherState.KEY_SONG_SELECTED,true).apply();

            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Like prepareTrack, but it never starts the player, leaves the play icon alone, and also
     * catches IndexOutOfBoundsException. A null-path fallback restarts the first song from 0, and
     * updateProgress afterwards fills in the time labels.
     */
    private void cueTrack(Context context, int index_, ArrayList<Song> songs) {
        try {
            String trackPath=songs.get(index_).getPath();
            int index=index_;
            if(trackPath==null){
                index = 0;
                trackPath=songs.get(index).getPath();
                position=0;
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(trackPath);
            mediaPlayer.prepare();
            // Seeking a prepared player is allowed, so a later start resumes at the saved offset
            // without replaying from 0.
            mediaPlayer.seekTo((int) position); // Set position

            // load Album art
            if(index<LauncherState.songs.size()){
                loadAlbumArt(context,LauncherState.songs.get(index).getAlbumId());
            }

            ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSongNameView().setText(songs.get(index).getTitle());
            ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSingerNameView().setText(songs.get(index).getArtist());
            // Fills the time labels and seek bar for the cued track, and refreshes position from
            // the player.
            updateProgress();

            // Store song info in shared preferences
            prefs.edit().putString(LauncherState.KEY_SONG_NAME,songs.get(index).getTitle()).apply();
            prefs.edit().putString(LauncherState.KEY_SINGER_NAME,songs.get(index).getArtist()).apply();
            prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, index).apply();
            prefs.edit().putBoolean(LauncherState.KEY_SONG_SELECTED,true).apply();

        } catch (IllegalArgumentException | IllegalStateException | IOException  | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }
    /**
     * Gives up focus using the same listener that requested it.
     */
    private void releaseAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusListener);
    }
    /**
     * Returns true only for AUDIOFOCUS_REQUEST_GRANTED. Any other result makes playTrack skip
     * playback entirely, with only a log line under the "AudioFocus" tag.
     */
    private boolean requestAudioFocus() {
       int result= audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d("AudioFocus", "Audio focus received");
            return true;
        } else {
            Log.d("AudioFocus", "Audio focus NOT received");
            return false;
        }
    }

    private void loadAlbumArt(Context context,long albumId) {
        Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
        Uri albumArtUriWithId = ContentUris.withAppendedId(albumArtUri, albumId);



        // Each step of the view chain is null-checked, so a missing wrapper or image view skips
        // the image update instead of throwing.
        View albumArtButton = ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getAlbumButtonView().getChildAt(0);
        RelativeLayout albumArtView = (albumArtButton != null) ? (RelativeLayout) ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getAlbumButtonView().getChildAt(0) : null;
        ImageView albumArtImageview = (albumArtView != null) ? (ImageView) albumArtView.getChildAt(0) : null;
        try {
            // Load and decode album art
            Bitmap bitmap = BitmapFactory.decodeStream(
                    context.getContentResolver().openInputStream(albumArtUriWithId)
            );

            // decodeStream returns null when the data cannot be decoded as an image, and that case
            // also falls back to the default art.
            if (bitmap != null) {
                // Create Drawable and set it
                Drawable albumArtDrawable = new AlbumArtDrawable(bitmap);
                if (albumArtImageview != null) {
                    albumArtImageview.setImageDrawable(albumArtDrawable);
                }
            } else {
                // Album art not found, use default drawable
                if (albumArtImageview != null) {
                    albumArtImageview.setImageResource(DrawableIds.defaultAlbumArt); // fallback
                }
            }
        } catch (FileNotFoundException e) {
            // File could not be found, use fallback
            if (albumArtImageview != null) {
                albumArtImageview.setImageResource(DrawableIds.defaultAlbumArt); // fallback
            }
        } catch (OutOfMemoryError oom) {
            // Handle OOM safely
            if (albumArtImageview != null) {
                albumArtImageview.setImageResource(DrawableIds.defaultAlbumArt); // fallback
            }
        } catch (Exception e) {
            // Catch any other exception
            if (albumArtImageview != null) {
                albumArtImageview.setImageResource(DrawableIds.defaultAlbumArt); // fallback
            }
        }
    }

    /**
     * Refreshes the title, artist, album art, play or pause icon and seek bar for the song at
     * index, and persists title and artist but not the index. Only the upper bound of index is
     * checked here, so it must be non-negative. A null or empty list changes nothing.
     */
    private void updateNowPlaying(Context context, int index, ArrayList<Song> songs) {
        try {
            if (songs != null && songs.size() > 0 && index < songs.size()) {
                ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSongNameView().setText(songs.get(index).getTitle());
                ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSingerNameView().setText(songs.get(index).getArtist());

                prefs.edit().putString(LauncherState.KEY_SONG_NAME, songs.get(index).getTitle()).apply();
                prefs.edit().putString(LauncherState.KEY_SINGER_NAME, songs.get(index).getArtist()).apply();

                // Load album art
                loadAlbumArt(context, LauncherState.songs.get(index).getAlbumId());

                // Update play button icon
                if (mediaPlayer != null && mediaPlayer.isPlaying() && ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0) != null) {
                    // A playing player shows the pause icon, and any other state shows the play
                    // icon.
                    ViewGroup playView = (RelativeLayout) ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0);
                    if (playView != null)
                        ((ImageView) playView.getChildAt(0)).setImageResource(DrawableIds.pauseIcon);
                } else if (((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0) != null){
                    ViewGroup playView = (RelativeLayout) ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0);
                    if (playView != null)
                        ((ImageView) playView.getChildAt(0)).setImageResource(DrawableIds.playIcon);
                }

                // Update seek bar
                ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSeekBarView().setProgress(0);
                ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSeekBarView().setMax(100);

                updateProgress();
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every queued post of progressUpdater, ending its self-reposting loop.
     */
    private void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }
    /**
     * The first refresh comes after 100 ms. After that the runnable reposts itself every 1000 ms.
     */
    private void startProgressUpdates() {
        handler.postDelayed(progressUpdater, 100);
    }
    /**
     * Picks what follows a finished track. If a song was selected, repeat replays the current
     * song, and is checked before shuffle. Shuffle plays a random song. Otherwise the next song
     * plays, and after the last one the first song is cued paused. If no song was selected, the
     * saved position is restored into a prepared, paused player.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        if(prefs.getBoolean(LauncherState.KEY_SONG_SELECTED,false)){
            if (prefs.getBoolean(LauncherState.KEY_REPEAT, false)){
                 if (LauncherState.songs.size() > 0) {
                     if(currentIndex<LauncherState.songs.size()) {
                         position=0;
                         prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                         playTrack(context.getApplicationContext(), currentIndex, LauncherState.songs);
                     }
                }
            }
            else if(prefs.getBoolean(LauncherState.KEY_SHUFFLE, false)){
                // The result is used only when it is non-negative and, checked below, less than
                // the list size.
                int newSong = LauncherUtils.randomInt(LauncherState.songs.size());
                if(newSong>=0){
                    currentIndex = newSong;
                    position=0;
                   if (LauncherState.songs.size() > 0) {
                       if(currentIndex < LauncherState.songs.size()) {
                           playTrack(context.getApplicationContext(), currentIndex, LauncherState.songs);
                           // Store song info in shared preferences
                           prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                       }
                   }
                }
            }
            else {

                // With 5 songs and currentIndex 4 this becomes 5, which fails the bound check, so
                // the else branch wraps to index 0 and cues it without playing.
                currentIndex = currentIndex + 1;
                if (currentIndex >= 0 && currentIndex < LauncherState.songs.size()) {
                    position=0;
                    prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                    playTrack(context.getApplicationContext(), currentIndex, LauncherState.songs);
                } else {
                    // last song done
                    currentIndex = 0;
                    position = 0;
                    ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSeekBarView().setProgress(0);
                    // currentIndex was just set to 0, so this is true only when the list is
                    // non-empty. An empty list leaves the player as it is.
                    if (currentIndex >= 0 && currentIndex < LauncherState.songs.size()) {

                        prepareTrack(context.getApplicationContext(), currentIndex, LauncherState.songs);
                        // Store song info in shared preferences
                        prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                        updateNowPlaying(context,currentIndex,LauncherState.songs);
                        // Stores position 0, shows the play icon, stops the progress loop and
                        // releases focus, leaving the first song ready to play from the start.
                        pausePlayback();

                    }

                }
            }
        }
        else {
            if(!mediaPlayer.isPlaying()){
                // The saved position is read back as an int, matching how pausePlayback stores it.
                position = prefs.getInt(LauncherState.KEY_SONG_POSITION, 0);
                if (currentIndex >= 0 && currentIndex < LauncherState.songs.size()) {
                    // Store song info in shared preferences
                    prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                    prepareTrack(context.getApplicationContext(), currentIndex, LauncherState.songs);
                }
            }

        }

    }

    /**
     * Set from the constructor. When true, bindView adds an EqualizerView, which playTrack
     * activates and pausePlayback deactivates.
     */
    private boolean equalizerEnabled;
    /**
     * Saves position first, so the stored resume point is the value updateProgress last wrote, up
     * to about a second old while playing. It then pauses, stops the progress loop, shows the play
     * icon and releases audio focus. Called by the play button, by focus loss and before a song
     * reload.
     */
    public void pausePlayback() {
        prefs.edit().putInt(LauncherState.KEY_SONG_POSITION, (int) position).apply();
        mediaPlayer.pause();
        if(equalizerEnabled){
           if(((PlayerLayout) LauncherState.pageConfig.getPlayer()).getEqualizerView()!=null)
            ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getEqualizerView().setActive(false);
        }
        stopProgressUpdates();
        if (((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0) != null) {
            ViewGroup playView = (RelativeLayout) ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0);
            if (playView != null)
                ((ImageView) playView.getChildAt(0)).setImageResource(DrawableIds.playIcon);
        }
        releaseAudioFocus();
    }
    /**
     * Intentionally empty: the seek is applied only when the user lifts the thumb, in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the periodic refresh so it cannot move the thumb back while the user drags it.
        stopProgressUpdates();
    }

    /**
     * Without the audio permission this only asks for it, so no seek happens and the stopped
     * progress loop stays off. With the permission, LauncherUtils.percentOf maps the bar value
     * onto the track's duration, the player seeks there, and the loop restarts if playing, or the
     * labels refresh once if paused.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (ContextCompat.checkSelfPermission(context.getApplicationContext(),
                AUDIO_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            // Permission not granted, request it
            ActivityCompat.requestPermissions(activity,
                    new String[]{AUDIO_PERMISSION},
                    23);

        }else {
            int duration =(int) mediaPlayer.getDuration();
            int currentPosition = LauncherUtils.percentOf(seekBar.getProgress(), duration);
            mediaPlayer.seekTo(currentPosition);
            if(mediaPlayer.isPlaying()){
                startProgressUpdates();
            }else {
                updateProgress();
            }
        }
    }

    /**
     * Sets up the whole player and must run before any playback method. It creates the focus
     * listener and audio manager, empties the song list, restores index and position, creates the
     * MediaPlayer once, builds and wires the views, starts loading songs when permitted, and
     * finally builds the song-list overlay.
     */
    public void bindView(PlayerLayout pl)
    {
        // Pauses on permanent or transient loss of focus. Other focus changes are ignored, so
        // playback does not resume by itself when focus returns.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // Lost audio focus permanently
                        if (mediaPlayer.isPlaying()) {
                            pausePlayback();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        // Lost focus for a short time (call, notification)
                        if (mediaPlayer.isPlaying()) {
                            pausePlayback();
                        }
                        break;
                }
            }
        };
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The result is ignored here. playTrack requests focus again and plays only if it is
            // granted.
            audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            );
        }

        // A new empty list replaces the shared one. Until SongLoadTask fills it, the play and next
        // buttons find no songs and show a toast.
        LauncherState.songs =new ArrayList<Song>();
        // load settings
        currentIndex = prefs.getInt(LauncherState.KEY_SONG_INDEX, 0);
        position = prefs.getInt(LauncherState.KEY_SONG_POSITION, 0);
        // Kept across repeated bindView calls, so the completion listener is attached once to the
        // single player.
        if(mediaPlayer==null){
            mediaPlayer=new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view2 = inflater.inflate(LayoutIds.seekBarLayout, null);
        SeekBar mSeekBar = view2.findViewById(Ids.seekBar);
        mSeekBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        // The seek bar reports to this class, and its 0–100 range matches the percentages used
        // throughout.
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setProgress(0);
        mSeekBar.setMax(100);
// baseplate (parent relativ)
       RelativeLayout.LayoutParams pl_param = new RelativeLayout.LayoutParams(
               RelativeLayout.LayoutParams.MATCH_PARENT,
               RelativeLayout.LayoutParams.MATCH_PARENT
       );
        pl.setLayoutParams(pl_param);
        pl.setBackgroundColor(Color.DKGRAY);
// main container (inside parent)
        RelativeLayout child = new RelativeLayout(context);
        child.setLayoutParams(pl_param);
        RelativeLayout songListBack = new RelativeLayout(context);
        songListBack.setLayoutParams(pl_param);
// now playing views
        RelativeLayout npWrapper = new RelativeLayout(context);
        RelativeLayout npPrev = new RelativeLayout(context);
        RelativeLayout npPlay = new RelativeLayout(context);
        RelativeLayout npNext = new RelativeLayout(context);
        RelativeLayout npAlbum = new RelativeLayout(context);
        RelativeLayout npRepeat = new RelativeLayout(context);
        RelativeLayout npShuffle = new RelativeLayout(context);


        TextView npTitle = new TextView(context);
        npTitle.setText(context.getResources().getString(StringRes.songPlaceholder));
        npTitle.setMaxLines(1);
        npTitle.setMarqueeRepeatLimit(5000);
        // A TextView marquee scrolls only while the view is selected and single-line, which is why
        // both are set.
        npTitle.setSelected(true);
        npTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        npTitle.setSingleLine(true);
        npTitle.setGravity(Gravity.CENTER_VERTICAL);

        TextView npSinger = new TextView(context);
        npSinger.setText(context.getResources().getString(StringRes.songPlaceholder));
        npSinger.setMaxLines(1);
        npSinger.setMarqueeRepeatLimit(5000);
        npSinger.setSelected(true);
        npSinger.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        npSinger.setSingleLine(true);
        npSinger.setGravity(Gravity.CENTER_VERTICAL);

        TextView npCurrent = new TextView(context);
        TextView npDuration = new TextView(context);

// set parents
        pl.addView(child);
        // Children drawn later sit on top, so the song-list overlay added after the player
        // container covers it while visible.
        pl.addView(songListBack);
        child.addView(npWrapper);
        child.addView(npPrev);
        child.addView(npPlay);
        child.addView(npNext);
        child.addView(npAlbum);
        child.addView(npRepeat);
        child.addView(npShuffle);

        // Stays null when the equalizer is disabled, and that null is passed to arrangeViews.
        EqualizerView equalizerView = null;
        if (equalizerEnabled) {
            equalizerView = new EqualizerView(context, colorHex);
            child.addView(equalizerView);
        }

        child.addView(npTitle);
        child.addView(npSinger);
        child.addView(npCurrent);
        child.addView(npDuration);
        child.addView(mSeekBar);

        pl.arrangeViews(child, npWrapper, npPrev, npPlay, npNext,
                npTitle, npSinger, npCurrent, npDuration, mSeekBar,
                npAlbum, npRepeat, npShuffle, songListBack, equalizerView);
// button handlers
        pl.getPlayButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context,
                        AUDIO_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    // Permission not granted, request it
                    ActivityCompat.requestPermissions(activity,
                            new String[]{AUDIO_PERMISSION},
                            23);

                }else{
                    // Continue with your file access code
                    if (mediaPlayer.isPlaying()) {
                        pausePlayback();
                    } else {
                        if (LauncherState.songs.size() > 0) {
                            playTrack(context, currentIndex, LauncherState.songs);
                        } else {
                            Toast.makeText(context, context.getResources().getString(StringRes.songListEmpty), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });

        pl.getPreviousButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, AUDIO_PERMISSION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Unlike the other buttons, this one requests the LauncherState.PERMISSIONS
                    // array instead of AUDIO_PERMISSION alone.
                    ActivityCompat.requestPermissions(activity, LauncherState.PERMISSIONS, 23);
                }else{
                    // Check for shuffle
                    if (prefs.getBoolean(LauncherState.KEY_SHUFFLE, false) && LauncherState.songs.size() > 0) {
                        int newSong = LauncherUtils.randomInt(LauncherState.songs.size());
                        // The inner check that currentIndex is less than the size is the one that
                        // keeps the random index inside the list.
                        if( newSong <= LauncherState.songs.size() && newSong >= 0){
                            currentIndex = newSong;
                            position=0;
                            if (LauncherState.songs.size() > 0) {
                                if(currentIndex < LauncherState.songs.size()) {
                                    playTrack(context, currentIndex, LauncherState.songs);
                                    // Store song info in shared preferences
                                    prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                                }
                            }
                        }
                    }
                    else {
                        // Steps back one song. At index 0 a toast reports the first song and
                        // nothing plays.
                        if(currentIndex-1>=0){
                            if (LauncherState.songs.size() > 0) {
                                currentIndex = currentIndex - 1;
                                position =0;
                                prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                                playTrack(context, currentIndex, LauncherState.songs);
                            } else {
                                Toast.makeText(context, context.getResources().getString(StringRes.songListEmpty), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(context, context.getResources().getString(StringRes.firstSongReached), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });

        // With shuffle on, a random song plays. Otherwise the next song plays, wrapping to the
        // first after the last: with 5 songs, index 4 goes to 0. playTrack persists the index it
        // actually plays.
        pl.getNextButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context,
                        AUDIO_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    // Permission not granted, request it
                    ActivityCompat.requestPermissions(activity,
                            new String[]{AUDIO_PERMISSION},
                            23);

                }else {
                    // Continue with your file access code
                    // Check for shuffle
                    if (prefs.getBoolean(LauncherState.KEY_SHUFFLE, false) && LauncherState.songs.size() > 0) {
                        int newSong = LauncherUtils.randomInt(LauncherState.songs.size());
                        if( newSong <= LauncherState.songs.size() && newSong >= 0){
                            currentIndex = newSong;
                            position=0;
                            if (LauncherState.songs.size() > 0) {
                                if(currentIndex < LauncherState.songs.size()) {
                                    playTrack(context, currentIndex, LauncherState.songs);
                                }
                            }
                        }
                    }else {
                        // Here currentIndex + 1 is less than the size, so the list is non-empty
                        // and the new index is in range for play.
                        if (currentIndex + 1 < LauncherState.songs.size()) {
                            currentIndex = currentIndex + 1;
                            position = 0;
                            if (LauncherState.songs.size() > 0) {
                                if (currentIndex >= 0) {
                                    playTrack(context, currentIndex, LauncherState.songs);
                                } else {
                                    Toast.makeText(context, context.getResources().getString(StringRes.nextSongUnavailable), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(StringRes.nextSongUnavailable), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (LauncherState.songs.size() > 0) {
                                currentIndex = 0;
                                position = 0;
                                prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                                playTrack(context, currentIndex, LauncherState.songs);
                            } else {
                                Toast.makeText(context, context.getResources().getString(StringRes.nextSongUnavailable), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

            }
        });

        // If the MUSIC_PLAYER_SELECTED preference is missing or "default", this shows the built-in
        // song list. Any other stored value is passed to LauncherUtils.launchAppWithLock to open
        // another player.
        pl.getSongsListButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context,
                        AUDIO_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    // Permission not granted, request it
                    ActivityCompat.requestPermissions(activity,
                            new String[]{AUDIO_PERMISSION},
                            23);

                } else {
                    // Continue with your file access code
                        String customMusicComponent=prefs.getString("MUSIC_PLAYER_SELECTED","default");
                        if("default".equals(customMusicComponent)){
                            if (ContextCompat.checkSelfPermission(context,
                                    AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                                pl.getMusicSongListBackView().setVisibility(View.VISIBLE);
                            }else {
                                pl.getMusicSongListBackView().setVisibility(View.GONE);
                            }
                        }else {
                            LauncherUtils.launchAppWithLock(context,activity,customMusicComponent,"",null);
                        }
                }

            }
        });

        // Flips the shuffle flag, tinting the icon in the theme colour when on and white when off.
        // onCompletion checks repeat before this flag, while next and previous check only shuffle.
        pl.getShuffleButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (prefs.getBoolean(LauncherState.KEY_SHUFFLE, false)) {
                    ((ImageView)pl.getShuffleButtonView().getChildAt(0)).setColorFilter(Color.WHITE);
                    prefs.edit().putBoolean(LauncherState.KEY_SHUFFLE, false).apply();
                } else {
                    ((ImageView)pl.getShuffleButtonView().getChildAt(0)).setColorFilter(Color.parseColor("#"+LauncherState.pageConfig.getThemeColor()));
                    prefs.edit().putBoolean(LauncherState.KEY_SHUFFLE, true).apply();
                }

            }
        });

        // Flips the repeat flag with the same tinting. Only onCompletion reads it.
        pl.getRepeatButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (prefs.getBoolean(LauncherState.KEY_REPEAT, false)) {
                    ((ImageView)pl.getRepeatButtonView().getChildAt(0)).setColorFilter(Color.WHITE);
                    prefs.edit().putBoolean(LauncherState.KEY_REPEAT, false).apply();
                } else {
                    ((ImageView)pl.getRepeatButtonView().getChildAt(0)).setColorFilter(Color.parseColor("#"+LauncherState.pageConfig.getThemeColor()));
                    prefs.edit().putBoolean(LauncherState.KEY_REPEAT, true).apply();
                }

            }
        });
        // load songs
        if (ContextCompat.checkSelfPermission(context,
                AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            new SongLoadTask(context,LauncherState.pageConfig.getThemeColor()).execute();
        }
        // Runs after the task has started, which is why onPostExecute null-checks the list and
        // empty views.
        buildSongList(colorHex,pl,totalHeight,listHeight);
    }
    /**
     * Plays the song at index from the position field, provided audio focus is granted. A song
     * without a path falls back to the first song from 0. Afterwards it shows the pause icon, art,
     * title and artist, starts the progress loop, persists the song and activates the equalizer.
     * Listed exceptions are only logged, and the player may then be left in the Idle or Error
     * state.
     */
    public void  playTrack(Context context, int index, ArrayList<Song> songs){
        try {
            if( requestAudioFocus()){
                String trackPath=songs.get(index).getPath();
                int realindex=index;
                if(trackPath==null){
                    realindex=0;
                    position=0;
                    trackPath=songs.get(realindex).getPath();
                }

                mediaPlayer.reset();
                mediaPlayer.setDataSource(trackPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Seeking right after start resumes at the saved offset. With position 0, for
                // example after a track change, it plays from the beginning.
                mediaPlayer.seekTo((int) position);
                if(((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0)!=null) {

                    ViewGroup playView = (RelativeLayout) ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getPlayButtonView().getChildAt(0);
                    if (playView != null)
                        ((ImageView) playView.getChildAt(0)).setImageResource(DrawableIds.pauseIcon);


                }

                if(realindex<LauncherState.songs.size()){
                    loadAlbumArt(context,LauncherState.songs.get(realindex).getAlbumId());
                }

                ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSongNameView().setText(songs.get(realindex).getTitle());
                ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getSingerNameView().setText(songs.get(realindex).getArtist());

                // The first tick comes after 100 ms, then one every second until pausePlayback
                // stops it.
                startProgressUpdates();

                // Store song info in shared preferences
                prefs.edit().putString(LauncherState.KEY_SONG_NAME,songs.get(realindex).getTitle()).apply();
                prefs.edit().putString(LauncherState.KEY_SINGER_NAME,songs.get(realindex).getArtist()).apply();
                prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, realindex).apply();
                prefs.edit().putBoolean(LauncherState.KEY_SONG_SELECTED,true).apply();

                if(equalizerEnabled){
                    if(((PlayerLayout) LauncherState.pageConfig.getPlayer()).getEqualizerView()!=null)
                        ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getEqualizerView().setActive(true);
                }
            }


        } catch (IllegalArgumentException | IllegalStateException | IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
    // song add async
    public class SongLoadTask extends AsyncTask<Void, Void, Void> {

        Context context;
        String colorHex;

        public SongLoadTask(Context context,String colorHex) {
            this.context = context;
            this.colorHex=colorHex;
            Log.d("Song","3 stopage");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Pauses first so the current position is saved before the list that currentIndex
            // points into is rebuilt.
            if(mediaPlayer !=null && mediaPlayer.isPlaying()){
                pausePlayback();
            }
            LauncherState.songs.clear();

        }


        @Override
        protected Void doInBackground(Void... params) {

            ContentResolver contentResolver = context.getContentResolver();
            Uri songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // A null projection returns every column, and rows are sorted by title ascending. The
            // cursor can be null, which leaves the list empty.
            Cursor songCursor = contentResolver.query(songUri, null, null, null, MediaStore.Audio.Media.TITLE+" ASC");

            if (songCursor != null && songCursor.moveToFirst()) {
                int titleColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int idColumn = songCursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int durationColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                int dataColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int albumColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int albumIdColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int albumKeyColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_KEY);

                // Each row becomes one Song. getColumnIndex returns -1 for a missing column, and
                // reading column -1 throws.
                do {
                    long thisId = songCursor.getLong(idColumn);
                    String thisTitle = songCursor.getString(titleColumn);
                    String thisArtist = songCursor.getString(artistColumn);
                    String duration = songCursor.getString(durationColumn);
                    String path = songCursor.getString(dataColumn);
                    String album = songCursor.getString(albumColumn);
                    long albumId = songCursor.getLong(albumIdColumn);
                    String albumKey = songCursor.getString(albumKeyColumn);
                    String firstLetter;

                    // Takes the uppercased first character: "hello" gives "H", "a" gives "A", and
                    // a null or empty title gives "Z".
                    if (thisTitle != null && thisTitle.length() >= 2) {
                        firstLetter = thisTitle.substring(0, 1).toUpperCase();
                    } else if (thisTitle != null && thisTitle.length() == 1) {
                        firstLetter = thisTitle.toUpperCase();
                    } else {
                        firstLetter = "Z"; // Default value if title is null or empty
                    }

                    Song s = new Song();
                    s.setId(thisId);
                    s.setAlbumId(albumId);
                    s.setTitle(thisTitle);
                    s.setArtist(thisArtist);
                    s.setDuration(duration);
                    s.setPath(path);
                    s.setAlbum(album);

                    // Only a single character A–Z becomes the section. "9 Lives" gives "9", which
                    // falls into the "#" section, as does an accented initial such as "É".
                    if (firstLetter.matches("[A-Z]")) {
                        s.setSection(firstLetter.toUpperCase());
                    } else {
                        s.setSection("#");
                    }

                    LauncherState.songs.add(s);
                } while (songCursor.moveToNext());
            }

            // Closes the cursor whether or not it had rows.
            if (songCursor != null) {
                songCursor.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(songListView!=null) {
                songListView.setVisibility(View.VISIBLE);
            }
            // With songs loaded, the adapter is attached and the restored song shown. A restored
            // index past the new list, such as 12 when only 8 songs remain, is reset to 0 and
            // persisted.
            if (LauncherState.songs.size() > 0 && songListView!=null) {
                emptyView.setVisibility(View.GONE);
                songListView.setVisibility(View.VISIBLE);
                SongListAdapter songListAdapter = new SongListAdapter(LauncherState.songs, context,colorHex,typeface);
                songListView.setAdapter(songListAdapter);
                if (currentIndex < LauncherState.songs.size()) {
                    updateNowPlaying(context, currentIndex, LauncherState.songs);
                    // Store song info in shared preferences
                    prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                    loadAlbumArt(context, LauncherState.songs.get(currentIndex).getAlbumId());
                } else {
                    currentIndex = 0;
                    updateNowPlaying(context, currentIndex, LauncherState.songs);
                    // Store song info in shared preferences
                    prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, currentIndex).apply();
                    loadAlbumArt(context, LauncherState.songs.get(currentIndex).getAlbumId());
                }
            } else if(emptyView!=null&&songListView!=null){
                songListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }
            if(songListView!=null) {
                // The parameter is named position_ so the outer position field can be reset to 0.
                // The row position is used directly as the song index, and the overlay closes
                // after playback starts.
                songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView parent, View view, int position_, long id) {
                         position=0;
                        currentIndex = position_;
                        prefs.edit().putInt(LauncherState.KEY_SONG_INDEX, position_).apply();
                        playTrack(context, position_, LauncherState.songs);
                        ((PlayerLayout) LauncherState.pageConfig.getPlayer()).getMusicSongListBackView().setVisibility(View.GONE);
                    }
                });
            }

            // Debug log of how many songs were loaded.
            Log.d("Song","4 stopage"+LauncherState.songs.size());
            // Cues the restored song at the restored position without playing it. The outer
            // context is named explicitly because the task's own context field would otherwise
            // shadow it.
            if(LauncherState.songs.size()>0) {
                // track cue
                cueTrack(MusicPlayer.this.context, currentIndex, LauncherState.songs);
            }

        }
    }


}
