/*
 * Lets the user choose the launcher's theme color, either from a fixed grid of swatches or from a
 * free color-picker dialog, and then applies it to the launcher, the saved preferences and the
 * wallpaper. onCreate calls initSettings to read preferences and fill the palette, then stacks
 * three layers in one RelativeLayout: the content frame, a hidden loading overlay and a hidden
 * popup layer. A tap starts ApplyColorTask, which shows a loader in the popup layer, applies the
 * color off the UI thread, then swaps in a result panel whose close button finishes the activity.
 * The busy flag, adShowCount and LauncherState.themeChanged carry state between these steps.
 */
package com.lw.maclauncher.setting.themecolor;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import app.launcher.page.LauncherUtils;
import app.launcher.page.LauncherState;

import app.wallpaper2.BaseWallpaper;
import app.wallpaper2.WallpaperFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ThemeColorActivity extends Activity {

    /**
     * Set to this activity in initSettings; used as the Context for every view built here.
     */
    private Context context;
    /**
     * Screen size is static and is overwritten on every onCreate; all layout sizes below are
     * fractions of screenWidth.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Base layout step of one sixtieth of the screen width, e.g. 1080 px gives 18 px.
     */
    private static int unit;
    private static SharedPreferences prefs;
    /**
     * Static handle to the current activity, used by listeners and the task to finish it, show ads
     * and set bar colors.
     */
    private static ThemeColorActivity instance;
    /**
     * The four color fields hold six-digit hex strings without '#', because every use prefixes "#"
     * before Color.parseColor.
     */
    private String textColor;
    private String backgroundColor;
    private String dividerColor;
    private String iconColor;
    private boolean darkTheme;
    private static Typeface typeface;
    private static String themeColor;
    /**
     * Raw list of swatch hex strings; buildColorGrid reads exactly 35 of them, one per grid cell.
     */
    List colors = new ArrayList<String>();
    private int fontSize;
    /**
     * Stays null until the asynchronous load callback delivers an ad, so every show call checks
     * for null first.
     */
    private InterstitialAd interstitialAd;
    /**
     * Full-screen dimmed layer that hosts the loader and result panels; its visibility decides
     * what the back key does.
     */
    RelativeLayout popupLayer;
    RelativeLayout overlay;
    /**
     * True from the moment a color starts applying until the result panel's close button is
     * pressed; while true the back key is ignored.
     */
    boolean busy = false;
    /**
     * Count of completed color changes since the last interstitial, read from and written back to
     * preferences.
     */
    int adShowCount = 0;

    @Override
    public void onBackPressed(){
        // The whole handler is skipped while busy, so back does nothing during the 3-second apply
        // or while the result panel is shown.
        if(!busy) {
            // If a popup is open, back closes it instead of leaving the activity.
            if (popupLayer != null && popupLayer.getVisibility() == View.VISIBLE) {
                popupLayer.removeAllViews();
                popupLayer.setVisibility(View.GONE);
                // Popup panels switch the system bars to the dim overlay color, so closing one
                // restores them.
                LauncherUtils.setSystemBarColors(instance,"FFFFFF","FFFFFF");
                // After a color has been applied, closing the popup also leaves the activity.
                if(LauncherState.themeChanged){
                    instance.finish();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Loads preferences, typeface, font size, language and the light or dark palette, styles the
     * system bars and fills the swatch list; onCreate needs it to run first because every later
     * builder reads these fields.
     */
    private void initSettings(){

        // Window features must be requested before content is added, which is why this runs before
        // setContentView in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        instance = this;

        prefs = getSharedPreferences("com.lw.maclauncher", MODE_PRIVATE);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer division, so widths not divisible by 60 are rounded down.
        unit= screenWidth /60;

        // Read here but not used again in this class; the applied color is taken from the task's
        // argument instead.
        themeColor =  prefs.getString("THEME_COLOR","000000");

        String fontPath = prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");

        // The font path comes from preferences, so a stored path missing from assets makes
        // createFromAsset fail here.
        typeface = Typeface.createFromAsset(instance.getAssets(), fontPath);

        fontSize = prefs.getInt("FONT_SIZE", 10);

        LauncherUtils.applySavedLanguage(instance,prefs);

        // Picks text, background, icon and divider colors for either the dark or the light
        // palette.
        if(prefs.getBoolean(LauncherState.DARK_THEME, false)){
            textColor = "FFFFFF";
            backgroundColor = "000000";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            darkTheme = true;
        }else{
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor =  "000000";
            dividerColor = "E8E8E8";
            darkTheme = false;
        }

        int currentapiVersion = Build.VERSION.SDK_INT;
        int flags =instance.getWindow().getDecorView().getSystemUiVisibility();
        // Light status-bar icons are requested only for the light palette; the light
        // navigation-bar flag is added only on API 26 (O) and up, where it exists.
        if(!darkTheme) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (currentapiVersion >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        instance.getWindow().getDecorView().setSystemUiVisibility(flags);

        // Both system bars take the page background color so they blend with the layout.
        instance.getWindow().setStatusBarColor(Color.parseColor("#"+backgroundColor));
        instance.getWindow().setNavigationBarColor(Color.parseColor("#"+backgroundColor));

        // Exactly 35 entries, matching the 7 rows by 5 columns in buildColorGrid; removing any
        // would make colors.get throw when the grid is built.
        colors.add( "FF0000" ); //Red
        colors.add( "FFCD02" ); //Yellow
        colors.add( "0BD318" ); //Green
        colors.add( "87CEFA" );
        colors.add( "01FDD7" ); //Teal
        colors.add( "FF2D55" ); //Pink
        colors.add( "C86EDF" ); //Purple
        colors.add( "808000" );
        colors.add( "E91E63" );
        colors.add( "F0A30A" ); //Orange
        colors.add( "A04000" );
        colors.add( "647687" );
        colors.add( "EF4DB6" );
        colors.add( "b3ffb3" );
        colors.add( "6A00FF" );
        colors.add( "A20025" );
        colors.add( "FFFFFF" );
        colors.add( "CCCCCC" );
        colors.add( "76608A" );
        colors.add( "87794E" );
        colors.add( "D80073" );
        colors.add( "6D8764" );
        colors.add( "825A2C" );
        colors.add( "4d79ff" );
        colors.add( "ff6600" );
        colors.add( "AA00FF" );
        colors.add( "1BA1E2" );
        colors.add( "026911" );
        colors.add( "82305f" );
        colors.add( "9e8c00" );
        colors.add( "f5b66e" );
        colors.add( "d3fc19" );
        colors.add( "b0e69a" );
        colors.add( "217f8a" );
        colors.add( "abe7eb" );

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSettings();

        // mainLayer stacks its children in add order: content frame at the bottom, then the
        // loading overlay, then the popup layer on top.
        RelativeLayout mainLayer = new RelativeLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayer.setLayoutParams(params);
        mainLayer.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        setContentView(mainLayer);

        String adId;

        // An interstitial is only requested when ads are enabled and at least four color changes
        // have been counted since the last one was shown.
        if ( prefs.getBoolean("SHOW_ADDS", false) ) {
            adShowCount = prefs.getInt("SHOW_ADS_OTH_ACT_VISI", 0);
            // The count is raised by the result panel's close button; e.g. a stored 3 becomes 4 on
            // the next change, so the following visit loads an ad.
            if(adShowCount>=4) {
                if(interstitialAd==null) {
                    // A separate test ad unit is used when the test flag is set.
                    if( prefs.getBoolean("SHOW_TEST_ADDS", false) ) {
                        adId = instance.getResources().getString(StringRes.interstitial_ad_unit_id_test);
                    }else{
                        adId = instance.getResources().getString(StringRes.interstitial_ad_unit_id);
                    }

                    Log.d("Checkads", "Loading ads request send. ads will load in some time");

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The load completes later on its own callback, so a tap that arrives before
                    // it finishes finds interstitialAd still null and shows nothing.
                    InterstitialAd.load(
                            instance, adId, adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd ad) {
                                    interstitialAd = ad;
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    interstitialAd = null;
                                }
                            });
                }
            }
        }

        LinearLayout mainFrame = new LinearLayout(this);
        mainFrame.setLayoutParams(params);
        mainFrame.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        mainFrame.setOrientation(LinearLayout.VERTICAL);
        mainLayer.addView(mainFrame);

        // Built and added but kept hidden; the apply flow shows its loader inside popupLayer
        // instead.
        overlay = LauncherUtils.createLoadingView(context,screenWidth, unit,context.getResources().getString(StringRes.please_wait),"#BFFFFFFF","#000000");
        mainLayer.addView(overlay);
        overlay.setVisibility(View.GONE);

        popupLayer = new RelativeLayout(context);
        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupLayer.setLayoutParams(popupParams);
        popupLayer.setBackgroundColor(Color.parseColor("#D9000000"));
        // Being clickable makes the dimmed layer consume touches so the grid below cannot be
        // tapped while a popup shows.
        popupLayer.setClickable(true);
        mainLayer.addView(popupLayer);
        popupLayer.setVisibility(View.GONE);

        //header
        buildHeader(context,mainFrame);

        //grid
        mainFrame.addView(buildColorGrid());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, e.g. after returning from another settings page that may
        // have changed the language.
        LauncherUtils.applySavedLanguage(instance,prefs);
    }

    /**
     * Adds a 1-pixel full-width line in the palette's divider color.
     */
    private void addDivider(LinearLayout mainFrame, Context context){
        RelativeLayout divider = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsDiv = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                1);
        divider.setLayoutParams(paramsDiv);
        divider.setBackgroundColor(Color.parseColor("#"+dividerColor));
        mainFrame.addView(divider);
    }

    /**
     * Builds a header one eighth of the screen high with a back arrow on the left and a centered
     * title.
     */
    private void buildHeader(Context context, LinearLayout mainFrame){

        // E.g. 1080 px gives a 135 px square back button with 33 px padding on each side.
        int dimen= screenWidth/8;

        LinearLayout header = new LinearLayout(context);
        LinearLayout.LayoutParams paramsHDR = new LinearLayout.LayoutParams(
                screenWidth, dimen);
        header.setLayoutParams(paramsHDR);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        mainFrame.addView(header);

        int pad=dimen/4;

        //back button
        ImageView back = new ImageView(context);
        LinearLayout.LayoutParams paramsIB = new LinearLayout.LayoutParams(
                dimen, dimen);
        back.setLayoutParams(paramsIB);
        back.setPadding( pad,  pad,  pad,  pad);
        back.setImageResource(DrawableIds.back_arrow);
        back.setColorFilter(Color.parseColor("#"+iconColor));
        header.addView(back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                instance.finish();
            }
        });

        //title
        TextView title = new TextView(context);
        // The title takes the remaining width through weight 1, and its right margin equals the
        // back button's width so the centered text sits at the screen's center.
        ViewGroup.MarginLayoutParams params =
                new LinearLayout.LayoutParams(
                        screenWidth-screenWidth/12,
                        dimen, 1.0f
                );
        params.setMargins(
                0,
                0,
                dimen,
                0
        );
        title.setLayoutParams(params);
        title.setText(context.getResources().getString(StringRes.theme_color));
        LauncherUtils.styleTextView(title,18,fontSize,textColor,typeface,Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        header.addView(title);

        addDivider( mainFrame,  context);
    }

    /**
     * Builds a scrollable grid of 7 rows by 5 circular swatches followed by the custom-color
     * button.
     */
    private ScrollView buildColorGrid(){

        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));

        // The grid is 4 units narrower than the screen and is shifted right by 2 units, leaving
        // equal side gaps. E.g. 1080 px: compWidth 1008, cell 201, circle 201-54=147.
        int compWidth=screenWidth-unit*4;

        LinearLayout mainFrame = new LinearLayout(context);
        RelativeLayout.LayoutParams frameParams =
                new RelativeLayout.LayoutParams(
                        compWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        mainFrame.setLayoutParams(frameParams);
        mainFrame.setX(unit*2);
        mainFrame.setY(unit);
        // The rule is added after setLayoutParams but acts on the same params object, so it still
        // takes effect on the next layout.
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainFrame.setOrientation(LinearLayout.VERTICAL);
        mainFrame.setBackgroundColor(Color.TRANSPARENT);
        scroll.addView(mainFrame);

        int dimen=compWidth/5;
        int smallDimen=dimen-unit*3;

        // Walks the palette in row order, so row r and column i use entry r*5+i.
        int colorIndex=0;
        //colors
        for (int r=0;r<7;r++){

            LinearLayout row= new LinearLayout(context);
            LinearLayout.LayoutParams paramsCC = new LinearLayout.LayoutParams(
                    compWidth, dimen);
            row.setLayoutParams(paramsCC);
            mainFrame.addView(row);
            row.setBackgroundColor(Color.TRANSPARENT);

            for (int i=0;i<5;i++){
                RelativeLayout colorHolder=new RelativeLayout(context);
                RelativeLayout.LayoutParams paramsCH = new RelativeLayout.LayoutParams(
                        dimen, dimen);
                colorHolder.setLayoutParams(paramsCH);
                colorHolder.setBackgroundColor(Color.TRANSPARENT);

                RelativeLayout color=new RelativeLayout(context);
                // The circle is 3 units smaller than its cell and centered in it, which leaves the
                // gap between swatches.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallDimen, smallDimen);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                color.setLayoutParams(params);
                color.setBackgroundColor(Color.TRANSPARENT);
                colorHolder.addView(color);
                LauncherUtils.setCircleBackgroundForGroup(color,colors.get(colorIndex)+"","000000",unit/4);

                row.addView(colorHolder);

                // Copied to an effectively final local so the click listener keeps this cell's
                // index instead of the loop counter's final value.
                int finalColorIndex = colorIndex;
                color.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The interstitial is shown only with a network connection, at least four
                        // counted changes and a loaded ad; the color is applied either way.
                        if (LauncherUtils.isNetworkAvailable(context)) {
                            if(adShowCount>=4) {
                                if (interstitialAd != null) {
                                    interstitialAd.show(instance);
                                }
                            }
                        }

                        new ApplyColorTask(colors.get(finalColorIndex)+"").execute();


                    }
                });

                colorIndex++;
            }

        }

        mainFrame.addView(buildColorPickerButton());

        return scroll;

    }

    /**
     * Builds an outlined button that opens a color picker and applies whatever color the user
     * confirms.
     */
    private RelativeLayout buildColorPickerButton(){

        int dimen= screenWidth/7;

        RelativeLayout buttonHolder=new RelativeLayout(context);
        // 60% of the screen wide; the X offset below subtracts 2 units because the parent frame is
        // already shifted right by 2 units. E.g. 1080 px: width 648, X 216-36=180, centering it on
        // screen.
        LinearLayout.LayoutParams paramsBH = new LinearLayout.LayoutParams(
                screenWidth*60/100, LinearLayout.LayoutParams.WRAP_CONTENT
                );
        paramsBH.setMargins(unit/2,unit*2,unit/2,unit);
        buttonHolder.setLayoutParams(paramsBH);
        buttonHolder.setX(screenWidth*20/100-unit*2);
        buttonHolder.setBackgroundColor(Color.TRANSPARENT);
        LauncherUtils.setRoundedBackgroundForGroup(buttonHolder, "00000000", textColor,unit/4,5);

        TextView colorButton=new TextView(context);
        RelativeLayout.LayoutParams paramsBT = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dimen);
        paramsBT.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorButton.setLayoutParams(paramsBT);
        colorButton.setText(context.getResources().getString(StringRes.personalize)+" "+context.getResources().getString(StringRes.theme_color));
        colorButton.setGravity(Gravity.CENTER);
        colorButton.setPadding(10,10,10,10);
        LauncherUtils.styleTextView(colorButton,16,fontSize,textColor,typeface, Typeface.NORMAL);
        buttonHolder.addView(colorButton);

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on green each time rather than on the current theme color.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(context, Color.GREEN, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {

                        // Masks off the alpha byte and formats six uppercase hex digits, e.g.
                        // 0xFF123456 gives "#123456"; the leading '#' is dropped below to match
                        // the palette's format.
                        String hexColor = String.format("#%06X", (0xFFFFFF & color));

                        if (LauncherUtils.isNetworkAvailable(context)) {
                            if(adShowCount>=4){
                                if (interstitialAd != null) {
                                    interstitialAd.show(instance);
                                }
                            }
                        }

                        new ApplyColorTask(hexColor.substring(1)).execute();

                    }

                    // Cancelling does nothing, leaving the current theme unchanged.
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                dialog.show();

            }
        });

        return buttonHolder;
    }

    /**
     * Builds the bottom-anchored panel shown while a color is being applied and dims the system
     * bars to match the popup layer.
     */
    private RelativeLayout buildLoadingView(){
        LauncherUtils.setSystemBarColors(instance,"D9000000","D9000000");

        // E.g. 1080 px: 1080/40*4 = 108, so the panel is 972 wide and 486+194 = 680 high.
        int loaderWidth=screenWidth-screenWidth/40*4;
        int loaderHeight=loaderWidth/2+loaderWidth/5;

        RelativeLayout loaderBackground=new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsLB = new RelativeLayout.LayoutParams(
                loaderWidth, loaderHeight);
        paramsLB.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsLB.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loaderBackground.setLayoutParams(paramsLB);
        loaderBackground.setClickable(true);
        loaderBackground.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        LauncherUtils.setRoundedBackgroundForGroup(loaderBackground,backgroundColor,"ffffff",unit/5,0);

        ProgressBar loader = new ProgressBar(context);
        RelativeLayout.LayoutParams paramsPB = new RelativeLayout.LayoutParams(screenWidth/6,screenWidth/6);
        paramsPB.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Tints the spinner with the palette's text color so it stays visible on either
        // background.
        loader.getIndeterminateDrawable().setColorFilter(Color.parseColor("#"+textColor), PorterDuff.Mode.MULTIPLY);
        loader.setLayoutParams(paramsPB);
        // The spinner moves up and the text moves down from the panel's center so they do not
        // overlap.
        loader.setY(-screenWidth/12);
        loaderBackground.addView(loader);

        TextView processStateView = new TextView(context);
        RelativeLayout.LayoutParams paramsLT = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsLT.addRule(RelativeLayout.CENTER_IN_PARENT);
        processStateView.setLayoutParams(paramsLT);
        processStateView.setText(context.getResources().getString(StringRes.pleaseWait));
        LauncherUtils.styleTextView(processStateView,16,fontSize,textColor,typeface,Typeface.BOLD);
        processStateView.setGravity(Gravity.CENTER);
        processStateView.setY(screenWidth/12+unit);
        loaderBackground.addView(processStateView);

        return loaderBackground;
    }

    /**
     * Runs the apply in three steps: show the loader and set busy on the UI thread, apply in the
     * background, then replace the loader with the result panel.
     */
    private class ApplyColorTask extends AsyncTask<Void,Void,Void>{

        /**
         * Six-digit hex string without '#', as stored in the palette and in preferences.
         */
        String color;

        public ApplyColorTask(String color){
           this.color=color;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears any previous panel so only one loader is shown.
            popupLayer.removeAllViews();
            popupLayer.setVisibility(View.VISIBLE);
            popupLayer.addView(buildLoadingView());
            busy=true;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                applyThemeColor(color);
                // Keeps the loader on screen for at least 3 seconds after the work finishes.
                Thread.sleep(3000);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            popupLayer.removeAllViews();
            popupLayer.setVisibility(View.VISIBLE);
            // Set here so that even a back press, once busy is cleared, will finish the activity.
            LauncherState.themeChanged=true;
            popupLayer.addView(buildResultView(context.getResources().getString(StringRes.theme_color_applied)));
        }
    }

    /**
     * Builds the bottom panel showing the given message and a close button; the close button is
     * the only path that clears busy.
     */
    private RelativeLayout buildResultView(String info){
        LauncherUtils.setSystemBarColors(instance,"D9000000","D9000000");

        int loaderWidth=screenWidth-screenWidth/40*4;
        // E.g. 1080 px: panel 972 by 486, button 121 high and 365 wide, placed at y = 365-81 = 284
        // and x = 486-182 = 304.
        int loaderHeight=loaderWidth/2;
        int button=loaderHeight/4;
        int buttonWidth=loaderHeight-button;

        RelativeLayout loaderBackground=new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsLB = new RelativeLayout.LayoutParams(
                loaderWidth, loaderHeight);
        paramsLB.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsLB.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loaderBackground.setLayoutParams(paramsLB);
        loaderBackground.setClickable(true);
        loaderBackground.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        LauncherUtils.setRoundedBackgroundForGroup(loaderBackground,backgroundColor,"ffffff",unit/5,0);

        TextView processStateView = new TextView(context);
        RelativeLayout.LayoutParams paramsLT = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsLT.setMargins( screenWidth/40*2,screenWidth/40*4,screenWidth/40*2,screenWidth/40);
        processStateView.setLayoutParams(paramsLT);
        processStateView.setText(info);
        processStateView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(processStateView,16,fontSize,textColor,typeface,Typeface.BOLD);
        // Allows the message to wrap over any number of lines.
        processStateView.setMaxLines(Integer.MAX_VALUE);
        loaderBackground.addView(processStateView);

        TextView close = new TextView(context);
        close.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, button));
        close.setText(context.getResources().getString(StringRes.close));
        close.setGravity(Gravity.CENTER);
        close.setBackgroundResource(DrawableIds.close_button_background);
        close.setY(buttonWidth -screenWidth/40*3);
        close.setX(loaderHeight-buttonWidth/2);
        LauncherUtils.styleTextView(close,15,fontSize,"FFFFFF",typeface,Typeface.BOLD);
        loaderBackground.addView(close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                busy=false;

                if(popupLayer!=null){
                    popupLayer.removeAllViews();
                    popupLayer.setVisibility(View.GONE);
                    LauncherUtils.setSystemBarColors(instance,"FFFFFF","FFFFFF");
                }

                // With a loaded ad and at least four counted changes, the ad is shown and the
                // stored count resets to 0; otherwise the count grows by one. If the count is
                // already four or more but no ad loaded, neither happens.
                if(adShowCount>=4) {
                    if (interstitialAd != null) {
                        interstitialAd.show(instance);
                        prefs.edit().putInt("SHOW_ADS_OTH_ACT_VISI", 0).apply();
                    }
                }else{
                    adShowCount++;
                    prefs.edit().putInt("SHOW_ADS_OTH_ACT_VISI", adShowCount).apply();
                }

                LauncherState.themeChanged=true;
                // The activity always closes after the user dismisses the result.
                instance.finish();
            }
        });
        return loaderBackground;
    }

    /**
     * Runs on the task's background thread: pushes the color to the running launcher, stores it as
     * theme, icon-shape and wallpaper color, clears the wallpaper color index, and rebuilds the
     * wallpaper unless its number is -1.
     */
    private void applyThemeColor(String color){

        LauncherState.launcher.updateThemeColor(color);
        prefs.edit().putString("THEME_COLOR", color).apply();
        prefs.edit().putString("ICON_SHAPE_COLOR", color).apply();
        prefs.edit().putInt("WALLPAPER_COLOR_INDEX", -1).apply();
        prefs.edit().putString("WALLPAPER_COLOR", color).apply();

        //change background
        int wallpaperNumber= prefs.getInt("WALLPAPER_NUMBER",4);
        if(-1!=wallpaperNumber){

            BaseWallpaper wallpaper;

            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics include the system bars, unlike the resource display metrics used for
            // layout above.
            instance.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int w=metrics.widthPixels;
            int h=metrics.heightPixels;
            // Integer division, so m is 0 in portrait (w < h) and the width stays as is; e.g. 2400
            // by 1080 gives m = 2, adding two status-bar heights to the width.
            int m=w/h;
            h=h+ LauncherUtils.getStatusBarHeight(context);
            w=w+m*LauncherUtils.getStatusBarHeight(context);

            int dynamicColor=-1;

            try{
                // Builds the chosen wallpaper as a view at the computed size, then renders that
                // layout as the device wallpaper.
                wallpaper=WallpaperFactory.createWallpaper(wallpaperNumber,context,w,h,color,instance,dynamicColor);
                wallpaper.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
                wallpaper.setBackgroundColor(Color.TRANSPARENT);
                LauncherUtils.setWallpaperFromLayout(wallpaper,context,w,h);

            }catch (Exception e){
                // If the chosen wallpaper fails to build or render, wallpaper type 1 is used with
                // the same size and color; a failure here goes up to doInBackground's catch.
                wallpaper =WallpaperFactory.createWallpaper(1,context,w,h,color,instance,dynamicColor);
                wallpaper.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
                wallpaper.setBackgroundColor(Color.TRANSPARENT);
                LauncherUtils.setWallpaperFromLayout(wallpaper,context,w,h);
            }
        }
    }


}
