/*
 * Shows the installed apps as a one-column list or a four-column grid, with a first-letter index
 * bar that scrolls the list and a search header that filters apps by label. onCreate reads sizes,
 * colours and the typeface from preferences, wires up the search header and touch gestures, then
 * starts LoadAppsTask. That task fills appList off the main thread, and its onPostExecute calls
 * setupAppList, which builds the adapter and the section index from that list. The search state
 * (searchActive, searchWatcher and the keyboard toggle) is opened by tapping the search box and
 * torn down in closeSearch. The back icon, Back, onPause and onDestroy all call closeSearch.
 */
package com.lw.maclauncher.bindappactivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Window;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import res.DrawableIds;
import res.Ids;
import res.LayoutIds;

import model.AppInfo;

import app.launcher.page.LauncherUtils;

import launcher.ui.AppListAdapter;

import com.lw.maclauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class BindAppActivity extends AppCompatActivity {

    private RelativeLayout rootLayout;
    private Activity activity;
    private Context appContext;
    private SharedPreferences prefs;
    private RecyclerView appRecyclerView;
    private AppListAdapter appAdapter;
    private WrapContentGridLayoutManager layoutManager;
    private GestureDetector gestureDetector;
    private LinearLayout sectionIndexBar;
    private TextView sectionLabel;
    private InputMethodManager inputMethodManager;
    private TextWatcher searchWatcher;
    /**
     * True from the search box tap until closeSearch runs. onBackPressed, onPause and onDestroy
     * read it to decide whether to close search first.
     */
    private boolean searchActive = false;
    /**
     * Written only by the global layout listener in onCreate. closeSearch and the scroll listener
     * check it before toggling the keyboard, because a toggle on a hidden keyboard would show it.
     */
    private boolean keyboardVisible = false;
    /**
     * One map per section in first-seen order, holding an appList position under sectionIndexKey
     * and the section text under sectionAlphabetKey. The order matches the letters drawn in the
     * index bar, so a slot number in the bar indexes this list directly.
     */
    private List<HashMap<String, Object>> sectionIndexList;
    /**
     * Removes duplicate section texts. Its size equals the size of sectionIndexList and is used as
     * the number of slots in the bar.
     */
    private Set<String> sectionLetters;
    /**
     * appList is replaced in onPreExecute and filled in the background. filteredApps is one reused
     * list that holds every search result.
     */
    private ArrayList<AppInfo> appList, filteredApps = new ArrayList<>();
    /**
     * Last touch point in the index bar's coordinates. The bar's touch listener sets it, and
     * gesture scroll distances then shift it.
     */
    private float touchX, touchY;
    /**
     * These are static, so all instances share them and each onCreate overwrites them.
     */
    private static int screenWidth, screenHeight, spacing;
    private int fontSize;
    int iconShapeWidth, iconShapeHeight, iconShapeCount, iconImageWidth, iconImageHeight;
    private static String fontColor, themeColor, iconShapeColor;
    private static Typeface typeface;
    private ImageView backIcon, clearIcon;
    private final String sectionIndexKey = "ALPHABET_SECTION_INDEX";
    private final String sectionAlphabetKey = "SECTION_ALPHABET";
    private EditText searchEditText;
    private TextView searchTitle;

    /**
     * Keeps the apps whose label contains the query, ignoring case; for example "cal" matches both
     * "Calendar" and "Local Maps". A null or empty query leaves the result empty, not equal to the
     * full list. The same filteredApps list is handed to the adapter each time.
     */
    private void rebuildFilteredApps(String s, ArrayList<AppInfo> filteredApps, RecyclerView appRecyclerView, AppListAdapter appAdapter) {
        filteredApps.clear();
        if (s != null && !s.isEmpty()) {
            for (int i = 0; i < appList.size(); i++) {
                AppInfo appInfo = appList.get(i);
                if (appInfo.getLabel().toLowerCase().contains(s.toLowerCase())) {
                    filteredApps.add(appInfo);
                }
            }
        }
        // Attaching the adapter again makes the RecyclerView lay out the new contents.
        appAdapter.setApps(filteredApps);
        appRecyclerView.setAdapter(appAdapter);
    }

    private void setupSearch() {
        LinearLayout headerLayout = findViewById(Ids.headerLayout);
        // The header height is one eighth of the screen width; for example, a width of 1080 gives
        // 135. Each icon is 90% of that (121) with 30% padding (36).
        int headerHeight = screenWidth / 8;
        headerLayout.getLayoutParams().height = headerHeight;
        headerLayout.setBackgroundColor(0);
        LinearLayout searchLayout = findViewById(Ids.searchLayout);
        // With a width of 1080 and spacing of 18, the box is 1080*5/6 - 72 = 828 wide and 108
        // high.
        searchLayout.getLayoutParams().width = screenWidth * 5 / 6 - spacing * 4;
        searchLayout.getLayoutParams().height = screenWidth / 10;
        LauncherUtils.setRoundedBackgroundForGroup(searchLayout, "4DFFFFFF", "FFFFFF", spacing / 5, 50);
        backIcon = findViewById(Ids.backIcon);
        backIcon.getLayoutParams().width = headerHeight * 90 / 100;
        backIcon.getLayoutParams().height = headerHeight * 90 / 100;
        backIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        backIcon.setPadding(headerHeight * 90 / 100 * 30 / 100, headerHeight * 90 / 100 * 30 / 100, headerHeight * 90 / 100 * 30 / 100, headerHeight * 90 / 100 * 30 / 100);
        clearIcon = findViewById(Ids.clearIcon);
        clearIcon.getLayoutParams().width = headerHeight * 90 / 100;
        clearIcon.getLayoutParams().height = headerHeight * 90 / 100;
        clearIcon.setPadding(headerHeight * 90 / 100 * 30 / 100, headerHeight * 90 / 100 * 30 / 100, headerHeight * 90 / 100 * 30 / 100, headerHeight * 90 / 100 * 30 / 100);
        clearIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        searchEditText = findViewById(Ids.searchEditText);
        searchEditText.setVisibility(View.GONE);
        searchEditText.setTypeface(typeface);
        searchTitle = findViewById(Ids.searchTitle);
        searchTitle.setTypeface(typeface);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Consumes only the keyboard's search action. The list is already filtered while
                // typing, so the action needs no further work.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        // Registers this activity so that a Back press that arrives while the keyboard is up
        // reaches onBackPressed and closes search.
        BindAppSearchLayout.setSearchActivity(activity);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSearch();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index bar is hidden because its positions point into appList, not into the
                // filtered list.
                sectionIndexBar.setVisibility(View.GONE);
                sectionLabel.setVisibility(View.GONE);
                searchEditText = view.findViewById(Ids.searchEditText);
                searchEditText.setVisibility(View.VISIBLE);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (charSequence == null || charSequence.toString().isEmpty() || charSequence.toString().equals("")) {
                            clearIcon.setVisibility(View.GONE);
                        } else {
                            clearIcon.setVisibility(View.VISIBLE);
                        }
                        // Filtering waits until apps are loaded and an adapter is attached. Before
                        // that, typing only toggles the clear icon.
                        if (charSequence != null && appRecyclerView.getAdapter() != null && appList != null && appList.size() > 0) {
                            rebuildFilteredApps(charSequence.toString(), filteredApps, appRecyclerView, appAdapter);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                };
                searchEditText.addTextChangedListener(searchWatcher);
                searchTitle.setVisibility(View.GONE);
                // Clearing the text runs the watcher just added. Once apps are loaded, the list
                // therefore starts empty until the user types.
                searchEditText.setText("");
                searchEditText.requestFocus();
                backIcon.setImageResource(DrawableIds.searchOpenIcon);
                if (inputMethodManager != null) {
                    // toggleSoftInput flips the keyboard. closeSearch flips it back only when
                    // keyboardVisible shows it is open.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                searchActive = true;
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty text passes through the watcher, which hides the clear icon and
                // empties the result list.
                searchEditText.setText("");
                searchEditText.requestFocus();
            }
        });
    }

    /**
     * Builds one section per new first character, storing the list position where that character
     * first appears. Example: "Alarm", "Atlas", "3D Maze", "Browser" give A at 0, # at 2 and B at
     * 3. A later label starting with a letter already seen adds nothing, so each section points at
     * its earliest app.
     */
    private void buildSectionIndex(List<AppInfo> list) {
        sectionLetters = new LinkedHashSet<>();
        sectionIndexList = new LinkedList<>();
        Pattern compile = Pattern.compile("[0-9]");
        if (list != null) {
            int size = 0;
            for (int i = 0; i < list.size(); i++) {
                AppInfo orderedApps = list.get(i);
                // An empty label falls into a "." section. A single leading digit is matched next
                // and becomes "#".
                String upperCase = !orderedApps.getLabel().isEmpty() ? orderedApps.getLabel().substring(0, 1).toUpperCase() : ".";
                if (compile.matcher(upperCase).matches()) {
                    upperCase = "#";
                }
                if (sectionLetters.add(upperCase)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put(sectionIndexKey, i);
                    hashMap.put(sectionAlphabetKey, upperCase);
                    // size always equals the current list length here, so this appends.
                    sectionIndexList.add(size, hashMap);
                    size++;
                }
            }
        }
        sectionIndexBar.removeAllViews();
        for (int i2 = 0; i2 < sectionIndexList.size(); i2++) {
            TextView textView = new TextView(appContext);
            textView.setText(String.valueOf(sectionIndexList.get(i2).get(sectionAlphabetKey)));
            textView.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(textView, 11, fontSize, fontColor, typeface, 0);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setClickable(false);
            // -2 is WRAP_CONTENT. A weight of 1 gives every letter an equal share of the bar,
            // which the equal division in scrollToSection relies on.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
            sectionIndexBar.addView(textView);
        }
        // Records the touch point and jumps to that section. It returns false so the touch is not
        // consumed here.
        sectionIndexBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                BindAppActivity.this.touchX = event.getX();
                BindAppActivity.this.touchY = event.getY();
                scrollToSection();
                return false;
            }
        });
    }

    /**
     * Puts appList back into the adapter, restores the index bar and title, and removes the
     * current watcher. The adapter check covers a close that happens before loading has finished.
     */
    public void closeSearch() {
        if (appAdapter != null) {
            appAdapter.setApps(appList);
            appRecyclerView.setAdapter(appAdapter);
        }
        sectionIndexBar.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.GONE);
        searchTitle.setVisibility(View.VISIBLE);
        searchEditText.clearFocus();
        backIcon.setImageResource(DrawableIds.searchClosedIcon);
        clearIcon.setVisibility(View.GONE);
        if (searchWatcher != null) {
            searchEditText.removeTextChangedListener(searchWatcher);
        }
        // The toggle runs only when the keyboard is open, so it closes the keyboard rather than
        // opening it.
        if (keyboardVisible && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        searchActive = false;
    }

    @Override
    public void onBackPressed() {
        // While search is open, Back closes search instead of leaving the activity.
        if (searchActive) {
            closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Picks four columns for GRID_TYPE or one for LIST_TYPE, and builds the adapter on appList. It
     * has to run after loading, because buildSectionIndex stores positions into this list.
     */
    private void setupAppList() {
        if (prefs.getString("LIST_SELECTED_TYPE", "LIST_TYPE").equals("GRID_TYPE")) {
            layoutManager = new WrapContentGridLayoutManager(appContext, 4);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            appRecyclerView.setLayoutManager(layoutManager);
            appAdapter = new AppListAdapter(appContext, activity, appList, screenWidth, "GRID_TYPE", iconShapeWidth, iconShapeHeight, iconShapeCount, spacing, iconShapeColor, iconImageWidth, iconImageHeight, fontSize, typeface);
            appRecyclerView.setAdapter(appAdapter);
        } else if (prefs.getString("LIST_SELECTED_TYPE", "LIST_TYPE").equals("LIST_TYPE")) {
            layoutManager = new WrapContentGridLayoutManager(appContext, 1);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            appRecyclerView.setLayoutManager(layoutManager);
            appAdapter = new AppListAdapter(appContext, activity, appList, screenWidth, "LIST_TYPE", iconShapeWidth, iconShapeHeight, iconShapeCount, spacing, iconShapeColor, iconImageWidth, iconImageHeight, fontSize, typeface);
            appRecyclerView.setAdapter(appAdapter);
        }
        if (sectionLabel != null) {
            sectionLabel.setVisibility(View.INVISIBLE);
        }
        buildSectionIndex(appList);
    }

    private void setupGestures() {
        if (sectionLabel != null) {
            sectionLabel.setVisibility(View.INVISIBLE);
        }
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
                // The scroll distances are the previous position minus the current one.
                // Subtracting them moves the stored point along with the finger, starting from
                // where the index bar recorded it.
                BindAppActivity.this.touchX = BindAppActivity.this.touchX - v;
                BindAppActivity.this.touchY = BindAppActivity.this.touchY - v2;
                // A negative coordinate means the finger has moved past the bar's top or left
                // edge, so no section is chosen.
                if (BindAppActivity.this.touchX >= 0.0f && BindAppActivity.this.touchY >= 0.0f && BindAppActivity.this.sectionLetters != null) {
                    scrollToSection();
                }
                return super.onScroll(motionEvent, motionEvent2, v, v2);
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Claiming the down event lets the detector go on reporting scrolls for this
                // gesture.
                return true;
            }
        });
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The section label shows while a finger is down and hides again on release.
                if (MotionEvent.ACTION_UP == event.getAction() && BindAppActivity.this.sectionLabel != null) {
                    BindAppActivity.this.sectionLabel.setVisibility(View.INVISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN && BindAppActivity.this.sectionLabel != null) {
                    BindAppActivity.this.sectionLabel.setVisibility(View.VISIBLE);
                }
                if (MotionEvent.ACTION_POINTER_UP == event.getAction() && BindAppActivity.this.sectionLabel != null) {
                    BindAppActivity.this.sectionLabel.setVisibility(View.INVISIBLE);
                }
                gestureDetector.onTouchEvent(event);
                // Consuming every root touch lets the detector see the whole gesture.
                return true;
            }
        });
    }

    // Maps the touch height on the index bar to a section and scrolls the list to its first app.
    private void scrollToSection() {
        // Splits the bar height into equal slots. Example: height 520 with 26 sections gives 20 px
        // per slot, so touchY 65 lands in slot 3. A touch above or below the bar falls outside the
        // range and is ignored.
        int n = (int) (touchY / ((double) sectionIndexBar.getHeight() / sectionLetters.size()));
        if (n >= 0 && n < sectionLetters.size()) {
            HashMap<String, Object> stringObjectHashMap = sectionIndexList.get(n);
            int intValue = (Integer) stringObjectHashMap.get(sectionIndexKey);
            String str = (String) stringObjectHashMap.get(sectionAlphabetKey);
            sectionLabel.setText(str);
            // Puts the section's first app 8 px below the list's top edge.
            layoutManager.scrollToPositionWithOffset(intValue, 8);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.bindAppActivity);
        rootLayout = findViewById(Ids.rootLayout);
        appContext = this;
        activity = this;
        prefs = LauncherUtils.getPrefs(this);
        prefs = this.getSharedPreferences("com.lw.maclauncher", 0);
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // A width of 1080 gives a spacing of 18 px, which is then used for margins and corner
        // sizes.
        spacing = screenWidth / 60;
        themeColor = prefs.getString("THEME_COLOR", "000000");
        String styles = prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        typeface = Typeface.createFromAsset(activity.getAssets(), styles);
        iconShapeColor = prefs.getString("ICON_SHAPE_COLOR", "FF0000");
        fontColor = prefs.getString("FONT_COLOR", "000000");
        fontSize = prefs.getInt("FONT_SIZE", 10);
        int default_icon_base_width_per = prefs.getInt("ICON_BASE_WIDTH_PER", 100);
        int default_icon_base_height_per = prefs.getInt("ICON_BASE_HEIGHT_PER", 100);
        int default_icon_shape_width_per = prefs.getInt("ICON_SHAPE_WIDTH_PER", 100);
        int default_icon_shape_height_per = prefs.getInt("ICON_SHAPE_HEIGHT_PER", 100);
        int default_icon_img_width_per = prefs.getInt("ICON_IMG_WIDTH_PER", 80);
        int default_icon_img_height_per = prefs.getInt("ICON_IMG_HEIGHT_PER", 80);
        // The base size is a percentage of the screen width. With the defaults (100, 100, 80) and
        // a width of 1080, the shape is 1080 and the image is 864.
        int i10 = (screenWidth * prefs.getInt("ICON_BASE_WIDTH_PER", default_icon_base_width_per)) / 100;
        int i11 = (screenWidth * prefs.getInt("ICON_BASE_HEIGHT_PER", default_icon_base_height_per)) / 100;
        iconShapeWidth = (prefs.getInt("ICON_SHAPE_WIDTH_PER", default_icon_shape_width_per) * i10) / 100;
        iconShapeHeight = (i10 * prefs.getInt("ICON_SHAPE_HEIGHT_PER", default_icon_shape_height_per)) / 100;
        iconImageWidth = (iconShapeWidth * prefs.getInt("ICON_IMG_WIDTH_PER", default_icon_img_width_per)) / 100;
        iconImageHeight = (iconShapeWidth * prefs.getInt("ICON_IMG_HEIGHT_PER", default_icon_img_height_per)) / 100;
        iconShapeCount = prefs.getInt("ICON_SHAPE_NUMBER", 1);
        inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The soft keyboard is taken as shown when it covers more than 15% of the root height.
                Rect rect = new Rect();
                BindAppActivity.this.rootLayout.getWindowVisibleDisplayFrame(rect);
                int height = BindAppActivity.this.rootLayout.getRootView().getHeight();
                // Example: a root height of 2000 with the visible bottom at 1200 leaves 800
                // hidden, which is more than 300, so the keyboard counts as shown.
                if (height - rect.bottom > height * 0.15d) {
                    if (!BindAppActivity.this.keyboardVisible) {
                        BindAppActivity.this.keyboardVisible = true;
                    }
                } else if (BindAppActivity.this.keyboardVisible) {
                    BindAppActivity.this.keyboardVisible = false;
                }
            }
        });
        sectionIndexBar = findViewById(Ids.sectionIndexBar);
        sectionLabel = findViewById(Ids.sectionLabel);
        sectionLabel.setBackgroundColor(Color.parseColor("#00000000"));
        appRecyclerView = findViewById(Ids.appRecyclerView);
        // With no item animator, each new filter result appears without animations.
        appRecyclerView.setItemAnimator(null);
        setupSearch();
        setupGestures();
        LauncherUtils.applySavedLanguage(activity, prefs);
        appRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // State 1 is SCROLL_STATE_DRAGGING. When the user starts dragging, the section
                // label hides and an open keyboard closes.
                if (i == 1) {
                    if (sectionLabel != null) {
                        sectionLabel.setVisibility(View.INVISIBLE);
                    }
                    if (keyboardVisible && inputMethodManager != null) {
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                }
            }
        });
        // Loading runs asynchronously, and setupAppList waits for its result.
        new LoadAppsTask().execute(new String[0]);
    }

    @Override
    protected void onPause() {
        // Closing search here hides the keyboard and restores the full list before the activity
        // leaves the foreground.
        if (searchActive) {
            closeSearch();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (searchActive) {
            closeSearch();
        }
        super.onDestroy();
    }

    /**
     * Creates appList on the main thread, fills it in the background, then builds the list UI back
     * on the main thread. The system bar colours change while loading and go back to the onCreate
     * values afterwards.
     */
    private class LoadAppsTask extends AsyncTask<String, Void, String> {
        private LoadAppsTask() {
        }

        @Override
        protected String doInBackground(String... strArr) {
            LauncherUtils.loadApps(appContext, appList);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // A new list is created before the background fill starts. setupAppList later wraps
            // this same list object.
            appList = new ArrayList<>();
            LauncherUtils.setSystemBarColors(activity, "80000000", "80000000");
        }

        @Override
        protected void onPostExecute(String str) {
            // The result is always null and is never read; only the completion callback matters.
            onLoadFinished(str);
        }

        private void onLoadFinished(String str) {
            LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            setupAppList();
        }
    }
}
