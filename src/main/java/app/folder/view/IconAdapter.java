/*
 * Feeds a RecyclerView grid with app entries and one trailing add button, and builds each cell in
 * code. The constructor appends an "ADD" marker entry to the caller's own list. getItemViewType
 * turns that marker into view type 1, and onCreateViewHolder builds an AddHolder for it and an
 * IconHolder for every other entry. Binding stores each entry's label, activity, package and
 * position as tags on the cell so the click handlers can read them back. Each click handler first
 * removes the last list entry, normally the marker, and then opens a folder page, launches an app
 * or shows a popup through the shared LauncherState overlay.
 */
package app.folder.view;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.maclauncher.Launcher;

import java.util.List;

import res.DrawableIds;
import res.StringRes;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import data.AppData;
import shape.IconFactory;

public class IconAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final Activity activity;
    /**
     * Same list object the caller passed in, not a copy, so the marker added below and the
     * removals in the click handlers also change the caller's list.
     */
    private List items;
    /**
     * Reference width: cell margins are baseSize / 100, and it is handed on to the long-press
     * popup.
     */
    private int baseSize;
    private String title;
    private Typeface typeface;
    /**
     * Width of the icon frame in each cell, also given to IconFactory and to the long-press popup.
     */
    private int itemWidth;
    private int layoutStyle;
    private int iconPadding;
    private String iconStyleName;
    private int textSize;
    /**
     * Height of the icon frame; each whole cell is 160 percent of it.
     */
    private int itemHeight;
    /**
     * Size of the app image, which is centered inside the itemWidth by itemHeight frame.
     */
    private int iconWidth;
    private int iconHeight;

    public IconAdapter(Context context, Activity activity, List items, int baseSize, String title, Typeface typeface, int itemWidth, int textSize, int itemHeight, int layoutStyle, int iconPadding, String iconStyleName, int iconWidth, int iconHeight) {

        this.context = context;
        this.activity = activity;
        this.items = items;
        this.baseSize = baseSize;
        this.title = title;
        this.typeface = typeface;
        this.itemWidth = itemWidth;
        this.textSize = textSize;
        this.itemHeight = itemHeight;
        this.layoutStyle = layoutStyle;
        this.iconPadding = iconPadding;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.iconStyleName = iconStyleName;

        // A trailing "ADD" placeholder entry is shown as the add button.
        if (items.size() > 0 && !"ADD".equals(((AppData) items.get(items.size() - 1)).getType())) {
            // Added only when the list is non-empty and its last entry is not already a marker. An
            // empty list therefore gets no add button, and building a second adapter on the same
            // list does not stack markers.
            this.items.add(new AppData(0, null, null, null, "ADD", null, null));
        }
    }

    /**
     * Gives the add-button cell the same outer size and margins as createItemView so the grid
     * stays aligned; for example, itemHeight 100 and baseSize 1080 give a 160 px cell with 10 px
     * margins. The plus icon starts GONE, and onBindViewHolder makes it visible.
     */
    private LinearLayout createAddItem() {
        int gap = baseSize / 100;
        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, itemHeight * 160 / 100);
        params.setMargins(gap, gap, gap, gap);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor(0);

        ImageView plusIcon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(Launcher.cellWidth, Launcher.cellWidth);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        plusIcon.setLayoutParams(iconParams);
        plusIcon.setPadding(iconPadding * 2, iconPadding * 2, iconPadding * 2, iconPadding * 2);
        plusIcon.setVisibility(View.GONE);
        plusIcon.setImageResource(DrawableIds.plusIcon);

        plusIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the last entry, which is the marker when the constructor added one, so
                // the shared list is back to the entries it had before this adapter was built.
                items.remove(items.size() - 1);
                LauncherState.searchPanel.setVisibility(View.GONE);
                LauncherState.overlayContainer.addView(FolderPage.createView(context, activity));
            }
        });
        container.addView(plusIcon);
        return container;
    }

    /**
     * Builds a normal cell with the IconFactory frame as child 0, the image added inside that
     * frame, and the label as child 1. IconHolder finds these views by child index, so reordering
     * the addView calls here breaks its casts.
     */
    private LinearLayout createItemView() {
        int gap = baseSize / 100;
        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, itemHeight * 160 / 100);
        params.setMargins(gap, gap, gap, gap);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor(0);

        RelativeLayout iconFrame = IconFactory.createIcon(context, layoutStyle, itemWidth, itemHeight, iconPadding, iconStyleName, iconStyleName);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconFrame.setLayoutParams(frameParams);
        iconFrame.setBackgroundColor(0);
        iconFrame.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(iconFrame);

        ImageView iconImage = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconImage.setLayoutParams(iconParams);
        iconFrame.addView(iconImage);

        TextView labelView = new TextView(context);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-1, -2);
        labelParams.setMargins(0, gap, 0, 0);
        labelView.setLayoutParams(labelParams);
        labelView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(labelView, 12, textSize, "FFFFFF", typeface, 0);
        container.addView(labelView);

        return container;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add-button marker. onCreateViewHolder maps 0 to IconHolder and any
        // other value to AddHolder, so the two methods must stay in step.
        if ("ADD".equals(((AppData) items.get(position)).getType())) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every lookup below uses the holder's current adapter position, not the position
        // argument.
        int adapterPosition = holder.getAdapterPosition();
        if (!"ADD".equals(((AppData) items.get(adapterPosition)).getType())) {
            IconHolder iconHolder = (IconHolder) holder;
            final AppData item = (AppData) items.get(adapterPosition);
            // The ImageView is tagged with the entry before loading starts. The UI-thread callback
            // compares that tag by identity, so if the holder is rebound while the icon loads, the
            // late drawable is dropped instead of landing on the wrong cell.
            iconHolder.icon.setTag(item);

            new Thread(new Runnable() {

                public void run() {
                    // Each bind starts its own thread for the icon and posts the result back with
                    // runOnUiThread, because views may only be changed on the UI thread.
                    final Drawable icon = LauncherUtils.loadAppIcon(context, item.getActivityName(), item.getPackageName(), null, null);
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                            if (iconHolder.icon.getTag() == item) {
                                iconHolder.icon.setImageDrawable(icon);
                            }
                        }
                    });
                }
            }).start();

            iconHolder.label.setText(((AppData) items.get(adapterPosition)).getLabel());
            // IconHolder's handlers read these tags back; the position tag is the index at bind
            // time.
            holder.itemView.setTag(StringRes.tagLabel, ((AppData) items.get(adapterPosition)).getLabel());
            holder.itemView.setTag(StringRes.tagActivity, ((AppData) items.get(adapterPosition)).getActivityName());
            holder.itemView.setTag(StringRes.tagPackage, ((AppData) items.get(adapterPosition)).getPackageName());
            holder.itemView.setTag(StringRes.tagPosition, Integer.valueOf(adapterPosition));
        } else {
            ((AddHolder) holder).plusIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LinearLayout itemView = createItemView();
            return new IconHolder(itemView);
        } else {
            LinearLayout addView = createAddItem();
            return new AddHolder(addView);
        }
    }

    public class IconHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView icon;
        ImageView badge;
        TextView label;
        RelativeLayout iconFrame;

        IconHolder(LinearLayout itemView) {
            super(itemView);

            icon = (ImageView) ((RelativeLayout) itemView.getChildAt(0)).getChildAt(0);
            label = (TextView) itemView.getChildAt(1);
            badge = (ImageView) itemView.getChildAt(2);
            iconFrame = (RelativeLayout) itemView.getChildAt(0);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The marker is removed before launching. Label, activity and package come from the
            // tags set during binding, not from the list.
            items.remove(items.size() - 1);
            String label = (String) v.getTag(StringRes.tagLabel);
            String activity = (String) v.getTag(StringRes.tagActivity);
            String packageName = (String) v.getTag(StringRes.tagPackage);
            LauncherUtils.hideKeyboard(IconAdapter.this.activity);
            if (LauncherState.overlayContainer != null) {
                LauncherState.overlayContainer.removeAllViews();
                LauncherState.overlayContainer.setVisibility(View.GONE);
            }
            LauncherUtils.launchAppWithLock(IconAdapter.this.context, IconAdapter.this.activity, packageName, activity, LauncherState.pageConfig.getPager());
        }

        @Override
        public boolean onLongClick(View v) {
            // Removal happens before the lookup, so the items.size() given to the popup is the
            // count without the marker. The bind-time position still indexes the same entry,
            // because only the last element was removed.
            items.remove(items.size() - 1);
            int position = (Integer) v.getTag(StringRes.tagPosition);
            LauncherUtils.hideKeyboard(IconAdapter.this.activity);
            LauncherState.overlayContainer.removeAllViews();
            LauncherState.overlayContainer.addView(FolderPopupBuilder.createFolderPopup(IconAdapter.this.context, IconAdapter.this.activity, baseSize, title, (AppData) items.get(position), typeface, items.size(), position, (LinearLayout) v, itemWidth, textSize));
            LauncherState.overlayContainer.setVisibility(View.VISIBLE);
            // Returning true consumes the long press so the cell's click handler does not also
            // fire.
            return true;
        }
    }

    /**
     * Keeps the plus icon, child 0 of the createAddItem cell, so binding can make it visible.
     */
    public class AddHolder extends RecyclerView.ViewHolder {

        ImageView plusIcon;

        AddHolder(LinearLayout itemView) {
            super(itemView);
            plusIcon = (ImageView) itemView.getChildAt(0);
        }
    }
}
