/*
 * Builds a name-entry card with an EditText, an OK label and a Cancel label. On OK it creates an
 * entry inside dir according to lf: a directory when lf is 1, otherwise an empty file. OK then
 * reloads dir through FileBrowserLayouts.loadDirectory, hides LauncherState.overlayContainer and
 * passes setSystemBarColors the same colour pair the details card uses on closing. Cancel only
 * hides the container and sets those colours. All sizes come from screenWidth. FileMenu's
 * new-folder row opens it with mode 1 and FileBrowserLayouts.currentPath.
 */
package app.dialogs;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.files.FileBrowserLayouts;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public abstract class NewFolderDialog {
    /**
     * With screenWidth 1080, the card is ly by lx, 756 wide and 648 tall, with padding 27. The
     * typed name is used exactly as entered, as a child of dir.
     */
    public static RelativeLayout createFolderDialog(Context context, Activity activity, int screenWidth, String border, Typeface font, int fontWeight, int lf, String dir) {

        int padding = screenWidth / 40;
        int ly = screenWidth * 70 / 100;
        int lx = screenWidth * 60 / 100;
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ly, lx);
        dialogLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setBackgroundColor(Color.WHITE);
        dialogLayout.setClickable(true);
        LauncherUtils.setRoundedBackgroundForGroup(dialogLayout, "ECEBEB", border, padding / 4, padding);
        TextView titleTextView = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ly - padding * 2, lx / 7);
        titleTextView.setLayoutParams(textParams);

        // The title always shows newFolderLabel, even in the mode that creates a file.
        titleTextView.setText(context.getResources().getString(StringRes.newFolderLabel));
        titleTextView.setX(padding * 2);
        titleTextView.setY(lx * 15 / 100.0F);
        titleTextView.setGravity(Gravity.START);
        titleTextView.setMaxLines(2);
        titleTextView.setPadding(10, 0, 10, 0);
        LauncherUtils.styleTextView(titleTextView, 18, fontWeight, "000000", font, 1);
        dialogLayout.addView(titleTextView);

        // The input is 90 percent of the card wide and 22 percent tall, 5 percent in and 40
        // percent down. For the sizes above that is 680 by 142 at 37.8, 259.2.
        final EditText input = new EditText(context);
        input.setLayoutParams(new RelativeLayout.LayoutParams(ly * 90 / 100,
                lx * 22 / 100));
        input.setHint("Enter Folder Name");
        input.setHintTextColor(Color.LTGRAY);
        input.setX(ly * 5 / 100.0F);
        input.setY(lx * 40 / 100.0F);
        input.setCursorVisible(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        LauncherUtils.styleTextView(input, 18, fontWeight, "FFFFFF", font, 1);
        dialogLayout.addView(input);
        // The grey rounded shape with corner radius 25 replaces the EditText's own background.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor("#888888"));
        shape.setStroke(0, Color.parseColor("#00000000"));
        shape.setCornerRadius(25);
        input.setBackground(shape);
        RelativeLayout select = new RelativeLayout(context);
        // Both sides of the OK area come from the width: ly/2 - ly/8 by ly/8, which is 284 by 94
        // for ly 756.
        RelativeLayout.LayoutParams cpmlayoutParams = new RelativeLayout.LayoutParams(ly / 2 - ly / 8, ly / 8);
        select.setLayoutParams(cpmlayoutParams);
        cpmlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cpmlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        select.setBackgroundColor(Color.TRANSPARENT);

        dialogLayout.addView(select);
        TextView selectC = new TextView(context);
        select.addView(selectC);

        selectC.setLayoutParams(new RelativeLayout.LayoutParams(ly / 2 - ly / 8, ly / 8));
        selectC.setText(context.getResources().getString(StringRes.okLabel));
        selectC.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(selectC, 14, fontWeight, "000000", font, 1);

        selectC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                File newDir = null;
                // In mode 1, mkdirs also creates missing parents, so a name containing slashes
                // makes nested folders. An existing path is left as it is.
                if (lf == 1) {
                    newDir = new File(dir, text);
                    Log.d("cur dir", dir);
                    if (!newDir.exists()) {
                        newDir.mkdirs();
                    }
                } else {
                    // Any other mode creates an empty file instead of a folder
                    FileOutputStream fos = null;
                    try {
                        // append is true, so an existing file with this name keeps its
                        // contents.
                        fos = new FileOutputStream(dir + File.separator + text, true);
                        fos.close();
                    } catch (FileNotFoundException e) {
                        // Each failure only prints its trace and the handler carries on, so the
                        // listing still reloads and the card still closes.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The reload uses dir rather than currentPath, so the listing shown is the one the
                // new entry was created in.
                FileBrowserLayouts.loadDirectory(context, activity, dir);
                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
                LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            }
        });
        RelativeLayout bc = new RelativeLayout(context);
        RelativeLayout.LayoutParams cancellayoutParams = new RelativeLayout.LayoutParams(ly / 2 - ly / 8, ly / 8);
        bc.setLayoutParams(cancellayoutParams);
        cancellayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cancellayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The Cancel area has the same size and corner rules as OK. It is then shifted left by 110
        // percent of its width, 312 for width 284, leaving a 28 pixel gap beside OK.
        bc.setX(-(ly / 2 - ly / 8) * 110 / 100);
        bc.setBackgroundColor(Color.TRANSPARENT);

        dialogLayout.addView(bc);
        TextView cancelSetup = new TextView(context);
        bc.addView(cancelSetup);

        cancelSetup.setLayoutParams(new RelativeLayout.LayoutParams(ly / 2 - ly / 8, ly / 8));
        cancelSetup.setText(context.getResources().getString(StringRes.cancelLabel));
        cancelSetup.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(cancelSetup, 14, fontWeight, "000000", font, 1);
        // Cancel closes the card without touching the file system.
        bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }

                LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            }
        });
        return dialogLayout;
    }
}
