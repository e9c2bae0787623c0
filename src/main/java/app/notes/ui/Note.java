/*
 * Plain mutable holder for one note's id, title and description, read by the list adapter and
 * controller; a new instance starts with null strings and id 0.
 */
package app.notes.ui;

public class Note {
    private String description;
    private String title;
    private int id;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setDescription(String descriptionD) {

        this.description = descriptionD;
    }

    public void setTitle(String titleT) {
        this.title = titleT;
    }

    public void setId(int idI) {
        this.id = idI;
    }
}
