/*
 * Sets a TextView's line height from Material text attributes at construction and whenever
 * setTextAppearance is called, unless the theme turns the feature off. The constructor first looks
 * in the view's own attributes and style; only when neither lineHeight attribute is found there
 * does it resolve the android:textAppearance style and read the line height from that. Each lookup
 * obtains a TypedArray, reads its value and recycles it before returning.
 */
package ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.theme.StyleContextWrapper;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

/**
 * TextView that applies the line height defined in its attributes or in its text appearance.
 *
 * Does nothing if line height support is disabled in the theme.
 */
public class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attrs) {
    // Uses the platform textViewStyle as the default style attribute, as a plain TextView does.
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    // The super call must come first, so the context is wrapped inline within its argument.
    super(StyleContextWrapper.wrapWithStyle(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
    applyStyleFromAttrs(attrs, defStyleAttr, 0);
  }

  private void applyStyleFromAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    final Context context = getContext();
    if (!isLineHeightEnabled(context)) {
      // Custom line height feature disabled.
      return;
    }
    final Resources.Theme theme = context.getTheme();
    // Only apply the text appearance's line height if no line height is defined in the attributes.
    if (!hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
      final int styleRes = resolveStyleResource(theme, attrs, defStyleAttr, defStyleRes);
      // A -1 result means no android:textAppearance was set, so nothing is applied.
      if (styleRes != -1) {
        applyLineHeight(theme, styleRes);
      }
    }
  }

  private static boolean isLineHeightEnabled(Context context) {
    // If the theme leaves the attribute unset, the feature counts as enabled.
    return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
  }

  private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
    int lineHeight = readLineHeightAttr(context, ta, new int[] {R.styleable.MaterialTextView_lineHeight, R.styleable.MaterialTextView_android_lineHeight});
    ta.recycle();
    return lineHeight != -1;
  }

  /**
   * Returns the first non-negative line height read from the given attributes,
   * or -1 if none of them defines one.
   */
  private static int readLineHeightAttr(Context context, TypedArray ta, int[] attrs) {
    int lineHeight = -1;
    // The loop stops at the first non-negative value, so the earlier attribute in the array wins:
    // with lineHeight at 20px, android:lineHeight is never read.
    for (int i = 0; i < attrs.length && lineHeight < 0; i++) {
      lineHeight = MaterialResources.getDimensionPixelSize(context, ta, attrs[i], -1);
    }
    return lineHeight;
  }

  private static int resolveStyleResource(
    Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
    int styleRes = ta.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
    ta.recycle();
    return styleRes;
  }

  private void applyLineHeight(Resources.Theme theme, int styleRes) {
    TypedArray ta = theme.obtainStyledAttributes(styleRes, R.styleable.MaterialTextAppearance);
    int lineHeight = readLineHeightAttr(getContext(), ta, new int[] {R.styleable.MaterialTextAppearance_lineHeight, R.styleable.MaterialTextAppearance_android_lineHeight});
    ta.recycle();
    // A negative result means the appearance defines neither attribute, and the current line
    // height is kept.
    if (lineHeight >= 0) {
      setLineHeight(lineHeight);
    }
  }

  @Override
  public void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    // This overload applies the appearance's line height whenever the feature is on, without the
    // constructor's check of the view's own attributes.
    if (!isLineHeightEnabled(context)) {
      return;
    }
    applyLineHeight(context.getTheme(), resId);
  }
}
