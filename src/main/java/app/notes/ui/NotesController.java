/*
 * Builds the notes screen and drives its add, edit, delete and save flows. setupNotesLayout loads
 * every note into the shared LauncherState.notesList, creates empty section containers, binds a
 * NoteListAdapter to that list and hands the containers to NotesLayout.setLayouts, which sizes and
 * fills them. Click handlers then move between sections by toggling visibility: a row tap opens
 * the dialog in edit mode, a long press opens a delete overlay built by createActionOverlay, and
 * the save button writes through LauncherDatabase. Each write opens the database, writes, reloads
 * the shared list and closes, and the adapter is then notified.
 */
package app.notes.ui;

import app.database.LauncherDatabase;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;
import ui.menu.CornerFrameView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class NotesController {

    private Context context;
    private Activity activity;
    private SharedPreferences prefs;
    private String title;
    private int width;
    private int height;
    private int padding;
    private Typeface typeface;
    /**
     * Bound to LauncherState.notesList in setupNotesLayout; the delete and save handlers call
     * notifyDataSetChanged on it after reloading that list.
     */
    private NoteListAdapter adapter;
    /**
     * Id handed to saveNote when the dialog was opened by either add button; nothing in this class
     * changes it, so every new note is saved with -1.
     */
    private int newNoteId = -1;
    /**
     * Set by a row tap to that note's id and used by saveNote while editingExisting is true; it
     * keeps the last tapped id afterwards.
     */
    private int editNoteId = -1;

    /**
     * Only stores its arguments; width, height and padding size the heading and list, and title is
     * passed both to the overlay frame and to styleTextView for the heading.
     */
    public NotesController(Context context, Activity activity, SharedPreferences prefs, String title, int width, int height, int padding, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.prefs = prefs;
        this.title = title;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.typeface = typeface;
    }

    private RelativeLayout createActionOverlay(Context context, int listWidth, String title, Typeface typeface, int noteId) {
        // The overlay uses its own spacing derived from the list width
        int padding = listWidth / 40;
        // Worked sizes for listWidth 1080: local padding 27, frame 810 wide and 810 * 3 / 4 = 607
        // tall after integer truncation of 607.5.
        int noteActionOverlayWidth = listWidth * 3 / 4;
        int noteActionOverlayHeight = noteActionOverlayWidth * 3 / 4;
        CornerFrameView cornerFrameView = new CornerFrameView(context, noteActionOverlayWidth, noteActionOverlayHeight, title);
        // Set the layout parameters for the RelativeLayout
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(noteActionOverlayWidth, noteActionOverlayHeight);
        cornerFrameView.setLayoutParams(frameParams);
        // Adding the rule after setLayoutParams still takes effect because the view holds this
        // same params object, which is read at the next layout pass.
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cornerFrameView.setBackgroundColor(Color.TRANSPARENT);

        // TitleBar
        RelativeLayout noteActionOverlayTitleBar = new RelativeLayout(context);
        // For listWidth 1080 the title bar is 810 - 216 = 594 wide and 607 / 5 = 121 tall, placed
        // at x 108 and y 135 inside the frame.
        RelativeLayout.LayoutParams noteActionOverlayTitleBarParams = new RelativeLayout.LayoutParams(noteActionOverlayWidth - padding * 8, noteActionOverlayHeight / 5);
        noteActionOverlayTitleBar.setLayoutParams(noteActionOverlayTitleBarParams);
        noteActionOverlayTitleBar.setBackgroundColor(Color.BLACK);
        noteActionOverlayTitleBar.setX(padding * 4);
        noteActionOverlayTitleBar.setY(padding * 5);
        cornerFrameView.addView(noteActionOverlayTitleBar);
        // Title Text
        TextView noteActionOverlayTitleText = new TextView(context);
        RelativeLayout.LayoutParams noteActionOverlayTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        noteActionOverlayTitleText.setLayoutParams(noteActionOverlayTextParams);
        noteActionOverlayTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        noteActionOverlayTitleText.setText(context.getResources().getString(StringRes.u0));
        noteActionOverlayTitleText.setTextColor(Color.WHITE);
        noteActionOverlayTitleText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        noteActionOverlayTitleText.setMaxLines(1);
        noteActionOverlayTitleText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(noteActionOverlayTitleText, 14, LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getFontColor(), typeface, Typeface.BOLD);
        noteActionOverlayTitleBar.addView(noteActionOverlayTitleText);

        // Button Bar
        RelativeLayout noteActionOverlayEntryBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams noteActionOverlayEntryBarParams = new RelativeLayout.LayoutParams(noteActionOverlayWidth - padding * 10, noteActionOverlayHeight / 7);
        noteActionOverlayEntryBar.setLayoutParams(noteActionOverlayEntryBarParams);
        noteActionOverlayEntryBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        noteActionOverlayEntryBar.setBackgroundColor(Color.TRANSPARENT);
        // For listWidth 1080 the button bar is 540 wide and 607 / 7 = 86 tall, and its top is at
        // 607 * 3 / 4 - 27 * 5 / 2 = 455 - 67 = 388, so it ends at 474 of 607.
        noteActionOverlayEntryBar.setY(noteActionOverlayHeight * 3 / 4 - (padding * 5 / 2));
        cornerFrameView.addView(noteActionOverlayEntryBar);
        // Delete Note Button
        RelativeLayout noteActionOverlayEditNoteButton = new RelativeLayout(context);
        // Each button is (810 - 351) / 2 = 229 wide, one aligned to each side of the 540-wide bar
        // with 82 between them; MATCH_PARENT gives them the bar's height.
        RelativeLayout.LayoutParams noteActionOverlayEditNoteButtonParams = new RelativeLayout.LayoutParams((noteActionOverlayWidth - padding * 13) / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        noteActionOverlayEditNoteButton.setLayoutParams(noteActionOverlayEditNoteButtonParams);
        noteActionOverlayEditNoteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        noteActionOverlayEditNoteButton.setBackgroundColor(Color.BLACK);
        noteActionOverlayEntryBar.addView(noteActionOverlayEditNoteButton);

        LauncherUtils.setRoundedBackgroundForGroup(noteActionOverlayEditNoteButton, "80"+LauncherState.pageConfig.getThemeColor(), LauncherState.pageConfig.getThemeColor(), 2, 10);

        // Delete Note Text
        TextView noteActionOverlayEditNoteText = new TextView(context);
        RelativeLayout.LayoutParams noteActionOverlayEditNoteTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noteActionOverlayEditNoteText.setLayoutParams(noteActionOverlayEditNoteTextParams);
        noteActionOverlayEditNoteTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        noteActionOverlayEditNoteText.setText(context.getResources().getString(StringRes.g3));
        noteActionOverlayEditNoteText.setTextColor(Color.WHITE);
        noteActionOverlayEditNoteText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        noteActionOverlayEditNoteText.setMaxLines(1);
        noteActionOverlayEditNoteText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(noteActionOverlayEditNoteText, 12, LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getFontColor(), typeface, Typeface.NORMAL);
        noteActionOverlayEditNoteButton.addView(noteActionOverlayEditNoteText);
        // Deletes the note and refreshes the list
        noteActionOverlayEditNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noteId is the id captured when the long press built this overlay, so each
                // overlay deletes only the note it was opened for. After the reload, an empty list
                // hides the list section and shows the start button so a note can be added again.
                LauncherDatabase db = new LauncherDatabase(context);
                db.open();
                db.deleteNote(noteId);
                db.loadNotes(LauncherState.notesList);
                db.close();

                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }

                if (LauncherState.notesList.size() == 0) {
                    LauncherState.pageConfig.getNotesLayout().getShowNotesBV().setVisibility(View.GONE);
                    LauncherState.pageConfig.getNotesLayout().getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
                }
                // The adapter reads the same list object that loadNotes was handed, so it must be
                // told to redraw or the deleted row stays on screen.
                adapter.notifyDataSetChanged();
            }
        });

        // Dismiss Button
        RelativeLayout noteActionOverlayDismissButton = new RelativeLayout(context);
        RelativeLayout.LayoutParams noteActionOverlayDismissButtonParams = new RelativeLayout.LayoutParams((noteActionOverlayWidth - padding * 13) / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        noteActionOverlayDismissButton.setLayoutParams(noteActionOverlayDismissButtonParams);
        noteActionOverlayDismissButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        noteActionOverlayDismissButton.setBackgroundColor(Color.BLACK);
        noteActionOverlayEntryBar.addView(noteActionOverlayDismissButton);

        LauncherUtils.setRoundedBackgroundForGroup(noteActionOverlayDismissButton, "80"+LauncherState.pageConfig.getThemeColor(), LauncherState.pageConfig.getThemeColor(), 2, 10);

        // Dismiss Text
        TextView noteActionOverlayDismissText = new TextView(context);
        RelativeLayout.LayoutParams noteActionOverlayDismissTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noteActionOverlayDismissText.setLayoutParams(noteActionOverlayDismissTextParams);
        noteActionOverlayDismissTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        noteActionOverlayDismissText.setText(context.getResources().getString(StringRes.D1));
        noteActionOverlayDismissText.setTextColor(Color.WHITE);
        noteActionOverlayDismissText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        noteActionOverlayDismissText.setMaxLines(1);
        noteActionOverlayDismissText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(noteActionOverlayDismissText, 12, LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getFontColor(), typeface, Typeface.NORMAL);
        noteActionOverlayDismissButton.addView(noteActionOverlayDismissText);
        // Hides the overlay
        noteActionOverlayDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the shared container; the overlay views stay inside it until the next
                // long press clears them with removeAllViews.
                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });
        return cornerFrameView;
    }

    /**
     * Loading must come before setLayouts, because fillSections picks between the list and the
     * start button from the size of LauncherState.notesList.
     */
    public void setupNotesLayout(NotesLayout notesFullScreen) {
        // Connect to database and load notes
        LauncherState.notesList = new ArrayList<>();
        LauncherDatabase db = new LauncherDatabase(context);
        db.open();
        db.loadNotes(LauncherState.notesList);
        db.close();

        // Notes Full Screen
        RelativeLayout.LayoutParams notesFullScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        notesFullScreen.setLayoutParams(notesFullScreenParams);
        notesFullScreen.setBackgroundColor(Color.DKGRAY);

        // Holds the note views; NotesLayout.setLayouts adds it to the NotesLayout
        RelativeLayout notesRoot = new RelativeLayout(context);

        // Add Note Start Button / Container
        RelativeLayout addNoteStartButton = new RelativeLayout(context);
        // All three sections start hidden; NotesLayout.setLayouts shows the list or this button.
        addNoteStartButton.setVisibility(View.GONE);
        notesRoot.addView(addNoteStartButton);

        // Add Note Dialog / Container
        RelativeLayout addNotesDialog = new RelativeLayout(context);
        addNotesDialog.setVisibility(View.GONE);
        notesRoot.addView(addNotesDialog);

        // EditText Title
        final RelativeLayout titleContainer = new RelativeLayout(context);
        // EditText Description
        final RelativeLayout descriptionContainer = new RelativeLayout(context);
        // Save Note Button
        RelativeLayout saveButton = new RelativeLayout(context);

        // Adding Everything to Parent
        addNotesDialog.addView(titleContainer);
        // These three children are still empty; fillSections later adds each one's EditText frame
        // or label, and the handlers below reach the EditTexts through
        // getChildAt(0).getChildAt(0).
        addNotesDialog.addView(descriptionContainer);
        addNotesDialog.addView(saveButton);

        // Show Notes Container
        final RelativeLayout showNotes = new RelativeLayout(context);
        showNotes.setVisibility(View.GONE);
        notesRoot.addView(showNotes);

        // Heading - Notes
        TextView heading = new TextView(context);
        // With width 1080 and height 2400 the heading is 1080 - 240 = 840 wide and 240 tall,
        // leaving the top-right area where NotesLayout places the height / 10 square add button at
        // x = width - height / 10.
        RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(width - (height / 10), height / 10);
        heading.setLayoutParams(headingParams);
        heading.setText("Notes");
        heading.setTextSize(20);
        heading.setGravity(Gravity.CENTER_VERTICAL);
        heading.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        LauncherUtils.styleTextView(heading, 30, LauncherState.pageConfig.getFontSize(), title, typeface, Typeface.BOLD);
        showNotes.addView(heading);

        // Add Note Button
        RelativeLayout addNoteHeadingButton = new RelativeLayout(context);

        // List Scroll View
        ListView list = new ListView(context);
        // The list is height - height / 6 tall and starts at height / 10: for height 2400 that is
        // 2000 tall from y 240, ending at 2240.
        list.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height - (height / 6)));
        heading.setLayoutParams(headingParams);
        list.setY(height / 10f);
        // The divider is transparent, so the divider height of one width unit only acts as spacing
        // between cards.
        list.setDivider(context.getResources().getDrawable(android.R.color.transparent));
        list.setDividerHeight(LauncherState.pageConfig.getWidthUnit());
        // The adapter holds the same list object as LauncherState.notesList, so later loadNotes
        // calls on that field show up after notifyDataSetChanged.
        adapter = new NoteListAdapter(LauncherState.notesList, context, activity);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes LauncherState.notesList directly, which matches the row because
                // the adapter renders the same list in order. The dialog is prefilled with the
                // tapped note, and its id is kept so the save handler passes it instead of
                // newNoteId.
                Note n = (Note) LauncherState.notesList.get(position);
                int id1 = n.getId();
                String title = n.getTitle();
                String description = n.getDescription();

                LauncherState.pageConfig.getNotesLayout().getShowNotesBV().setVisibility(View.GONE);
                LauncherState.pageConfig.getNotesLayout().getAddNotesDialogBV().setVisibility(View.VISIBLE);

                ((EditText) ((RelativeLayout) LauncherState.pageConfig.getNotesLayout().getTitleEditTextBV().getChildAt(0)).getChildAt(0)).setText(title);
                ((EditText) ((RelativeLayout) LauncherState.pageConfig.getNotesLayout().getDescriptionEditTextBV().getChildAt(0)).getChildAt(0)).setText(description);

                // editingExisting stays true until one of the add buttons resets it, so any save
                // before then goes to editNoteId.
                LauncherState.editingExisting = true;
                editNoteId = id1;

            }
        });

        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Note n = (Note) LauncherState.notesList.get(position);
                int id1 = n.getId();

                // Clearing first keeps a single overlay in the shared container; the controller's
                // width field is what sizes it.
                LauncherState.overlayContainer.removeAllViews();
                LauncherState.overlayContainer.addView(createActionOverlay(context, width, title, typeface, id1));
                LauncherState.overlayContainer.setVisibility(View.VISIBLE);

                return true;
            }
        });
        showNotes.addView(addNoteHeadingButton);
        showNotes.addView(list);

        // Attaches notesRoot to notesFullScreen and sizes, fills and shows the sections; it runs
        // after loadNotes above, which its visibility choice depends on.
        notesFullScreen.setLayouts(notesRoot, addNoteStartButton, addNotesDialog, titleContainer, descriptionContainer, saveButton, showNotes, addNoteHeadingButton);

        // Clears both fields and leaves edit mode before showing the dialog, so the next save uses
        // newNoteId; the start button itself stays visible until saveNote hides it.
        addNoteStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) ((RelativeLayout) titleContainer.getChildAt(0)).getChildAt(0)).setText("");
                ((EditText) ((RelativeLayout) descriptionContainer.getChildAt(0)).getChildAt(0)).setText("");
                LauncherState.editingExisting = false;
                addNotesDialog.setVisibility(View.VISIBLE);
            }
        });

        // Same reset as the start button, but it also hides the list, since this button sits
        // inside showNotes.
        addNoteHeadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) ((RelativeLayout) titleContainer.getChildAt(0)).getChildAt(0)).setText("");
                ((EditText) ((RelativeLayout) descriptionContainer.getChildAt(0)).getChildAt(0)).setText("");
                LauncherState.editingExisting = false;
                showNotes.setVisibility(View.GONE);
                addNotesDialog.setVisibility(View.VISIBLE);
            }
        });

        // notifyDataSetChanged runs even when saveNote rejected the input, which just redraws the
        // unchanged rows.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.hideKeyboard(activity);
                saveNote(addNoteStartButton, addNotesDialog, showNotes,titleContainer,descriptionContainer);
                adapter.notifyDataSetChanged();
            }

            // Writes only when the description is non-empty: an empty title with description
            // "milk" is saved under a default title taken from resources, while an empty
            // description shows a toast, saves nothing and leaves the dialog open with the typed
            // text kept.
            private void saveNote(RelativeLayout add, RelativeLayout addLayout, RelativeLayout list, RelativeLayout item, final RelativeLayout item2) {
                EditText editTextTitle = (EditText) ((RelativeLayout) item.getChildAt(0)).getChildAt(0);
                String title = editTextTitle.getText().toString();
                EditText editTextDesc = (EditText) ((RelativeLayout) item2.getChildAt(0)).getChildAt(0);
                String description = editTextDesc.getText().toString();

                if (!description.equals("")) {
                    if (title.equals("")) {
                        title = context.getResources().getString(StringRes.K1);
                    }
                    // Connect to database and save note
                    LauncherDatabase db = new LauncherDatabase(context);
                    db.open();
                    String description2 = description.replace("'","'");
                    // The id is editNoteId after a row tap and newNoteId after either add button.
                    if (LauncherState.editingExisting) db.saveNote(editNoteId, title, description2);
                    else db.saveNote(newNoteId, title, description2);
                    db.loadNotes(LauncherState.notesList);
                    db.close();

                    editTextTitle.setText("");
                    editTextDesc.setText("");

                    // On success both the start button and the dialog are hidden, and the list
                    // section is shown only when the reloaded list is non-empty.
                    add.setVisibility(View.GONE);
                    addLayout.setVisibility(View.GONE);

                    if (LauncherState.notesList.size() > 0) {
                        list.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(StringRes.e2), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
