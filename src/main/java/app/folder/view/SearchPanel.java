/*
 * Builds the folder panel shown in the launcher overlay: an editable name field with a clear
 * button along the top, and a four-column grid of the folder's apps below, all sized from one
 * width value. The field and button are kept in static fields shared by the listeners and by
 * SearchEditText, so only the most recently built panel is wired to them. Touching the field makes
 * it focusable, and gaining focus narrows it to make room for the clear button. Committing through
 * the clear button or the editor action writes the text to the folder view's label tag, its title
 * TextView and the database through IconArranger.renameFolder.
 */
package app.folder.view;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.maclauncher.utils.CustomViewPager;
import com.lw.maclauncher.utils.WrapContentGridLayoutManager;

import java.util.List;

import res.AnimRes;
import res.DrawableIds;
import res.StringRes;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import data.AppData;

public abstract class SearchPanel {

    /**
     * Replaced by each createSearchLayout call. The listeners and SearchEditText.onKeyPreIme act
     * on this field, not on the view that received the event.
     */
    static SearchEditText searchBox;
    static ImageView clearButton;

    /**
     * Also replaces LauncherState.searchPanel with the new panel and returns it for the caller to
     * add. maxColumns is used as a width in pixels from which every size is derived.
     */
    public static RelativeLayout createSearchLayout(Context context, Activity activity, int maxColumns, List searchResults, String query, String title, Typeface typeface, int searchMode, String labelText, final CustomViewPager pager, int style) {

        LauncherState.searchInProgress = false;

        LauncherUtils.setSystemBarColors(activity, "33000000", "33000000");

        // Example with maxColumns 1080: gap 27, stripHeight (1080 - 162) / 5 = 183, panel width
        // 1080 - 135 = 945, and boxHeight and buttonSize 108.
        int gap = maxColumns / 40;
        int stripHeight = (maxColumns - (gap * 6)) / 5;
        final int searchLayoutWidth = maxColumns - (maxColumns / 8);

        LauncherState.searchPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(-2, -2);
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        panelParams.setMargins(0, stripHeight / 3, 0, gap * 4);
        LauncherState.searchPanel.setLayoutParams(panelParams);
        LauncherUtils.setRoundedBackgroundForGroup(LauncherState.searchPanel, "26000000", "00000000", 0, 20);

        RelativeLayout searchLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(searchLayoutWidth, stripHeight);
        searchLayout.setLayoutParams(layoutParams);
        LauncherState.searchPanel.addView(searchLayout);

        int boxHeight = maxColumns / 10;
        final int buttonSize = boxHeight;

        searchBox = new SearchEditText(context);
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(-1, boxHeight);
        boxParams.addRule(RelativeLayout.ALIGN_LEFT);
        boxParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        searchBox.setLayoutParams(boxParams);
        searchBox.setText(query);
        searchBox.setPadding((gap * 3) / 2, 0, 0, 0);
        searchBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        searchBox.setBackgroundColor(0);
        searchBox.setSingleLine(true);
        searchBox.setMaxLines(1);
        searchBox.setLines(1);
        searchBox.clearFocus();
        LauncherUtils.styleTextView(searchBox, 24, searchMode, labelText, typeface, 0);
        searchLayout.addView(searchBox);
        // The field starts unfocusable so it cannot take focus until touched; the touch listener
        // below turns focusability back on.
        searchBox.setFocusable(false);
        searchBox.hasFocus();

        searchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                // Returning false lets normal touch handling continue, so the same touch can then
                // focus the field.
                return false;
            }
        });

        clearButton = new ImageView(context);
        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        clearParams.setMargins(0, 0, (gap * 3) / 2, 0);
        clearButton.setLayoutParams(clearParams);
        clearButton.setImageResource(DrawableIds.clearIcon);
        // These rules are added after setLayoutParams, but to the same params object the view
        // still holds, so they apply at layout time.
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clearButton.setVisibility(View.INVISIBLE);
        searchLayout.addView(clearButton);

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts as a commit. It saves through updateSearchText using the first result's
                // folder id, so searchResults must be non-empty.
                LauncherState.folderView.setTag(StringRes.tagLabel, searchBox.getText().toString());
                searchBox.clearFocus();
                searchBox.setEnabled(false);
                searchBox.setBackgroundColor(0);
                clearButton.setImageResource(DrawableIds.clearIcon);
                clearButton.setVisibility(View.INVISIBLE);
                // The field returns to full width with no right margin because the button is
                // hidden again. Focusability is restored last so the next touch can edit again.
                RelativeLayout.LayoutParams resetParams = new RelativeLayout.LayoutParams(maxColumns, buttonSize);
                resetParams.setMargins(0, 0, 0, 0);
                resetParams.addRule(RelativeLayout.ALIGN_LEFT);
                resetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                searchBox.setLayoutParams(resetParams);
                updateSearchText(context, (AppData) searchResults.get(0), searchBox);
                searchBox.setFocusable(true);
                searchBox.setFocusableInTouchMode(true);
            }
        });

        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    RelativeLayout.LayoutParams focusParams = new RelativeLayout.LayoutParams(maxColumns, buttonSize);
                    // While focused, the field keeps a right margin of twice buttonSize so its
                    // text does not run under the visible clear button.
                    focusParams.setMargins(0, 0, buttonSize * 2, 0);
                    focusParams.addRule(RelativeLayout.ALIGN_LEFT);
                    focusParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    searchBox.setLayoutParams(focusParams);
                    clearButton.setVisibility(View.VISIBLE);
                    clearButton.setImageResource(DrawableIds.clearIconFocused);
                    searchBox.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                } else {
                    searchBox.setBackgroundColor(0);
                    clearButton.setImageResource(DrawableIds.clearIcon);
                    clearButton.setVisibility(View.INVISIBLE);
                    // Losing focus re-enables the field, which the clear button and the back-key
                    // handler disable.
                    searchBox.setEnabled(true);
                }
            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this fires for action id 6 with or without an
                // event, and for key code 66 only when an event is given.
                if (event != null && event.getKeyCode() == 66 || actionId == 6) {
                    searchBox.clearFocus();
                    clearButton.setVisibility(View.INVISIBLE);
                    clearButton.setImageResource(DrawableIds.clearIcon);
                    LauncherState.folderView.setTag(StringRes.tagLabel, searchBox.getText().toString());
                    updateSearchText(context, (AppData) searchResults.get(0), searchBox);
                    searchBox.setBackgroundColor(0);
                }
                return false;
            }
        });

        RecyclerView resultsView = new RecyclerView(context);
        resultsView.setLayoutParams(new LinearLayout.LayoutParams(searchLayoutWidth, -2));
        // Placed stripHeight below the top with setY, with the same amount of bottom padding.
        resultsView.setY(stripHeight);
        resultsView.setPadding(0, 0, 0, stripHeight);
        LauncherState.searchPanel.addView(resultsView);

        // Setting a listener, even an empty one, makes the view clickable.
        resultsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The adapter receives searchResults itself, so the add-button marker is appended to that
        // list. Sizes and styles come from LauncherState.pageConfig rather than from this method's
        // parameters.
        resultsView.setAdapter(new IconAdapter(context, activity, searchResults, LauncherState.pageConfig.getScreenWidth(), title, LauncherState.pageConfig.getTypeface(), LauncherState.pageConfig.getShapeWidth(), LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getShapeHeight(), LauncherState.pageConfig.getShapeNumber(), LauncherState.pageConfig.getWidthUnit(), LauncherState.pageConfig.getShapeColor(), LauncherState.pageConfig.getImageWidth(), LauncherState.pageConfig.getImageHeight()));
        LinearLayoutManager resultManager = new WrapContentGridLayoutManager(context, 4);
        resultManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultsView.setLayoutManager(resultManager);
        Animation slideIn = AnimationUtils.loadAnimation(context, AnimRes.slideIn);
        LauncherState.searchPanel.startAnimation(slideIn);
        return LauncherState.searchPanel;
    }

    /**
     * Changes the visible title only when folderView has exactly two children and the second is a
     * TextView; the rename is saved in every case.
     */
    private static void updateSearchText(Context context, AppData appData, EditText editText) {
        if (((RelativeLayout) LauncherState.folderView).getChildCount() == 2 && ((RelativeLayout) LauncherState.folderView).getChildAt(1) instanceof TextView) {
            TextView textView = (TextView) ((RelativeLayout) LauncherState.folderView).getChildAt(1);
            textView.setText(editText.getText().toString());
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        IconArranger.renameFolder(context, appData.getFolderId(), editText.getText().toString());
    }

    /**
     * EditText that sees key code 4 before the input method does, and drops focus, hides the clear
     * button and disables the shared field.
     */
    public static class SearchEditText extends EditText {

        public SearchEditText(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            if (keyCode == 4) {
                searchBox.clearFocus();
                searchBox.setBackgroundColor(0);
                clearButton.setImageResource(DrawableIds.clearIcon);
                clearButton.setVisibility(View.INVISIBLE);
                searchBox.setEnabled(false);
            }
            // Returning false leaves the key to its usual handling after the reset above.
            return false;
        }
    }
}
