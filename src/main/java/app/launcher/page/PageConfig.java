package app.launcher.page;

import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.notes.ui.NotesLayoutBase;
import app.player.PageController;
import com.lw.maclauncher.utils.CustomViewPager;
import ui.quote.QuoteLayoutBase;

/**
 * A mutable holder for page settings and for the views and controllers attached to a page. Nothing
 * is validated. Each value stays at its Java default (0, false or null) until it is set.
 */
public class PageConfig {
    private int index;
    private String title;
    private String description;
    private String badge;
    private String hint;
    private int count;
    private int columnIndex;
    private int maxCount;
    private int gap;
    private int position;
    /**
     * This starts false, so a page reads as hidden until setVisible(true) is called.
     */
    private boolean visible;
    /**
     * These fields keep references to live views and controllers, so they stay reachable for as
     * long as this object does.
     */
    private RelativeLayout rootLayout;
    private int style;
    private int layoutMode;
    private int cellWidth;
    private int cellHeight;
    private int textSize;
    private String filter;
    private int order;
    private int sortOrder;
    private int spacingX;
    private int spacingY;
    private int limit;
    private PageController controller;
    private Typeface typeface;
    private NotesLayoutBase handler;
    private CustomViewPager pager;

    private QuoteLayoutBase adapter;

    /**
     * Setters store values exactly as given. Zero or negative numbers and null strings are not
     * rejected.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStyle(int style) {
        this.style = style;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The reference passed in is stored as-is, so later changes to that controller are seen
     * through getController().
     */
    public void setController(PageController pageController) {
        this.controller = pageController;
    }

    public void setHandler(NotesLayoutBase notesLayoutBase) {
        this.handler = notesLayoutBase;
    }

    /**
     * The pager reference is kept as-is and shared with whoever set it.
     */
    public void setPager(CustomViewPager customViewPager) {
        this.pager = customViewPager;
    }

    public void setAdapter(QuoteLayoutBase quoteLayoutBase) {
        this.adapter = quoteLayoutBase;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * This returns null until setRootLayout has been called.
     */
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    public int getCellHeight() {
        return this.cellHeight;
    }

    public String getFilter() {
        return this.filter;
    }

    public int getOrder() {
        return this.order;
    }

    public int getCellWidth() {
        return this.cellWidth;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public int getColumnIndex() {
        return this.columnIndex;
    }

    public String getDescription() {
        return this.description;
    }

    public int getLayoutMode() {
        return this.layoutMode;
    }

    public int getCount() {
        return this.count;
    }

    public int getStyle() {
        return this.style;
    }


    public PageController getController() {
        return this.controller;
    }

    public QuoteLayoutBase getAdapter() {
        return adapter;
    }

    public NotesLayoutBase getHandler() {
        return this.handler;
    }

    public CustomViewPager getPager() {
        return this.pager;
    }

    public String getBadge() {
        return this.badge;
    }

    /**
     * This returns null until setTypeface has been called.
     */
    public Typeface getTypeface() {
        return this.typeface;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setRootLayout(RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public void setSpacingY(int spacingY) {
        this.spacingY = spacingY;
    }

    public void setSpacingX(int spacingX) {
        this.spacingX = spacingX;
    }
}
