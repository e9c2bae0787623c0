/*
 * Shows a font-size picker. onCreateView reads shared preferences, screen size and light or dark
 * colors, then builds a preview panel with three radio options and inserts it first in the
 * inflated root. The stored FONT_SIZE pre-checks one option. Picking an option stores 0, 2 or 4
 * under that key, sets LauncherState.fontChanged and restyles FontSettingActivity's static title
 * view with the selected typeface. The number given to newInstance reaches selectedIndex through
 * the arguments bundle.
 */
package fontsettings;

import android.view.Gravity;
import res.Ids;
import res.LayoutIds;
import res.StringRes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.lw.maclauncher.setting.font.FontSettingActivity;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class FontSettingsFragment extends Fragment {

    /**
     * Opened in onCreateView; createPreview and the option listeners read and write FONT_SIZE and
     * SELECTED_TYPEFACE through it, so onCreateView must run first.
     */
    private SharedPreferences pref;
    private Context context;

    private RelativeLayout previewLayout;

    private LinearLayout rootLayout;

    private int selectedIndex;

    private TextView previewView;

    private String themeColor;

    /**
     * Pixel sizes from display metrics, set in onCreateView. margin is a sixtieth of the width, so
     * a width of 1080 gives 18.
     */
    private int screenHeight;
    private int screenWidth;
    private int fifthHeight;
    private int eighthHeight;
    private int margin;
    private int fontSize;

    private Typeface typeface;
    private Bundle savedState;

    /**
     * Hex color strings without the leading '#', which is added wherever they are parsed.
     */
    private String backgroundColor;
    private String textColor;
    private String accentColor;
    private String dividerColor;
    private String previewText;

    private RelativeLayout createPreview() {
        // A first run finds nothing stored and gets 10.
        fontSize = pref.getInt("FONT_SIZE", 10);
        previewLayout = new RelativeLayout(context);
        // The panel spans the full width and a third of the height, 1080 by 640 on a 1080 by 1920
        // screen. Background 0 is fully transparent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight / 3);
        previewLayout.setLayoutParams(layoutParams);
        previewLayout.setBackgroundColor(0);
        previewView = new TextView(context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(this.screenWidth, -2);
        layoutParams3.setMargins(0, 0, 0, 0);
        previewView.setLayoutParams(layoutParams3);
        previewView.setText(previewText);
        previewView.setTextColor(Color.BLACK);
        previewView.setEllipsize(TextUtils.TruncateAt.END);
        previewView.setMaxLines(1);
        // Moves the text down by a thirtieth of the screen height, 64 pixels on a 1920-pixel
        // screen.
        previewView.setY(screenHeight / 30);
        previewView.setGravity(Gravity.CENTER);
        previewLayout.addView(previewView, 0);
        RadioGroup previewRadioGroup = new RadioGroup(this.context);
        previewRadioGroup.setLayoutParams(new RadioGroup.LayoutParams(-2, -2));
        // With a margin of 18, the group sits 54 pixels from the panel's left and top edges.
        previewRadioGroup.setX(this.margin * 3);
        previewRadioGroup.setY(this.margin * 3);
        this.previewLayout.addView(previewRadioGroup);
        final AppCompatRadioButton rb_01 = new AppCompatRadioButton(context);
        rb_01.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
        // Color.parseColor throws IllegalArgumentException on a string that is not valid hex, so
        // textColor must be set before this runs.
        rb_01.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + this.textColor)));
        rb_01.setChecked(false);
        rb_01.setText(this.context.getResources().getString(StringRes.lt_font_size_small));
        rb_01.setPadding(this.margin, 0, 0, 0);
        LauncherUtils.styleTextView(rb_01, 12, 0, this.textColor, typeface,0);
        previewRadioGroup.addView(rb_01);
        final AppCompatRadioButton rb_02 = new AppCompatRadioButton(this.context);
        RadioGroup.LayoutParams layoutParams6 = new RadioGroup.LayoutParams(-1, -2);
        // The medium and large options get a 50-pixel top margin; the first option has none.
        layoutParams6.setMargins(0, 50, 0, 0);
        rb_02.setLayoutParams(layoutParams6);
        rb_02.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + this.textColor)));
        rb_02.setChecked(false);
        rb_02.setText(this.context.getResources().getString(StringRes.lt_font_size_medium));
        rb_02.setPadding(this.margin, 0, 0, 0);
        LauncherUtils.styleTextView(rb_02, 14, 0, this.textColor, typeface,0);
        previewRadioGroup.addView(rb_02);
        final AppCompatRadioButton rb_03 = new AppCompatRadioButton(this.context);
        RadioGroup.LayoutParams layoutParams7 = new RadioGroup.LayoutParams(-1, -2);
        layoutParams7.setMargins(0, 50, 0, 0);
        rb_03.setLayoutParams(layoutParams7);
        rb_03.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + this.textColor)));
        rb_03.setChecked(false);
        rb_03.setText(this.context.getResources().getString(StringRes.lt_font_size_large));
        rb_03.setPadding(this.margin, 0, 0, 0);
        LauncherUtils.styleTextView(rb_03, 16, 0, this.textColor, typeface,0);
        previewRadioGroup.addView(rb_03);

        // The initial check is set before the listeners are attached, so restoring the saved size
        // neither writes preferences nor sets fontChanged. Any value other than 0 or 2 checks
        // the large option.
        if (fontSize == 0) {
            rb_01.setChecked(true);
        } else if (fontSize == 2) {
            rb_02.setChecked(true);
        } else {
            rb_03.setChecked(true);
        }

        // Each option stores its size and restyles the preview text with it
        rb_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The listener also runs when its button is unchecked and then still writes its
                // own size. Clearing the other two buttons first makes their writes happen before
                // this one, so the newly checked option's value is stored last. For example, going
                // from large to small writes 4, then 0.
                if(compoundButton.isChecked()){
                    rb_03.setChecked(false);
                    rb_02.setChecked(false);
                }

                LauncherState.fontChanged = true;
                // apply() updates the in-memory preferences at once, so the getInt on the next
                // line already returns the new value.
                pref.edit().putInt("FONT_SIZE", 0).apply();
                fontSize = pref.getInt("FONT_SIZE", 10);

                // The typeface is reloaded from the stored asset path on each change, so it
                // follows SELECTED_TYPEFACE as stored now rather than the field read at creation.
                String selected_typeface = pref.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
                Typeface mTypefaceR = Typeface.createFromAsset(context.getAssets(),selected_typeface);
                // titleView is a static field of FontSettingActivity and must already be set when
                // an option changes. maxLines is set after styling so the title can wrap over any
                // number of lines.
                LauncherUtils.styleTextView(FontSettingActivity.titleView,22, fontSize, textColor, mTypefaceR,0);
                FontSettingActivity.titleView.setMaxLines(Integer.MAX_VALUE);
            }
        });

        rb_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(compoundButton.isChecked()){
                    rb_01.setChecked(false);
                    rb_03.setChecked(false);
                }

                LauncherState.fontChanged = true;
                pref.edit().putInt("FONT_SIZE", 2).apply();
                fontSize = pref.getInt("FONT_SIZE", 10);

                String selected_typeface = pref.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
                Typeface mTypefaceR = Typeface.createFromAsset(context.getAssets(),selected_typeface);
                LauncherUtils.styleTextView(FontSettingActivity.titleView,22, fontSize, textColor, mTypefaceR,0);
                FontSettingActivity.titleView.setMaxLines(Integer.MAX_VALUE);
            }
        });

        rb_03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(compoundButton.isChecked()){
                    rb_01.setChecked(false);
                    rb_02.setChecked(false);
                }

                LauncherState.fontChanged = true;
                // The large option stores 4, which the initial check maps back to this option
                // because it is neither 0 nor 2.
                pref.edit().putInt("FONT_SIZE", 4).apply();
                fontSize = pref.getInt("FONT_SIZE", 10);

                String selected_typeface = pref.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
                Typeface mTypefaceR = Typeface.createFromAsset(context.getAssets(),selected_typeface);
                LauncherUtils.styleTextView(FontSettingActivity.titleView,22, fontSize, textColor, mTypefaceR,0);
                FontSettingActivity.titleView.setMaxLines(Integer.MAX_VALUE);
            }
        });

        // A minus sign on a state attribute matches views without that state, so disabled buttons
        // take the theme color and enabled ones the text color.
        ColorStateList c = new ColorStateList(
                new int[][]{
                new int[]{-android.R.attr.state_enabled}, //disabled
                new int[]{android.R.attr.state_enabled} //enabled
        }, new int[]{
                Color.parseColor("#" + this.themeColor), //disabled
                Color.parseColor("#" + this.textColor) //enabled
        }
        );
        rb_03.setSupportButtonTintList(c);
        rb_01.setSupportButtonTintList(c);
        rb_02.setSupportButtonTintList(c);
        return this.previewLayout;
    }


    /**
     * The value is kept under "val" in the arguments bundle, which the fragment keeps across
     * recreation and onCreate reads back.
     */
    public static FontSettingsFragment newInstance(int i) {
        FontSettingsFragment myFragment = new FontSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("val", i);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Stays 1 when getArguments() returns null.
        this.selectedIndex = 1;
        if (getArguments() != null) {
            this.selectedIndex = getArguments().getInt("val");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getContext();
        // The view is inflated without attaching, because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(LayoutIds.fragment_font_size, container, false);
        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        // On a 1920-pixel-high screen these are 384 and 240.
        this.fifthHeight = this.screenHeight / 5;
        this.eighthHeight = this.screenHeight / 8;
        this.margin = this.screenWidth / 60;
        this.pref = this.context.getSharedPreferences("com.lw.maclauncher", 0);
        this.themeColor = this.pref.getString("THEME_COLOR", "000000");
        String selected_typeface = pref.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        this.typeface = Typeface.createFromAsset(context.getAssets(),selected_typeface);

        // The dark theme gives white text on black, and the light theme black text on white.
        if (this.pref.getBoolean(LauncherState.DARK_THEME, false)) {
            this.backgroundColor = "000000";
            this.textColor = "FFFFFF";
            this.accentColor = "D3D3D3";
            this.dividerColor = "282828";
        } else {
            this.backgroundColor = "FFFFFF";
            this.textColor = "000000";
            this.accentColor = "000000";
            this.dividerColor = "E8E8E8";
        }
        // The preview must be built after the preferences, colors, typeface and sizes above are
        // set, because createPreview reads all of them. Index 0 places it before the root's
        // existing children.
        this.rootLayout = view.findViewById(Ids.font_size_root);
        this.rootLayout.setBackgroundColor(Color.parseColor("#" + this.backgroundColor));
        rootLayout.addView(createPreview(), 0);
        return view;
    }

}
