/*
 * Mutable holder passed between launcher page code, carrying screen and icon sizes, font and theme
 * values, a typeface and references to shared views: the root layout, pager, player, notes layout
 * and quote layout. Every setter just stores its argument and every getter just returns the field,
 * with no validation, copying or derived values. Whatever one caller sets is what every reader of
 * the same instance sees.
 */
package app.launcher.page;

import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.notes.ui.NotesLayoutBase;
import app.player.PageController;
import com.lw.maclauncher.utils.CustomViewPager;
import ui.quote.QuoteLayoutBase;

public class PageConfig {
    /**
     * Unset fields keep Java defaults: numbers read 0 and references read null, so a getter called
     * before its setter returns that default instead of failing.
     */
    private int screenWidth;
    private String iconDesignType;
    /**
     * Colors are plain strings, returned exactly as set; any parsing into a color value is left to
     * the reader.
     */
    private String shapeColor;
    private String themeColor;
    private String themeName;
    private int shapeNumber;
    private int imageWidth;
    private int maxCount;
    private int wallpaperColorIndex;
    private int widthDp;
    /**
     * This starts false, so titles are drawn plain until setBold(true) is called.
     */
    private boolean bold;
    /**
     * The root layout, pager, notes and quote layouts are kept by reference, so every page that
     * reads them acts on the same view objects.
     */
    private RelativeLayout rootLayout;
    private int shapeWidth;
    private int shapeHeight;
    private int screenHeight;
    private int widthUnit;
    private int wallpaperNumber;
    private String fontColor;
    private int fontSize;
    private int imageHeight;
    private int iconBaseWidth;
    private int iconBaseHeight;
    private int folderSize;
    private PageController player;
    /**
     * Shared by reference like the views; null means no typeface was set.
     */
    private Typeface typeface;
    private NotesLayoutBase notesLayout;
    private CustomViewPager pager;

    private QuoteLayoutBase quoteLayout;

    /**
     * Size setters accept any int, including zero or negative values; nothing checks them against
     * the screen width or height.
     */
    public void setFolderSize(int folderSize) {
        this.folderSize = folderSize;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setIconDesignType(String iconDesignType) {
        this.iconDesignType = iconDesignType;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setShapeColor(String shapeColor) {
        this.shapeColor = shapeColor;
    }

    public void setShapeHeight(int shapeHeight) {
        this.shapeHeight = shapeHeight;
    }

    public void setShapeNumber(int shapeNumber) {
        this.shapeNumber = shapeNumber;
    }

    public void setShapeWidth(int shapeWidth) {
        this.shapeWidth = shapeWidth;
    }


    public void setBold(boolean bold) {
        this.bold = bold;
    }

    /**
     * The reference passed in is stored as-is, so later changes to that player are seen
     * through getPlayer().
     */
    public void setPlayer(PageController pageController) {
        this.player = pageController;
    }

    public void setNotesLayout(NotesLayoutBase notesLayoutBase) {
        this.notesLayout = notesLayoutBase;
    }

    public void setPager(CustomViewPager customViewPager) {
        this.pager = customViewPager;
    }

    public void setQuoteLayout(QuoteLayoutBase quoteLayoutBase) {
        this.quoteLayout = quoteLayoutBase;
    }

    public void setWidthDp(int widthDp) {
        this.widthDp = widthDp;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setWallpaperColorIndex(int wallpaperColorIndex) {
        this.wallpaperColorIndex = wallpaperColorIndex;
    }

    public void setWallpaperNumber(int wallpaperNumber) {
        this.wallpaperNumber = wallpaperNumber;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Returned as last set; nothing here derives it from screenWidth or widthDp, so keeping them
     * consistent falls to the code that sets them.
     */
    public int getWidthUnit() {
        return this.widthUnit;
    }

    public String getFontColor() {
        return this.fontColor;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public String getShapeColor() {
        return this.shapeColor;
    }

    public int getShapeHeight() {
        return this.shapeHeight;
    }

    public int getShapeNumber() {
        return this.shapeNumber;
    }

    public int getShapeWidth() {
        return this.shapeWidth;
    }


    public PageController getPlayer() {
        return this.player;
    }

    public QuoteLayoutBase getQuoteLayout() {
        return quoteLayout;
    }

    public NotesLayoutBase getNotesLayout() {
        return this.notesLayout;
    }

    public CustomViewPager getPager() {
        return this.pager;
    }

    public String getThemeColor() {
        return this.themeColor;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    /**
     * Screen sizes are plain ints with no unit fixed by this class, so readers must assume the
     * same unit the setter used.
     */
    public int getScreenWidth() {
        return this.screenWidth;
    }

    public boolean isBold() {
        return this.bold;
    }

    /**
     * One field backs the root layout, so replacing it here changes what getRootLayout returns to
     * every holder of this PageConfig.
     */
    public void setRootLayout(RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    public void setWidthUnit(int widthUnit) {
        this.widthUnit = widthUnit;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setIconBaseHeight(int iconBaseHeight) {
        this.iconBaseHeight = iconBaseHeight;
    }

    public void setIconBaseWidth(int iconBaseWidth) {
        this.iconBaseWidth = iconBaseWidth;
    }
}
