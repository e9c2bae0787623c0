/*
 * Drives the launcher's app drawer: a RecyclerView of installed apps plus a search bar that
 * filters it by name. initialize sizes and wires the views. A background task then fills the
 * shared apps list, and bindAdapter attaches the full-list adapter on the main thread. Tapping the
 * search bar swaps in a second adapter that filterApps refills on every keystroke, and closeSearch
 * puts the full adapter back. reloadApps reloads apps and the icon-pack setting, may rewrite and
 * persist saved tiles and folder children, then either recreates the activity or rebinds.
 */
package app.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.LauncherDatabase;
import app.launcher.page.AppRegistry;
import app.launcher.page.IconPackLoader;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import res.DrawableIds;
import res.Ids;
import model.AppInfo;
import data.AppData;

import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class AppDrawer {

    /**
     * Keys of each section map built by buildSections: the position of the section's first app,
     * its letter, and the list of apps gathered under it.
     */
    private final String sectionIndexKey = "ALPHABET_SECTION_INDEX", sectionAlphabetKey = "SECTION_ALPHABET", sectionListKey = "SECTION_LIST";
    private RelativeLayout root;
    private Context context;
    private Activity activity;
    private Typeface typeface;
    /**
     * apps is created in the constructor and afterwards only cleared and refilled, never
     * reassigned, so the adapters and AppRegistry.apps keep seeing the same list; filteredApps is
     * the reused buffer for search results.
     */
    private ArrayList<AppInfo> apps, filteredApps = new ArrayList<>();
    private EditText searchBox;
    /**
     * adapter shows the full list and is rebuilt by bindAdapter; searchAdapter is created each
     * time search opens and receives the filtered results.
     */
    private AppAdapter adapter, searchAdapter;
    private Set sections;
    private List sectionList;
    private LinearLayout searchBar;
    private ImageView clearButton, searchButton;
    private RecyclerView recycler;
    private TextView titleText;
    private WrapContentGridLayoutManager layoutManager;
    private TextWatcher searchWatcher;
    private SharedPreferences prefs;

    /**
     * Publishes the new, empty apps list through AppRegistry.apps, so it stays empty until
     * loadApps or reloadApps fills it; the typeface is read once here from pageConfig.
     */
    public AppDrawer(RelativeLayout root, Context context, Activity activity) {
        this.root = root;
        this.context = context;
        this.activity = activity;
        typeface = LauncherState.pageConfig.getTypeface();
        apps = new ArrayList<>();
        AppRegistry.apps = apps;
    }

    /**
     * A Handler made on the calling thread posts recreate 5 ms later, so it runs only after the
     * current callback, here onReloaded, has returned.
     */
    private void recreateActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.recreate();
            }
        }, 5);
    }

    /**
     * Runs on the main thread after apps is filled. Layout is suppressed while the layout manager
     * and a new full-list adapter are swapped in, then resumed. Every visual setting is read fresh
     * from pageConfig, so a rebind picks up changed settings.
     */
    private void bindAdapter() {
        buildSections(apps);
        recycler.suppressLayout(true);
        layoutManager = new WrapContentGridLayoutManager(context, 5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        adapter = new AppAdapter(context, activity, apps, LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.isBold(), LauncherState.pageConfig.getThemeColor(), prefs, LauncherState.pageConfig.getTypeface(), LauncherState.pageConfig.getFontColor(), LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getShapeWidth(), LauncherState.pageConfig.getShapeHeight(), LauncherState.pageConfig.getShapeNumber(), LauncherState.pageConfig.getImageWidth(), LauncherState.pageConfig.getImageHeight(), LauncherState.pageConfig.getShapeColor());
        recycler.setAdapter(adapter);
        recycler.suppressLayout(false);
    }

    /**
     * Rebuilds searchApps in place from apps by a case-insensitive substring match on each app's
     * name, then hands it to appAdapter and reattaches that adapter. Example: query "ca" keeps
     * "Camera" and "Arcade", since "arcade" contains "ca". An empty query keeps every app, because
     * every string contains the empty one. A null query leaves the list empty.
     */
    private void filterApps(String query, ArrayList<AppInfo> searchApps, RecyclerView recyclerView, AppAdapter appAdapter) {
        searchApps.clear();
        if (query != null) {
            if (!query.isEmpty()) {
                for (int i = 0; i < apps.size(); i++) {
                    AppInfo appInfo = apps.get(i);
                    String packageName = appInfo.getName();
                    String name = packageName.toLowerCase();
                    if (name.contains(query.toLowerCase())) {
                        searchApps.add(appInfo);
                    }
                }
            }
            if (query.isEmpty()) {
                for (int i = 0; i < apps.size(); i++) {
                    AppInfo appInfo = apps.get(i);
                    String packageName = appInfo.getName();
                    String name = packageName.toLowerCase();
                    if (name.contains(query.toLowerCase())) {
                        searchApps.add(appInfo);
                    }
                }
            }
        }
        appAdapter.setItems(searchApps);
        recyclerView.setAdapter(appAdapter);
    }


    /**
     * Groups apps by the upper-cased first letter of each name, in order of first appearance: a
     * single digit becomes "#", and a null or empty name becomes ".". A new section is opened only
     * for a letter not yet seen, and it records that app's index. Each app then joins the list of
     * the most recently opened section. Example: "Apple", "Box", "axe" gives A=[Apple] and B=[Box,
     * axe], so letters and groups line up only when apps arrives sorted.
     */
    private void buildSections(List<AppInfo> apps) {
        sections = new LinkedHashSet<String>();
        sectionList = new LinkedList<HashMap<String, Object>>();
        int currentListCounter = 0;
        List<AppInfo> currentItemList = null;
        String sectionText;
        Pattern pattern = Pattern.compile("[0-9]");
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                AppInfo adapterItem = apps.get(i);
                if (adapterItem != null && adapterItem.getName() != null && !adapterItem.getName().isEmpty() && adapterItem.getName() != null && adapterItem.getName().length() > 0) {
                    sectionText = adapterItem.getName().substring(0, 1).toUpperCase();
                } else {
                    sectionText = ".";
                }

                // The pattern must match the whole one-character string, so only a single digit 0
                // to 9 maps to "#".
                if (pattern.matcher(sectionText).matches())
                    sectionText = "#";
                if (sections.add(sectionText)) {
                    currentItemList = new ArrayList<AppInfo>();
                    HashMap<String, Object> sectionItem = new HashMap<String, Object>();
                    sectionItem.put(sectionIndexKey, i);
                    sectionItem.put(sectionAlphabetKey, sectionText);
                    sectionItem.put(sectionListKey, currentItemList);
                    sectionList.add(currentListCounter, sectionItem);
                    currentListCounter++;
                }
                if (currentItemList != null) {
                    currentItemList.add(adapterItem);
                }
            }
        }
    }

    /**
     * The listener returns false, so touches on root are not consumed and still reach its views.
     */
    private void blockTouches() {
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return false;
            }
        });
    }

    /**
     * All sizes derive from pageConfig.getScreenWidth() using truncating integer math. Example: a
     * getScreenWidth() of 1080 gives margin 90, a bar 1026 by 63, 81-square buttons and 24 px icon
     * padding.
     */
    private void initViews() {
        int margin = LauncherState.pageConfig.getScreenWidth() / 12;
        searchBar = root.findViewById(Ids.searchBar);
        searchBar.getLayoutParams().width = LauncherState.pageConfig.getScreenWidth() * 95 / 100;
        searchBar.getLayoutParams().height = (margin * 70) / 100;
        searchBar.setBackgroundColor(-1);
        LauncherUtils.setRoundedBackgroundForGroup(searchBar, "80FFFFFF", LauncherState.pageConfig.getThemeColor(), 2, 15);
        searchButton = root.findViewById(Ids.searchButton);
        searchButton.getLayoutParams().width = margin * 90 / 100;
        searchButton.getLayoutParams().height = margin * 90 / 100;
        searchButton.setColorFilter(Color.parseColor("#000000"));
        searchButton.setPadding(searchButton.getLayoutParams().width * 30 / 100, searchButton.getLayoutParams().width * 30 / 100, searchButton.getLayoutParams().width * 30 / 100, searchButton.getLayoutParams().width * 30 / 100);
        clearButton = root.findViewById(Ids.clearButton);
        clearButton.getLayoutParams().width = margin * 90 / 100;
        clearButton.getLayoutParams().height = margin * 90 / 100;
        clearButton.setPadding(clearButton.getLayoutParams().width * 30 / 100, clearButton.getLayoutParams().width * 30 / 100, clearButton.getLayoutParams().width * 30 / 100, clearButton.getLayoutParams().width * 30 / 100);
        clearButton.setColorFilter(Color.parseColor("#000000"));
        searchBox = root.findViewById(Ids.searchBox);
        searchBox.setVisibility(View.GONE);
        searchBox.setTypeface(typeface);
        titleText = root.findViewById(Ids.titleText);
        titleText.setTypeface(typeface);
        // Consumes the IME search action, so pressing it does nothing further; any other action
        // returns false and gets the default handling.
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        // Hands the activity to SearchLayout's static field.
        SearchLayout.setSearchActivity(activity);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        // Opening search takes the search box from the clicked bar, creates a fresh layout manager
        // and search adapter, and attaches a new watcher.
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox = v.findViewById(Ids.searchBox);
                searchBox.setVisibility(View.VISIBLE);
                layoutManager = new WrapContentGridLayoutManager(context, 5);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recycler.setLayoutManager(layoutManager);
                searchAdapter = new AppAdapter(context, activity, apps, LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.isBold(), LauncherState.pageConfig.getThemeColor(), prefs, LauncherState.pageConfig.getTypeface(), LauncherState.pageConfig.getFontColor(), LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getShapeWidth(), LauncherState.pageConfig.getShapeHeight(), LauncherState.pageConfig.getShapeNumber(), LauncherState.pageConfig.getImageWidth(), LauncherState.pageConfig.getImageHeight(), LauncherState.pageConfig.getShapeColor());
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The clear button shows only while the box has text.
                        if (s != null && (!s.toString().isEmpty() || !s.toString().equals(""))) {
                            clearButton.setVisibility(View.VISIBLE);
                        } else {
                            clearButton.setVisibility(View.GONE);
                        }
                        // Filtering waits until an adapter is attached and apps holds at least one
                        // app, so typing before the load finishes changes nothing.
                        if (s != null && recycler.getAdapter() != null && apps != null && apps.size() > 0) {
                            filterApps(s.toString(), filteredApps, recycler, searchAdapter);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                searchBox.addTextChangedListener(searchWatcher);
                titleText.setVisibility(View.GONE);
                // Setting empty text after the watcher is attached goes through onTextChanged.
                // Once apps is loaded, this lists every app through searchAdapter and hides the
                // clear button.
                searchBox.setText("");
                searchBox.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_FORCED opens the keyboard at once for the focused box;
                    // LauncherState.searchActive then marks search as open until closeSearch
                    // resets it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                LauncherState.searchActive = true;
            }
        });
        // Emptying the text re-runs the watcher, which restores the full list in the search
        // adapter and hides this button.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.setText("");
                searchBox.requestFocus();
            }
        });
    }


    /**
     * One-shot initial load: the system bars are recoloured before the work starts, apps is filled
     * on the worker thread, and the adapter is bound back on the main thread.
     */
    private class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            LauncherUtils.setSystemBarColors(activity, "80000000", "80000000");
        }

        @Override
        protected String doInBackground(String... strings) {
            return doLoad(strings);
        }

        protected String doLoad(String... strings) {
            LauncherUtils.loadApps(context, apps);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            onLoaded(s);
        }

        protected void onLoaded(String s) {
            bindAdapter();
        }
    }

    private class ReloadTask extends AsyncTask<String, Void, String> {
        /**
         * showSections gates the tile rewrite. changed is set when saved tiles were rewritten, so
         * onReloaded recreates the activity instead of rebinding.
         */
        boolean showSections, changed = false;
        // Filled on the worker thread and copied into apps on the main thread.
        final ArrayList<AppInfo> loaded = new ArrayList<>();

        ReloadTask(boolean showSections) {
            this.showSections = showSections;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            return reloadInBackground(strings);
        }

        /**
         * Runs on the worker thread. It first checks that the saved icon pack still exists, then
         * loads apps into loaded together with a key set. With showSections, it also rewrites the
         * saved tiles and folder children and stores them.
         */
        protected String reloadInBackground(String... strings) {
            prefs = LauncherUtils.getPrefs(context);
            Log.d("hii", prefs + "-----------");
            String current = Launcher.prefs.getString("ICON_PACKAGE", "com.lw.maclauncher");
            HashMap temp = new IconPackLoader().getThemes(context, true);
            Iterator it = temp.entrySet().iterator();
            // Fall back to the default icon pack when the saved one is no longer available
            boolean found = current.equals("com.lw.maclauncher") || ("SYSTEM").equals(current);
            if (!found && temp.size() != 0)
                while (it.hasNext()) {
                    String key = (String) ((Map.Entry) it.next()).getKey();
                    // Theme keys carry a label after "##", and only the part before it is
                    // compared, case-insensitively. Example: a key "abc##Label" is compared as
                    // "abc".
                    key = key.split("##", 2)[0].toLowerCase();
                    if (key.equals(current.toLowerCase())) {
                        found = true;
                        break;
                    }
                }
            // Resets IconPack.loaded and stores the default package as ICON_PACKAGE. This also
            // happens when getThemes returned no themes and a non-default pack was saved.
            if (!found) {
                IconPackLoader.IconPack.loaded = false;

                Launcher.prefs.edit().putString("ICON_PACKAGE", "com.lw.maclauncher").apply();
            }

            Set<String> hidden = new HashSet<String>();
            LauncherUtils.loadAppsAndHiddenSet(context, loaded, hidden);
            // At least one app is needed, since every rewritten entry takes loaded.get(0).
            if (loaded.size() > 0 && showSections) {
                // Tiles and folder entries whose key is not in the set are collected and replaced with the first app
                List<HashMap<String, String>> appDataToClear = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < LauncherState.appInfos.size(); i++) {
                    if (LauncherState.appInfos.get(i).getType().equals(LauncherState.TILE_TYPE_APP) && !hidden.contains(LauncherState.appInfos.get(i).getKey())) {
                        HashMap<String, String> data = new HashMap<String, String>();
                        data.put("ICON_TYPE", LauncherState.TILE_TYPE_APP);
                        // For top-level entries, INDEX and TILE_NO are both the appInfos
                        // position. For folder children, INDEX is the child position and TILE_NO
                        // is the folder's position.
                        data.put("INDEX", String.valueOf(i));
                        data.put("TILE_NO", String.valueOf(i));
                        appDataToClear.add(data);
                    } else if (LauncherState.appInfos.get(i).getType().equals(LauncherState.TILE_TYPE_FOLDER) && LauncherState.appInfos.get(i).getChildren() != null) {
                        List<AppData> childData = LauncherState.appInfos.get(i).getChildren();
                        for (int k = 0; k < childData.size(); k++) {
                            // Folder children of type ADD are removed from the children list in
                            // place rather than recorded.
                            if ("ADD".equals(childData.get(k).getType())) {
                                childData.remove(k);
                            } else if (!hidden.contains(childData.get(k).getKey())) {
                                HashMap<String, String> data = new HashMap<String, String>();
                                data.put("ICON_TYPE", LauncherState.TILE_TYPE_FOLDER);
                                data.put("INDEX", String.valueOf(k));
                                data.put("TILE_NO", String.valueOf(i));
                                appDataToClear.add(data);
                            }
                        }
                    }
                }
                hidden.clear();
                if (appDataToClear.size() > 0) {
                    // Every rewritten entry takes the name, package and activity of the first
                    // loaded app.
                    String appName = loaded.get(0).getName();
                    String appPkg = loaded.get(0).getPackage();
                    String appAct = loaded.get(0).getActivity();
                    int i;
                    int j;
                    for (i = 0; i < appDataToClear.size(); i++) {
                        HashMap<String, String> appReference = appDataToClear.get(i);
                        // TILE_NO always indexes appInfos. It points to the entry itself for
                        // apps, or to the enclosing folder for children, whose subtype the new
                        // child inherits.
                        j = Integer.parseInt(appReference.get("TILE_NO"));
                        if (LauncherState.TILE_TYPE_APP.equals(appReference.get("ICON_TYPE"))) {
                            // A top-level tile becomes an app entry at position j with an empty
                            // subtype.
                            AppData appData = new AppData(j, appName, appPkg, appAct, LauncherState.TILE_TYPE_APP, "", null);
                            LauncherState.appInfos.set(j, appData);
                        } else if (LauncherState.TILE_TYPE_FOLDER.equals(appReference.get("ICON_TYPE"))) {
                            // A folder child keeps its INDEX as position and takes the enclosing
                            // folder's subtype.
                            AppData appData = new AppData(Integer.parseInt(appReference.get("INDEX")), appName, appPkg, appAct, LauncherState.TILE_TYPE_APP, LauncherState.appInfos.get(j).getSubtype(), null);
                            LauncherState.appInfos.get(j).getChildren().set(Integer.parseInt(appReference.get("INDEX")), appData);
                        }
                    }
                    // The whole appInfos list is written back in one save, and changed then tells
                    // onReloaded to recreate the activity.
                    LauncherDatabase ldb = new LauncherDatabase(context);
                    ldb.open();
                    ldb.saveAppInfos(LauncherState.appInfos);
                    ldb.close();
                    changed = true;
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            onReloaded(s);
        }

        /**
         * Runs on the main thread. apps is refilled in place rather than replaced, so
         * AppRegistry.apps and existing adapters keep the same list; changed is reset before the
         * recreate.
         */
        protected void onReloaded(String s) {
            apps.clear();
            apps.addAll(loaded);
            if (changed) {
                changed = false;
                recreateActivity();
            } else {
                bindAdapter();
            }
        }
    }

    // PUBLIC API

    public void reloadApps(boolean showSections) {
        // Both entry points clear LauncherState.loading before starting, and each call starts a
        // new task.
        LauncherState.loading = false;
        new ReloadTask(showSections).execute();
    }

    public void loadApps() {
        LauncherState.loading = false;
        new LoadAppsTask().execute();
    }

    /**
     * Needs initialize to have run, since it uses searchBox and recycler directly. The watcher is
     * removed first, so clearing the text below does not refilter. The box, title and buttons then
     * return to their idle state, and the full-list adapter goes back on a fresh layout manager.
     */
    public void closeSearch() {
        if (searchWatcher != null) {
            searchBox.removeTextChangedListener(searchWatcher);
        }
        if (searchBox.length() > 0) {
            searchBox.getText().clear();
        }

        // If text remains after the first clear, TextKeyListener.clear empties it and also drops
        // the key listener's input state.
        if (searchBox.length() > 0) {
            TextKeyListener.clear(searchBox.getText());
        }
        searchBox.clearFocus();
        searchBox.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        searchButton.setImageResource(DrawableIds.searchIcon);
        clearButton.setVisibility(View.GONE);
        // toggleSoftInput flips the keyboard, so it is called only while
        // LauncherState.keyboardOpen says the keyboard is showing, which hides it.
        if (LauncherState.keyboardOpen) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
        layoutManager = new WrapContentGridLayoutManager(context, 5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        LauncherState.searchActive = false;
    }

    /**
     * Order matters here. prefs must be read before bindAdapter passes them to the adapter, and
     * the load task starts last because its bindAdapter needs recycler. initViews' listeners touch
     * recycler only when clicked, so recycler can be looked up after initViews.
     */
    public void initialize() {
        prefs = LauncherUtils.getPrefs(context);
        initViews();
        recycler = root.findViewById(Ids.appList);
        // With no item animator, swapping adapters and lists happens without animation.
        recycler.setItemAnimator(null);
        blockTouches();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int dx) {
                super.onScrollStateChanged(recyclerView, dx);

                // dx holds the new scroll state here, so a drag closes an open keyboard.
                if (dx == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (LauncherState.keyboardOpen) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        }
                    }
                }
            }
        });
        new LoadAppsTask().execute();
    }
}
