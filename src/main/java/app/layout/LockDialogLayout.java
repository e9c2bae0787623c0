/*
 * Builds the lock confirmation card: a RelativeLayout sized from bgWidth with a title, a message,
 * a small note and OK/No buttons, returned for the caller to attach. OK asks the KeyguardManager
 * whether the device lock is secure. Without a secure lock it sets LauncherState.resetPending,
 * finishes the activity, rewrites the home-screen app list in LauncherDatabase from
 * LauncherState.appInfos and rebuilds the tile grid in HomeScreen.homeContent. With a secure lock
 * it only launches the system credential screen and leaves the result to the activity. No empties
 * and hides SettingActivity.overlay.
 */
package app.layout;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.maclauncher.setting.SettingActivity;

import data.AppData;
import app.files.HomeScreen;
import app.database.LauncherDatabase;
import model.AppInfo;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;

/**
 * LockDialogLayout - Создает макет диалога блокировки
 */
public abstract class LockDialogLayout {

    public static RelativeLayout createLockDialogLayout(
            Context context, final Activity activity,
            int bgWidth, Typeface typeface, int imageToTextMargine, int textColor,
            String dialogTextColor/*hex*/, String dialogBgColor/*hex*/
    ) {

        LauncherUtils.getPrefs(context);

        // With bgWidth 1080 the padding is 27 and the card is 900 x 630 px. The message, note and
        // buttons are then placed by translation offsets derived from padding and
        // imageToTextMargine.
        int padding = bgWidth / 40;
        int bgWidth1 = bgWidth - bgWidth / 6;
        int bgHeight1 = bgWidth1 * 70 / 100;

        final RelativeLayout background = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bgWidth1, bgHeight1);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        background.setLayoutParams(layoutParams);
        background.setClickable(true);
        // A dialogBgColor that is not valid hex makes parseColor throw here, before any child is
        // created.
        background.setBackgroundColor(Color.parseColor("#" + dialogBgColor));
        LauncherUtils.setRoundedBackgroundForGroup(background, dialogBgColor, "FFFFFF", padding / 10, 0);
        // [Start] --- Text1
        //Header Text
        TextView text1 = new TextView(context);
        RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams01.setMargins(padding, imageToTextMargine, padding, padding);
        text1.setLayoutParams(layoutParams01);
        layoutParams01.addRule(RelativeLayout.CENTER_HORIZONTAL);
        text1.setGravity(Gravity.CENTER_HORIZONTAL);
        text1.setText(context.getResources().getString(StringRes.dialogTitle));
        LauncherUtils.styleTextView(text1, 18, textColor, dialogTextColor, typeface, Typeface.BOLD);
        background.addView(text1);
        // [End] --- Text1
        // [Start] --- Text2
        TextView text2 = new TextView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        text2.setLayoutParams(layoutParams2);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        text2.setGravity(Gravity.CENTER_HORIZONTAL);
        // The message is lifted by 3.5 paddings (-94.5 px for padding 27) and the note below is
        // pushed down by 1.5 paddings (40.5 px), leaving a gap around the card's centre line. The
        // float divisor keeps the half pixel.
        text2.setY(-padding*7/ 2f);
        text2.setText(context.getResources().getString(StringRes.lockDialogMessage));
        LauncherUtils.styleTextView(text2, 16, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(text2);
        // [End] --- Text2
        // [Start] --- Text3
        TextView text3 = new TextView(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        text3.setLayoutParams(layoutParams3);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        text3.setGravity(Gravity.CENTER_HORIZONTAL);
        text3.setY(padding * 3 / 2f);
        text3.setPadding(padding, 0, padding, 0);
        text3.setText(context.getResources().getString(StringRes.lockDialogNote));
        LauncherUtils.styleTextView(text3, 10, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        // At most three lines are shown, so a longer note does not grow down into the buttons.
        text3.setMaxLines(3);
        // Adds 10 dp of extra spacing, converted to pixels for the current screen density, and
        // scales line height by 0.8.
        text3.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);
        background.addView(text3);
        // [End] --- Text3
        // [Start] --- Button Ok

        TextView btnOK = new TextView(context);
        RelativeLayout.LayoutParams btnParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        btnOK.setLayoutParams(btnParams1);
        // These buttons use half the vertical padding (13 px for padding 27) and are lifted by
        // only imageToTextMargine / 2f. The X offsets still draw OK left of centre and No right of
        // it.
        btnOK.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        btnOK.setY(-imageToTextMargine / 2f);
        btnOK.setX(-imageToTextMargine * 2);
        btnParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnOK.setText(context.getResources().getString(StringRes.buttonOk));
        LauncherUtils.styleTextView(btnOK, 13, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(btnOK);
        LauncherUtils.setRoundedBackground(btnOK, "00000000", dialogTextColor, padding / 5, 5);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If getSystemService returns null, the click is ignored and nothing is reset.
                KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager == null) {
                    return;
                }

                // Блокировка экрана не защищена: пересобираем приложения рабочего стола без подтверждения
                if (!keyguardManager.isKeyguardSecure()) {
                    LauncherState.resetPending = true;
                    // finish() only schedules the activity to close, so the database rebuild below
                    // still runs to the end inside this handler.
                    activity.finish();
                    LauncherDatabase launcherDatabase = new LauncherDatabase(context);
                    launcherDatabase.open();
                    // Both the stored rows and the in-memory list are cleared first, so the new
                    // set replaces the old one instead of being appended to it.
                    launcherDatabase.clearHomescreenApps();
                    HomeScreen.homescreenApps.clear();
                    // This copies appInfos entries 3 through 17, fifteen apps, at positions "0" to
                    // "14". When appInfos holds fewer than 18 items, only the entries present are
                    // copied.
                    for (int i = 3; i < Math.min(18, LauncherState.appInfos.size()); i++) {
                        AppInfo thisapp = new AppInfo();
                        AppData thisApp = LauncherState.appInfos.get(i);
                        thisapp.setPackageName(thisApp.getPackageName());
                        thisapp.setClassName(thisApp.getClassName());
                        thisapp.setLabel(thisApp.getLabel());
                        thisapp.setPosition(String.valueOf(i - 3));
                        HomeScreen.homescreenApps.add(thisapp);
                    }
                    launcherDatabase.saveHomescreenApps(HomeScreen.homescreenApps);
                    // After saving, the list is replaced by what the database returns, so the
                    // in-memory copy matches the stored rows rather than the objects just built.
                    // The connection stays open until this read is done.
                    HomeScreen.homescreenApps = launcherDatabase.getHomescreenApps();
                    launcherDatabase.close();
                    // Обновляем компоновку рабочего стола
                    if (HomeScreen.homeContent != null) {
                        // Slot 0 of homeContent holds the tile grid. A new grid is put there
                        // only when the slot is occupied; otherwise nothing is added.
                        if (HomeScreen.homeContent.getChildAt(0) != null){
                            HomeScreen.homeContent.removeViewAt(0);
                            HomeScreen.homeContent.addView(HomeScreen.createTileGrid(), 0);
                        }
                    }

                    // This return keeps the unsecured path from also launching the credential
                    // screen.
                    return;
                }

                // Запускаем новый интент для проверки учетных данных
                Intent intent = keyguardManager.createConfirmDeviceCredentialIntent("Authentication required", "password");
                // On a secure lock nothing is reset here. The credential screen's outcome comes
                // back through the activity's onActivityResult with request code 1005.
                activity.startActivityForResult(intent, 1005);

            }
        });
        // [End] --- Button Ok

        // [Start] --- Button No

        TextView btnNO = new TextView(context);
        RelativeLayout.LayoutParams btnParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        btnNO.setLayoutParams(btnParams2);
        btnNO.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        btnNO.setY(-imageToTextMargine / 2f);
        btnNO.setX(imageToTextMargine * 2);
        btnParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnNO.setText(context.getResources().getString(StringRes.buttonNo));
        LauncherUtils.styleTextView(btnNO, 13, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(btnNO);
        LauncherUtils.setRoundedBackground(btnNO, "00000000", dialogTextColor, padding / 5, 5);
        btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the overlay is null the click does nothing. Otherwise all of its children
                // are removed, whatever they are, and GONE stops it taking space or touches.
                if (SettingActivity.overlay != null) {
                    SettingActivity.overlay.removeAllViews();
                    SettingActivity.overlay.setVisibility(View.GONE);
                }
            }
        });


        // [End] --- Button No

        return background;
    }

}
