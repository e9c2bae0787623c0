package ui.quote;

import res.StringRes;

import res.DrawableIds;

import app.database.LauncherDatabase;

import app.launcher.page.LauncherState;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Builds the quote screen and its previous, next, copy and share handlers. All four read the
 * current quote index from prefs under LauncherState.quoteIndexKey, so they always act on the same
 * quote.
 */
public class QuoteShareController {

  private Context context;
  private Activity activity;

  private SharedPreferences prefs;

  private String author;
  private int quoteSize;
  private int authorSize;

  private Typeface typeface;

  public QuoteShareController(Context context, Activity activity, SharedPreferences prefs, String author,
                              int quoteSize, int authorSize, Typeface typeface) {

    this.context = context;
    this.activity = activity;
    this.prefs = prefs;
    this.author = author;
    this.quoteSize = quoteSize;
    this.authorSize = authorSize;
    this.typeface = typeface;
  }

  /**
   * Sets the image of the author of a quote to the author image view
   *
   * @param imageView the image view for the author image
   * @param author the name of the author used to look up the matching image
   *
   */
  private void setAuthorImage(ImageView imageView, String author) {
    // Names must match exactly apart from case. For example, "Martin Luther King Jr." with a
    // trailing dot, any unlisted name, or null all get the default image.
    if ("A. P. J. Abdul Kalam".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_abdul_kalam);
    } else if ("William Shakespeare".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_william_shakespeare);
    } else if ("Swami Vivekananda".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_swami_vivekananda);
    } else if ("Abraham Lincoln".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_abraham_lincoln);
    } else if ("Buddha".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_buddha);
    } else if ("Nelson Mandela".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_nelson_mandela);
    } else if ("Albert Einstein".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_albert_einstein);
    } else if ("Aristotle".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_aristotle);
    } else if ("Henry Ford".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_henry_ford);
    } else if ("Plato".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_plato);
    } else if ("Thomas Edison".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_thomas_edison);
    } else if ("Oscar Wilde".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_oscar_wilde);
    } else if ("Martin Luther King Jr".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_martin_luther_king);
    } else if ("Mahatma Gandhi".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_mahatma_gandhi);
    } else if ("Mother Teresa".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_mother_teresa);
    } else if ("Walt Whitman".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_walt_whitman);
    } else if ("Stephen King".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_stephen_king);
    } else if ("Napoleon Hill".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_napoleon_hill);
    } else if ("Jim Rohn".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_jim_rohn);
    } else if ("Robert Frost".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_robert_frost);
    } else if ("Steve Jobs".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_steve_jobs);
    } else if ("Benjamin Franklin".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_benjamin_franklin);
    } else if ("Bruce Lee".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_bruce_lee);
    } else if ("Elon Musk".equalsIgnoreCase(author)) {
      imageView.setImageResource(DrawableIds.author_elon_musk);
    } else {
      imageView.setImageResource(DrawableIds.default_author);
    }
  }

  /**
   * Builds the quote view and its sub-layouts
   *
   * @param quoteLayout the layout that receives the sub-layouts
   *
   * Sets up the tap on the buttons (previous quote, next quote, copy, share)
   *
   */
  public void buildQuoteView(QuoteLayout quoteLayout) {
    /* create a list of quote objects */
    LauncherState.quotes = new ArrayList<>();

    // The global list is replaced and filled synchronously, before any click handler exists, so
    // every handler sees the loaded quotes.
    LauncherDatabase db = new LauncherDatabase(context);
    db.open();
    // load the quotes into the global state
    db.loadQuotes(LauncherState.quotes);
    db.close();

    quoteLayout.setLayoutParams(
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    quoteLayout.setBackgroundColor(Color.DKGRAY);

    final RelativeLayout quotesFullScreenView = new RelativeLayout(context);
    final RelativeLayout quoteHeadingView = new RelativeLayout(context);
    final RelativeLayout authorImageView = new RelativeLayout(context);
    final RelativeLayout quoteDataView = new RelativeLayout(context);
    final RelativeLayout authorNameView = new RelativeLayout(context);
    final RelativeLayout previousButtonView = new RelativeLayout(context);
    final RelativeLayout nextButtonView = new RelativeLayout(context);
    final RelativeLayout shareButtonView = new RelativeLayout(context);
    final RelativeLayout copyButtonView = new RelativeLayout(context);

    // add all sub-layouts to the main layout
    quotesFullScreenView.addView(quoteHeadingView);
    quotesFullScreenView.addView(authorImageView);
    quotesFullScreenView.addView(quoteDataView);
    quotesFullScreenView.addView(authorNameView);
    quotesFullScreenView.addView(previousButtonView);
    quotesFullScreenView.addView(nextButtonView);
    quotesFullScreenView.addView(shareButtonView);
    quotesFullScreenView.addView(copyButtonView);

    // setViews fills the containers. The handlers below look up content inside them on every tap.
    quoteLayout.setViews(quotesFullScreenView, quoteHeadingView, authorImageView,
        quoteDataView, authorNameView, previousButtonView,
        nextButtonView, shareButtonView, copyButtonView);

    // show the quote at the saved index until previous or next is tapped
    final int savedNr = prefs.getInt(LauncherState.quoteIndexKey, 0);
    if (savedNr >= 0 && savedNr < LauncherState.quotes.size()) {
      setAuthorImage((ImageView) ((RelativeLayout) authorImageView.getChildAt(0)).getChildAt(0),
          LauncherState.quotes.get(savedNr).getAuthor());
      ((TextView) ((RelativeLayout) quoteDataView.getChildAt(0)).getChildAt(0))
          .setText(LauncherState.quotes.get(savedNr).getText());
      ((TextView) ((RelativeLayout) authorNameView.getChildAt(0)).getChildAt(0))
          .setText(LauncherState.quotes.get(savedNr).getAuthor());
    }

    // initialize the listener for the tap on the button previous
    previousButtonView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Expects the container's first child to be a RelativeLayout whose first child is the
        // ImageView. Another nesting throws ClassCastException; a missing child leads to
        // NullPointerException.
        final ImageView authorImage = (ImageView) ((RelativeLayout) authorImageView.getChildAt(0)).getChildAt(
            0);
        final TextView quoteData = (TextView) ((RelativeLayout) quoteDataView.getChildAt(0))
            .getChildAt(0);
        final TextView authorName = (TextView) ((RelativeLayout) authorNameView.getChildAt(0))
            .getChildAt(
                0);
        // Read on every tap, so the position persists across restarts. It defaults to 0 when
        // nothing is saved.
        int quoteNr = prefs.getInt(LauncherState.quoteIndexKey, 0);

        // Also catches a negative stored index. With 10 quotes, index 0 wraps to 9. With no quotes
        // this gives -1, and get throws.
        if (quoteNr <= 0) {
          // wrap around to the last quote
          quoteNr = LauncherState.quotes.size() - 1;
          // set author image
          setAuthorImage(authorImage, LauncherState.quotes.get(quoteNr).getAuthor());
          // set text
          quoteData.setText(LauncherState.quotes.get(quoteNr).getText());
          // set author name
          authorName.setText(LauncherState.quotes.get(quoteNr).getAuthor());

          // save index
          prefs.edit().putInt(LauncherState.quoteIndexKey, quoteNr).apply();
        } else {
          // With 10 quotes, index 4 becomes 3. A stored index beyond the end, such as 12, becomes
          // 11, and get throws.
          quoteNr = quoteNr - 1;
          // set author image
          setAuthorImage(authorImage, LauncherState.quotes.get(quoteNr).getAuthor());
          // set text
          quoteData.setText(LauncherState.quotes.get(quoteNr).getText());
          // set author name
          authorName.setText(LauncherState.quotes.get(quoteNr).getAuthor());
          // save index
          prefs.edit().putInt(LauncherState.quoteIndexKey, quoteNr).apply();
        }
      }
    });

    // initialize the listener for the tap on the button next
    nextButtonView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        final ImageView authorImage = (ImageView) ((RelativeLayout) authorImageView.getChildAt(0)).getChildAt(
            0);
        final TextView quoteData = (TextView) ((RelativeLayout) quoteDataView.getChildAt(0))
            .getChildAt(0);
        final TextView authorName = (TextView) ((RelativeLayout) authorNameView.getChildAt(0))
            .getChildAt(
                0);
        int quoteNr = prefs.getInt(LauncherState.quoteIndexKey, 0);

        // The >= also catches a stored index past the end. With 10 quotes, index 9 or 15 wraps to
        // 0. With no quotes, 0 >= -1 holds, and get(0) throws.
        if (quoteNr >= LauncherState.quotes.size() - 1) {
          // wrap around to the first quote
          quoteNr = 0;
          // set author image
          setAuthorImage(authorImage, LauncherState.quotes.get(quoteNr).getAuthor());
          // set text
          quoteData.setText(LauncherState.quotes.get(quoteNr).getText());
          // set author name
          authorName.setText(LauncherState.quotes.get(quoteNr).getAuthor());

          // save index
          prefs.edit().putInt(LauncherState.quoteIndexKey, quoteNr).apply();
        } else {
          // With 10 quotes, index 3 becomes 4.
          quoteNr = quoteNr + 1;
          // set author image
          setAuthorImage(authorImage, LauncherState.quotes.get(quoteNr).getAuthor());
          // set text
          quoteData.setText(LauncherState.quotes.get(quoteNr).getText());
          // set author name
          authorName.setText(LauncherState.quotes.get(quoteNr).getAuthor());
          // save index
          prefs.edit().putInt(LauncherState.quoteIndexKey, quoteNr).apply();
        }
      }
    });

    // initialize the listener for the tap on the button copy
    copyButtonView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        /*
         * retrieve the saved quote number as reference
         * needed for the quote to copy to clipboard
         */
        final int quoteNr = prefs.getInt(LauncherState.quoteIndexKey, 0);
        final ClipboardManager clipboard = (ClipboardManager)
            context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the quote text is copied, without the author. The empty-string prefix turns a null
        // text into "null".
        final ClipData clip = ClipData.newPlainText("message",
            "" + LauncherState.quotes.get(quoteNr).getText());
        // If the clipboard service is unavailable nothing is copied, but the toast below still
        // shows.
        if (clipboard != null) {
          clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, context.getResources().getString(StringRes.quote_copied), Toast.LENGTH_SHORT).show();
      }
    });

    // initialize the Listener for the share button
    shareButtonView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // retrieve the saved quote as reference
        final int quoteNr = prefs.getInt(LauncherState.quoteIndexKey, 0);
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is "<text> - <author>". For example, "Know thyself" by Plato gives "Know
        // thyself - Plato".
        shareIntent.putExtra(Intent.EXTRA_TEXT, LauncherState.quotes.get(quoteNr).getText() + " - "
            + LauncherState.quotes.get(quoteNr).getAuthor());
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        // hide the container after starting the share action
        final View quoteContainer = LauncherState.overlayContainer;
        // Hidden only after startActivity returns, so if it throws the container stays visible. If
        // no container is registered, the share still starts.
        if (quoteContainer != null) quoteContainer.setVisibility(View.GONE);
      }
    });
  }
}
