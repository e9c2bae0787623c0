/*
 * Tests the quote page's previous, next and copy buttons on a layout that QuoteShareController
 * builds over a plain activity. The index of the shown quote is stored in prefs under
 * quoteIndexKey and wraps around LauncherState.quotes. The checks assume the list holds 200
 * quotes, indexes 0 to 199, and that the page starts at 0.
 */
package ui.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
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
 * The quote page's wrap-around and copy, on the page as Launcher.setupLauncher builds it over the
 * quotes the database seeds.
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
        // The static launcher state is replaced before each build, so one test's page config or
        // overlay does not carry over to the next.
        LauncherState.pageConfig = new PageConfig();
        LauncherState.overlayContainer = new RelativeLayout(activity);
        layout = new QuoteLayout(activity);
        new QuoteShareController(activity, activity, prefs, "ff6600", 480, 800, null).buildQuoteView(layout);
    }

    private String shownQuote() {
        // The quote text is the first child of the first child of the quote data view.
        return ((TextView) ((RelativeLayout) layout.getQuoteDataBV().getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void copyPutsTheShownQuoteOnTheClipboard() {
        // Next from the starting index 0 moves to 1, so the copy must carry quote 1.
        layout.getNextButtonBV().performClick();
        layout.getCopyButtonBV().performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LauncherState.quotes.get(1).getText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(LauncherState.quotes.get(1).getText(), shownQuote());
    }

    @Test
    public void previousFromTheFirstWrapsToTheLastAndNextWrapsBack() {
        layout.getPreviousButtonBV().performClick();
        // Previous from 0 wraps to the last index, 199.
        assertEquals(199, prefs.getInt(LauncherState.quoteIndexKey, -1));
        assertEquals(LauncherState.quotes.get(199).getText(), shownQuote());
        layout.getNextButtonBV().performClick();
        // Next from 199 wraps back to 0.
        assertEquals(0, prefs.getInt(LauncherState.quoteIndexKey, -1));
        assertTrue(shownQuote().length() > 0);
    }
}
