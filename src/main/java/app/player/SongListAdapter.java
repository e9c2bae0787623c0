/*
 * Adapts a list of Song objects for a ListView, building each row in code as a vertical
 * LinearLayout of two single-line TextViews. getView builds and styles a row only when no recycled
 * view is given, then fills both lines from the song at that position.
 */
package app.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the song list: the title in the theme colour (hex without '#') over the artist.
 */
public class SongListAdapter extends BaseAdapter {

    /**
     * Held as passed, not copied; changes to the list show after notifyDataSetChanged.
     */
    private ArrayList<Song> songs;
    private Context context;
    private String colorHex;
    private Typeface typeface;

    public SongListAdapter(ArrayList<Song> songs, Context context, String colorHex, Typeface typeface) {
        this.songs = songs;
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the songs' ids, so songs whose id was never set all report 0.
        return songs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every recycled view being a row made here.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // Padding is a thirtieth of the screen width at the sides and half that above and
            // below: 36 and 18 px at 1080 px.
            int padding = context.getResources().getDisplayMetrics().widthPixels / 30;
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            // parseColor throws for colour text that is not valid hex.
            title.setTextColor(Color.parseColor("#" + colorHex));
            title.setTextSize(16);
            title.setSingleLine(true);
            title.setTypeface(typeface, Typeface.BOLD);
            row.addView(title);
            TextView artist = new TextView(context);
            artist.setTextColor(Color.DKGRAY);
            artist.setTextSize(13);
            artist.setSingleLine(true);
            artist.setTypeface(typeface);
            row.addView(artist);
        }
        // Text is set on every call, so a recycled row never keeps the previous song; child 0 is
        // the title and child 1 the artist, by the order in which they were added.
        Song song = songs.get(position);
        ((TextView) row.getChildAt(0)).setText(song.getTitle());
        ((TextView) row.getChildAt(1)).setText(song.getArtist());
        return row;
    }
}
