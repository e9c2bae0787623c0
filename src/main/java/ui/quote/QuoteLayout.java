/*
 * Lays out the quote screen in code: setViews stores nine containers made by the caller, and
 * fillViews sizes, positions and fills them from the display size. Positions are absolute offsets
 * stacked top to bottom by a running y. The quote and author text start empty and the image shows
 * a default, for a controller to replace later, and the getters hand the containers back through
 * the base class.
 */
package ui.quote;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launcher.page.LauncherUtils;
import res.DrawableIds;
import res.StringRes;

public class QuoteLayout extends QuoteLayoutBase {

  RelativeLayout quotesFullScreenView;
  RelativeLayout quoteHeadingView;
  RelativeLayout authorImageView;
  RelativeLayout quoteDataView;
  RelativeLayout authorNameView;
  RelativeLayout previousButtonView;
  RelativeLayout nextButtonView;
  RelativeLayout shareButtonView;
  RelativeLayout copyButtonView;

  public QuoteLayout(Context context) {
    super(context);

  }

  /**
   * Arguments are stored by position. Swapping two of the same type still compiles but makes a
   * getter return the wrong view. The full-screen view becomes this layout's child, and the other
   * containers get their content: the author image, quote text and author name each in a
   * RelativeLayout that is the container's first child, as the controller reads them.
   */
  public void setViews(RelativeLayout quotesFullScreenView, RelativeLayout quoteHeadingView, RelativeLayout authorImageView,
                       RelativeLayout quoteDataView, RelativeLayout authorNameView, RelativeLayout previousButtonView,
                       RelativeLayout nextButtonView, RelativeLayout shareButtonView, RelativeLayout copyButtonView) {

    this.quotesFullScreenView = quotesFullScreenView;
    this.quoteHeadingView = quoteHeadingView;
    this.authorImageView = authorImageView;
    this.quoteDataView = quoteDataView;
    this.authorNameView = authorNameView;
    this.previousButtonView = previousButtonView;
    this.nextButtonView = nextButtonView;
    this.shareButtonView = shareButtonView;
    this.copyButtonView = copyButtonView;
    fillViews();
  }

  private void fillViews() {
    // All sizes derive from the screen; for 1080x1920 pixels, pad is 54.
    int width = getResources().getDisplayMetrics().widthPixels;
    int height = getResources().getDisplayMetrics().heightPixels;
    int pad = width / 20;
    quotesFullScreenView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(quotesFullScreenView);

    // Heading: full width less a pad per side, a tenth of the height tall, at the top, so 972x192
    // at (54, 0); its TextView is added without a frame.
    place(quoteHeadingView, width - pad * 2, height / 10, pad, 0);
    TextView heading = text(StringRes.quoteHeading, width - pad * 2, height / 10, 24);
    heading.setGravity(Gravity.CENTER_VERTICAL);
    quoteHeadingView.addView(heading);

    // A square a third of the width, centred under the heading: 360x360 at (360, 192), after which
    // y is 192 + 360 + 54 = 606.
    int image = width / 3;
    int y = height / 10;
    place(authorImageView, image, image, (width - image) / 2, y);
    ImageView authorImage = new ImageView(getContext());
    authorImage.setLayoutParams(new LayoutParams(image, image));
    authorImage.setImageResource(DrawableIds.default_author);
    authorImageView.addView(frame(authorImage, image, image));
    y += image + pad;

    // Quote text gets a quarter of the height, 972x480 at y 606; the author line then gets 1920 /
    // 14 = 137 at y 1086, leaving y at 1277.
    place(quoteDataView, width - pad * 2, height / 4, pad, y);
    TextView quote = text(0, width - pad * 2, height / 4, 18);
    quote.setGravity(Gravity.CENTER);
    quoteDataView.addView(frame(quote, width - pad * 2, height / 4));
    y += height / 4;

    place(authorNameView, width - pad * 2, height / 14, pad, y);
    TextView author = text(0, width - pad * 2, height / 14, 15);
    author.setGravity(Gravity.CENTER);
    author.setTextColor(Color.LTGRAY);
    authorNameView.addView(frame(author, width - pad * 2, height / 14));
    y += height / 14 + pad;

    // Four buttons and five pads share the width: (1080 - 270) / 4 = 202, so x runs 54, 310, 566,
    // 822, and the rounding remainder widens the right margin.
    int button = (width - pad * 5) / 4;
    // Matched by index, the two arrays set the left-to-right order previous, copy, share, next.
    RelativeLayout[] buttons = {previousButtonView, copyButtonView, shareButtonView, nextButtonView};
    int[] words = {StringRes.previousLabel, StringRes.copyLabel, StringRes.shareLabel, StringRes.nextLabel};
    for (int i = 0; i < buttons.length; i++) {
      place(buttons[i], button, height / 14, pad + i * (button + pad), y);
      LauncherUtils.setRoundedBackgroundForGroup(buttons[i], "40FFFFFF", "00000000", 0, 15);
      TextView word = text(words[i], button, height / 14, 13);
      word.setGravity(Gravity.CENTER);
      buttons[i].addView(word);
    }
  }

  /**
   * With no alignment rules a child of a RelativeLayout sits at its parent's top-left, so setX and
   * setY alone place it.
   */
  private static void place(RelativeLayout view, int width, int height, int x, int y) {
    view.setLayoutParams(new LayoutParams(width, height));
    view.setX(x);
    view.setY(y);
  }

  private RelativeLayout frame(android.view.View content, int width, int height) {
    RelativeLayout frame = new RelativeLayout(getContext());
    frame.setLayoutParams(new LayoutParams(width, height));
    frame.addView(content);
    return frame;
  }

  private TextView text(int text, int width, int height, int size) {
    TextView view = new TextView(getContext());
    view.setLayoutParams(new LayoutParams(width, height));
    // A zero id leaves the text empty for views that are filled later.
    if (text != 0) {
      view.setText(getResources().getString(text));
    }
    view.setTextColor(Color.WHITE);
    // The int goes to setTextSize(float), so the size is in scaled pixels.
    view.setTextSize(size);
    return view;
  }

  /**
   * Each getter returns the container last given to setViews, or null before the first call.
   */
  @Override
  public RelativeLayout getAuthorImageBV() {
    return authorImageView;
  }

  @Override
  public RelativeLayout getAuthorNameBV() {
    return authorNameView;
  }

  @Override
  public RelativeLayout getCopyButtonBV() {
    return copyButtonView;
  }

  @Override
  public RelativeLayout getNextButtonBV() {
    return nextButtonView;
  }

  @Override
  public RelativeLayout getPreviousButtonBV() {
    return previousButtonView;
  }

  @Override
  public RelativeLayout getQuoteDataBV() {
    return quoteDataView;
  }

  @Override
  public RelativeLayout getQuoteHeadingBV() {
    return quoteHeadingView;
  }

  @Override
  public RelativeLayout getQuotesFullScreenBV() {
    return quotesFullScreenView;
  }

  @Override
  public RelativeLayout getShareButtonBV() {
    return shareButtonView;
  }
}
