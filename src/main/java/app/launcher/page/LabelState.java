/*
 * Mutable holder for a label's title text and whether it is shown.
 */
package app.launcher.page;

public class LabelState {
    String title;
    boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
