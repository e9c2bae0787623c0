/*
 * Builds a PIN setup screen entirely in code and records the PIN the user enters twice.
 * onCreateView first calls loadSettings, which fills the shared context, preferences, colours,
 * typeface and pixel sizes, and only then builds the header and keypad, since both read those
 * fields. Each key tap goes to onDigitPressed, which uses the four slot TextViews ("_" for empty,
 * "*" for filled) to find the next position and keeps the real digits in pinDigit1 to pinDigit4.
 * Four digits on the first pass are stored in firstEntry and the slots are cleared for
 * confirmation. On the second pass a match is saved under "SAVED_PASSWORD" and the configure
 * activity's pager moves to page 1, while a mismatch clears the slots for another try.
 */
package app.pin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.AnimRes;
import res.DrawableRes;
import res.StringRes;

import com.lw.maclauncher.setting.lockedapps.activity.LockedAppConfigureActivity;

/**
 * The entry state lives in this instance's fields and outlasts any single key press, so every
 * keypad handler and onDigitPressed read and write the same slot views and digit strings.
 */
public class PinSetupFragment extends Fragment {

    /*
     * If true, the user is entering the new PIN for the first time and will be
     * asked to confirm it. If false, we are in the confirmation step.
     */
    private boolean awaitingConfirm;

    /*
     * Holds the first PIN entry so it can be compared against the confirmation.
     */
    private String firstEntry;

    /*
     * The four digits the user has typed so far.
     */
    private String pinDigit1 = "";
    /**
     * Each pinDigitN holds a real digit only while its slot shows "*", because a slot is set to
     * "*" in the same step that its digit is stored.
     */
    private String pinDigit2 = "";
    private String pinDigit3 = "";
    private String pinDigit4 = "";

    /**
     * Colours are hex strings without a leading "#", six digits in the built-in defaults, so every
     * use prefixes "#" before Color.parseColor.
     */
    private String accentColor;
    private String backgroundColor;
    private String textColor;
    private String keyColor;
    private String hintColor;

    /**
     * Read from the FONT_SIZE preference with a default of 10, and passed as the second size
     * argument to every LauncherUtils.styleTextView call.
     */
    private int fontSize;
    /**
     * Display size in pixels, read in loadSettings and used as the base for every derived size
     * below.
     */
    private int screenWidth, screenHeight;
    /**
     * All four are fractions of screenWidth set at the end of loadSettings, so they are zero until
     * that method runs.
     */
    private int padding, dotMargin, topMargin, sideMargin;
    private int buttonWidth, buttonHeight;

    private Typeface typeface;
    /**
     * Stays null until loadSettings runs in onCreateView, so no builder method may be called
     * before then.
     */
    private Context context;
    private SharedPreferences prefs;

    /**
     * Chosen from the LauncherState.DARK_THEME preference in loadSettings, and it controls whether
     * light system-bar flags are added.
     */
    boolean darkTheme;

    /**
     * Kept as a field because onDigitPressed swaps its text to the confirmation prompt once the
     * first four digits are in.
     */
    private TextView messageView;
    /**
     * The four slot views act as the cursor: onDigitPressed fills the leftmost one showing "_",
     * and the delete key clears the rightmost one that does not.
     */
    private TextView digitView1;
    private TextView digitView2;
    private TextView digitView3;
    private TextView digitView4;

    /**
     * Gives the 100 ms key-press buzz when the user has vibration enabled.
     */
    private void vibrate2() {
        try {
            // A missing IS_APP_VIB preference counts as enabled.
            boolean perm = prefs.getBoolean("IS_APP_VIB", true);
            if (perm == true) {
                Vibrator v = (Vibrator) context.getSystemService(
                        Context.VIBRATOR_SERVICE);
                v.vibrate(100);
            }
        } catch (Exception ex) {
            // Any exception here is printed and swallowed, including one from a missing vibrator
            // service, so a key press never fails because of vibration.
            ex.printStackTrace();
        }
    }

    /**
     * Builds a bottom-anchored keypad half the screen tall with four rows of three keys. With
     * screenHeight 2000, the keypad is 1000 px and each row is buttonHeight 250 px, so the four
     * rows fill it exactly. With screenWidth 1080, each key is 270 px wide, so a row of three uses
     * 810 px and is centred.
     */
    private RelativeLayout createKeypad() {
        final RelativeLayout keypadSurface = new RelativeLayout(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenHeight * 50 / 100));
        keypadSurface.setLayoutParams(params2);
        // The rule is added after setLayoutParams, and it still takes effect because the view
        // holds this same params object and has not been laid out yet.
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        keypadSurface.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout digitPane = new LinearLayout(context);
        digitPane.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        digitPane.setBackgroundColor(Color.TRANSPARENT);
        digitPane.setOrientation(LinearLayout.VERTICAL);
        keypadSurface.addView(digitPane);

        // Each row spans the full screen width and centres its keys, which leaves equal space on
        // both sides of the three buttons.
        final LinearLayout rowOne = new LinearLayout(getContext());
        rowOne.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, buttonHeight));
        rowOne.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        rowOne.setOrientation(LinearLayout.HORIZONTAL);
        digitPane.addView(rowOne);

        // Every digit key follows the same pattern: record the digit, buzz, then play the press
        // animation.
        LinearLayout oneBtn = createKeyButton(rowOne, "1", buttonWidth, buttonHeight);
        oneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("1");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });

        LinearLayout twoBtn = createKeyButton(rowOne, "2", buttonWidth, buttonHeight);
        twoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("2");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });

        LinearLayout threeBtn = createKeyButton(rowOne, "3", buttonWidth, buttonHeight);
        threeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("3");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });


        final LinearLayout rowTwo = new LinearLayout(getContext());
        rowTwo.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, buttonHeight));
        rowTwo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        rowTwo.setOrientation(LinearLayout.HORIZONTAL);
        digitPane.addView(rowTwo);

        LinearLayout fourBtn = createKeyButton(rowTwo, "4", buttonWidth, buttonHeight);
        fourBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("4");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });

        LinearLayout fiveBtn = createKeyButton(rowTwo, "5", buttonWidth, buttonHeight);
        fiveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("5");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });

        LinearLayout sixBtn = createKeyButton(rowTwo, "6", buttonWidth, buttonHeight);
        sixBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("6");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });


        final LinearLayout rowThree = new LinearLayout(getContext());
        rowThree.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, buttonHeight));
        rowThree.setOrientation(LinearLayout.HORIZONTAL);
        rowThree.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        digitPane.addView(rowThree);

        LinearLayout sevenBtn = createKeyButton(rowThree, "7", buttonWidth, buttonHeight);
        sevenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("7");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });

        LinearLayout eightBtn = createKeyButton(rowThree, "8", buttonWidth, buttonHeight);
        eightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("8");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });

        LinearLayout nineBtn = createKeyButton(rowThree, "9", buttonWidth, buttonHeight);
        nineBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("9");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });


        final LinearLayout rowFour = new LinearLayout(getContext());
        rowFour.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, buttonHeight));
        rowFour.setBackgroundColor(Color.TRANSPARENT);
        rowFour.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        rowFour.setOrientation(LinearLayout.HORIZONTAL);
        digitPane.addView(rowFour);

        // The bottom-left key only buzzes and animates, and it does not change the entered digits.
        LinearLayout starBtn = createKeyButton(rowFour, context.getResources().getString(StringRes.bottomLeftKeyLabel), buttonWidth, buttonHeight);
        starBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });

        LinearLayout zeroBtn = createKeyButton(rowFour, "0", buttonWidth, buttonHeight);
        zeroBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDigitPressed("0");
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));
            }
        });

        LinearLayout deleteBtn = createKeyButton(rowFour, context.getResources().getString(StringRes.deleteKeyLabel), buttonWidth, buttonHeight);
        deleteBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                vibrate2();
                v.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.keyPress));

                // Scans from the fourth slot back to the first and resets the first filled slot it
                // finds, so filled slots always stay a leftmost run. With nothing entered, no
                // branch matches and nothing changes. The stale pinDigitN is left alone, and it is
                // overwritten when that slot is refilled, before the PIN is assembled.
                if (!(digitView4.getText().toString().equalsIgnoreCase("_"))) {
                    digitView4.setText("_");
                } else if (!(digitView3.getText().toString().equalsIgnoreCase("_"))) {
                    digitView3.setText("_");
                } else if (!(digitView2.getText().toString().equalsIgnoreCase("_"))) {
                    digitView2.setText("_");
                } else if (!(digitView1.getText().toString().equalsIgnoreCase("_"))) {
                    digitView1.setText("_");
                }
            }
        });

        return keypadSurface;
    }

    /**
     * Adds a fixed-size padded cell to the given row and places a round label inside it. The
     * returned cell is what receives click listeners, so taps on the cell padding count as well.
     */
    private LinearLayout createKeyButton(final LinearLayout shadowLayer, final String label, int width, int height) {

        final LinearLayout keyShell = new LinearLayout(context);
        keyShell.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyShell.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        keyShell.setOrientation(LinearLayout.VERTICAL);
        keyShell.setPadding(padding, padding, padding, padding);
        shadowLayer.addView(keyShell);

        final TextView cpv = new TextView(context);
        // The label is a square 70% of the row height, so with height 250 it is 175 by 175 px,
        // which keeps it inside the padded cell.
        cpv.setLayoutParams(new LinearLayout.LayoutParams(height * 70 / 100, height * 70 / 100));
        cpv.setText(label);
        cpv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(cpv, 18, fontSize, textColor, typeface, 0);
        cpv.setBackgroundColor(Color.parseColor("#" + accentColor));
        // This runs after the plain accent background is set, so its styling is the last one
        // applied to the label.
        LauncherUtils.setCircleBackgroundForText(cpv, "00888888", textColor, padding / 3);
        keyShell.addView(cpv);

        return keyShell;
    }

    /**
     * Builds the top half of the screen: an icon in a circle, a title, the prompt message, and a
     * bordered row of four slots. Its height of screenHeight / 2 matches the keypad's 50%, so the
     * two halves meet with no overlap.
     */
    private LinearLayout createHeader() {

        final LinearLayout headerContainer = new LinearLayout(context);
        headerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2));
        headerContainer.setBackgroundColor(Color.TRANSPARENT);
        headerContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        headerContainer.setOrientation(LinearLayout.VERTICAL);

        // With screenWidth 1080, the icon box is 216 px square, and amount is 12 px, which gives 4
        // px icon padding, a 36 px title top margin and 48 px prompt top padding.
        final int logoDim = screenWidth / 5;
        final RelativeLayout logInfo = new RelativeLayout(context);
        logInfo.setLayoutParams(new RelativeLayout.LayoutParams(logoDim, logoDim));
        headerContainer.addView(logInfo);
        final int amount = screenWidth / 90;

        final ImageView emblemView = new ImageView(context);
        RelativeLayout.LayoutParams lop2 = new RelativeLayout.LayoutParams(logoDim, logoDim);
        emblemView.setLayoutParams(lop2);
        lop2.addRule(RelativeLayout.CENTER_IN_PARENT);
        emblemView.setPadding(amount / 3, amount / 3, amount / 3, amount / 3);
        emblemView.setImageDrawable(context.getResources().getDrawable(DrawableRes.headerIcon));
        logInfo.addView(emblemView);
        LauncherUtils.setCircleBackgroundForGroup(logInfo, "00000000", textColor, (screenWidth / 100));

        final TextView descrip = new TextView(context);
        ViewGroup.MarginLayoutParams lpv0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descrip.setLayoutParams(lpv0);
        lpv0.setMargins(0, amount * 3, 0, 0);
        descrip.setText(StringRes.headerTitle);
        LauncherUtils.styleTextView(descrip, 18, fontSize, textColor, typeface, 0);
        headerContainer.addView(descrip);

        // Starts with the first-entry prompt, and onDigitPressed later changes this text to the
        // confirmation prompt.
        messageView = new TextView(context);
        messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(messageView, 16, fontSize, textColor, typeface, 0);
        messageView.setPadding(10, amount * 4, 10, 8);
        messageView.setText(context.getResources().getString(StringRes.pinPromptMessage));
        headerContainer.addView(messageView);

        final LinearLayout pauseDigitView = new LinearLayout(getContext());
        // With screenWidth 1080, sideMargin is 180, so the slot row is 900 px wide and 60 + 90 =
        // 150 px tall, and it sits topMargin / 2 = 54 px below the prompt.
        LinearLayout.LayoutParams emblemParams = new LinearLayout.LayoutParams(screenWidth - sideMargin, (sideMargin / 3) + (sideMargin / 2));
        emblemParams.setMargins(0, topMargin / 2, 0, 0);
        pauseDigitView.setLayoutParams(emblemParams);

        pauseDigitView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        pauseDigitView.setOrientation(LinearLayout.HORIZONTAL);
        LauncherUtils.setRoundedBackgroundForGroup(pauseDigitView, "00000000", textColor, 2, 7);
        headerContainer.addView(pauseDigitView);

        // All four slots start as "_", which is the empty marker that onDigitPressed and the
        // delete key compare against.
        digitView1 = new TextView(context);
        digitView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        digitView1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(digitView1, 14, fontSize, textColor, typeface, 0);
        digitView1.setText("_");
        pauseDigitView.addView(digitView1);

        digitView2 = new TextView(context);
        LinearLayout.LayoutParams lpv4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only slot two has margins on both sides and slot three only on its right, which gives
        // exactly one dotMargin between each adjacent pair of slots.
        lpv4.setMargins(dotMargin, 0, dotMargin, 0);
        digitView2.setLayoutParams(lpv4);
        digitView2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        digitView2.setTextColor(Color.parseColor("#" + accentColor));
        LauncherUtils.styleTextView(digitView2, 14, fontSize, textColor, typeface, 0);
        digitView2.setText("_");
        pauseDigitView.addView(digitView2);

        digitView3 = new TextView(context);
        LinearLayout.LayoutParams lpv5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpv5.setMargins(0, 0, dotMargin, 0);
        digitView3.setLayoutParams(lpv5);
        digitView3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        digitView3.setTextColor(Color.parseColor("#" + accentColor));
        LauncherUtils.styleTextView(digitView3, 14, fontSize, textColor, typeface, 0);
        digitView3.setText("_");
        pauseDigitView.addView(digitView3);

        digitView4 = new TextView(context);
        LinearLayout.LayoutParams lpv6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpv6.setMargins(0, 0, 0, 0);
        digitView4.setLayoutParams(lpv6);
        digitView4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        digitView4.setTextColor(Color.parseColor("#" + accentColor));
        LauncherUtils.styleTextView(digitView4, 14, fontSize, textColor, typeface, 0);
        digitView4.setText("_");
        pauseDigitView.addView(digitView4);

        return headerContainer;
    }

    /**
     * Stores val under the key "val", the same key onCreate reads back.
     */
    public static PinSetupFragment newInstance(int val) {
        PinSetupFragment fragment = new PinSetupFragment();

        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Must run before the view builders, because it supplies context, prefs, colours, typeface and
     * every size they use. It also applies the saved language and makes the system bars match the
     * screen background.
     */
    private void loadSettings() {

        // getContext and getActivity are only non-null while the fragment is attached, which holds
        // during onCreateView where this is called.
        context = getContext();
        FragmentActivity activity = getActivity();
        prefs = context.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        padding = screenWidth / 60;
        // THEME_COLOR defaults to "000000", so with no saved theme the key labels get a black
        // background before the circle styling runs.
        accentColor = prefs.getString("THEME_COLOR", "000000");
        String typefaceName = prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        // The preference holds a path inside the app's assets, and Typeface.createFromAsset throws
        // if no font exists at that path.
        typeface = Typeface.createFromAsset(activity.getAssets(), typefaceName);
        fontSize = prefs.getInt("FONT_SIZE", 10);
        LauncherUtils.applySavedLanguage(activity, prefs);

        // The dark and light branches each set all four colour strings, so later parseColor calls
        // never see a null colour.
        boolean darkModePref = prefs.getBoolean(LauncherState.DARK_THEME, false);
        if (darkModePref) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            hintColor = "D3D3D3";
            keyColor = "282828";
            darkTheme = true;
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            hintColor = "000000";
            keyColor = "E8E8E8";
            darkTheme = false;
        }

        // In the light theme, the light status-bar flag asks for dark icons on the white bar.
        View decorView = activity.getWindow().getDecorView();
        int uiVisibility = decorView.getSystemUiVisibility();
        if (darkTheme == false) {
            uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // The light navigation-bar flag only exists from API 26 (Android O), so older devices
            // get just the status-bar flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
        // updates system bar colours
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));

        // With screenWidth 1080 these are 36, 108, 180 and 270 px, and with screenHeight 2000
        // buttonHeight is 250 px.
        dotMargin = screenWidth / 30;
        topMargin = screenWidth / 10;
        sideMargin = screenWidth / 6;
        buttonWidth = screenWidth / 4;
        buttonHeight = screenHeight / 8;
    }

    /*
     * Append the digit to the next empty field.
     */
    private void onDigitPressed(String digit) {

        // The first slot still showing "_" receives the digit. If all four are already filled, no
        // branch runs and the digit is dropped.
        if (digitView1.getText().toString().equalsIgnoreCase("_")) {
            pinDigit1 = digit;
            digitView1.setText("*");
        } else if (digitView2.getText().toString().equalsIgnoreCase("_")) {
            pinDigit2 = digit;
            digitView2.setText("*");
        } else if (digitView3.getText().toString().equalsIgnoreCase("_")) {
            pinDigit3 = digit;
            digitView3.setText("*");
        } else if (digitView4.getText().toString().equalsIgnoreCase("_")) {
            pinDigit4 = digit;
            digitView4.setText("*");
        }

        // A filled fourth slot means all four are filled, since slots fill from the left and
        // delete clears from the right.
        if (!digitView4.getText().toString().equalsIgnoreCase("_")) {
            // all four digits are filled, do something with the PIN
            String pin = pinDigit1 + pinDigit2 + pinDigit3 + pinDigit4;

            // awaitingConfirm is true only for the first pass after onCreate. It is cleared below
            // and nothing in this class sets it back.
            if (awaitingConfirm) {
                /*
                 * First entry (awaitingConfirm == true): remember the PIN,
                 * clear the fields and ask the user to enter the PIN again
                 * for verification.
                 */
                firstEntry = pin;
                pinDigit1 = "";
                pinDigit2 = "";
                pinDigit3 = "";
                pinDigit4 = "";
                digitView1.setText("_");
                digitView2.setText("_");
                digitView3.setText("_");
                digitView4.setText("_");
                messageView.setText(context.getResources().getString(StringRes.confirmPinPrompt));
                // The prompt is restyled in blue ("0000FF") so the confirmation step looks
                // different from the first entry.
                LauncherUtils.styleTextView(messageView, 16, fontSize, "0000FF", typeface, 0);
                awaitingConfirm = false;
            } else {
                /*
                 * Confirmation entry: check whether it matches the first
                 * entry.
                 */
                if (firstEntry.equals(pin)) {
                    // Passwords match -- add the PIN
                    Toast.makeText(context, context.getResources().getString(StringRes.pinSavedMessage), Toast.LENGTH_SHORT).show();
                    // The PIN is stored as a plain four-character digit string in the same
                    // preferences file that loadSettings opened.
                    prefs.edit().putString("SAVED_PASSWORD", pin).apply();
                    // Moves the host activity's static pager to page index 1 once the PIN is
                    // saved.
                    LockedAppConfigureActivity.pager.setCurrentItem(1);

                } else {
                    // clear the fields so the user can retry
                    pinDigit1 = "";
                    pinDigit2 = "";
                    pinDigit3 = "";
                    pinDigit4 = "";
                    digitView1.setText("_");
                    digitView2.setText("_");
                    digitView3.setText("_");
                    digitView4.setText("_");
                    // Slots turn gray after a mismatch. awaitingConfirm stays false and firstEntry
                    // is kept, so the next four digits are compared against the same first entry
                    // again. For example, first 1234 then 1243 clears the slots, and typing 1234
                    // afterwards saves it.
                    digitView1.setTextColor(Color.GRAY);
                    digitView2.setTextColor(Color.GRAY);
                    digitView3.setTextColor(Color.GRAY);
                    digitView4.setTextColor(Color.GRAY);
                    Toast.makeText(context, context.getResources().getString(StringRes.pinMismatchMessage), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each new fragment instance starts at the first-entry step, before the user has typed
        // anything.
        awaitingConfirm = true;
        if (getArguments() != null) {
            getArguments().getInt("val");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadSettings runs on every view creation, so theme, font and language preferences are
        // read again each time, and fresh slot views are built showing "_".
        loadSettings();
        RelativeLayout wrapper = new RelativeLayout(context);
        wrapper.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        wrapper.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // The header is added first and sits at the top, while the keypad uses
        // ALIGN_PARENT_BOTTOM, so each fills one half of the wrapper.
        wrapper.addView(createHeader());
        wrapper.addView(createKeypad());
        return wrapper;
    }
}
