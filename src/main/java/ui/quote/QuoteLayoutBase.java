/*
 * Declares the RelativeLayout base through which callers reach the nine containers of the quote
 * screen; subclasses decide where the containers are kept and how they are filled.
 */
package ui.quote;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class QuoteLayoutBase extends RelativeLayout {

  public QuoteLayoutBase(Context context) {
    super(context);
  }

  public abstract RelativeLayout getQuotesFullScreenBV();

  public abstract RelativeLayout getQuoteHeadingBV();

  public abstract RelativeLayout getAuthorImageBV();

  public abstract RelativeLayout getQuoteDataBV();

  public abstract RelativeLayout getAuthorNameBV();

  public abstract RelativeLayout getPreviousButtonBV();

  public abstract RelativeLayout getNextButtonBV();

  public abstract RelativeLayout getShareButtonBV();

  public abstract RelativeLayout getCopyButtonBV();

}
