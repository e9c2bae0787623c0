package ui.quote;

import android.content.Context;
import android.widget.RelativeLayout;

public class QuoteLayout extends QuoteLayoutBase {

  /**
   * All fields stay null until setViews is called. The getters return them exactly as set, without
   * checks.
   */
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
    // No views are created here. QuoteShareController.buildQuoteView builds them and hands them
    // over through setViews.
    super(context);

  }

  /**
   * Arguments are stored by position. Swapping two of the same type still compiles but makes a
   * getter return the wrong view.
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
  }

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
