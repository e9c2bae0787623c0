/*
 * Drives MusicPlayer's buttons against a fake media store and Robolectric's shadow media player.
 * Media answers audio queries with one or two songs, and setUp registers those songs' file paths
 * with playable durations, so the player can prepare and finish them. setUp also makes AsyncTask
 * work run inline and fills LauncherState.pageConfig before the player is built. Each test grants
 * the audio permission and sets prefs before bind, which attaches the layout and idles the main
 * looper so posted work has run before any button is pressed.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import app.launcher.page.PageConfig;
import res.StringRes;

/**
 * The rules of the music page's buttons, on the page as Launcher.setupLauncher builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    private Activity activity;
    private SharedPreferences prefs;
    private MusicPlayer player;
    private PlayerLayout layout;

    /** The device's media store: two songs, or only the first. */
    public static class Media extends ContentProvider {
        /**
         * Read by query on every call, so a test sets it before bind. setUp resets it to 2.
         */
        static int songs = 2;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ALBUM_KEY});
            if (uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
                // Alpha is always present, and its path and 3000 duration match the media info
                // registered in setUp.
                songs.addRow(new Object[]{1L, "Alpha", "Ann", "3000", "/music/alpha.mp3", "A", 5L, "a"});
                // Beta is added only while more than one song is asked for.
                if (Media.songs > 1) {
                    songs.addRow(new Object[]{2L, "Beta", "Bob", "4000", "/music/beta.mp3", "B", 6L, "b"});
                }
            }
            return songs;
        }

        /**
         * Returning true marks the provider as created. Insert, update and delete below do nothing
         * and report no change.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Media.songs = 2;
        // AsyncTask work now runs on the calling thread, so the song scan has finished by the time
        // bind returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = LauncherUtils.getPrefs(app);
        // Content queries to the media store authority now reach Media.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        // Duration 3000 ms with no preparation delay, so preparing this path completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/alpha.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/beta.mp3"), new ShadowMediaPlayer.MediaInfo(4000, 0));

        LauncherState.pageConfig = new PageConfig();
        LauncherState.pageConfig.setScreenWidth(480);
        LauncherState.pageConfig.setScreenHeight(800);
        LauncherState.pageConfig.setThemeColor("ff6600");
        // Built with the application context and the activity. The false flag and null argument
        // are passed as they stand.
        player = new MusicPlayer(app, activity, prefs, "ff6600", 480, 800, false, null);
        layout = new PlayerLayout(app);
    }

    private void bind() {
        // The layout is bound before it is registered in the config, and both steps come before
        // the looper is idled.
        player.bindView(layout);
        LauncherState.pageConfig.setPlayer(layout);
        // Runs the work the bind posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void previousStopsAtTheFirstSongAndNextWraps() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(MusicPlayer.AUDIO_PERMISSION);
        bind();
        layout.getPreviousButtonView().performClick();
        assertEquals(activity.getString(StringRes.firstSongReached), ShadowToast.getTextOfLatestToast());

        layout.getNextButtonView().performClick();
        assertEquals("Beta", layout.getSongNameView().getText().toString());
        layout.getNextButtonView().performClick();
        assertEquals("Alpha", layout.getSongNameView().getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void shuffleGoesOnWhenTheRandomPickIsTheFirstSong() {
        Media.songs = 1;
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(MusicPlayer.AUDIO_PERMISSION);
        // The preference is written before bind, so it is already in place when the layout is
        // bound.
        prefs.edit().putBoolean(LauncherState.KEY_SHUFFLE, true).apply();
        bind();
        layout.getPlayButtonView().performClick();
        // 3500 ms passes Alpha's 3000 ms duration, so its completion has run by this point.
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
