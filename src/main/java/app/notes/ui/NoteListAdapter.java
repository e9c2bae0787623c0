/*
 * Adapts the shared note list to ListView rows, each a rounded, theme-tinted card with a one-line
 * bold title above a one-line description. Screen width, unit padding, typeface and theme color
 * are read once from LauncherState.pageConfig in the constructor, so later config changes reach
 * only a new adapter. getView recycles rows through a ViewHolder kept in each row's tag and
 * reapplies every size and text on each call.
 */
package app.notes.ui;

import res.Ids;
import res.LayoutIds;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NoteListAdapter extends BaseAdapter {

    /**
     * Raw list expected to hold Note objects; it is the very object the caller passed, so reloads
     * of that list by the caller change what getCount and getView see.
     */
    private ArrayList notes;
    private Context context;
    private Activity activity;
    private int listWidth;
    private int listHeight;
    private int padding;
    private Typeface typeface;
    /**
     * Appended after a two-digit alpha prefix to build #AARRGGBB strings, so it must be exactly
     * six hex digits or Color.parseColor throws IllegalArgumentException.
     */
    private String colorSuffix;

    public NoteListAdapter(ArrayList data, Context context, Activity activity) {
        this.notes = data;
        this.context = context;
        this.activity = activity;
        listWidth = LauncherState.pageConfig.getScreenWidth();
        listHeight = LauncherState.pageConfig.getScreenHeight();
        padding = LauncherState.pageConfig.getWidthUnit();
        typeface = LauncherState.pageConfig.getTypeface();
        colorSuffix = LauncherState.pageConfig.getThemeColor();
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        NoteListAdapter.ViewHolder holder;

        // Only a new row is inflated, has its three views looked up and gets its base background;
        // a recycled row takes the holder stored in its tag instead.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(LayoutIds.o, null);
            holder = new NoteListAdapter.ViewHolder();
            holder.rowContainer = view.findViewById(Ids.z);
            holder.rowContainer.setBackgroundColor(Color.parseColor("#26"+colorSuffix));
            holder.titleView = view.findViewById(Ids.T);
            holder.descriptionView = view.findViewById(Ids.l);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NoteListAdapter.ViewHolder) view.getTag();
        }

        try {
            // Container
            AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(listWidth - padding * 2, listWidth / 6);
            // With listWidth 1080 and padding 27 the card is 1026 wide and 1080/6 = 180 tall,
            // shifted right by 27 so equal margins remain on both sides.
            holder.rowContainer.setLayoutParams(containerParams);
            holder.rowContainer.setX(padding);
            LauncherUtils.setRoundedBackgroundForGroup(holder.rowContainer, "40" + colorSuffix, "00000000", 0, 20);

            Note n = (Note) notes.get(position);
            int id = n.getId();
            String title = n.getTitle();
            String description = n.getDescription();

            // Title
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(listWidth - padding * 8, listWidth / 12);
            // Title and description both get listWidth - 8 * padding by listWidth / 12, for
            // example 864 by 90, so the two stacked lines fill the 180-tall card.
            holder.titleView.setLayoutParams(titleParams);
            holder.titleView.setText(title);
            holder.titleView.setTextColor(Color.parseColor("#80"+colorSuffix));

            holder.titleView.setGravity(Gravity.CENTER_VERTICAL);
            LauncherUtils.styleTextView(holder.titleView, 14, LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getFontColor(), typeface, Typeface.BOLD);

            holder.titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
            holder.titleView.setMaxLines(1);
            // listWidth / 60 truncates before the multiply: 1080 gives 18 * 3 = 54 left padding
            // and 18 right padding.
            holder.titleView.setPadding((listWidth / 60) * 3, 0, listWidth / 60, 0);

            // Description
            RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(listWidth - padding * 8, listWidth / 12);
            holder.descriptionView.setLayoutParams(descriptionParams);
            holder.descriptionView.setText(description);
            // The offset equals the title's height, so the description starts right below the
            // title line.
            holder.descriptionView.setY(listWidth / 12f);
            holder.descriptionView.setTextColor(Color.DKGRAY);
            holder.descriptionView.setGravity(Gravity.CENTER_VERTICAL);
            LauncherUtils.styleTextView(holder.descriptionView, 12, LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getFontColor(), typeface, Typeface.NORMAL);
            holder.descriptionView.setEllipsize(android.text.TextUtils.TruncateAt.END);
            holder.descriptionView.setMaxLines(1);
            holder.descriptionView.setPadding((listWidth / 60) * 3, 0, listWidth / 60, 0);

        } catch (Exception ignored) {
        }

        return view;
    }

    /**
     * Per-row cache of the three views found once at inflation, so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        RelativeLayout rowContainer;
        TextView titleView;
        TextView descriptionView;
    }
}
