/*
 * A plain holder of icon appearance and placement settings: size, shape, image and folder
 * percentages, colours, font, label visibility, position and press states. It performs no
 * validation or derivation; each setter stores its argument as given and each getter returns the
 * field unchanged.
 */
package app.launcher.page;

import android.graphics.Typeface;

/**
 * IconConfig works as a config to hold information about icon configuration
 */

public class IconConfig {
    String designType;
    /**
     * Colours are kept as strings; nothing in this class checks their format.
     */
    String shapeColor;
    String fontColor;
    /**
     * borderWidth and shadowOffset have getters but no setters, so they stay 0 unless set from
     * within the package.
     */
    int borderWidth;
    /**
     * Percent fields are plain ints with no range check.
     */
    int folderSizePercent;
    int widthUnit;
    int height;
    int width;
    int shapeHeightPercent;
    /**
     * Holds whatever array setLayoutRules received, so callers share one array.
     */
    int[] layoutRules;
    int imageWidthPercent;
    int shapeWidthPercent;
    int fontSize;
    /**
     * shapeNumber is stored as given; no valid values are defined in this class.
     */
    int shapeNumber;
    int y;
    int shadowOffset;
    int imageHeightPercent;
    int x;
    /**
     * typeface stays null until setTypeface is called.
     */
    Typeface typeface;
    boolean labelShown;
    boolean bold;
    /**
     * enabled, selected and pressed start false and can be set, but no getter here reads them
     * back.
     */
    boolean enabled=false;
    boolean selected=false;
    boolean pressed=false;


    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    public void setFolderSizePercent(int folderSizePercent) {
        this.folderSizePercent = folderSizePercent;
    }

    public void setImageHeightPercent(int imageHeightPercent) {
        this.imageHeightPercent = imageHeightPercent;
    }

    public void setImageWidthPercent(int imageWidthPercent) {
        this.imageWidthPercent = imageWidthPercent;
    }

    public void setShapeColor(String shapeColor) {
        this.shapeColor = shapeColor;
    }

    public void setShapeHeightPercent(int shapeHeightPercent) {
        this.shapeHeightPercent = shapeHeightPercent;
    }

    public void setShapeNumber(int shapeNumber) {
        this.shapeNumber = shapeNumber;
    }

    public void setShapeWidthPercent(int shapeWidthPercent) {
        this.shapeWidthPercent = shapeWidthPercent;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setLabelShown(boolean labelShown) {
        this.labelShown = labelShown;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setPressed(boolean isPressed){
        pressed=isPressed;
    }

    public int[] getLayoutRules() {
        return layoutRules;
    }

    public int getWidthUnit() {
        return widthUnit;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getDesignType() {
        return designType;
    }

    public int getFolderSizePercent() {
        return folderSizePercent;
    }

    public int getImageHeightPercent() {
        return imageHeightPercent;
    }

    public int getImageWidthPercent() {
        return imageWidthPercent;
    }

    public String getShapeColor() {
        return shapeColor;
    }

    public int getShapeHeightPercent() {
        return shapeHeightPercent;
    }

    public int getShapeNumber() {
        return shapeNumber;
    }

    public int getShapeWidthPercent() {
        return shapeWidthPercent;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isLabelShown() {
        return labelShown;
    }

    public void setLayoutRules(int[] layoutRules) {
        this.layoutRules = layoutRules;
    }

    public void setWidthUnit(int widthUnit) {
        this.widthUnit = widthUnit;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
