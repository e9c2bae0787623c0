/*
 * A plain mutable holder for one installed app, filled field by field through setters because it
 * has only the default constructor. Getters and setters come in alias sets over the same field.
 * setAppName, setLabel and setName all write appName, so the last call wins, and the package and
 * activity aliases behave the same way. The hidden and locked flags start false, and tileNo starts
 * at 0 until set.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the drawer, the lock and hidden lists and the homescreen table see it.
 */
public class AppInfo {
    private String appName;
    private String packageName;
    private String activityName;
    private Drawable icon;
    private boolean hidden;
    private boolean locked;
    private int tileNo;
    /**
     * The position is kept as text, unlike tileNo, which is a number.
     */
    private String position;
    // Passed on to the tile view; nothing sets it.
    private Object extra;

    public String getAppName() {
        return appName;
    }

    public String getLabel() {
        return appName;
    }

    public String getName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackage() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getClassName() {
        return activityName;
    }

    public String getActivity() {
        return activityName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getTileNo() {
        return tileNo;
    }

    public String getPosition() {
        return position;
    }

    public Object getExtra() {
        return extra;
    }

    // "activity##package", the form of the hidden and locked app sets.
    public String getKey() {
        // Built fresh on each call from the current fields, so it changes if setActivity or
        // setPackage runs later; a null part appears as "null".
        return activityName + "##" + packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLabel(String label) {
        this.appName = label;
    }

    public void setName(String name) {
        this.appName = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setClassName(String className) {
        this.activityName = className;
    }

    public void setActivity(String activity) {
        this.activityName = activity;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setTileNo(int tileNo) {
        this.tileNo = tileNo;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
