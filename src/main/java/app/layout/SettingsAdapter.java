/*
 * Feeds a RecyclerView of settings entries, turning each LauncherItem into one of three row kinds
 * and routing taps to settings screens, overlay dialogs or external intents. getItemViewType picks
 * the kind from the item's flags, and onCreateViewHolder builds the matching row in code.
 * onBindViewHolder then fills in the label, the icon and an action key stored as a view tag, and
 * the holders' click listeners read that tag back into handleAction. Overlay actions share the
 * static overlay container of SettingActivity.
 */
package app.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.StringRes;

import com.lw.maclauncher.hiddenapps.activities.HiddenAppsActivity;
import com.lw.maclauncher.setting.SettingActivity;
import com.lw.maclauncher.setting.font.FontSettingActivity;
import com.lw.maclauncher.setting.icon.IconPackActivity;
import com.lw.maclauncher.setting.language.LanguageSetting;
import com.lw.maclauncher.setting.pageranimation.PagerAnimationActivity;
import com.lw.maclauncher.setting.lockedapps.activity.LockedAppsActivity;
import com.lw.maclauncher.setting.themecolor.ThemeColorActivity;
import com.lw.maclauncher.setting.wallpaper.WallpaperActivity;
import com.lw.maclauncher.weatheractivity.WeatherActivity;

import consent.ConsentForms;
import consent.ConsentResult;

import java.util.List;

import app.launcher.page.LauncherUtils;

/**
 * Rows are built programmatically rather than inflated, so each holder class depends on the exact
 * child order its create method produces.
 */
public class SettingsAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * context starts most screens, while activity is used only for the overlay layouts, the
     * consent form and the GALLERY cast.
     */
    private final Activity activity;
    private final int width;
    /**
     * Derived as width / 6, so a 1080 px wide list gets 180 px rows; header rows use 70 percent of
     * this.
     */
    private final int rowHeight;
    private final int iconSize;
    private final int textSize;
    private final int margin;
    private final SharedPreferences prefs;
    private final Typeface typeface;
    /**
     * Raw list whose elements are cast to LauncherItem on every access, so any other element type
     * throws ClassCastException in getItemViewType or onBindViewHolder.
     */
    List items;
    String textColor;
    String accentColor;

    /**
     * strokeColor and iconColor hold hex digits without a leading '#', because the row builders
     * and ArrowRowLayout prepend it before Color.parseColor.
     */
    String strokeColor;

    String iconColor;

    public SettingsAdapter(List items, Context context, Activity activity, int width, SharedPreferences prefs,
                           Typeface typeface, int textSize, int margin, int iconSize,
                           String textColor, String accentColor, String strokeColor, String iconColor) {

        this.items = items;
        this.context = context;
        this.activity = activity;
        this.width = width;
        this.prefs = prefs;
        this.typeface = typeface;
        this.textSize = textSize;
        this.margin = margin;
        this.iconSize = iconSize;
        rowHeight = width / 6;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.strokeColor = strokeColor;
        this.iconColor = iconColor;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item flags double as row kinds: isSelected wins and marks a header (type 0),
        // otherwise isVisible marks an icon row without a divider (-1), and anything else becomes
        // a divided menu row (1). onBindViewHolder tests the same flags in the same order, and it
        // must keep doing so, or a holder gets cast to the wrong class.
        if (((LauncherItem) items.get(position)).isSelected()) {
            return 0; // Header
        } else if (((LauncherItem) items.get(position)).isVisible()) {
            return -1; // Row without divider
        } else {
            return 1; // Row with divider
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument. During pending
        // list updates this can be RecyclerView.NO_POSITION (-1), which the range check below
        // turns into a bind that does nothing.
        int i = holder.getAdapterPosition();
        // Non-header rows receive the label, an image resource id taken from getPriority, and the
        // getPath string stored under StringRes.tagKey. That tag is the action key the click
        // listeners later pass to handleAction.
        if (items == null || i < 0 || i >= items.size()) {
            return; // Prevent out-of-bounds access
        } else if (((LauncherItem) items.get(i)).isSelected()) {
            // Header holder
            ((HeaderHolder) holder).title.setText(((LauncherItem) items.get(i)).getLabel());
        } else if (((LauncherItem) items.get(i)).isVisible()) {
            ((IconItemHolder) holder).label.setText(((LauncherItem) items.get(i)).getLabel());
            ((IconItemHolder) holder).icon.setImageResource(((LauncherItem) items.get(i)).getPriority());
            ((IconItemHolder) holder).itemView.setTag(StringRes.tagKey, ((LauncherItem) items.get(i)).getPath());
        } else {
            ((MenuItemHolder) holder).label.setText(((LauncherItem) items.get(i)).getLabel());
            ((MenuItemHolder) holder).icon.setImageResource(((LauncherItem) items.get(i)).getPriority());
            ((MenuItemHolder) holder).itemView.setTag(StringRes.tagKey, ((LauncherItem) items.get(i)).getPath());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and -1 get their own row builders; every other value, including 1, falls through
        // to the divided menu row.
        if (viewType ==0){
            LinearLayout headerLayout = createHeaderRow();
            return new HeaderHolder(headerLayout);
        } else if (viewType == -1) {
            LinearLayout itemLayout = createIconRow();
            return new IconItemHolder(itemLayout);
        }

        LinearLayout itemLayout = createItemRow();
        return new MenuItemHolder(itemLayout);
    }


    private LinearLayout createIconRow(){
        View separator_2 ;
        // Reuses ArrowRowLayout with showDivider false, so this row draws only the chevron.
        ArrowRowLayout layout_2 = new ArrowRowLayout(context,width,rowHeight,strokeColor,iconColor,false);
        layout_2.setLayoutParams(new RelativeLayout.LayoutParams(width, rowHeight));
        // A right padding of one and a half icons keeps the weighted label clear of the chevron.
        // With width 1080 and iconSize 60, the content ends at x 990, while the chevron starts at
        // 1080*93/100 = 1004.
        layout_2.setPadding(iconSize, 0, iconSize * 3 / 2, 0);
        layout_2.setOrientation(LinearLayout.HORIZONTAL);
        layout_2.setBackgroundColor(Color.TRANSPARENT);
        layout_2.setGravity(Gravity.CENTER);
        // The icon view is tinted with iconColor through setColorFilter, so whatever resource
        // onBindViewHolder later sets is recoloured.
        separator_2 = new ImageView(context);
        RelativeLayout.LayoutParams params_3 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        params_3.addRule(RelativeLayout.CENTER_IN_PARENT);
        separator_2.setLayoutParams(params_3);
        // The icon must be added before the label, because IconItemHolder reads child 0 as the
        // ImageView and child 1 as the TextView.
        layout_2.addView(separator_2);
        ((ImageView) separator_2).setColorFilter(Color.parseColor("#"+iconColor));
        TextView label_2 = new TextView(context);
        // A MATCH_PARENT width with weight 1 makes the label take whatever horizontal space the
        // icon leaves inside the padding.
        label_2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        label_2.setPadding(iconSize, 0, 0, 0);
        label_2.setGravity(Gravity.START);
        LauncherUtils.styleTextView(label_2,14, textSize, textColor, typeface, Typeface.NORMAL);
        layout_2.addView(label_2);

        return layout_2 ;
    }
    private LinearLayout createHeaderRow() {
        LinearLayout layout = new LinearLayout(context);
        // Header rows are shorter, at 70 percent of rowHeight (for example 126 px for a 180 px
        // row), and are plain LinearLayouts with no chevron or divider.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                rowHeight * 70 / 100);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.TRANSPARENT);

        View separator;
        // This single TextView is the header title, and HeaderHolder takes it as child 0.
        separator = new TextView(context);
        RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ((TextView) separator).setPadding(iconSize,0,iconSize,0);
        params_2.addRule(RelativeLayout.CENTER_VERTICAL);
        separator.setLayoutParams(params_2);
        ((TextView) separator).setGravity(Gravity.START);
        separator.setBackgroundColor(Color.TRANSPARENT);
        // Header text uses a fixed grey instead of textColor, and the size argument 13 instead of
        // the 14 used by item rows.
        LauncherUtils.styleTextView(((TextView) separator),13, textSize,
                "A9A9A9", typeface, Typeface.NORMAL);
        layout.addView(separator);

        return layout;
    }
    private LinearLayout createItemRow() {
        View separator;
        // Built the same way as createIconRow but with showDivider true, so a line is drawn along
        // the bottom edge. The child order must stay icon then label for MenuItemHolder.
        ArrowRowLayout layout = new ArrowRowLayout(context,width,rowHeight,strokeColor,iconColor,true);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, rowHeight));
        layout.setPadding(iconSize, 0, iconSize * 3 / 2, 0);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setGravity(Gravity.CENTER);
        separator = new ImageView(context);
        separator.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
        layout.addView(separator);
        ((ImageView) separator).setColorFilter(Color.parseColor("#"+iconColor));
        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setPadding(iconSize, 0, 0, 0);
        LauncherUtils.styleTextView(label, 14,textSize, textColor, typeface, Typeface.NORMAL);
        layout.addView(label);

        return layout;
    }

    /**
     * Holder for divided menu rows; it caches the two children by index and makes the whole row
     * clickable.
     */
    public class MenuItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView label;
        ImageView icon;

        MenuItemHolder(@NonNull LinearLayout v) {
            super(v);
            icon = (ImageView) v.getChildAt(0);
            label = (TextView) v.getChildAt(1);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String object = (String) v.getTag(StringRes.tagKey);
            handleAction(object);

        }
    }
    /**
     * Maps an action key to its effect; keys that are not listed fall through without doing
     * anything.
     */
    private void handleAction(String action) {
        switch ((String) action){
            case "LOCKED_APPS":
                Intent i_3 = new Intent(context, LockedAppsActivity.class);
                context.startActivity(i_3);
                break;
            case "BATTERY_SAVER":
                // Overlay actions depend on the static SettingActivity.overlay. When it is null
                // the tap does nothing; otherwise its previous content is removed before the newly
                // built layout is added and made visible.
                if(SettingActivity.overlay!=null) {
                    SettingActivity.overlay.removeAllViews();
                    SettingActivity.overlay.addView(PreferenceSwitchLayout.createPreferenceSwitchLayout(context,activity,width,typeface,
                            iconSize,textSize,textColor,accentColor));
                    SettingActivity.overlay.setVisibility(View.VISIBLE);
                }
                break;
            case "RESET":
                if(SettingActivity.overlay!=null) {
                    SettingActivity.overlay.removeAllViews();
                    SettingActivity.overlay.addView(LockDialogLayout.createLockDialogLayout(context,activity,width,typeface,
                            iconSize,textSize,textColor,accentColor));
                    SettingActivity.overlay.setVisibility(View.VISIBLE);
                }
                break;
            case "RESTART":
                if(SettingActivity.overlay!=null) {
                    SettingActivity.overlay.removeAllViews();
                    SettingActivity.overlay.addView(DialogButtonsLayout.createDialogButtonsLayout(context,activity,width,typeface,
                            iconSize,textSize,textColor,accentColor));
                    SettingActivity.overlay.setVisibility(View.VISIBLE);
                }
                break;
            case "DARK_MODE":
                if(SettingActivity.overlay!=null) {
                    SettingActivity.overlay.removeAllViews();
                    SettingActivity.overlay.addView(ToggleSwitchLayout.createToggleSwitchLayout(context,activity,width,typeface,
                            iconSize,textSize,textColor,accentColor));
                    SettingActivity.overlay.setVisibility(View.VISIBLE);
                }
                break;
            case "FONT_SIZE":
                Intent i_4 = new Intent(context, FontSettingActivity.class);
                // FONT_SIZE and FONT_TYPE open the same font screen and differ only in the TAB_NO
                // extra: 1 here and 0 below.
                i_4.putExtra("TAB_NO",1);
                context.startActivity(i_4);
                break;
            case "FONT_TYPE":
                Intent i_5 = new Intent(context, FontSettingActivity.class);
                i_5.putExtra("TAB_NO",0);
                context.startActivity(i_5);
                break;
            case "LANGUAGE":
                Intent i_9 = new Intent(context, LanguageSetting.class);
                context.startActivity(i_9);
                break;
            case "RATE_US":
                Intent i_8 = null;
                // startActivity throws when no app handles the store scheme. The catch then also
                // skips updateRatingState, so the rating state changes only when startActivity
                // returned normally.
                try {
                    i_8 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.lw.maclauncher"));
                    context.startActivity(i_8);
                    LauncherUtils.updateRatingState(0,3,prefs);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "PRIVACY":
                Intent i_6 = null;
                // Same guard for the browser intent: a missing handler is logged instead of
                // propagating out of the click.
                try {
                    i_6 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.example/view/appmaker/privacy-policy"));
                    context.startActivity(i_6);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "FEEDBACK":
                sendFeedback(context);
                break;
            case "PRIVACY_SETTINGS":
                // Trigger the privacy options form
                ConsentForms.showPrivacyOptionsForm(
                        activity,
                        formError -> {
                            onPrivacyResult(formError);
                        }
                );
                break;
            // Assumes the adapter was given a SettingActivity; any other Activity makes this cast
            // throw ClassCastException.
            case "GALLERY":
                ((SettingActivity)activity).startCrop();

                break;
            case "ICONPACK":
                Intent i_10 = new Intent(context, IconPackActivity.class);
                context.startActivity(i_10);
                break;
            case "WEATHER":
                Intent i_11 = new Intent(context, WeatherActivity.class);
                context.startActivity(i_11);
                break;
            case "PAGER_ANIMATION":
                Intent i_14 = new Intent(context, PagerAnimationActivity.class);
                context.startActivity(i_14);
                break;
            case "THEME":
                Intent i_13 = new Intent(context, ThemeColorActivity.class);
                context.startActivity(i_13);
                break;
            case "HIDDEN_APPS":
                Intent i_12 = new Intent(context, HiddenAppsActivity.class);
                context.startActivity(i_12);
                break;
            case "WALLPAPER":
                Intent i_9_2 = new Intent(context, WallpaperActivity.class);
                context.startActivity(i_9_2);
                break;
            case "TIME_FORMAT":
                LauncherUtils.openDateSettings(context);
                break;
            case "REMOVE_ADS":
                Intent i_8_2 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.lw.maclauncher"));
                context.startActivity(i_8_2);
                break;
        }

    }
    private static void onPrivacyResult(final ConsentResult formError) {

    }
    /**
     * Builds a diagnostics footer with manufacturer, model and SDK level into the body of a mailto
     * intent, and offers it through a chooser.
     */
    private void sendFeedback(Context context) {
        try {
            StringBuffer buffer = null;
            // On API 28 and later the body is HTML with </br> breaks, while earlier levels get
            // plain newlines. Both branches assign buffer, so it is never null below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // for 9.0 or later
                buffer = new StringBuffer();
                buffer.append("<html>");
                buffer.append("</br></br></br></br>");
                buffer.append("---------------------------------------"+"</br>");
                buffer.append("Do not delete the following information. It will help us locate the problem."+"</br>");
                buffer.append("---------------------------------------"+"</br>");
                buffer.append("Version Code: "+ "10.0"+"</br>");
                buffer.append("Package Name: "+"com.lw.maclauncher"+"</br>");
                buffer.append("Phone: " + Build.MANUFACTURER+", "+Build.MODEL + "</br>");
                // The split "<" + "/br>" still yields the same </br> as the other lines, followed
                // by the closing html tag.
                buffer.append("System Version : " + Build.VERSION.SDK_INT + "<"+"/br>"+" </html>");
            } else {
                buffer = new StringBuffer();
                buffer.append("\n\n\n");
                buffer.append("---------------------------------------"+"\n");
                buffer.append("Do not delete the following information. It will help us locate the problem."+"\n");
                buffer.append("---------------------------------------"+"\n");
                buffer.append("Version Code: "+ "10.0"+"\n");
                buffer.append("Package Name: "+"com.lw.maclauncher"+"\n");
                buffer.append("Phone: " + Build.MANUFACTURER+", "+Build.MODEL + "\n");
                buffer.append("System Version : " + Build.VERSION.SDK_INT + "\n");
            }

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // The subject joins the app name and the feedback subject with a colon, and subject,
            // body and recipient are concatenated straight into the mailto query string.
            emailIntent.setData(Uri.parse("mailto:?subject=" + context.getResources().getString(StringRes.appName)+": "+context.getResources().getString(StringRes.feedbackSubject)+"&body=" + buffer.toString() + "&to=" + "feedback@appmaker.example"));

            // The chooser opens only when some app resolves ACTION_SENDTO for this URI; otherwise
            // the tap ends without any visible effect.
            if (context.getPackageManager().resolveActivity(emailIntent, 0) != null) {
                context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(StringRes.appName)));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Holder for icon rows without a divider; it behaves like MenuItemHolder, reading children by
     * index and sending clicks through handleAction.
     */
    public class IconItemHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        TextView label;
        ImageView icon;

        IconItemHolder(@NonNull LinearLayout v) {
            super(v);
            icon = (ImageView) v.getChildAt(0);
            label = (TextView) v.getChildAt(1);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String object = (String) v.getTag(StringRes.tagKey);
            handleAction(object);
        }
    }

    /**
     * Header rows get no click listener, so tapping a section title does nothing.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder{

        TextView title;
        HeaderHolder(@NonNull LinearLayout v) {
            super(v);
            title = (TextView) v.getChildAt(0);
        }
    }

}
