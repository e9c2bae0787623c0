package app.notes.ui;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Only references the section layouts passed to setLayouts and never adds them as its own
 * children. Every getter returns null until setLayouts has run.
 */
public class NotesLayout extends NotesLayoutBase {

    RelativeLayout notesFullScreen;
    RelativeLayout addNoteStartButton;
    RelativeLayout addNotesDialog;
    RelativeLayout titleEditText;
    RelativeLayout descriptionEditText;
    RelativeLayout saveNoteButton;
    RelativeLayout showNotes;
    RelativeLayout addNoteHeadingButton;

    public NotesLayout(Context context) {
        super(context);
    }

    /**
     * All eight parameters share one type, so swapping two arguments still compiles and silently
     * wires the wrong section. The order here must match the call that supplies them.
     */
    public void setLayouts(RelativeLayout notesFullScreen, RelativeLayout addNoteStartButton,
                           RelativeLayout addNotesDialog, RelativeLayout titleEditText,
                           RelativeLayout descriptionEditText, RelativeLayout saveNoteButton,
                           RelativeLayout showNotes, RelativeLayout addNoteHeadingButton) {
        this.notesFullScreen = notesFullScreen;
        this.addNoteStartButton = addNoteStartButton;
        this.addNotesDialog = addNotesDialog;
        this.titleEditText = titleEditText;
        this.descriptionEditText = descriptionEditText;
        this.saveNoteButton = saveNoteButton;
        this.showNotes = showNotes;
        this.addNoteHeadingButton = addNoteHeadingButton;
    }

    @Override
    public RelativeLayout getAddNoteHeadingButtonBV() {
        return addNoteHeadingButton;
    }

    @Override
    public RelativeLayout getAddNoteStartButtonBV() {
        return addNoteStartButton;
    }

    @Override
    public RelativeLayout getAddNotesDialogBV() {
        return addNotesDialog;
    }

    @Override
    public RelativeLayout getDescriptionEditTextBV() {
        return descriptionEditText;
    }

    @Override
    public RelativeLayout getNotesFullScreenBV() {
        return notesFullScreen;
    }

    @Override
    public RelativeLayout getSaveNoteButtonBV() {
        return saveNoteButton;
    }

    @Override
    public RelativeLayout getShowNotesBV() {
        return showNotes;
    }

    @Override
    public RelativeLayout getTitleEditTextBV() {
        return titleEditText;
    }

}
