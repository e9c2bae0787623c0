/*
 * Starts the real Launcher with the fake apps and media store and checks the music, notes and
 * quote pages it places on the pager. setUp makes AsyncTask run inline and registers
 * MusicPlayerTest.Media and the two songs' media info before any start, since the launcher may
 * scan songs while it sets up. start installs the device apps, builds the activity and idles the
 * main looper so posted setup has run. onPager proves that a page is really attached to the pager,
 * not just held in the config.
 */
package com.lw.maclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import app.launcher.page.LauncherState;
import app.notes.ui.NotesLayout;
import app.player.MusicPlayer;
import app.player.MusicPlayerTest;
import app.player.PlayerLayout;
import ui.quote.QuoteLayout;

/**
 * The music, notes and quote pages as the Launcher places them on the pager, pages 0 to 2 before
 * the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherPagesTest {

    /**
     * Kept so that noteSavedIsListedAfterARestart can recreate the same activity.
     */
    private ActivityController<Launcher> controller;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildContentProvider(MusicPlayerTest.Media.class).create(android.provider.MediaStore.AUTHORITY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/alpha.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/beta.mp3"), new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    private Launcher start() {
        // The apps must be installed before the activity is built, since the home screen fills its
        // tiles from them on start.
        DeviceApps.install(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(Launcher.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Climbs the parent chain until a parent is no longer a View, which marks the top of the
     * hierarchy.
     */
    private static boolean onPager(View page) {
        for (View v = page; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == LauncherState.pageConfig.getPager()) return true;
        }
        return false;
    }

    @Test
    public void songPlaysAndTheNextOneFollows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MusicPlayer.AUDIO_PERMISSION);
        Launcher launcher = start();
        // Four pages, with the home page at index 3 after the music, notes and quote pages.
        assertEquals(4, LauncherState.pageConfig.getPager().getAdapter().getCount());
        assertEquals(3, LauncherState.pageConfig.getPager().getCurrentItem());
        PlayerLayout player = (PlayerLayout) LauncherState.pageConfig.getPlayer();
        assertTrue(onPager(player));
        // Both rows from Media were loaded because the permission was granted before start.
        assertEquals(2, LauncherState.songs.size());

        player.getPlayButtonView().performClick();
        assertEquals("Alpha", player.getSongNameView().getText().toString());
        // 3500 ms passes Alpha's 3000 ms, so its completion moves to Beta and saves index 1 in the
        // prefs.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("Beta", player.getSongNameView().getText().toString());
        assertEquals(1, app.launcher.page.LauncherUtils.getPrefs(launcher).getInt(LauncherState.KEY_SONG_INDEX, -1));
    }

    @Test
    public void grantingTheMediaPermissionStartsTheSongScan() {
        Launcher launcher = start();
        PlayerLayout player = (PlayerLayout) LauncherState.pageConfig.getPlayer();
        // Without the permission no scan runs, and pressing play asks for READ_MEDIA_AUDIO
        // instead.
        assertEquals(0, LauncherState.songs.size());
        player.getPlayButtonView().performClick();
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

        // The shadow grants the permission before the callback, so any check made during the scan
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Reports request code 23 with result 0, which is PERMISSION_GRANTED.
        launcher.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, new int[]{0});
        ShadowLooper.idleMainLooper();
        assertEquals(2, LauncherState.songs.size());
        assertEquals("Alpha", player.getSongNameView().getText().toString());
    }

    @Test
    public void noteSavedIsListedAfterARestart() {
        start();
        NotesLayout notes = (NotesLayout) LauncherState.pageConfig.getNotesLayout();
        assertTrue(onPager(notes));
        notes.getAddNoteStartButtonBV().performClick();
        ((EditText) ((RelativeLayout) notes.getTitleEditTextBV().getChildAt(0)).getChildAt(0)).setText("Call");
        ((EditText) ((RelativeLayout) notes.getDescriptionEditTextBV().getChildAt(0)).getChildAt(0)).setText("the plumber");
        notes.getSaveNoteButtonBV().performClick();

        // Recreation rebuilds the pages, so the note can only reappear if it was saved to the
        // database.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        notes = (NotesLayout) LauncherState.pageConfig.getNotesLayout();
        assertTrue(onPager(notes));
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());
        // The notes list is the third child of the show-notes view.
        ListView list = (ListView) notes.getShowNotesBV().getChildAt(2);
        assertEquals(1, list.getAdapter().getCount());
        // The shared notes list was reloaded with the saved description.
        assertEquals("the plumber", LauncherState.notesList.get(0).getDescription());
    }

    @Test
    public void quoteChangesAndIsShared() {
        Launcher launcher = start();
        QuoteLayout quotes = (QuoteLayout) LauncherState.pageConfig.getQuoteLayout();
        assertTrue(onPager(quotes));
        // The quote text sits inside the first child of the quote data view.
        TextView text = (TextView) ((RelativeLayout) quotes.getQuoteDataBV().getChildAt(0)).getChildAt(0);
        String first = text.getText().toString();
        quotes.getNextButtonBV().performClick();
        // Next shows entry 1 of the shared quote list, which must differ from the quote shown at
        // first.
        assertEquals(LauncherState.quotes.get(1).getText(), text.getText().toString());
        assertTrue(!first.equals(text.getText().toString()));

        quotes.getShareButtonBV().performClick();
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the quote, then " - ", then its author.
        assertEquals(LauncherState.quotes.get(1).getText() + " - " + LauncherState.quotes.get(1).getAuthor(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
