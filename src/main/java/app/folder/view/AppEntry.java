/*
 * Mutable holder for one app row: label, package and activity names, an optional icon, a folder
 * name and a selection flag. It has plain getters and setters with no checks, so any field may be
 * null.
 */
package app.folder.view;

import android.graphics.drawable.Drawable;

/**
 * Value object that holds all display information for a single application entry.
 */
public class AppEntry {
    private String name;
    private String packageName;
    private String activityName;
    /**
     * May stay null; AppListAdapter then loads an icon from the activity and package names on
     * every bind.
     */
    private Drawable icon;
    private String folder;
    private boolean selected;

    // ---- accessors ----
    public String getPackageName() { return packageName; }
    public String getName() { return name; }
    public String getFolder() { return folder; }
    public Drawable getIcon() { return icon; }
    public String getActivityName() { return activityName; }
    public boolean isSelected() { return selected; }

    // ---- mutators ----
    public void setPackageName(String pkg) { this.packageName = pkg; }
    public void setName(String n) { this.name = n; }
    public void setSelected(boolean sel) { this.selected = sel; }
    public void setFolder(String f) { this.folder = f; }
    public void setIcon(Drawable icon) { this.icon = icon; }
    public void setActivityName(String activityName) { this.activityName = activityName; }
}
