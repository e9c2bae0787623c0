/*
 * Lists AppInfo entries in a RecyclerView, each row showing the app icon, its label and a check
 * mark for its locked state, and lets a tap toggle that state. buildItemView builds the rows in
 * code, and AppViewHolder finds its views by child index, so the child order there must stay icon
 * holder, title, check. bindItem copies each item's position, label, activity, package and locked
 * flag into view tags. AppViewHolder.onClick reads the position and locked tags back and writes
 * the new locked flag into the AppInfo in the shared items list.
 */
package lockedapps.ui;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.launcher.page.LauncherUtils;

import model.AppInfo;

/**
 * Adapter for the locked apps list. Holds references to context, activity,
 * app list, and dimension params.
 */
public class LockedAppsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final Activity activity;
    /**
     * Entries are cast to AppInfo wherever they are read; the adapter changes their locked flag in
     * place and never adds or removes entries.
     */
    private final List items;

    private final int width;
    private final int itemLayoutWidth;
    private final int itemLayoutHeight;
    private final int iconWidth;
    private final int iconHeight;
    private final int textSize;
    private final Typeface typeface;
    /**
     * Hex colour without the leading '#', because a '#' is always added before Color.parseColor;
     * for example "FFFFFF" becomes "#FFFFFF". A value that does not parse throws
     * IllegalArgumentException.
     */
    private final String textColor;

    public LockedAppsAdapter(
            Context context, Activity activity, List items,
            int width, int itemLayoutWidth, int itemLayoutHeight,
            int appLayoutHeight, int appLayoutWidth, String textColor,
            int iconWidth, int iconHeight, int textSize,
            Typeface typeface, String textColor2) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.width = width;
        this.itemLayoutWidth = itemLayoutWidth;
        this.itemLayoutHeight = itemLayoutHeight;

        // Icons are drawn at 90% of the requested size using integer division: 80 px becomes 72
        // and 75 px becomes 67.
        this.iconWidth = (iconWidth * 90) / 100;
        this.iconHeight = (iconHeight * 90) / 100;

        this.textSize = textSize;
        this.typeface = typeface;
        this.textColor = textColor2;
    }

    /**
     * Builds the layout for one row in the list.
     *
     * @return the constructed LinearLayout
     */
    private LinearLayout buildItemView() {
        // All spacing scales with width: for width 1080 the margin is 9 px, the row's left padding
        // 18 px, the title 702 px wide and the check padding 27 px.
        int margin = width / 120;

        // Row height is 110% of itemLayoutHeight, so 100 becomes 110, which leaves room around the
        // icon holder that is exactly itemLayoutHeight tall.
        ViewGroup.MarginLayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (itemLayoutHeight * 110) / 100);
        param.setMargins(margin, margin, margin, margin);

        LinearLayout layout = new LinearLayout(this.context);
        layout.setLayoutParams(param);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(margin * 2, 0, 0, 0);
        layout.setBackgroundColor(0x0);

        RelativeLayout imgHolder = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams lpImgHolder = new RelativeLayout.LayoutParams(
                this.itemLayoutWidth, this.itemLayoutHeight);
        lpImgHolder.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imgHolder.setLayoutParams(lpImgHolder);
        imgHolder.setBackgroundColor(0xFFFF0000);
        imgHolder.setGravity(Gravity.CENTER_HORIZONTAL);
        // Child 0 of the row; AppViewHolder expects the icon holder as the first child.
        layout.addView(imgHolder);

        LauncherUtils.setCircleBackgroundForGroup(imgHolder,
                "000000", "00000000", 0);

        final ImageView img = new ImageView(this.context);
        RelativeLayout.LayoutParams lpImg = new RelativeLayout.LayoutParams(
                this.iconWidth, this.iconHeight);
        lpImg.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(lpImg);

        imgHolder.addView(img);

        TextView title = new TextView(this.context);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
                (width * 65) / 100,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setPadding(margin * 2, 0, margin, 0);
        title.setLayoutParams(lpTitle);
        title.setGravity(Gravity.START);

        LauncherUtils.styleTextView(
                title, 14, this.textSize, this.textColor, this.typeface, 0);
        // Child 1, which AppViewHolder reads as the title.
        layout.addView(title);

        ImageView imgCheck = new ImageView(this.context);
        int checkPadding = width / 40;
        imgCheck.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        imgCheck.setPadding(checkPadding, checkPadding, checkPadding, checkPadding);
        // Child 2, the check mark; bindItem and onClick switch it between the checked and
        // unchecked images.
        layout.addView(imgCheck);

        return layout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AppViewHolder instances.
        bindItem((AppViewHolder) holder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {
        // The index comes from holder.getAdapterPosition(), not the position argument. A null list or an
        // out-of-range index leaves the row showing its previous content.
        int i = holder.getAdapterPosition();
        if (items != null && i >= 0 && i < items.size()) {
            Drawable itemIcon = ((AppInfo) items.get(i)).getIcon();
            if (itemIcon != null) {
                holder.icon.setImageDrawable(itemIcon);
            } else {
                holder.icon.setImageDrawable(LauncherUtils.loadAppIcon(
                        this.context,
                        ((AppInfo) items.get(i)).getPackageName(),
                        ((AppInfo) items.get(i)).getActivityName(),
                        null, null));
            }
            holder.title.setText(((AppInfo) items.get(i)).getLabel());

            holder.itemView.setTag(StringRes.tag_position, Integer.valueOf(i));
            holder.itemView.setTag(StringRes.tag_label, ((AppInfo) items.get(i)).getLabel());
            holder.itemView.setTag(StringRes.tag_activity, ((AppInfo) items.get(i)).getActivityName());
            holder.itemView.setTag(StringRes.tag_package, ((AppInfo) items.get(i)).getPackageName());

            // Both branches store the locked flag as a tag, which onClick needs; on a row that was
            // never bound the tag is missing and a click ends in the catch block.
            if (((AppInfo) items.get(i)).isLocked()) {
                holder.itemView.setTag(StringRes.tag_locked, Boolean.valueOf(((AppInfo) items.get(i)).isLocked()));
                holder.checkIcon.setImageResource(DrawableIds.ic_checked);
                holder.checkIcon.setColorFilter(Color.parseColor("#" + this.textColor));
            } else {
                holder.itemView.setTag(StringRes.tag_locked, Boolean.valueOf(((AppInfo) items.get(i)).isLocked()));
                holder.checkIcon.setImageResource(DrawableIds.ic_unchecked);
                holder.checkIcon.setColorFilter(Color.parseColor("#" + this.textColor));
            }
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout holder = buildItemView();
        return new AppViewHolder(holder);
    }

    /**
     * ViewHolder implementing click/long-click behavior.
     * Click toggles locked state; long-click is consumed without action.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        ImageView checkIcon;
        ImageView icon;
        TextView title;

        /**
         * These lookups by child index match the order built in buildItemView; a different layout
         * makes the casts fail.
         */
        AppViewHolder(LinearLayout row) {
            super(row);
            icon = (ImageView) ((RelativeLayout) row.getChildAt(0)).getChildAt(0);
            title = (TextView) row.getChildAt(1);
            checkIcon = (ImageView) row.getChildAt(2);
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
        }

        /**
         * Toggles the locked flag of the item at the position tag, updates the check mark and
         * stores the new flag back as a tag, so the next tap toggles it again. The list is not
         * notified of the change. A missing tag, an out-of-range position or a colour that does
         * not parse throws, and the catch then finishes the activity.
         */
        @Override
        public void onClick(View v) {
            try {
                int pos = (Integer) v.getTag(StringRes.tag_position);
                boolean currentlyLocked = (Boolean) v.getTag(StringRes.tag_locked);

                if (currentlyLocked) {
                    checkIcon.setImageResource(DrawableIds.ic_unchecked);
                    checkIcon.setColorFilter(Color.parseColor("#" + textColor));
                    ((AppInfo) items.get(pos)).setLocked(false);
                } else {
                    checkIcon.setImageResource(DrawableIds.ic_checked);
                    checkIcon.setColorFilter(Color.parseColor("#" + textColor));
                    ((AppInfo) items.get(pos)).setLocked(true);
                }
                itemView.setTag(StringRes.tag_locked, Boolean.valueOf(((AppInfo) items.get(pos)).isLocked()));
            } catch (Exception e) {
                activity.finish();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press so it triggers nothing else.
            return true;
        }
    }
}
