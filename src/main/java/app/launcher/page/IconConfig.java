package app.launcher.page;

import android.graphics.Typeface;

/**
 * IconConfig works as a config to hold information about icon configuration
 */

public class IconConfig {
    /**
     * Plain holder with package-private fields. Setters store values as given, with no range
     * checks.
     */
    String fontName;
    String labelText;
    String subtitle;
    int borderWidth;
    int gravity;
    int columnCount;
    int iconSize;
    int titleSize;
    int iconPadding;
    /**
     * Holds whatever array setPaddings received, so callers share one array.
     */
    int[] paddings;
    int labelPadding;
    int rowCount;
    int badgeCount;
    int maxLines;
    int strokeWidth;
    int shadowOffset;
    int shadowColor;
    int cornerRadius;
    Typeface typeface;
    boolean italic;
    boolean bold;
    /**
     * enabled, selected and pressed start false. This class offers setters for them but no
     * getters.
     */
    boolean enabled=false;
    boolean selected=false;
    boolean pressed=false;


    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setLabelPadding(int labelPadding) {
        this.labelPadding = labelPadding;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setPressed(boolean isPressed){
        pressed=isPressed;
    }

    /**
     * Returns the stored array itself, so changes made through it affect this config.
     */
    public int[] getPaddings() {
        return paddings;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public String getFontName() {
        return fontName;
    }

    public int getGravity() {
        return gravity;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getLabelPadding() {
        return labelPadding;
    }

    public String getLabelText() {
        return labelText;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * No setter exists for borderWidth here, so it stays 0 unless assigned within the package.
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
