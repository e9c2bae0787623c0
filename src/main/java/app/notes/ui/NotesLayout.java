/*
 * Lays out the notes screen from eight container views supplied by the controller. setLayouts
 * stores them and calls fillSections, which attaches the full-screen root to this view, sizes and
 * places each section from the display's pixel size, puts an EditText frame into the title and
 * description containers and a centered label into each button, then makes either the list or the
 * start button visible. The getters expose those same containers through NotesLayoutBase.
 */
package app.notes.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;

/**
 * setLayouts adds the full-screen section as its child and fills the sections with their views.
 * Every getter returns null until setLayouts has run.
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
     * Call once: a second call would add notesFullScreen again while it already has this view as
     * parent, and addView throws IllegalStateException.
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
        fillSections();
    }

    /**
     * Each edit text sits in a RelativeLayout that is the first child of its section, as the
     * controller reads it. The list shows when notes exist, otherwise the start button.
     */
    private void fillSections() {
        // Sizes come from the whole display, not this view's measured size; with 1080 by 2400
        // pixels pad is 54.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int pad = width / 20;
        // Unqualified LayoutParams here is RelativeLayout.LayoutParams, inherited through
        // NotesLayoutBase.
        notesFullScreen.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addNotesDialog.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showNotes.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(notesFullScreen);

        // below the add-note dialog, which opens over this section
        addNoteStartButton.setLayoutParams(new LayoutParams(width / 2, height / 12));
        // For 1080 by 2400 the start button is 540 by 200, centered horizontally at x 270 and
        // placed at y 1600.
        addNoteStartButton.setX(width / 4);
        addNoteStartButton.setY(height * 2 / 3);
        LauncherUtils.setRoundedBackgroundForGroup(addNoteStartButton, "40FFFFFF", "00000000", 0, 15);
        addNoteStartButton.addView(word(StringRes.addNoteLabel, width / 2, height / 12));

        addNoteHeadingButton.setLayoutParams(new LayoutParams(height / 10, height / 10));
        // A height / 10 square pinned to the right edge: 240 wide at x 840 on a 1080 by 2400
        // display, beside the controller's heading.
        addNoteHeadingButton.setX(width - height / 10);
        addNoteHeadingButton.addView(word(StringRes.addNoteLabel, height / 10, height / 10));

        // Fields and the save button stack with pad gaps: title 972 by 200 at y 54, description
        // 972 by 800 at y 308, save 360 by 200 at y 162 + 200 + 800 = 1162 and x 666, so its right
        // edge sits pad from the screen edge.
        titleEditText.setLayoutParams(new LayoutParams(width - pad * 2, height / 12));
        titleEditText.setX(pad);
        titleEditText.setY(pad);
        titleEditText.addView(field(StringRes.noteTitleHint, width - pad * 2, height / 12, true));
        descriptionEditText.setLayoutParams(new LayoutParams(width - pad * 2, height / 3));
        descriptionEditText.setX(pad);
        descriptionEditText.setY(pad * 2 + height / 12);
        descriptionEditText.addView(field(StringRes.noteDescriptionHint, width - pad * 2, height / 3, false));
        saveNoteButton.setLayoutParams(new LayoutParams(width / 3, height / 12));
        saveNoteButton.setX(width - pad - width / 3);
        saveNoteButton.setY(pad * 3 + height / 12 + height / 3);
        LauncherUtils.setRoundedBackgroundForGroup(saveNoteButton, "40FFFFFF", "00000000", 0, 15);
        saveNoteButton.addView(word(StringRes.saveNoteLabel, width / 3, height / 12));

        // A null list counts as empty and shows the start button.
        if (LauncherState.notesList != null && LauncherState.notesList.size() > 0) {
            showNotes.setVisibility(View.VISIBLE);
        } else {
            addNoteStartButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The frame and its EditText get the same size, so the field fills the whole section box.
     */
    private RelativeLayout field(int hint, int width, int height, boolean singleLine) {
        RelativeLayout frame = new RelativeLayout(getContext());
        frame.setLayoutParams(new LayoutParams(width, height));
        EditText editText = new EditText(getContext());
        editText.setLayoutParams(new LayoutParams(width, height));
        editText.setHint(getResources().getString(hint));
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(Color.LTGRAY);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // Without the multi-line flag the title field stays on one line; the description accepts
        // line breaks, and top-start gravity starts text at the top-left of the tall box.
        editText.setInputType(singleLine ? InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        frame.addView(editText);
        return frame;
    }

    /**
     * White label centered in a box the size of its parent button.
     */
    private TextView word(int text, int width, int height) {
        TextView label = new TextView(getContext());
        label.setLayoutParams(new LayoutParams(width, height));
        label.setGravity(Gravity.CENTER);
        label.setText(getResources().getString(text));
        label.setTextColor(Color.WHITE);
        return label;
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
