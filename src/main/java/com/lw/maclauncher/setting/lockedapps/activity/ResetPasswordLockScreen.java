/*
 * Builds a four-digit passcode reset screen entirely in code and saves the confirmed code to the
 * launcher's shared preferences. onCreate calls initSettings first, because it fills in the
 * context, preferences, theme colors and every size the builder methods read. onCreate then stacks
 * a header, a divider, the digit display and the keypad in a vertical layout and lays a hidden
 * success panel over them. Keypad taps go to inputDigit, which fills the four masked slots from
 * left to right and runs an enter-then-confirm flow held in savedPassword and isEnteringNew. On a
 * match the code is written under SAVED_PASSWORD and the success panel replaces the input area and
 * keypad.
 */
package com.lw.maclauncher.setting.lockedapps.activity;

import res.AnimRes;
import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

/**
 * All entry state lives in instance fields and nothing is read back from the Bundle, so a
 * recreated activity starts again at the first pass with blank slots.
 */
public class ResetPasswordLockScreen extends Activity {

    /**
     * Digits of the entry in progress. Whether a slot counts as filled is decided by its view's
     * text ("_" means empty, "*" means filled), not by these strings, so a cleared slot keeps its
     * old digit until inputDigit overwrites it.
     */
    private String firstDigit = "", secondDigit = "", thirdDigit = "", fourthDigit = "";
    /**
     * statusView ends up pointing at the success panel's header label, because createHeader
     * assigns it on every call and createSuccessView makes the second call.
     */
    private TextView firstDigitView, secondDigitView, thirdDigitView, fourthDigitView, statusView;
    private LinearLayout inputLayout, keypadLayout;
    private RelativeLayout successLayout;
    private TextView titleView;
    /**
     * The first-pass code, kept while the user confirms; it is cleared only after a successful
     * match.
     */
    private String savedPassword = "";
    /**
     * True while the next complete entry is the new code, and false while it is the confirmation.
     */
    private boolean isEnteringNew = true;
    private Activity activity;
    private Typeface typeface;
    private Context context;
    /**
     * Colors are stored as hex digits without the leading '#', which every parseColor call adds.
     */
    private String backgroundColor;
    private String textColor;
    private String iconColor;
    private String dividerColor;
    private int fontSize;
    private SharedPreferences preferences;
    private int screenWidth;
    private int screenHeight;
    /**
     * One sixtieth of the screen width, used as key padding and as the base for border widths; a
     * screen 1080 px wide gives 18 px.
     */
    private int smallMargin;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // This must run before any builder, because it sets the context, preferences, colors and
        // size fields that the builders all read.
        initSettings();

        RelativeLayout rl = new RelativeLayout(context);
        LinearLayout  layoutAll = new LinearLayout(context);
        layoutAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(rl);
        layoutAll.setOrientation(LinearLayout.VERTICAL);
        layoutAll.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        rl.addView(layoutAll);

        layoutAll.addView(createHeader(context));
        layoutAll.addView(createDivider(context));
        layoutAll.addView(createPasswordInput());
        layoutAll.addView(createKeypad());
        // The success panel is added last, so it sits above layoutAll in the RelativeLayout; it
        // starts GONE and is shown only by inputDigit after a confirmed match.
        createSuccessView(rl);
    }

    private void initSettings() {
        // requestWindowFeature has to be called before setContentView, which is why initSettings
        // runs ahead of it in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity=this;
        // The launcher's preferences file, which supplies the font, font size, theme flag and
        // vibration flag, and receives the saved code.
        preferences = this.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);


        int sdkVersion = Build.VERSION.SDK_INT;
        int uiOptions;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        smallMargin = screenWidth / 60;

        // The font is an asset path and falls back to the bundled Roboto file when no font has
        // been chosen.
        String selectedFont = preferences.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");

        typeface = Typeface.createFromAsset(getAssets(), selectedFont);
        // The stored font size is passed to styleTextView together with each view's own base size.
        fontSize = preferences.getInt("FONT_SIZE", 10);
        LauncherUtils.applySavedLanguage(activity,preferences);

        // The dark theme flag picks the palette; darkTheme is set here too, because the system-bar
        // code below reads it.
        if (preferences.getBoolean(LauncherState.DARK_THEME, false)) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            darkTheme=true;
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
            darkTheme=false;


        }

        // This starts from the current flags, so bits set elsewhere are kept and only the
        // light-bar bits are added.
        uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();

        // Light theme needs dark status bar icons, and dark navigation bar icons where supported
        if (!darkTheme) {
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (sdkVersion >= Build.VERSION_CODES.O) {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // The status and navigation bars take the page background, so they blend with the page in
        // both themes.
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));

        // All sizes come from the display in pixels through integer division; for a 1080 x 2340
        // screen, spacing is 36, gap is 108, sideMargin is 180, keyWidth is 270 and keyHeight is
        // 1170 / 4 = 292.
        spacing = screenWidth / 30;
        gap = screenWidth / 10;
        sideMargin = screenWidth / 6;
        keyWidth = screenWidth / 4;
        keyHeight = (screenHeight / 2) / 4;
    }

    /**
     * These layout sizes are filled in by initSettings. Declaring them after that method is fine
     * in Java, but they stay zero until it runs.
     */
    private int spacing;
    private int gap;
    private int sideMargin;
    private int keyWidth;
    private int keyHeight;

    /**
     * Builds a bar with a back arrow and a title, one eighth of the screen width tall (135 px on a
     * 1080 px screen). It is called twice, once for the main page and once for the success panel.
     */
    private LinearLayout createHeader(Context context) {
        int headerHeight = screenWidth / 8;

        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // Quarter-height padding shrinks the arrow inside its square cell; 135 / 4 gives 33 px on
        // each side.
        int padding = headerHeight / 4;

        ImageView appIcon = new ImageView(context);
        appIcon.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));

        appIcon.setPadding(padding, padding, padding, padding);

        appIcon.setImageResource(DrawableIds.back);
        appIcon.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(appIcon);
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow leaves without saving, since a code is stored only once it has
                // been confirmed.
                activity.finish();
            }
        });

        statusView = new TextView(context);
        // Weight 1 lets the label take the width left over after the arrow, and the right margin
        // keeps it one arrow-width clear of the edge.
        LinearLayout.LayoutParams statusViewLayout = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1f);
        statusViewLayout.setMargins(0, 0, headerHeight, 0);
        statusView.setLayoutParams(statusViewLayout);
        statusView.setText(StringRes.reset_password);
        LauncherUtils.styleTextView(statusView, 18, fontSize, textColor, typeface, Typeface.BOLD);
        statusView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        headerLayout.addView(statusView);

        return headerLayout;
    }

    /**
     * Builds four rows, each keyHeight tall: digits 1 to 9, then cancel, 0 and delete. The keypad
     * is half the screen plus one gap tall, so 1170 + 108 = 1278 px holds four 292 px rows (1168
     * px) with 110 px to spare.
     */
    private LinearLayout createKeypad() {
        keypadLayout = new LinearLayout(context);
        LinearLayout.LayoutParams keypadLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) + gap);
        keypadLayout.setLayoutParams(keypadLayoutParams);
        keypadLayout.setBackgroundColor(Color.TRANSPARENT);
        keypadLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(screenWidth, keyHeight);
        row.setLayoutParams(rowParams);
        row.setGravity(Gravity.CENTER);
        row.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(row);

        // Each digit key passes its character to inputDigit and then gives a vibration and a press
        // animation; inputDigit makes every state change.
        LinearLayout key1 = createKey(row, "1", keyWidth, keyHeight);
        key1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("1");
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });

        LinearLayout key2 = createKey(row, "2", keyWidth, keyHeight);
        key2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("2");
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });

        LinearLayout key3 = createKey(row, "3", keyWidth, keyHeight);
        key3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("3");
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });
        LinearLayout row2 = new LinearLayout(context);
        LinearLayout.LayoutParams row2Params = new LinearLayout.LayoutParams(screenWidth, keyHeight);
        row2.setLayoutParams(row2Params);
        row2.setGravity(Gravity.CENTER);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(row2);

        LinearLayout key4 = createKey(row2, "4", keyWidth, keyHeight);
        key4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("4");
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });

        LinearLayout key5 = createKey(row2, "5", keyWidth, keyHeight);
        key5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("5");
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });

        LinearLayout key6 = createKey(row2, "6", keyWidth, keyHeight);
        key6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("6");
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });

        LinearLayout row3 = new LinearLayout(context);
        LinearLayout.LayoutParams row3Params = new LinearLayout.LayoutParams(screenWidth, keyHeight);
        row3.setLayoutParams(row3Params);
        row3.setOrientation(LinearLayout.HORIZONTAL);
        row3.setGravity(Gravity.CENTER);
        keypadLayout.addView(row3);

        LinearLayout key7 = createKey(row3, "7", keyWidth, keyHeight);
        key7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("7");
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });

        LinearLayout key8 = createKey(row3, "8", keyWidth, keyHeight);
        key8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("8");
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });

        LinearLayout key9 = createKey(row3, "9", keyWidth, keyHeight);
        key9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("9");
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });
        LinearLayout row4 = new LinearLayout(context);
        LinearLayout.LayoutParams row4Params = new LinearLayout.LayoutParams(screenWidth, keyHeight);
        row4.setLayoutParams(row4Params);
        row4.setGravity(Gravity.CENTER);
        row4.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(row4);

        // Cancel takes its label from string resources; it closes the screen and saves nothing.
        LinearLayout keyCancel = createKey(row4,context.getResources().getString(StringRes.cancel), keyWidth, keyHeight);
        keyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
                vibrate4();
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
            }
        });

        LinearLayout key0 = createKey(row4, "0", keyWidth, keyHeight);
        key0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDigit("0");
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
                vibrate4();
            }
        });

        LinearLayout deleteButton = createKey(row4, context.getResources().getString(StringRes.delete), keyWidth, keyHeight);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.key_press));
                vibrate4();
                // Clears the rightmost filled slot by checking from the fourth slot back to the
                // first, and does nothing when all slots are blank. Only the view text is reset:
                // inputDigit treats a "_" slot as free and overwrites the stored digit when the
                // slot is filled again.
                if (!fourthDigitView.getText().toString().equalsIgnoreCase("_")) {
                    fourthDigitView.setText("_");
                } else if (!thirdDigitView.getText().toString().equalsIgnoreCase("_")) {
                    thirdDigitView.setText("_");
                } else if (!secondDigitView.getText().toString().equalsIgnoreCase("_")) {
                    secondDigitView.setText("_");
                } else if (!firstDigitView.getText().toString().equalsIgnoreCase("_")) {
                    firstDigitView.setText("_");
                }
            }
        });

        return keypadLayout;
    }

    /**
     * Builds a 1 px full-width line in the theme's divider color, placed under the header.
     */
    private RelativeLayout createDivider(Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        return divider;
    }

    /**
     * Adds a fixed-size cell to row and returns it, so the caller attaches the click listener to
     * the whole cell rather than just the label. The round label is a square 70% of keyHeight on
     * each side, e.g. 292 * 70 / 100 = 204 px.
     */
    private LinearLayout createKey(LinearLayout row, String text, int keyWidth, int keyHeight) {
        LinearLayout key = new LinearLayout(context);
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(keyWidth, keyHeight);
        key.setLayoutParams(keyParams);
        key.setGravity(Gravity.CENTER);
        key.setOrientation(LinearLayout.VERTICAL);
        key.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
        row.addView(key);

        TextView keyText = new TextView(context);
        LinearLayout.LayoutParams keyTextParams = new LinearLayout.LayoutParams((keyHeight * 70) / 100, (keyHeight * 70) / 100);
        keyText.setLayoutParams(keyTextParams);
        keyText.setText(text);
        LauncherUtils.styleTextView(keyText, 18, fontSize, textColor, typeface, Typeface.NORMAL);
        keyText.setGravity(Gravity.CENTER);
        keyText.setBackgroundColor(Color.GRAY);
        LauncherUtils.setCircleBackgroundForText(keyText, "00888888", textColor, smallMargin / 3);
        key.addView(keyText);
        return key;
    }


    /**
     * Builds the prompt title and a bordered row of four slots. The block is half the screen minus
     * two gaps tall, e.g. 1170 - 216 = 954 px.
     */
    private LinearLayout createPasswordInput() {
        inputLayout = new LinearLayout(context);
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) - gap * 2);
        inputLayout.setLayoutParams(inputLayoutParams);
        inputLayout.setBackgroundColor(Color.TRANSPARENT);
        inputLayout.setGravity(Gravity.CENTER);
        inputLayout.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        LinearLayout.LayoutParams titleViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleViewLayout.setMargins(0, smallMargin, 0, 0);
        titleView.setLayoutParams(titleViewLayout);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#" + textColor));
        LauncherUtils.styleTextView(titleView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        // The title begins with the new-password prompt; inputDigit changes it to the confirm
        // prompt after the first pass.
        titleView.setText(context.getResources().getString(StringRes.enter_new_password));
        titleView.setPadding(0, 0, 0, spacing / 2);
        inputLayout.addView(titleView);

        LinearLayout horizontalLayout = new LinearLayout(context);

        // The slot row is sideMargin narrower than the screen and two thirds of sideMargin tall:
        // 1080 - 180 = 900 px wide by 90 + 30 = 120 px high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth -  sideMargin, (sideMargin / 2) + (sideMargin / 6));
        params.setMargins(0, spacing / 2, 0, 0);
        horizontalLayout.setLayoutParams(params);
        horizontalLayout.setGravity(Gravity.CENTER);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, Color.parseColor("#" + textColor));
        border.setShape(GradientDrawable.RECTANGLE);
        border.setCornerRadius(10);
        horizontalLayout.setBackgroundDrawable(border);
        inputLayout.addView(horizontalLayout);

        // Each slot starts as "_". inputDigit and the delete key read this text to tell empty
        // slots from filled ones, so the placeholder and the "*" mask must match in every place
        // that sets or checks them.
        firstDigitView = new TextView(context);
        LinearLayout.LayoutParams firstDigitLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        firstDigitView.setLayoutParams(firstDigitLayoutParams);
        firstDigitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(firstDigitView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        firstDigitView.setText("_");
        horizontalLayout.addView(firstDigitView);

        secondDigitView = new TextView(context);
        LinearLayout.LayoutParams secondDigitLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the second and third slots carry margins, which spaces the four characters evenly:
        // spacing on both sides of the second slot and after the third.
        secondDigitLayoutParams.setMargins(spacing, 0, spacing, 0);
        secondDigitView.setLayoutParams(secondDigitLayoutParams);
        secondDigitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(secondDigitView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        secondDigitView.setText("_");
        horizontalLayout.addView(secondDigitView);

        thirdDigitView = new TextView(context);
        LinearLayout.LayoutParams thirdDigitLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        thirdDigitLayoutParams.setMargins(0, 0, spacing, 0);
        thirdDigitView.setLayoutParams(thirdDigitLayoutParams);
        thirdDigitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(thirdDigitView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        thirdDigitView.setText("_");
        horizontalLayout.addView(thirdDigitView);

        fourthDigitView = new TextView(context);
        LinearLayout.LayoutParams fourthDigitLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fourthDigitLayoutParams.setMargins(0, 0, 0, 0);
        fourthDigitView.setLayoutParams(fourthDigitLayoutParams);
        fourthDigitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(fourthDigitView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        fourthDigitView.setText("_");
        horizontalLayout.addView(fourthDigitView);

        return inputLayout;
    }

    /**
     * Stores the digit in the first slot whose view still shows "_" and masks it with "*". The
     * chain stops at the first empty slot, so each call fills exactly one slot.
     */
    private void inputDigit(String digit) {
        if (firstDigitView.getText().toString().equalsIgnoreCase("_")) {
            firstDigit = digit;
            firstDigitView.setText("*");
        } else if (secondDigitView.getText().toString().equalsIgnoreCase("_")) {
            secondDigit = digit;
            secondDigitView.setText("*");
        } else if (thirdDigitView.getText().toString().equalsIgnoreCase("_")) {
            thirdDigit = digit;
            thirdDigitView.setText("*");
        } else if (fourthDigitView.getText().toString().equalsIgnoreCase("_")) {
            fourthDigit = digit;
            fourthDigitView.setText("*");
        }

        // All four digits entered: first pass stores the new code, second pass confirms it
        if (!fourthDigitView.getText().toString().equalsIgnoreCase("_")) {
            // Joining the digits in slot order gives the code as typed; taps 1, 2, 3, 4 give
            // "1234".
            String password = firstDigit + secondDigit + thirdDigit + fourthDigit;

            // On the first pass the code is kept, the slots are blanked and the title switches to
            // the confirm prompt; the title is restyled after its text changes.
            if (isEnteringNew) {
                savedPassword = password;

                firstDigit = "";
                secondDigit = "";
                thirdDigit = "";
                fourthDigit = "";

                firstDigitView.setText("_");
                secondDigitView.setText("_");
                thirdDigitView.setText("_");
                fourthDigitView.setText("_");
                titleView.setText(getResources().getString(StringRes.confirm_password));
                LauncherUtils.styleTextView(titleView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
                isEnteringNew = false;
            } else {
                // The second pass compares against the first. For example, after a first entry of
                // 1234, an entry of 1243 is rejected and 1234 is accepted.
                if (savedPassword.equals(password)) {
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background; the value stored is the four-digit string as typed.
                    preferences.edit().putString("SAVED_PASSWORD", password).apply();

                    // State is reset even though the screen is about to hide, which returns the
                    // object to the first pass.
                    isEnteringNew = true;
                    savedPassword = "";

                    firstDigit = "";
                    secondDigit = "";
                    thirdDigit = "";
                    fourthDigit = "";

                    firstDigitView.setText("_");
                    secondDigitView.setText("_");
                    thirdDigitView.setText("_");
                    fourthDigitView.setText("_");

                    Toast.makeText(context, getResources().getString(StringRes.password_changed), Toast.LENGTH_SHORT).show();
                    // Here statusView is the success panel's header label (see the field), so the
                    // new title shows on the panel being revealed.
                    statusView.setText(context.getResources().getString(StringRes.password_changed));
                    // Hiding the input area and keypad leaves the success panel, already stacked
                    // on top, as the visible page.
                    inputLayout.setVisibility(View.GONE);
                    keypadLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);

                } else {
                    // A mismatch clears only the slots: isEnteringNew stays false and
                    // savedPassword is kept, so the user retries the confirmation against the same
                    // first code rather than starting over.
                    firstDigit = "";
                    secondDigit = "";
                    thirdDigit = "";
                    fourthDigit = "";
                    firstDigitView.setText("_");
                    secondDigitView.setText("_");
                    thirdDigitView.setText("_");
                    fourthDigitView.setText("_");
                    Toast.makeText(context, getResources().getString(StringRes.password_mismatch), Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * Builds the overlay shown after a saved change: its own header, a divider, a message and a
     * done button. Vertical positions are set with setY rather than with layout rules.
     */
    public void createSuccessView(RelativeLayout rl) {

        successLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams successLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        successLayout.setLayoutParams(successLayoutParams);
        successLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        successLayout.setVisibility(View.GONE);
        rl.addView(successLayout);

        // This second createHeader call replaces statusView, which is why inputDigit's status
        // update lands in this panel.
        successLayout.addView(createHeader(context));
        RelativeLayout divider = createDivider(context);

        // RelativeLayout places children at the top, so the divider is moved down by the header
        // height, screenWidth / 8.0 (135 px on a 1080 px screen).
        divider.setY(screenWidth / 8.0F);
        successLayout.addView(divider);

        TextView successText = new TextView(context);

        // The message is 80% of the screen wide and centred horizontally; setY places it a third
        // of the way down, e.g. 2340 * 33 / 100 = 772.2 px.
        RelativeLayout.LayoutParams successTextLayoutParams = new RelativeLayout.LayoutParams((screenWidth * 80) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
        successText.setLayoutParams(successTextLayoutParams);
        // The rule is added after setLayoutParams and still takes effect, because the view holds
        // this same params object.
        successTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        successText.setY((screenHeight * 33) / 100.0F);
        successText.setText(context.getResources().getString(StringRes.password_changed));
        successText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(successText, 20, fontSize, textColor, typeface, Typeface.NORMAL);
        successLayout.addView(successText);
        successText.setMaxLines(3);

        TextView dismissButton = new TextView(context);
        // The button is 45% of the width by 7% of the height, e.g. 486 x 163 px, and is placed at
        // 48% of the height (1123.2 px), below the message.
        RelativeLayout.LayoutParams dismissButtonLayoutParams = new RelativeLayout.LayoutParams((screenWidth * 45) / 100, (screenHeight * 7) / 100);
        dismissButton.setLayoutParams(dismissButtonLayoutParams);
        dismissButton.setY((screenHeight * 48) / 100.0F);
        dismissButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dismissButton.setText(context.getResources().getString(StringRes.done));
        dismissButton.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(dismissButton, 16, fontSize, textColor, typeface, Typeface.NORMAL);
        successLayout.addView(dismissButton);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Done only closes the screen, since the code has already been saved.
               finish();
            }
        });
        LauncherUtils.setRoundedBackground(dismissButton, "00000000", textColor, smallMargin / 6, 7);

    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen without saving, whichever pass the entry is in.
        finish();
    }

    /**
     * Gives a 100 ms vibration on key taps unless IS_APP_VIB is false (it defaults to on). Any
     * exception, such as one from the vibrator service, is printed and swallowed, so a tap never
     * crashes the screen.
     */
    private void vibrate4() {
        try {
            Boolean hasvibrate = preferences.getBoolean("IS_APP_VIB", true);
            if (hasvibrate) {
                ((Vibrator) getSystemService("vibrator")).vibrate(100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the saved language each time the screen comes back to the front, in addition
        // to the call in initSettings at creation.
        LauncherUtils.applySavedLanguage(activity,preferences);
    }

    /**
     * Set in initSettings from the DARK_THEME preference and read there to choose the system-bar
     * icon colors; unlike the other fields it is package-private.
     */
    boolean darkTheme;
}
