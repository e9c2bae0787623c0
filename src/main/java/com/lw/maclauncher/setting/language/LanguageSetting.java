/*
 * An Android activity that shows the launcher's language picker as a themed, full-screen list.
 * onCreate calls initSettings first, which loads theme, font and size preferences into fields and
 * colors the system bars; only then does it build the header and the ListView, because every view
 * reads those fields. Tapping a row stores the choice in shared preferences, hides the launcher
 * overlay if one exists, switches the default locale and this activity's resource configuration,
 * shows a toast and closes the screen.
 */
package com.lw.maclauncher.setting.language;

import res.DrawableIds;
import res.LayoutIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class LanguageSetting extends Activity {
    /**
     * Both activity and context are set to this in initSettings, so the anonymous listeners and
     * helper methods can reach the activity through fields.
     */
    private Activity activity;

    private SharedPreferences preferences;
    private String themeColor;
    private Typeface typeface;
    private int fontSize;
    /**
     * One sixtieth of the screen width in pixels; for example, a width of 1080 gives 18, so list
     * rows get 54 px of padding on each side.
     */
    private int unit;

    private int screenHeight, screenWidth;

    /**
     * Six-digit hex strings with no leading '#'. Each use adds the '#' before Color.parseColor,
     * and initSettings picks the values from the dark-theme flag.
     */
    private String textColor, iconColor, backgroundColor, dividerColor;

    boolean darkTheme;

    private Context context;

    final int defaultIndex = 1;

    /**
     * List order is display order, and the position reported by the ListView indexes straight into
     * this list.
     */
    ArrayList<LanguageItem> languages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSettings();

        languages.add(new LanguageItem("العربية(Arabic) ", "ar"));
        languages.add(new LanguageItem("Azərbaycan (Azerbaijani)", "az"));
        // Most codes go straight to new Locale. The two Chinese entries are mapped to the
        // simplified and traditional Chinese locale constants in applyLanguage.
        languages.add(new LanguageItem("简体中文 (Chinese simplified)", "zh-rCN"));
        languages.add(new LanguageItem("中國傳統的 (Chinese traditional)", "zh-rTW"));
        languages.add(new LanguageItem("Hrvatski (Croatian)", "hr"));
        languages.add(new LanguageItem("čeština (Czech)", "cs"));
        languages.add(new LanguageItem("dansk (Danish)", "da"));
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Pilipino (Filipino)", "fil"));
        languages.add(new LanguageItem("Viedä loppuun (Finish)", "fi"));
        languages.add(new LanguageItem("français (French)", "fr"));
        languages.add(new LanguageItem("ქართული (Georgian)", "ka"));
        languages.add(new LanguageItem("Deutsche (German)", "de"));
        languages.add(new LanguageItem("ελληνικά (Greek)", "el"));
        languages.add(new LanguageItem("עִבְרִית (Hebrew)", "iw"));
        languages.add(new LanguageItem("हिंदी (Hindi)", "hi"));
        languages.add(new LanguageItem("Magyar (Hungarian)", "hu"));
        languages.add(new LanguageItem("bahasa Indonesia (Indonesian)", "in"));
        languages.add(new LanguageItem("italiano (Italian)", "it"));
        languages.add(new LanguageItem("日本語 (Japanese)", "ja"));
        languages.add(new LanguageItem("한국어 (Korean)", "ko"));
        languages.add(new LanguageItem("ລາວ (Lao)", "lo"));
        languages.add(new LanguageItem("Latvietis (Latvian)", "lv"));
        languages.add(new LanguageItem("Lietuvis (Lithuanian)", "lt"));
        languages.add(new LanguageItem("Македонски (Macedonian)", "mk"));
        languages.add(new LanguageItem("Melayu (Malay)", "ms"));
        languages.add(new LanguageItem("norsk (Norwegian)", "no"));
        languages.add(new LanguageItem("فارسی(Persian)", "fa"));
        languages.add(new LanguageItem("Polskie (Polish)", "pl"));
        languages.add(new LanguageItem("português (Portugues)", "pt"));
        languages.add(new LanguageItem("Română (Romanian)", "ro"));
        languages.add(new LanguageItem("русский (Russian)", "ru"));
        languages.add(new LanguageItem("Српски (Serbian)", "sr"));
        languages.add(new LanguageItem("slovenský (Slovak)", "sk"));
        languages.add(new LanguageItem("svenska (Swedish)", "sv"));
        languages.add(new LanguageItem("தமிழ் (Tamil)", "ta"));
        languages.add(new LanguageItem("తెలుగు (Telugu)", "te"));
        languages.add(new LanguageItem("Español (Spanish)", "es"));
        languages.add(new LanguageItem("ไทย (Thai)", "th"));
        languages.add(new LanguageItem("Türk (Turkish)", "tr"));
        languages.add(new LanguageItem("український (Ukrainian)", "uk"));
        languages.add(new LanguageItem("Tiếng Việt (Vietnamese)", "vi"));

        // context is only non-null here because initSettings has already run.
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        setContentView(layout);
        addHeader(context, layout, screenWidth, activity);

        ColorDrawable sage = new ColorDrawable(Color.parseColor("#" + dividerColor));

        ListView listView = new ListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.addView(listView);
        listView.setDivider(sage);
        listView.setDividerHeight(1);

        // Each row is a sixth of the screen width tall; for example, 1080 px gives 180 px rows.
        final int itemHeight = (int) (screenWidth / 6);

        // super.getView inflates or reuses list_item, and the cast below requires that layout's
        // root to be a TextView.
        ArrayAdapter<LanguageItem> adapter = new ArrayAdapter<LanguageItem>(this, LayoutIds.list_item, languages) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // each item in the list is a text view
                TextView textView = (TextView) super.getView(position, convertView, parent);

                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                // LanguageItem does not override toString, so the text the adapter sets by default
                // is replaced with the display name here.
                textView.setText(languages.get(position).getName());
                textView.setPadding(3 * unit, 0, 3 * unit, 0);

                LauncherUtils.styleTextView(textView, 14, fontSize, textColor, typeface, 0);

                return textView;
            }
        };

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The changed flag and the display name are each written in their own asynchronous
                // edit before the locale switch; LANGUAGE_CODE is stored inside applyLanguage.
                preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
                preferences.edit().putString("LANGUAGE_NAME", languages.get(position).getName()).apply();

                // overlayView is static launcher state and may be null, so it is hidden only when
                // present.
                if (LauncherState.overlayView != null)
                    LauncherState.overlayView.setVisibility(View.GONE);

                applyLanguage(context, languages.get(position).code, preferences);
            }
        });
    }

    /**
     * Appends a full-width, 1 px line in the divider color to the parent; used under the header.
     */
    private void addDivider(LinearLayout parent, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        parent.addView(divider);
    }

    /**
     * Stores the code, builds a Locale from it, makes that the process-wide default, and pushes it
     * into the base context's resources with the current display metrics. It then finishes the
     * activity, so the picker closes after any selection.
     */
    private void applyLanguage(Context context, String iso, SharedPreferences preferences) {
        preferences.edit().putString("LANGUAGE_CODE", iso).apply();

        // For plain codes such as "fr", this gives a language-only locale; the two Chinese codes
        // would not form a valid language tag here, so they are replaced just below.
        Locale locale = new Locale(iso);

        if (iso.equals("zh-rTW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (iso.equals("zh-rCN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        Locale.setDefault(locale);
        // A fresh Configuration carrying only the locale is what gets passed to
        // updateConfiguration.
        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        Toast.makeText(context, context.getResources().getString(StringRes.languageChanged), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void addHeader(Context context, LinearLayout parent, int width, Activity activity) {
        // The header row is an eighth of the width tall and the arrow is padded by a quarter of
        // that; for example, a width of 1080 gives 135 px and a padding of 33 px.
        final int height = width / 8;

        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        row.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row);

        final int padding = height / 4;

        ImageView exit = new ImageView(context);
        exit.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        exit.setPadding(padding, padding, padding, padding);
        exit.setImageResource(DrawableIds.backArrow);
        exit.setColorFilter((Color.parseColor("#" + iconColor)));
        row.addView(exit);

        // The back arrow closes the screen without storing anything.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        TextView textView = new TextView(context);

        // The right margin equals the arrow's square width, so the centered title is balanced
        // against the arrow on the left.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(width, height, 1.0f);
        textLayoutParams.setMargins(0, 0, height, 0);
        textView.setLayoutParams(textLayoutParams);
        textView.setText(context.getResources().getString(StringRes.language));
        LauncherUtils.styleTextView(textView, 18, fontSize, textColor, typeface, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);

        row.addView(textView);
        addDivider(parent, context);
    }

    private void initSettings() {
        // Must run before setContentView, which is why onCreate calls initSettings first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        context = this;
        activity = this;

        // The screen reads and writes this named preference file; the same keys are used by
        // applyLanguage and the click handler.
        preferences = this.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        unit = screenWidth / 60;

        themeColor = preferences.getString("THEME_COLOR", "000000");

        String savedTypeface = preferences.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        // If no typeface was saved, the bundled Roboto asset path is used; createFromAsset fails
        // if the stored path names no asset.
        typeface = Typeface.createFromAsset(getAssets(), savedTypeface);

        // Base font size preference, defaulting to 10 when unset.
        fontSize = preferences.getInt("FONT_SIZE", 10);

        // The dark-theme preference picks one full set of background, text, icon and divider
        // colors.
        if (preferences.getBoolean(LauncherState.DARK_THEME, false)) {
            backgroundColor = "000000";

            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";

            darkTheme = true;
        } else {
            backgroundColor = "FFFFFF";

            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";

            darkTheme = false;
        }

        // Runs before any view is built, so whatever it changes is already in effect when the
        // header title string is loaded.
        LauncherUtils.applySavedLanguage(activity, preferences);

        final int systemUi;
        final int sdkInt = Build.VERSION.SDK_INT;
        // The current flags are read so the light-bar flags below are ORed onto them rather than
        // replacing them.
        systemUi = activity.getWindow().getDecorView().getSystemUiVisibility();

        if (darkTheme) {
            // In dark mode both SDK branches write the flags back unchanged, so no light-bar flags
            // are added.
            if (sdkInt < 26) {
                activity.getWindow().getDecorView().setSystemUiVisibility(systemUi);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(systemUi);
            }
        } else {
            // Below API 26 only the light status bar flag is added; from 26 on, the light
            // navigation bar flag is added as well.
            if (sdkInt < 26) {
                activity.getWindow().getDecorView().setSystemUiVisibility(systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

        // Both system bars take the background color, so they blend with the list.
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
    }

    /**
     * Holds a display name and a language code; code is read directly as a field by the click
     * handler.
     */
    private class LanguageItem {
        public LanguageItem(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        String name, code;
    }
}
