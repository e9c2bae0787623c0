/*
 * Builds a wallpaper picker page that shows wallpapers 41 to 134, plus 140 and 141, as a scrolling
 * grid over a transparent background. onCreateView first captures the container's context.
 * loadThemeSettings then fills the screen-size, typeface and colour fields from shared
 * preferences. Those fields and the number list go to a WallpaperAdapter, which builds each card,
 * loads thumbnails and opens the apply screen on a tap. The root layout and the preferences object
 * are kept in fields, so they stay reachable after onCreateView returns.
 */
package app.wallpaper;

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

public class SecondWallpaperFragment extends Fragment {

    /**
     * Raw pixel sizes from the display metrics. Every card and thumbnail dimension in the adapter
     * is a percentage of screenWidth and screenHeight, so these must be filled before the adapter
     * is constructed.
     */
    private int screenWidth,screenHeight,columnWidth,labelSize;
    /**
     * Six-digit hex strings without a leading "#"; the adapter receives themeColor and textColor
     * in this form.
     */
    private String themeColor,backgroundColor,textColor,borderColor,cardColor;
    private Typeface typeface;
    private SharedPreferences preferences;
    BitmapCache imageCache;
    private android.app.Activity activity;
    private android.content.Context context;
    /**
     * Held as a field so the root view stays reachable from the fragment after onCreateView
     * returns it.
     */
    private LinearLayout wallPaperLayout;

    /**
     * The index goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment, unlike an ordinary field.
     */
    public static SecondWallpaperFragment newInstance(int val) {

        SecondWallpaperFragment obj = new SecondWallpaperFragment();
        Bundle b = new Bundle();
        b.putInt("val", val);
        obj.setArguments(b);
        return obj;
    }

    /**
     * Depends on context, so onCreateView assigns context before calling it.
     */
    private void loadThemeSettings() {
        activity=getActivity();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        columnWidth = screenWidth / 60;
        // Uses the same preferences file name and keys as the page for numbers 1 to 40, so both
        // pages follow one theme setting.
        preferences = context.getSharedPreferences("com.lw.maclauncher", android.content.Context.MODE_PRIVATE);
        themeColor = preferences.getString("THEME_COLOR", "000000");
        String selectedTypeface = preferences.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        // If the stored path names no asset, createFromAsset throws a RuntimeException and view
        // creation ends here.
        typeface = Typeface.createFromAsset(context.getAssets(), selectedTypeface);
        // For example, with dark mode off textColor becomes "000000", and the adapter uses it for
        // every card title.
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

        wallPaperLayout = new LinearLayout(context);
        LinearLayout.LayoutParams wallPaperLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        wallPaperLayout.setLayoutParams(wallPaperLayoutParams);
        wallPaperLayout.setOrientation(LinearLayout.VERTICAL);
        // A transparent background lets whatever sits behind the page show through, instead of a
        // theme colour.
        wallPaperLayout.setBackgroundColor(Color.TRANSPARENT);

        // The numbers continue where the 1 to 40 page stops, and each maps to a cache key such as
        // "41_wallpaper" and a title ending in the number.
        ArrayList<Integer> wallpaperList = new ArrayList<>();
        wallpaperList.add(41);
        wallpaperList.add(42);
        wallpaperList.add(43);
        wallpaperList.add(44);
        wallpaperList.add(45);
        wallpaperList.add(46);
        wallpaperList.add(47);
        wallpaperList.add(48);
        wallpaperList.add(49);
        wallpaperList.add(50);
        wallpaperList.add(51);
        wallpaperList.add(52);
        wallpaperList.add(53);
        wallpaperList.add(54);
        wallpaperList.add(55);
        wallpaperList.add(56);
        wallpaperList.add(57);
        wallpaperList.add(58);
        wallpaperList.add(59);
        wallpaperList.add(60);

        wallpaperList.add(61);
        wallpaperList.add(62);
        wallpaperList.add(63);
        wallpaperList.add(64);
        wallpaperList.add(65);
        wallpaperList.add(66);
        wallpaperList.add(67);
        wallpaperList.add(68);
        wallpaperList.add(69);
        wallpaperList.add(70);
        wallpaperList.add(71);
        wallpaperList.add(72);
        wallpaperList.add(73);
        wallpaperList.add(74);
        wallpaperList.add(75);
        wallpaperList.add(76);
        wallpaperList.add(77);
        wallpaperList.add(78);
        wallpaperList.add(79);
        wallpaperList.add(80);

        wallpaperList.add(81);
        wallpaperList.add(82);
        wallpaperList.add(83);
        wallpaperList.add(84);
        wallpaperList.add(85);
        wallpaperList.add(86);
        wallpaperList.add(87);
        wallpaperList.add(88);
        wallpaperList.add(89);
        wallpaperList.add(90);
        wallpaperList.add(91);
        wallpaperList.add(92);
        wallpaperList.add(93);
        wallpaperList.add(94);
        wallpaperList.add(95);
        wallpaperList.add(96);
        wallpaperList.add(97);
        wallpaperList.add(98);
        wallpaperList.add(99);
        wallpaperList.add(100);

        wallpaperList.add(101);
        wallpaperList.add(102);
        wallpaperList.add(103);
        wallpaperList.add(104);
        wallpaperList.add(105);
        wallpaperList.add(106);
        wallpaperList.add(107);
        wallpaperList.add(108);
        wallpaperList.add(109);
        wallpaperList.add(110);
        wallpaperList.add(111);
        wallpaperList.add(112);
        wallpaperList.add(113);
        wallpaperList.add(114);
        wallpaperList.add(115);
        wallpaperList.add(116);
        wallpaperList.add(117);
        wallpaperList.add(118);
        wallpaperList.add(119);
        wallpaperList.add(120);

        wallpaperList.add(121);
        wallpaperList.add(122);
        wallpaperList.add(123);
        wallpaperList.add(124);
        wallpaperList.add(125);
        wallpaperList.add(126);
        wallpaperList.add(127);
        wallpaperList.add(128);
        wallpaperList.add(129);
        wallpaperList.add(130);
        wallpaperList.add(131);
        wallpaperList.add(132);
        wallpaperList.add(133);
        wallpaperList.add(134);
        // The sequence jumps from 134 to 140, so numbers 135 to 139 get no card. The list ends
        // with 96 entries: 94 from 41 to 134, plus these two.
        wallpaperList.add(140);
        wallpaperList.add(141);

        // The adapter constructor calls getInstance and initCache again on its own.
        imageCache = BitmapCache.getInstance();
        imageCache.initCache();

        RecyclerView wallPaperCardView = new RecyclerView(context);
        // Weight 1.0 in a vertical parent stretches the height.
        LinearLayout.LayoutParams wallPaperCardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        wallPaperCardParams.gravity = Gravity.CENTER_HORIZONTAL;
        wallPaperCardView.setLayoutParams(wallPaperCardParams);
        // This fits because the list never changes after construction, so item updates cannot
        // change the grid's own size.
        wallPaperCardView.setHasFixedSize(true);

        wallPaperLayout.addView(wallPaperCardView);

        // The adapter makes each card 33 percent of the screen width, so three cards fit per row.
        // On a 1080-pixel-wide screen each card is 356 pixels, 1068 in all.
        LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        wallPaperCardView.setLayoutManager(layoutManager);
        // The adapter keeps activity to start the apply screen when a card is tapped, so
        // getActivity must already return the host here.
        WallpaperAdapter appInDrawerAdapter = new WallpaperAdapter(context, activity, wallpaperList, screenWidth, screenHeight, themeColor, textColor, labelSize, typeface);
        wallPaperCardView.setAdapter(appInDrawerAdapter);

        return wallPaperLayout;
    }
}
