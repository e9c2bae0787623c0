/*
 * Shows a list of AppEntry objects as rows with an icon, a label and a checkbox, and lets taps
 * toggle each entry's selected flag. onCreateViewHolder builds a row with createItemView, and
 * AppViewHolder finds the icon, label and checkbox by child index, so the two must keep the same
 * child order. bindItem copies an entry into the row and stores its position, names and selected
 * flag as view tags. A tap reads those tags back, flips the checkbox and writes the new flag to
 * the shared entry and to the tag.
 */
package app.folder.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import shape.IconFactory;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;

/**
 * RecyclerView adapter that renders a scrollable list of app entries.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private int screenWidth;
    /**
     * Holds AppEntry objects, cast on every access. The caller's list object is kept rather than
     * copied, so selection changes made here are seen by its owner.
     */
    private List items;
    /**
     * Replaced by a new SparseArray in each bindItem call, so it only ever holds the position
     * bound last.
     */
    private SparseArray checkedStates;
    private final Context context;
    private final Activity activity;
    private int cellWidth;
    private int cellHeight;
    private int iconPadding;
    private int textSize;
    private int iconBoxWidth;
    private int iconBoxHeight;
    private int labelTextSize;

    /**
     * Hex color passed as both color arguments to IconFactory.createIcon.
     */
    private String accentColor;
    private Typeface typeface;
    private PackageManager packageManager;

    public AppListAdapter(Context context, final Activity activity, List items,
                          int screenWidth, int cellWidth, int cellHeight, int iconPadding,
                          int textSize, String iconStateColor, int iconBoxWidth,
                          int iconBoxHeight, int labelTextSize, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.screenWidth = screenWidth;
        checkedStates = new SparseArray();
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.iconPadding = iconPadding;
        this.textSize = textSize;
        this.iconBoxWidth = iconBoxWidth;
        this.iconBoxHeight = iconBoxHeight;
        this.labelTextSize = labelTextSize;
        accentColor = iconStateColor;
        this.typeface = typeface;
        packageManager = context.getPackageManager();
        // Marks selection mode as active while this list exists; FolderPage.confirmSelection sets
        // it back to false.
        LauncherState.homeActive = true;
    }

    private LinearLayout createItemView() {
        // All sizes use integer division: with screenWidth 1080 and cellHeight 100, rowMargin is
        // 9, innerRowHeight 110 and labelWidth 702.
        final int rowMargin = screenWidth / 120;
        final int innerRowHeight = cellHeight * 110 / 100;
        final int labelWidth = screenWidth * 65 / 100;

        final LinearLayout itemRow = new LinearLayout(context);
        final ViewGroup.MarginLayoutParams viewMargins = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, innerRowHeight);
        viewMargins.setMargins(rowMargin, rowMargin, rowMargin, rowMargin);
        itemRow.setLayoutParams(viewMargins);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        itemRow.setGravity(Gravity.CENTER);
        // Left padding is twice the margin, 18 px in that example; the other sides get none.
        itemRow.setPadding(rowMargin + rowMargin, 0, 0, 0);
        itemRow.setBackgroundColor(Color.TRANSPARENT);

        final RelativeLayout appIconLayout = IconFactory.createIcon
                (context, iconPadding, cellWidth, cellHeight, textSize, accentColor, accentColor);

        final RelativeLayout.LayoutParams iconLayoutParams =
                new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appIconLayout.setLayoutParams(iconLayoutParams);
        appIconLayout.setBackgroundColor(Color.TRANSPARENT);
        appIconLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        itemRow.addView(appIconLayout);

        final ImageView selIconView =
                new ImageView(context);
        final RelativeLayout.LayoutParams selIconViewLayoutParams =
                new RelativeLayout.LayoutParams(iconBoxWidth, iconBoxHeight);
        selIconViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        selIconView.setLayoutParams(selIconViewLayoutParams);
        appIconLayout.addView(selIconView);

        final TextView label =
                new TextView(context);
        final RelativeLayout.LayoutParams labelLayoutParams =
                new RelativeLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(labelLayoutParams);
        label.setGravity(Gravity.START);
        label.setPadding(rowMargin * 3, 0, 0, 0);
        LauncherUtils.styleTextView(label, 14, labelTextSize,
                "FFFFFF", typeface, Typeface.NORMAL);
        itemRow.addView(label);

        // Neither focusable nor clickable, so every tap reaches the row's click listener, which
        // toggles the box in code.
        final CheckBox itemCheckBox = new CheckBox(context);
        final LinearLayout.LayoutParams itemCheckBoxLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        itemCheckBox.setLayoutParams(itemCheckBoxLayoutParams);
        itemCheckBox.setFocusable(false);
        itemCheckBox.setFocusableInTouchMode(false);
        itemCheckBox.setClickable(false);
        itemCheckBox.setGravity(Gravity.RIGHT);
        itemCheckBox.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        itemRow.addView(itemCheckBox);

        return itemRow;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {
        // The parameter is replaced by the holder's adapter position, which can be NO_POSITION
        // (-1); the range check below then skips binding.
        position = holder.getAdapterPosition();

        if (items != null && position >= 0 && position < items.size()) {
            final Drawable appIcon = ((AppEntry) items.get(position)).getIcon();

            // A stored icon is used as is. Otherwise LauncherUtils.loadAppIcon is called with the
            // activity and package names, and the result is not saved on the entry, so it is
            // loaded again on each bind.
            if (appIcon != null)
                holder.icon.setImageDrawable(appIcon);
            else
                holder.icon.setImageDrawable(
                        LauncherUtils.loadAppIcon(context,
                                ((AppEntry) items.get(position)).getActivityName(),
                                ((AppEntry) items.get(position)).getPackageName(), null, null));

            checkedStates = new SparseArray();
            holder.label.setText(((AppEntry) items.get(position)).getName());
            // onClick reads these tags back: TAG_POSITION must hold an Integer and TAG_SELECTED a
            // Boolean, or its casts throw.
            holder.itemView.setTag(StringRes.TAG_POSITION, position);
            holder.itemView.setTag(StringRes.TAG_NAME, ((AppEntry) items.get(position)).getName());
            holder.itemView.setTag(StringRes.TAG_ACTIVITY, ((AppEntry) items.get(position)).getActivityName());
            holder.itemView.setTag(StringRes.TAG_PACKAGE, ((AppEntry) items.get(position)).getPackageName());
            // Both branches tag the same flag; the checkbox state goes through checkedStates and
            // defaults to false for a missing key.
            if (((AppEntry) items.get(position)).isSelected()) {
                checkedStates.put(position, true);
                holder.itemView.setTag(StringRes.TAG_SELECTED, ((AppEntry) items.get(position)).isSelected());
            } else {
                holder.itemView.setTag(StringRes.TAG_SELECTED, ((AppEntry) items.get(position)).isSelected());
                checkedStates.put(position, false);
            }
            holder.checkBox.setChecked((Boolean) checkedStates.get(position,
                    false));
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LinearLayout itemView = createItemView();
        return new AppViewHolder(itemView);
    }

    /**
     * Listens for clicks and long clicks on the whole row.
     */
    public class AppViewHolder extends
            RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        CheckBox checkBox;
        TextView label;
        ImageView icon;

        /**
         * Assumes the row from createItemView: child 0 is a RelativeLayout whose first child must
         * be an ImageView, child 1 is the label and child 2 is the checkbox. Any other layout
         * throws ClassCastException.
         */
        AppViewHolder(LinearLayout v) {
            super(v);
            RelativeLayout appIconLayout =
                    (RelativeLayout) v.getChildAt(0);
            icon = (ImageView) appIconLayout.getChildAt(0);
            label = (TextView) v.getChildAt(1);
            checkBox = (CheckBox) v.getChildAt(2);

            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // Position and previous selection come from the tags bindItem set, not from the
                // holder.
                int selPosition = (int) v.getTag(StringRes.TAG_POSITION);
                boolean selectStatus = (boolean) v.getTag(StringRes.TAG_SELECTED);
                checkBox.setTag(selPosition);
                // The box is flipped from its own state and the entry flag from the tag, so they
                // stay in step only while both agree, as they do right after bindItem.
                checkBox.setChecked(!checkBox.isChecked());

                if (selectStatus) {
                    ((AppEntry) items.get(selPosition)).setSelected(false);
                } else {
                    ((AppEntry) items.get(selPosition)).setSelected(true);
                }

                // Storing the new flag on the tag makes the next tap toggle back: false, tap,
                // true, tap, false.
                itemView.setTag(StringRes.TAG_SELECTED, (((AppEntry) items.get(selPosition)).isSelected()));
            } catch (Exception e) {
                // Any failure, such as a missing tag or an index past the list's end, closes the
                // hosting Activity instead of crashing.
                activity.finish();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press with no action, so no further long-click
            // handling runs.
            return true;
        }
    }
}
