package app.dialogs;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.files.FileBrowserLayouts;
import app.launcher.page.LauncherUtils;

/**
 * Asks before deleting the given paths. OK deletes each one, folders with all they hold, and lists
 * the current folder again.
 */
public abstract class FileOperations {
    public static RelativeLayout createDialogLayout(final Context context, final Activity activity, int screenWidth, String border, Typeface font, int fontWeight, final ArrayList paths) {

        int padding = screenWidth / 40;
        int ly = screenWidth * 70 / 100;
        int lx = screenWidth * 50 / 100;
        final ArrayList<String> targets = new ArrayList<String>(paths);
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ly, lx);
        dialogLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setClickable(true);
        LauncherUtils.setRoundedBackgroundForGroup(dialogLayout, "ECEBEB", border, padding / 4, padding);
        TextView message = new TextView(context);
        message.setLayoutParams(new RelativeLayout.LayoutParams(ly - padding * 4, lx / 2));
        message.setX(padding * 2);
        message.setY(padding * 2);
        LauncherUtils.styleTextView(message, 16, fontWeight, "000000", font, 0);
        message.setMaxLines(4);
        message.setText(context.getResources().getString(StringRes.deleteConfirmMessage, targets.size()));
        dialogLayout.addView(message);

        TextView ok = ActionScreen.button(context, StringRes.deleteLabel, ly, fontWeight, font);
        dialogLayout.addView(ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (String path : targets) {
                    delete(new File(path));
                }
                FileBrowserLayouts.loadDirectory(context, activity, FileBrowserLayouts.currentPath);
                ActionScreen.close(activity);
            }
        });
        TextView cancel = ActionScreen.button(context, StringRes.cancelLabel, ly, fontWeight, font);
        cancel.setX(-(ly / 2 - ly / 8) * 110 / 100);
        dialogLayout.addView(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionScreen.close(activity);
            }
        });
        return dialogLayout;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
