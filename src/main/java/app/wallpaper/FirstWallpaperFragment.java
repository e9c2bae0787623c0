/*
 * Builds a wallpaper picker page that shows wallpapers numbered 1 to 40 as a scrolling grid of
 * cards. onCreateView first captures the container's context. loadThemeSettings then reads screen
 * size, typeface and dark-mode colours into fields. Only after that are those fields handed to a
 * WallpaperAdapter together with the list of numbers, and the adapter handles thumbnails, titles
 * and taps. newInstance creates the page and places the page index in the arguments bundle that
 * onCreate reads back.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.maclauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;

import app.launcher.page.BitmapCache;
import app.launcher.page.LauncherState;

public class FirstWallpaperFragment extends Fragment {
    /**
     * Raw pixel sizes from the display metrics, filled by loadThemeSettings; they must be set
     * before the adapter is built, because it derives every card size from them.
     */
    private int screenWidth,screenHeight,columnWidth,labelSize;
    /**
     * Colours are six-digit hex strings without the leading hash, so each use prepends "#" before
     * Color.parseColor, as the layout background does.
     */
    private String themeColor,backgroundColor,textColor,borderColor,cardColor;
    private Typeface typeface;
    BitmapCache imageCache;
    private android.app.Activity activity;
    private android.content.Context context;


    /**
     * Storing the value in the arguments bundle rather than a field lets the framework restore it
     * when it recreates the fragment.
     */
    public static FirstWallpaperFragment newInstance(int val) {

        FirstWallpaperFragment obj = new FirstWallpaperFragment();
        Bundle b = new Bundle();
        b.putInt("val", val);
        obj.setArguments(b);
        return obj;
    }

    /**
     * Reads context, so context must already be assigned; onCreateView does that before calling
     * it.
     */
    private void loadThemeSettings() {
        activity=getActivity();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        columnWidth = screenWidth / 60;
        SharedPreferences preferences = context.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
        themeColor = preferences.getString("THEME_COLOR", "000000");
        String selectedTypeface = preferences.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        // Typeface.createFromAsset throws a RuntimeException when the stored path names no asset,
        // so a bad preference value stops view creation here.
        typeface = Typeface.createFromAsset(context.getAssets(), selectedTypeface);
        // Dark mode gives a black background with white text, and light mode the reverse.
        if (preferences.getBoolean(LauncherState.DARK_THEME, LauncherState.darkModeDefault)) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            borderColor = "D3D3D3";
            cardColor = "282828";
        } else  {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            borderColor = "000000";
            cardColor = "E8E8E8";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the page index is read but not used
        if (getArguments() != null) {
            getArguments().getInt("val");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context =container != null ? container.getContext() : null;

        loadThemeSettings();

        LinearLayout wallPaperLayout = new LinearLayout(context);
        wallPaperLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wallPaperLayout.setOrientation(LinearLayout.VERTICAL);
        wallPaperLayout.setBackgroundColor(Color.parseColor("#30FF0000"));
        // In light mode this gives "#FFFFFF", in dark mode "#000000".
        wallPaperLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // Each number identifies one wallpaper, and the adapter turns it into a cache key such as
        // "7_wallpaper" and a card title; this page covers 1 to 40 in order.
        ArrayList<Integer> wallpaperList = new ArrayList<>();
        wallpaperList.add(1);
        wallpaperList.add(2);
        wallpaperList.add(3);
        wallpaperList.add(4);
        wallpaperList.add(5);
        wallpaperList.add(6);
        wallpaperList.add(7);
        wallpaperList.add(8);
        wallpaperList.add(9);
        wallpaperList.add(10);
        wallpaperList.add(11);
        wallpaperList.add(12);
        wallpaperList.add(13);
        wallpaperList.add(14);
        wallpaperList.add(15);
        wallpaperList.add(16);
        wallpaperList.add(17);
        wallpaperList.add(18);
        wallpaperList.add(19);
        wallpaperList.add(20);
        wallpaperList.add(21);
        wallpaperList.add(22);
        wallpaperList.add(23);
        wallpaperList.add(24);
        wallpaperList.add(25);
        wallpaperList.add(26);
        wallpaperList.add(27);
        wallpaperList.add(28);
        wallpaperList.add(29);
        wallpaperList.add(30);
        wallpaperList.add(31);
        wallpaperList.add(32);
        wallpaperList.add(33);
        wallpaperList.add(34);
        wallpaperList.add(35);
        wallpaperList.add(36);
        wallpaperList.add(37);
        wallpaperList.add(38);
        wallpaperList.add(39);
        wallpaperList.add(40);


        // The adapter repeats this getInstance and initCache pair in its own constructor.
        imageCache = BitmapCache.getInstance();
        imageCache.initCache();

        RecyclerView wallPaperCardView = new RecyclerView(context);
        // Width wraps the grid's content, and gravity centres it horizontally in the full-width
        // parent.
        LinearLayout.LayoutParams wallPaperCardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        wallPaperCardParams.gravity = Gravity.CENTER_HORIZONTAL;
        wallPaperCardView.setLayoutParams(wallPaperCardParams);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, which
        // fits a list that is fixed once built.
        wallPaperCardView.setHasFixedSize(true);

        wallPaperLayout.addView(wallPaperCardView);

        // The adapter makes each card 33 percent of the screen width, so three fit across a row.
        LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        wallPaperCardView.setLayoutManager(layoutManager);
        // The adapter starts the apply screen through activity on a tap, so getActivity must
        // already return the host when this runs.
        WallpaperAdapter appInDrawerAdapter = new WallpaperAdapter(context, activity, wallpaperList, screenWidth, screenHeight, themeColor, textColor, labelSize, typeface);
        wallPaperCardView.setAdapter(appInDrawerAdapter);

        return wallPaperLayout;
    }
}
