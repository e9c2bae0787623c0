/*
 * Turns a list of wallpaper numbers into grid cards, each with a thumbnail and a title, and opens
 * the apply screen when a card is tapped. onCreateViewHolder builds each card in createItemLayout
 * and wraps it in a WallpaperViewHolder, which finds its image and text by child index.
 * bindWallpaper then fills a card from the shared BitmapCache or, on a miss, shows a placeholder
 * and starts a ThumbnailLoader with the same key. Binding writes the wallpaper number into the
 * view's tag, and the click handler reads it back from there.
 */
package app.wallpaper;

import res.DrawableIds;
import res.StringRes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.maclauncher.setting.wallpaper.ApplyWallpaperActivity;

import java.util.ArrayList;

import app.launcher.page.BitmapCache;
import app.launcher.page.LauncherUtils;
import app.launcher.page.ThumbnailLoader;

public class WallpaperAdapter extends RecyclerView.Adapter {
    private final android.content.Context context;
    private final android.app.Activity activity;
    /**
     * Raw list whose entries are Integer wallpaper numbers; each is concatenated into keys and
     * titles and unboxed on click.
     */
    private final ArrayList wallpapers;
    private final int screenWidth;
    private final int screenHeight;
    private final String themeColor;
    private final int maxTextWidth;
    private final String textColor;
    private final int labelSize;
    private final android.graphics.Typeface typeface;
    private final BitmapCache imageCache;

    WallpaperAdapter(android.content.Context context, android.app.Activity activity, ArrayList wallpapers, int screenWidth, int screenHeight, String themeColor, String textColor, int labelSize, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.wallpapers = wallpapers;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.textColor = textColor;
        this.maxTextWidth = screenWidth * 60 / 100;
        this.themeColor=themeColor;
        this.labelSize=labelSize;
        this.typeface=typeface;
        this.imageCache = BitmapCache.getInstance();
        this.imageCache.initCache();
    }

    /**
     * Child order matters: the thumbnail is added first and the title second, and
     * WallpaperViewHolder fetches them by index 0 and 1 with casts.
     */
    private LinearLayout createItemLayout() {

        LinearLayout layout = new LinearLayout(context);
        // The card size is a percentage of the screen; on a 1080x2160 screen it comes to 356 by
        // 756 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth * 33 / 100, screenHeight * 35 / 100);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        final ImageView thumbnail = new ImageView(context);
        // The thumbnail takes 30 percent of each dimension, for example 324 by 648 pixels on
        // 1080x2160, which leaves room for the title below it within the 35 percent card height.
        thumbnail.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth * 30 / 100),(screenHeight*30/100)));
        layout.addView(thumbnail);

        final TextView titleView = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(textParams);
        titleView.setGravity(Gravity.LEFT);
        LauncherUtils.styleTextView(titleView, 9, labelSize, textColor, typeface, Gravity.NO_GRAVITY);
        // Left padding is 2 percent and top padding 1 percent of the screen width, for example 21
        // and 10 pixels on a 1080-pixel-wide screen.
        titleView.setPadding(screenWidth*2/100,screenWidth/100,0,0);
        layout.addView(titleView);

        return layout;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWallpaper((WallpaperViewHolder) holder, position);
    }

    // Binds each wallpaper to its ViewHolder
    public void bindWallpaper(WallpaperViewHolder holder, int position) {

        // position is taken from the holder, not from the argument
        int i = holder.getAdapterPosition();
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
        // position, so the range check skips binding and the view keeps its earlier content.
        if (wallpapers!=null && i>=0 && i<wallpapers.size()) {
            // For example, number 7 gives the key "7_wallpaper", and both the cache lookup and the
            // background load use that key.
            String imageName = wallpapers.get(i)+ "_wallpaper";
            Bitmap bitmap = imageCache.get(imageName);
            if (bitmap != null) {
                holder.thumbnail.setImageBitmap(bitmap);
            } else {
                // show a placeholder and load the thumbnail in the background
                holder.thumbnail.setImageResource(DrawableIds.placeholder);
                // Requests 28 percent of each screen dimension, for example 302 by 604 pixels on
                // 1080x2160, slightly smaller than the 30 percent image view.
                ThumbnailLoader thumbnailLoader = new ThumbnailLoader(this, 28 * screenWidth / 100, 28 * screenHeight / 100, context, activity, themeColor);
                thumbnailLoader.execute(imageName);
            }
            // The title is the prefix string, a space and the number, so number 7 ends in " 7".
            String title = context.getResources().getString(StringRes.title_prefix)+" "+wallpapers.get(i);
            holder.titleView.setText(title);

            // Views are recycled, so the tags must be rewritten on every bind; the click handler
            // reads the number from the tag, not from the adapter position.
            holder.itemView.setTag(StringRes.tag_wallpaper_number, wallpapers.get(i));
            // Every bound card is tagged "NO", and that value passes unchanged to the apply
            // screen.
            holder.itemView.setTag(StringRes.tag_wallpaper_locked, "NO");
        }
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = createItemLayout();
        return new WallpaperViewHolder(layout);
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView thumbnail;
        TextView titleView;

        WallpaperViewHolder(LinearLayout itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.getChildAt(0);
            titleView = (TextView) itemView.getChildAt(1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag holds an Integer that the cast unboxes; it is the wallpaper number, not its
            // index in the list.
            int position = (int) (v.getTag(StringRes.tag_wallpaper_number));
            String isWallpaperLocked = (String)v.getTag(StringRes.tag_wallpaper_locked);
            // Open the apply screen for the tapped wallpaper.
            Intent previewActivityIntent = new Intent(context, ApplyWallpaperActivity.class);
            previewActivityIntent.putExtra("heading", context.getResources().getString(StringRes.apply_heading));
            previewActivityIntent.putExtra("wallpaperNumber", position);
            previewActivityIntent.putExtra("isWallpaperLocked", isWallpaperLocked);
            // The apply screen is started from the activity held by the adapter, not from context.
            activity.startActivity(previewActivityIntent);
        }
    }
}
