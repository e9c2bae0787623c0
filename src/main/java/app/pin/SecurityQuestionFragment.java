/*
 * Builds, entirely in code, a screen where the user types a numeric answer to a security question
 * and saves it. onCreateView calls initTheme first, because every builder reads the context,
 * sizes, colours and typeface it sets. It then stacks a header, the question block and a
 * right-aligned save button vertically. On save, the answer and a completion flag go to shared
 * preferences and LauncherState.skipLockCheck is set. The configure activity is then finished and
 * the locked-apps activity started.
 */
package app.pin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lw.maclauncher.setting.lockedapps.activity.LockedAppConfigureActivity;
import com.lw.maclauncher.setting.lockedapps.activity.LockedAppsActivity;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import com.lw.maclauncher.R;

/**
 * Every field below is filled by initTheme or by the view builders, so none of them is usable
 * before onCreateView runs.
 */
public class SecurityQuestionFragment extends Fragment {

    /**
     * The private "com.lw.maclauncher" preferences file. It supplies typeface, font size, theme
     * and language, and receives the saved answer and the completion flag.
     */
    private SharedPreferences preferences;
    /**
     * Sizes are in pixels and derived from the screen; padding is screenWidth / 30, so a
     * 1080-pixel-wide screen gives 36.
     */
    private int screenHeight, screenWidth, fontSize, padding;
    /**
     * Colours are six-digit hex strings without a leading '#', so every use prepends '#' before
     * Color.parseColor.
     */
    private String textColor, backgroundColor, accentColor, statusBarColor;
    private Typeface typeface;
    private Context context;
    /**
     * Kept as a field because lay1a creates the field and the save button's click listener in
     * onCreateView reads its text.
     */
    private EditText answerInput;
    boolean darkMode;


    /**
     * Returns a vertical block of divider, title, question text, answer field and a note under the
     * field.
     */
    private LinearLayout lay1a() {
        LinearLayout lay = new LinearLayout(context);
        LayoutParams layPa = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lay.setLayoutParams(layPa);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout line0 = createDivider(context);
        lay.addView(line0);

        TextView texp = new TextView(context);
        layPa = new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
        texp.setPadding(padding, screenWidth / 15, 0, padding);
        texp.setGravity(Gravity.CENTER);
        texp.setText(context.getResources().getString(R.string.security_question_title));
        texp.setLayoutParams(layPa);
        lay.addView(texp);
        LauncherUtils.styleTextView(texp, 18, fontSize, textColor, typeface, 0);

        TextView secQuestionText = new TextView(context);
        // Width is the screen width less padding on both sides, e.g. 1080 - 72 = 1008.
        LayoutParams textPa = new LayoutParams(screenWidth - (2 * padding), LayoutParams.WRAP_CONTENT);
        secQuestionText.setPadding(padding / 2, padding, padding, padding);
        secQuestionText.setText(context.getResources().getString(R.string.security_question));
        secQuestionText.setLayoutParams(textPa);
        lay.addView(secQuestionText);
        LauncherUtils.styleTextView(secQuestionText, 14, fontSize, textColor, typeface, 0);

        answerInput = new EditText(context);
        // With 36-pixel padding the field is 1080 - 108 = 972 wide, with margins of 54 on the left
        // and 36 on the right.
        layPa = new LayoutParams(screenWidth - (3 * padding), LayoutParams.WRAP_CONTENT);
        layPa.setMargins((padding * 3) / 2, 0, padding, 0);
        answerInput.setLayoutParams(layPa);
        answerInput.setHint(R.string.security_answer_hint);
        // A number-only input type, so the stored answer is normally made of digits.
        answerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        answerInput.setHintTextColor(Color.parseColor("#808080"));
        lay.addView(answerInput);
        LauncherUtils.styleTextView(answerInput, 14, fontSize, textColor, typeface, 0);

        // Outlines the field with a 2-pixel, slightly rounded border in the text colour, e.g.
        // "#FFFFFF" in dark mode.
        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setStroke(2, Color.parseColor("#" + textColor));
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);
        strokeDrawable.setCornerRadius(5f);
        answerInput.setBackgroundDrawable(strokeDrawable);


        TextView hintAnswerTxt = new TextView(context);
        // shares the question's params, so these margins apply to both texts
        textPa.setMargins(padding, 0, padding, 0);
        hintAnswerTxt.setPadding(padding / 2, padding, 0, padding);
        hintAnswerTxt.setText(context.getResources().getString(R.string.security_answer_note));
        hintAnswerTxt.setLayoutParams(textPa);
        lay.addView(hintAnswerTxt);
        LauncherUtils.styleTextView(hintAnswerTxt, 12, fontSize, textColor, typeface, 0);
        // The note is capped at two lines so a long translation cannot push the save button down.
        hintAnswerTxt.setMaxLines(2);

        return lay;
    }


    /**
     * Factory that stores the given int in the arguments bundle under "val".
     */
    public static SecurityQuestionFragment newInstance(int val) {
        SecurityQuestionFragment frag = new SecurityQuestionFragment();
        Bundle arg = new Bundle();
        arg.putInt("val", val);
        frag.setArguments(arg);
        return frag;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads "val" back into a local only; no field or view depends on it.
        if (getArguments() != null) {
            int val = getArguments().getInt("val");
        }
    }

    /**
     * Loads theme settings and styles the window; it must run before any view is built, and it
     * needs an attached activity.
     */
    private void initTheme() {
        this.context = getContext();
        FragmentActivity activity = getActivity();
        preferences = context.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // The typeface is an asset path taken from preferences, with Roboto Regular as the
        // default.
        String typefaceName = preferences.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        typeface = Typeface.createFromAsset(activity.getAssets(), typefaceName);
        fontSize = preferences.getInt("FONT_SIZE", 10);

        LauncherUtils.applySavedLanguage(activity, preferences);

        // The saved dark-theme flag selects one of two fixed colour sets; the default is the light
        // set.
        if (preferences.getBoolean(LauncherState.DARK_THEME, false)) {
            statusBarColor = "000000";
            textColor = "FFFFFF";
            accentColor = "D3D3D3";
            backgroundColor = "282828";
            darkMode = true;
        } else {
            statusBarColor = "FFFFFF";
            textColor = "000000";
            accentColor = "000000";
            backgroundColor = "E8E8E8";
            darkMode = false;
        }
        int sdk_int = Build.VERSION.SDK_INT;
        // Starts from the current system UI flags and only adds the light status bar flag, plus
        // the light navigation bar flag on API 26 and above. In dark mode the flags are written
        // back unchanged.
        int systemUI = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (!darkMode) {
            systemUI |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (sdk_int >= 26) systemUI |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUI);
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + statusBarColor));
        // Set last, yet still before any builder runs, since all of them size margins and padding
        // from it.
        padding = screenWidth / 30;
    }


    /**
     * A full-width divider one pixel high, filled with the theme background colour.
     */
    private RelativeLayout createDivider(Context context) {
        int pad = screenWidth / 30;
        RelativeLayout line = new RelativeLayout(context);
        RelativeLayout.LayoutParams layPa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        line.setLayoutParams(layPa);
        line.setPadding(0, pad, 0, pad);
        line.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        return line;
    }


    /**
     * Header height is 22% of the screen height, e.g. 1920 * 22 / 100 = 422 with integer division.
     */
    private LinearLayout createHeader() {
        int circleLength, circleMargin;

        LinearLayout lay = new LinearLayout(context);
        LayoutParams layPa = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight * 22 / 100);
        lay.setLayoutParams(layPa);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setGravity(Gravity.CENTER);
        lay.setBackgroundColor(Color.TRANSPARENT);

        // On a 1080-pixel-wide screen the circle is 216 pixels, the margin 12 and the icon padding
        // 12 / 3 = 4.
        circleLength = screenWidth / 5;
        circleMargin = screenWidth / 90;
        RelativeLayout iconGroup = new RelativeLayout(context);
        RelativeLayout.LayoutParams relPa = new RelativeLayout.LayoutParams(circleLength, circleLength);
        iconGroup.setLayoutParams(relPa);
        lay.addView(iconGroup);

        ImageView icon = new ImageView(context);
        relPa = new RelativeLayout.LayoutParams(circleLength, circleLength);
        icon.setLayoutParams(relPa);
        relPa.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setPadding(circleMargin / 3, circleMargin / 3, circleMargin / 3, circleMargin / 3);
        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.header_icon));
        iconGroup.addView(icon);
        LauncherUtils.setCircleBackgroundForGroup(iconGroup, "00000000", textColor, screenWidth / 100);

        TextView app = new TextView(context);
        relPa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        app.setLayoutParams(relPa);
        // The title sits 3 * 12 = 36 pixels below the icon on a 1080-pixel-wide screen.
        relPa.setMargins(0, 3 * circleMargin, 0, 0);
        app.setText(R.string.header_title);
        LauncherUtils.styleTextView(app, 18, fontSize, textColor, typeface, 0);
        lay.addView(app);

        return lay;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run first: context, padding and the colours are still unset until it returns.
        initTheme();

        LinearLayout layMain = new LinearLayout(context);
        LayoutParams layPa = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layMain.setLayoutParams(layPa);
        layMain.setOrientation(LinearLayout.VERTICAL);
        // Uses the status bar colour as the page background, so the page matches the system bars
        // that initTheme coloured.
        layMain.setBackgroundColor(Color.parseColor("#" + statusBarColor));
        layMain.addView(createHeader());
        layMain.addView(lay1a());
        LinearLayout lay3btn = new LinearLayout(context);
        // Division binds first, so the width is 1080 - 54 = 1026, not (1080 - 108) / 2.
        layPa = new LayoutParams(screenWidth - (3 * padding) / 2, LayoutParams.WRAP_CONTENT);
        layPa.setMargins(0, padding, 0, 0);
        lay3btn.setLayoutParams(layPa);
        // Together with the row width, this right alignment leaves the button 54 pixels from the
        // right edge on a 1080-pixel-wide screen.
        lay3btn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layMain.addView(lay3btn);

        TextView btn1 = new TextView(context);
        layPa = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btn1.setLayoutParams(layPa);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setStroke(2, Color.parseColor("#" + textColor));
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setCornerRadius(5f);
        btn1.setEllipsize(TextUtils.TruncateAt.END);
        btn1.setPadding(3 * padding, padding, 3 * padding, padding);
        btn1.setText(R.string.save_button);
        btn1.setMaxLines(1);
        btn1.setGravity(Gravity.END);
        lay3btn.addView(btn1);
        btn1.setBackgroundDrawable(shapeDrawable);
        LauncherUtils.styleTextView(btn1, 14, fontSize, textColor, typeface, 0);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected, and the note text is reused as the
                // toast message.
                if (answerInput.getText().toString().equals("")) {
                    Toast.makeText(context, context.getResources().getString(R.string.security_answer_note), Toast.LENGTH_LONG).show();
                } else {
                    // The answer is stored under "SAVED_SECURITY_ANS", then "IS_APP_LOCK_DONE" is
                    // set true. Both use apply, so the writes reach disk asynchronously.
                    preferences.edit().putString("SAVED_SECURITY_ANS", answerInput.getText().toString()).apply();
                    Toast.makeText(context, context.getResources().getString(R.string.security_answer_saved), Toast.LENGTH_LONG).show();
                    preferences.edit().putBoolean("IS_APP_LOCK_DONE", true).apply();

                    // The locked-apps screen started below reads this flag and, this once, does
                    // not ask for the PIN just set.
                    LauncherState.skipLockCheck = true;
                    // Requires LockedAppConfigureActivity.currentActivity to hold a live activity;
                    // that screen is finished before the locked-apps activity is started from this
                    // fragment's context.
                    LockedAppConfigureActivity.currentActivity.finish();
                    context.startActivity(new Intent(context, LockedAppsActivity.class));
                }
            }
        });
        return layMain;
    }
}
