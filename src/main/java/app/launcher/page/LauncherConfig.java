package app.launcher.page;

import android.widget.RelativeLayout;

import app.widget.base.BaseRelativeView;
import decoration.ItemDecorator;
import sections.SectionSource;
import holders.HolderSource;
import layouts.LayoutInfo;
import wallpaper.WallpaperSource;

import java.util.List;

/**
 * Subclasses supply every page value and layout wrapper. The public fields cache some of these
 * values when the object is built.
 */
public abstract class LauncherConfig {
    
    /**
     * These initializers run inside this class's constructor, before any subclass field or
     * constructor body is set. Overrides that read subclass fields therefore yield 0, false or
     * null here.
     */
    public int iconSize = getIconSize();
    /**
     * Each field is a one-time copy. It does not follow later changes behind its getter, so code
     * that needs the current value must call the method.
     */
    public String title = getTitle();
    public String tag = getTag();
    public int columnCount = getColumnCount();
    public int spacing = getSpacing();
    public int offset = getOffset();
    public String labelText = getLabelText();
    public String subtitle = getSubtitle();
    public boolean enabled = isEnabled();
    public boolean animated = isAnimated();
    public boolean highlighted = isHighlighted();
    public boolean favorite = isFavorite();
    public boolean gridMode = isGridMode();
    public boolean transparent = isTransparent();
    public int width = getWidth();
    public String fontName = getFontName();
    public int pageCount = getPageCount();
    public int pageIndex = getPageIndex();
    public int padding = getPadding();
    public int height = getHeight();
    public String colorName = getColorName();
    public int shadow = getShadow();
    public int opacity = getOpacity();
    public int elevation = getElevation();
    public int radius = getRadius();
    public int margin = getMargin();
    public int rowCount = getRowCount();
    public String backgroundName = getBackgroundName();
    public String foregroundName = getForegroundName();
    public boolean dockVisible = isDockVisible();

    public abstract boolean isSearchVisible();
    
    public abstract int getIconSize();

    public abstract String getTitle();

    public abstract List getItems();

    public abstract boolean isLocked();

    public abstract boolean isCustomIcons();

    public abstract boolean isDockVisible();

    public abstract WallpaperSource getWallpaperSource();

    public abstract void refreshLayout();

    public abstract int getColumnCount();

    public abstract SectionSource getSectionSource();

    public abstract HolderSource getHolderSource();

    public abstract ItemDecorator getDecorator();

    public abstract BaseRelativeView getProvider();

    public abstract RelativeLayout wrapTopBar(RelativeLayout layout);

    public abstract RelativeLayout wrapContent(RelativeLayout layout);

    public abstract RelativeLayout wrapBottomBar(RelativeLayout layout);

    public abstract RelativeLayout wrapCenterBar(RelativeLayout layout);

    public abstract String getSubtitle();

    public abstract int getSpacing();

    public abstract int getOffset();

    public abstract void resetState();

    public abstract boolean isEnabled();

    public abstract boolean isAnimated();

    public abstract boolean isHighlighted();

    public abstract boolean isFavorite();

    public abstract boolean isGridMode();

    public abstract int getWidth();

    public abstract int getPageCount();

    public abstract boolean isTransparent();

    public abstract int getPageIndex();

    /**
     * Hands this config the per-page settings object.
     */
    public abstract void setPageConfig(PageConfig config);

    public abstract int getPadding();

    public abstract int getHeight();

    public abstract String getColorName();

    public abstract String getFontName();

    public abstract int getShadow();

    public abstract int getOpacity();

    public abstract int getElevation();

    public abstract int getRadius();

    public abstract int getMargin();

    public abstract int getRowCount();

    public abstract String getLabelText();

    public abstract String getBackgroundName();

    public abstract String getForegroundName();

    public abstract String getTag();

    public abstract LayoutInfo getLayoutInfo();

    public abstract void setPosition(int position);
}
