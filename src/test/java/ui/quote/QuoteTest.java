package ui.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import app.launcher.page.PageConfig;

/**
 * The quote page as Launcher.setupLauncher builds it, over the quotes the database seeds.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    private Activity activity;
    private SharedPreferences prefs;
    private QuoteLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = LauncherUtils.getPrefs(activity);
        LauncherState.pageConfig = new PageConfig();
        LauncherState.overlayContainer = new RelativeLayout(activity);
        layout = new QuoteLayout(activity);
        new QuoteShareController(activity, activity, prefs, "ff6600", 480, 800, null).buildQuoteView(layout);
    }

    private String shownQuote() {
        return ((TextView) ((RelativeLayout) layout.getQuoteDataBV().getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void quoteChangesAndIsShared() {
        assertEquals(200, LauncherState.quotes.size());
        assertEquals(LauncherState.quotes.get(0).getText(), shownQuote());

        layout.getNextButtonBV().performClick();
        assertEquals(1, prefs.getInt(LauncherState.quoteIndexKey, -1));
        QuoteRecord second = LauncherState.quotes.get(1);
        assertEquals(second.getText(), shownQuote());

        layout.getShareButtonBV().performClick();
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(second.getText() + " - " + second.getAuthor(), send.getStringExtra(Intent.EXTRA_TEXT));

        layout.getCopyButtonBV().performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(second.getText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void previousFromTheFirstWrapsToTheLastAndNextWrapsBack() {
        layout.getPreviousButtonBV().performClick();
        assertEquals(199, prefs.getInt(LauncherState.quoteIndexKey, -1));
        assertEquals(LauncherState.quotes.get(199).getText(), shownQuote());
        layout.getNextButtonBV().performClick();
        assertEquals(0, prefs.getInt(LauncherState.quoteIndexKey, -1));
        assertTrue(shownQuote().length() > 0);
    }
}
