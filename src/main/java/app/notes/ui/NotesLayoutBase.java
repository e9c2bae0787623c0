/*
 * Abstract RelativeLayout whose eight getters expose the notes screen's sections, so callers can
 * toggle or read them without knowing how a subclass builds them; NotesLayout returns the
 * containers passed to setLayouts.
 */
package app.notes.ui;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class NotesLayoutBase extends RelativeLayout {

    public NotesLayoutBase(Context context) {
        super(context);
    }

    public abstract RelativeLayout getAddNoteHeadingButtonBV();
    public abstract RelativeLayout getAddNoteStartButtonBV();
    public abstract RelativeLayout getAddNotesDialogBV();
    public abstract RelativeLayout getDescriptionEditTextBV();
    public abstract RelativeLayout getNotesFullScreenBV();
    public abstract RelativeLayout getSaveNoteButtonBV();
    public abstract RelativeLayout getShowNotesBV();
    public abstract RelativeLayout getTitleEditTextBV();

}
