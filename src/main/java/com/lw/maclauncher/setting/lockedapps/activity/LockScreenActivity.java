/*
 * Shows a four-digit PIN screen and reports through the activity result whether the typed code
 * matches the one stored in shared preferences. onCreate reads the target package and activity
 * names from the launching intent, and initLayout then loads the theme, font and screen-based
 * sizes. The view is built as a header above a keypad. Each digit key goes through enterDigit,
 * which fills the four indicator slots in order and checks the code once the last slot is filled.
 * On a match, returnResult sends the two names back with result code 1001; back press cancels.
 */
package com.lw.maclauncher.setting.lockedapps.activity;

import res.AnimRes;
import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class LockScreenActivity extends Activity {


    /**
     * Opened on the "com.lw.maclauncher" preferences file, it supplies the typeface path, font
     * size, dark theme flag, saved language and saved PIN.
     */
    private SharedPreferences prefs;
    private Context context;
    private Activity activity;
    /**
     * Each slot shows "_" while empty and "*" once it holds a digit. enterDigit and the delete key
     * find empty slots by comparing against "_" exactly, so a different placeholder would need
     * every one of those comparisons changed.
     */
    private TextView firstDigitView, secondDigitView, thirdDigitView, fourthDigitView;
    /**
     * Pixel sizes derived from the display in initLayout. All are zero until it runs, so the view
     * builders must be called after it.
     */
    private int screenHeight, buttonWidth, buttonHeight, screenWidth, unit, indicatorMargin, smallMargin, paddingLarge;
    private Typeface typeface;
    /**
     * Hex colours without the leading "#", which every use adds before Color.parseColor.
     */
    private String keyBackgroundColor, backgroundColor, textColor, iconColor;
    private int  fontSize ;
    /**
     * The digits typed so far, one per slot, joined in slot order for the comparison.
     * targetPackage and targetActivity come from the launching intent and are handed back
     * unchanged on success.
     */
    private String firstDigit = "", secondDigit = "", thirdDigit = "", fourthDigit = "", targetActivity, targetPackage;
    boolean darkTheme=false;


    /**
     * Gives a 100 ms vibration as key feedback. Any exception, such as a missing vibrator service,
     * is printed and swallowed, so a key press never fails because of it.
     */
    private void vibrate3() {
        try {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds four rows of three keys, each row buttonHeight tall, in a container of half the
     * screen height plus paddingLarge. On a 1080x1920 screen that is 960 + 108 = 1068 px for 4 x
     * 240 = 960 px of keys. Each digit key calls enterDigit, vibrates and plays the same click
     * animation.
     */
    private LinearLayout createKeypad() {
        LinearLayout calculatorLayout = new LinearLayout(this.context);
        calculatorLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (this.screenHeight / 2 + this.paddingLarge)));
        calculatorLayout.setBackgroundColor(Color.TRANSPARENT);
        calculatorLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout topLayout = new LinearLayout(this.context);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, (this.buttonHeight)));
        topLayout.setGravity(Gravity.CENTER);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        calculatorLayout.addView(topLayout);

        LinearLayout b = createKeyButton(topLayout, "1", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("1");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        b = createKeyButton(topLayout, "2", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("2");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        b = createKeyButton(topLayout, "3", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("3");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        LinearLayout centerLayout = new LinearLayout(this.context);
        centerLayout.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, this.buttonHeight));
        centerLayout.setGravity(Gravity.CENTER);
        centerLayout.setOrientation(LinearLayout.HORIZONTAL);
        calculatorLayout.addView(centerLayout);

        b = createKeyButton(centerLayout, "4", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("4");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        b = createKeyButton(centerLayout, "5", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("5");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        b = createKeyButton(centerLayout, "6", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("6");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        LinearLayout bottomLayout = new LinearLayout(this.context);
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, this.buttonHeight));
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER);
        calculatorLayout.addView(bottomLayout);

        b = createKeyButton(bottomLayout, "7", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("7");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        b = createKeyButton(bottomLayout, "8", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("8");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        b = createKeyButton(bottomLayout, "9", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("9");
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        LinearLayout secretCodeLayout = new LinearLayout(this.context);
        secretCodeLayout.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, buttonHeight));
        secretCodeLayout.setGravity(Gravity.CENTER);
        secretCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
        calculatorLayout.addView(secretCodeLayout);

        // Left key of the last row enters no digit; it finishes the activity.
        LinearLayout b0 = createKeyButton(secretCodeLayout,this.context.getResources().getString(StringRes.U), this.buttonWidth, this.buttonHeight);
        b0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent i = new Intent();
                setResult(RESULT_CANCELED, i);
                vibrate3();
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
            }
        });

        b = createKeyButton(secretCodeLayout, "0", this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDigit("0");
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
                vibrate3();
            }
        });

        // Right key of the last row deletes from the end by resetting the last slot that is not
        // "_". With three digits typed, only the third slot goes back to empty. The stored digit
        // string is left as it is and is overwritten when that slot is filled again.
        b = createKeyButton(secretCodeLayout,this.context.getResources().getString(StringRes.h0), this.buttonWidth, this.buttonHeight);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, AnimRes.c));
                vibrate3();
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

        return calculatorLayout;
    }

    /**
     * Adds a key to parentLayout and returns the outer layout, which is the view the caller
     * attaches its click listener to. The label is a square 70% of the row height, so 168 px for a
     * 240 px row, with unit padding on every side.
     */
    private LinearLayout createKeyButton(LinearLayout parentLayout, String text, int width, int height) {
        LinearLayout buttonLayout = new LinearLayout(this.context);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        buttonLayout.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout.setPadding(this.unit, this.unit, this.unit, this.unit);
        parentLayout.addView(buttonLayout);

        TextView buttonText = new TextView(this.context);
        buttonText.setLayoutParams(new LinearLayout.LayoutParams(height * 70 / 100, height * 70 / 100));
        buttonText.setText(text);
        buttonText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(buttonText,18, this.fontSize,textColor,this.typeface, Typeface.NORMAL);
        buttonText.setBackgroundColor(Color.GRAY);
        buttonText.setPadding(this.unit, this.unit, this.unit, this.unit);
        LauncherUtils.setCircleBackgroundForText(buttonText, "00888888", textColor, this.unit/3);

        buttonLayout.addView(buttonText);

        return buttonLayout;
    }

    /**
     * Builds the top part: a tinted icon in an oval ring, a title, a message, the four-slot
     * indicator and a forgot-password link. Its height is half the screen minus paddingLarge, so
     * together with the keypad's extra paddingLarge the two fill the screen. It creates the four
     * digit views that enterDigit and the delete key read and write, so it must run before any key
     * is pressed.
     */
    private LinearLayout createHeader() {
        LinearLayout headerLayout = new LinearLayout(this.context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (this.screenHeight / 2) - this.paddingLarge));
        headerLayout.setBackgroundColor(Color.TRANSPARENT);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(this.unit * 10, this.unit * 10));
        imageView.setPadding(this.unit,this.unit,this.unit,this.unit);
        imageView.setImageResource(DrawableIds.T);
        imageView.setColorFilter(Color.parseColor("#"+iconColor));
        headerLayout.addView(imageView);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // An 8 px ring in the text colour surrounds the icon, which is unit * 10 square (180 px at
        // 1080 px width).
        gradientDrawable.setStroke(8, Color.parseColor("#"+textColor));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setCornerRadius(10.0f);
        imageView.setBackgroundDrawable(gradientDrawable);

        TextView textView = new TextView(this.context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        textParams.setMargins(0, this.unit *3, 0, 0);

        textView.setText(StringRes.Q1);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.TRANSPARENT);
        headerLayout.addView(textView);
        LauncherUtils.styleTextView(textView, 18, this.fontSize,textColor,this.typeface, Typeface.NORMAL);

        TextView messageTextView = new TextView(this.context);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(0, this.unit, 0, 0);
        messageTextView.setLayoutParams(messageParams);
        messageTextView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(messageTextView, 14, this.fontSize,textColor,this.typeface, Typeface.NORMAL);
        messageTextView.setText(this.context.getResources().getString(StringRes.c2));
        messageTextView.setPadding(0, smallMargin/2, 0, smallMargin/2);
        headerLayout.addView(messageTextView);

        LinearLayout indicatorLayout = new LinearLayout(this.context);
        // The indicator box is screenWidth minus indicatorMargin wide and about two thirds of
        // indicatorMargin tall, using integer division. At 1080 px width that gives 900 x 120 px
        // (90 + 30).
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(this.screenWidth - this.indicatorMargin, this.indicatorMargin/2 + this.indicatorMargin/6);
        indicatorParams.setMargins(0, 0, 0, 0);
        indicatorLayout.setLayoutParams(indicatorParams);
        indicatorLayout.setGravity(Gravity.CENTER);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);

        gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(2, Color.parseColor("#"+textColor));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(10.0f);
        indicatorLayout.setBackgroundDrawable(gradientDrawable);

        headerLayout.addView(indicatorLayout);

        this.firstDigitView = new TextView(this.context);
        LinearLayout.LayoutParams firstDigitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.firstDigitView.setLayoutParams(firstDigitParams);
        this.firstDigitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(this.firstDigitView,14, this.fontSize,textColor,this.typeface, Typeface.NORMAL);
        this.firstDigitView.setText("_");
        indicatorLayout.addView(this.firstDigitView);

        this.secondDigitView = new TextView(this.context);
        LinearLayout.LayoutParams secondDigitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The side margins on the second slot, plus the right margin on the third, space the four
        // characters apart by smallMargin.
        secondDigitParams.setMargins(this.smallMargin, 0, this.smallMargin, 0);
        this.secondDigitView.setLayoutParams(secondDigitParams);
        this.secondDigitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(this.secondDigitView,14, this.fontSize,textColor,this.typeface, Typeface.NORMAL);
        this.secondDigitView.setText("_");
        indicatorLayout.addView(this.secondDigitView);

        this.thirdDigitView = new TextView(this.context);
        LinearLayout.LayoutParams thirdDigitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        thirdDigitParams.setMargins(0, 0, this.smallMargin, 0);
        this.thirdDigitView.setLayoutParams(thirdDigitParams);
        this.thirdDigitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(this.thirdDigitView, 14, this.fontSize,textColor,this.typeface, Typeface.NORMAL);
        this.thirdDigitView.setText("_");
        indicatorLayout.addView(this.thirdDigitView);

        this.fourthDigitView = new TextView(this.context);
        LinearLayout.LayoutParams fourthDigitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fourthDigitParams.setMargins(0, 0, 0, 0);
        this.fourthDigitView.setLayoutParams(fourthDigitParams);
        this.fourthDigitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(this.fourthDigitView, 14, this.fontSize,textColor,this.typeface, Typeface.NORMAL);
        this.fourthDigitView.setText("_");
        indicatorLayout.addView(this.fourthDigitView);

        TextView forgotPasswordTextView = new TextView(this.context);
        LinearLayout.LayoutParams forgotPasswordParams = new LinearLayout.LayoutParams(this.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        forgotPasswordParams.setMargins(0,0, 0,0);
        forgotPasswordTextView.setLayoutParams(forgotPasswordParams);
        forgotPasswordTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        forgotPasswordTextView.setText(this.context.getResources().getString(StringRes.Y0));

        LauncherUtils.styleTextView( forgotPasswordTextView,14, this.fontSize,textColor,this.typeface, Typeface.NORMAL);
        // Paddings are multiples of screenWidth/60. At 1080 px they are 18 left, 27 top, 90 right
        // and 18 bottom, which keeps the right-aligned link away from the edge.
        forgotPasswordTextView.setPadding(this.screenWidth/60,this.screenWidth/60 *3/2, this.screenWidth/60 *5, this.screenWidth/60 );
        headerLayout.addView(forgotPasswordTextView);

        // Closes the lock screen and opens ResetPassword in its place.
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                Intent i = new Intent(LockScreenActivity.this, ResetPassword.class);
                context.startActivity(i);

            }
        });

        return headerLayout;
    }

    /**
     * Must run before any view is built: it sets context, loads the typeface, font size and theme
     * colours, tints the system bars and computes every size from the display. At 1080x1920 that
     * gives unit 18, smallMargin 36, paddingLarge 108, indicatorMargin 180, buttonWidth 270 and
     * buttonHeight 1920 / 2 / 4 = 240.
     */
    private void initLayout() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = this;
        this.activity = this;

        this.prefs = getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.unit = this.screenWidth / 60;

        String typefacePath = this.prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        // The path stored in preferences is resolved against the app's assets.
        this.typeface = Typeface.createFromAsset(getAssets(), typefacePath);
        this.fontSize = this.prefs.getInt("FONT_SIZE", 10);

        LauncherUtils.applySavedLanguage(this.activity, this.prefs);

        // The dark theme uses a black background with white text, and the light theme the reverse.
        if (this.prefs.getBoolean(LauncherState.DARK_THEME, false)  ) {
            this.backgroundColor = "000000";
            this.textColor = "FFFFFF";
            this.iconColor = "D3D3D3";
            this.keyBackgroundColor = "282828";
            darkTheme = true;
        } else {
            this.backgroundColor = "FFFFFF";
            this.textColor = "000000";
            this.iconColor = "000000";
            this.keyBackgroundColor = "E8E8E8";
            darkTheme = false;
        }
        int i;
        int sdkVersion = Build.VERSION.SDK_INT;
        i = this.activity.getWindow().getDecorView().getSystemUiVisibility();
        // Light theme: dark status bar icons, and dark navigation bar icons on API 26+
        if (!darkTheme ) {
            i = i | 8192;
            if ( sdkVersion >= 26) {
                i = i | 16;
            }
        }

        this.activity.getWindow().getDecorView().setSystemUiVisibility(i);
        // The status and navigation bars take the page background colour, so they blend with the
        // screen.
        this.activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        this.activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));

        this.smallMargin = this.screenWidth / 30;
        this.paddingLarge = this.screenWidth / 10;
        this.indicatorMargin = this.screenWidth / 6;
        this.buttonWidth = this.screenWidth / 4;
        int i2 = this.screenHeight / 2;
        // The key rows split half the screen height into four equal parts.
        this.buttonHeight = i2 / 4;
    }

    /**
     * Puts the digit in the first slot still showing "_" and masks it with "*". Once the fourth
     * slot is no longer "_", the four digits are joined and compared with SAVED_PASSWORD, which
     * defaults to "0000" when none is stored. Pressing 1, 2, 3, 4 builds "1234". A match calls
     * returnResult; anything else clears all digits and slots and shows a toast, so entry restarts
     * from the first slot.
     */
    private void enterDigit(String digit) {

        if (this.firstDigitView.getText().toString().equalsIgnoreCase("_")) {
            this.firstDigit = digit;
            this.firstDigitView.setText("*");
        } else {
            if (this.secondDigitView.getText().toString().equalsIgnoreCase("_")) {
                this.secondDigit = digit;
                this.secondDigitView.setText("*");
            } else {
                if (this.thirdDigitView.getText().toString().equalsIgnoreCase("_")) {
                    this.thirdDigit = digit;
                    this.thirdDigitView.setText("*");
                } else {
                    if (this.fourthDigitView.getText().toString().equalsIgnoreCase("_")) {
                        this.fourthDigit = digit;
                        this.fourthDigitView.setText("*");
                    }
                }
            }
        }

        // This holds right after the fourth slot is filled, because a mismatch empties it again
        // and a match finishes the activity.
        if (!this.fourthDigitView.getText().toString().equalsIgnoreCase("_")) {

            String enteredPass = firstDigit + secondDigit + thirdDigit + fourthDigit;

            String savedPassword = this.prefs.getString("SAVED_PASSWORD", "0000");
            if (savedPassword.equals(enteredPass)) {

                returnResult();
            } else {

                this.firstDigit = "";
                this.secondDigit = "";
                this.thirdDigit = "";
                this.fourthDigit = "";
                this.firstDigitView.setText("_");
                this.secondDigitView.setText("_");
                this.thirdDigitView.setText("_");
                this.fourthDigitView.setText("_");
                Toast.makeText(getApplicationContext(), this.context.getResources().getString(StringRes.f3), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends back the same package and activity names the screen was started with, so the caller
     * can tell which target was unlocked, then closes.
     */
    private void returnResult() {
        Intent i = new Intent();
        i.putExtra("pkgName", this.targetPackage);
        i.putExtra("activityName", this.targetActivity);
        // Result code signalling a successful unlock
        setResult(1001, i);
        finish();
    }

    /**
     * Back counts as a cancel: it sets RESULT_CANCELED with an empty intent, then finishes.
     */
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * The target names are read before anything else so they are set before any key can reach
     * returnResult. initLayout must come before the builders, which use its context, colours and
     * sizes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        this.targetPackage = intent.getStringExtra("pkgName");
        this.targetActivity = intent.getStringExtra("activityName");
        initLayout();

        LinearLayout layout = new LinearLayout(this.context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // The header is added before the keypad, and this order of addView calls puts it on top.
        setContentView(layout);
        layout.addView(createHeader());
        layout.addView(createKeypad());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the saved language each time the screen comes back to the foreground.
        LauncherUtils.applySavedLanguage(activity, prefs);
    }
}
