package app.dialogs;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import app.files.FileBrowserLayouts;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

/**
 * Rename dialog for the one selected entry, FileBrowserLayouts.selectedItems.get(0). OK renames it
 * within the current folder.
 */
public abstract class ActionScreen {
    public static RelativeLayout createActionScreen(final Context context, final Activity activity, int screenWidth, String border, Typeface font, int fontWeight) {

        int padding = screenWidth / 40;
        int ly = screenWidth * 70 / 100;
        int lx = screenWidth * 60 / 100;
        final String oldPath = FileBrowserLayouts.selectedItems.get(0);
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ly, lx);
        dialogLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setClickable(true);
        LauncherUtils.setRoundedBackgroundForGroup(dialogLayout, "ECEBEB", border, padding / 4, padding);
        TextView titleTextView = new TextView(context);
        titleTextView.setLayoutParams(new RelativeLayout.LayoutParams(ly - padding * 2, lx / 7));
        titleTextView.setText(context.getResources().getString(StringRes.renameLabel));
        titleTextView.setX(padding * 2);
        titleTextView.setY(lx * 15 / 100.0F);
        LauncherUtils.styleTextView(titleTextView, 18, fontWeight, "000000", font, 1);
        dialogLayout.addView(titleTextView);

        final EditText input = new EditText(context);
        input.setLayoutParams(new RelativeLayout.LayoutParams(ly * 90 / 100, lx * 22 / 100));
        input.setX(ly * 5 / 100.0F);
        input.setY(lx * 40 / 100.0F);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        LauncherUtils.styleTextView(input, 18, fontWeight, "FFFFFF", font, 1);
        input.setText(new File(oldPath).getName());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#888888"));
        shape.setCornerRadius(25);
        input.setBackground(shape);
        dialogLayout.addView(input);

        TextView ok = button(context, StringRes.okLabel, ly, fontWeight, font);
        dialogLayout.addView(ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.hideKeyboard(activity);
                FileBrowserLayouts.renameFile(context, activity, oldPath, input.getText().toString(), FileBrowserLayouts.currentPath);
                close(activity);
            }
        });
        TextView cancel = button(context, StringRes.cancelLabel, ly, fontWeight, font);
        cancel.setX(-(ly / 2 - ly / 8) * 110 / 100);
        dialogLayout.addView(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(activity);
            }
        });
        return dialogLayout;
    }

    /**
     * A bottom-right button of the dialog, ly / 2 - ly / 8 wide and ly / 8 high.
     */
    static TextView button(Context context, int text, int ly, int fontWeight, Typeface font) {
        TextView button = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ly / 2 - ly / 8, ly / 8);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(params);
        button.setText(context.getResources().getString(text));
        button.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(button, 14, fontWeight, "000000", font, 1);
        return button;
    }

    static void close(Activity activity) {
        if (LauncherState.overlayContainer != null) {
            LauncherState.overlayContainer.removeAllViews();
            LauncherState.overlayContainer.setVisibility(View.GONE);
        }
        LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
    }
}
