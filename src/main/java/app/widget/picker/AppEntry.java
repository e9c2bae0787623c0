/*
 * A mutable record of one hosted widget: its widget id, the package that provides it, and a label.
 * The fields are package-private, so classes in app.widget.picker can read them directly as well
 * as through the accessors.
 */
package app.widget.picker;

public class AppEntry {

    int widgetId;
    String packageName;
    String label;

    public int getWidgetId() {
        return widgetId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
