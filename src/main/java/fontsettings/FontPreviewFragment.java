/*
 * Builds the font picker page in code: a scroll view holding a radio group with one button per
 * asset font, each labelled in its own typeface. Checking a button saves its asset path, sets
 * LauncherState.fontChanged and restyles FontSettingActivity.titleView at the saved FONT_SIZE. The
 * sample text therefore follows the pick at once.
 */
package fontsettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.lw.maclauncher.setting.font.FontSettingActivity;

import java.io.IOException;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

/**
 * Font-type page. It lists the fonts under assets/fonts, each shown in its own typeface, and
 * stores the one picked under SELECTED_TYPEFACE.
 */
public class FontPreviewFragment extends Fragment {

    /**
     * The index travels in the "val" argument, as for FontSettingsFragment.
     */
    public static FontPreviewFragment newInstance(int i) {
        FontPreviewFragment myFragment = new FontPreviewFragment();
        Bundle args = new Bundle();
        args.putInt("val", i);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getContext();
        final SharedPreferences pref = context.getSharedPreferences("com.lw.maclauncher", 0);
        // Spacing scales with screen width: a screen 1080 px wide gives a margin of 18 and group
        // padding of 54.
        int margin = context.getResources().getDisplayMetrics().widthPixels / 60;
        // The text colour is a hex string without '#', white on the dark theme and black
        // otherwise; it also tints the radio circles.
        final String textColor = pref.getBoolean(LauncherState.DARK_THEME, false) ? "FFFFFF" : "000000";
        String selected = pref.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        String[] fonts;
        try {
            fonts = context.getAssets().list("fonts");
        } catch (IOException e) {
            // If the fonts folder cannot be read, the list is left empty, so the page shows no
            // buttons instead of failing.
            fonts = new String[0];
        }

        ScrollView scroll = new ScrollView(context);
        RadioGroup fontGroup = new RadioGroup(context);
        fontGroup.setPadding(margin * 3, margin * 3, margin * 3, margin * 3);
        scroll.addView(fontGroup);
        for (String font : fonts) {
            // Paths are stored relative to assets, the same form as the default value read for
            // SELECTED_TYPEFACE.
            final String path = "fonts/" + font;
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
            AppCompatRadioButton button = new AppCompatRadioButton(context);
            // Only the .ttf extension is dropped for the label, so "Roboto-Regular.ttf" shows as
            // "Roboto-Regular".
            button.setText(font.replace(".ttf", ""));
            button.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + textColor)));
            button.setPadding(margin, margin, 0, margin);
            LauncherUtils.styleTextView(button, 16, 0, textColor, typeface, 0);
            fontGroup.addView(button);
            // Checked before the listener is set, so showing the saved font writes nothing.
            button.setChecked(path.equals(selected));
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The RadioGroup unchecks the previous button when another is picked; that uncheck
                // event is ignored here, so only the new pick is saved.
                if (!isChecked) {
                    return;
                }
                pref.edit().putString("SELECTED_TYPEFACE", path).apply();
                LauncherState.fontChanged = true;
                // Restyles the activity's sample text in the new font.
                LauncherUtils.styleTextView(FontSettingActivity.titleView, 22, pref.getInt("FONT_SIZE", 10), textColor, typeface, 0);
                FontSettingActivity.titleView.setMaxLines(Integer.MAX_VALUE);
            });
        }
        return scroll;
    }
}
