/*
 * Holds the fields of one home tile, all set by the constructor; only the name, package and
 * activity have setters afterwards. Many getters are aliases that return the same field under
 * another name. A caller may read the label, activity, type, folder or folder contents through
 * whichever name it uses and always sees one value. AppDataLoader builds app tiles with null
 * folder fields, so getFolderId and getFolderApps return null for those tiles.
 */
package data;

import java.util.List;

/**
 * One home tile (a TAB_APP_INFO row): an app, or a folder holding its apps.
 */
public class AppData {
    private int position;
    private String appName;
    private String packageName;
    private String activityName;
    private String tileType;
    private String folderId;
    /**
     * A raw List, so the element type of a folder's contents is not checked here.
     */
    private List folderApps;

    public AppData(int position, String appName, String packageName, String activityName, String tileType, String folderId, List folderApps) {
        this.position = position;
        this.appName = appName;
        this.packageName = packageName;
        this.activityName = activityName;
        this.tileType = tileType;
        this.folderId = folderId;
        this.folderApps = folderApps;
    }

    public int getPosition() {
        return position;
    }

    public String getAppName() {
        return appName;
    }

    public String getLabel() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getClassName() {
        return activityName;
    }

    public String getTileType() {
        return tileType;
    }

    public String getType() {
        return tileType;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolder() {
        return folderId;
    }

    public String getSubtype() {
        return folderId;
    }

    public List getFolderApps() {
        return folderApps;
    }

    public List getFolderItems() {
        return folderApps;
    }

    public List getChildren() {
        return folderApps;
    }

    public List getSubItems() {
        return folderApps;
    }

    // "activity##package", the form of the hidden and locked app sets.
    public String getKey() {
        // A null field is joined as the text "null", so activity "a.Main" with a null package
        // gives "a.Main##null".
        return activityName + "##" + packageName;
    }

    public String getAppKey() {
        return getKey();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
