package app.launcher.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lw.maclauncher.Launcher;

import app.files.HomeScreen;
import app.folder.view.FolderMenuBuilder;
import app.folder.view.SearchPanel;
import app.launcher.apps.AppData;
import app.strings.StringRes;
import launcher.ui.ActionMenu;

import java.util.List;

/**
 * IconClickHandler is responsible for handling clicks on icons
 */

public class IconClickHandler implements View.OnLongClickListener,View.OnClickListener {
    /**
     * Actions depend on tags set on the clicked view.
     */
    private Context context;
    private Activity activity;


    public IconClickHandler(Context context, Activity act){
        this.context=context;
        this.activity=act;
    }

    @Override
    public void onClick(View view) {
         // Clicks do nothing while input is blocked.
         if (LauncherState.inputBlocked)
            return;
        if (view!=null){
            /**
             * Check if folder clicked
             */
            if (view.getTag(StringRes.kindKey)!=null&&view.getTag(StringRes.kindKey).equals(LauncherState.folderKind)){
                if (view.getTag(StringRes.folderItemsKey)!=null){
                    Window w=activity.getWindow();
                    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    w.setNavigationBarColor(Color.parseColor("#33000000"));
                    w.setStatusBarColor(Color.parseColor("#33000000"));
                    if (LauncherState.workspace!=null&&LauncherState.workspace.getPager()!=null)
                        LauncherState.workspace.getPager().setVisibility(View.INVISIBLE);
                    LauncherState.activeView =view;
                    List<AppData> folderList=(List<AppData>)view.getTag(StringRes.folderItemsKey);
                    String message=(String)view.getTag(StringRes.labelKey);
                    LauncherState.overlay.removeAllViews();
                    LauncherState.overlay.setBackgroundColor(Color.parseColor("#00000000"));
                    LauncherState.overlay.setTag(StringRes.dialogKey,"DIALOG_FOLDER_LIST");
                    LauncherState.overlay.addView(SearchPanel.createSearchLayout(context,activity,LauncherState.workspace.getIndex(),folderList,message, LauncherState.workspace.getBadge(), LauncherState.workspace.getTypeface(), LauncherState.workspace.getOrder(),LauncherState.workspace.getFilter(),LauncherState.workspace.getPager(), LauncherState.workspace.getStyle()));
                    LauncherState.overlay.setVisibility(View.VISIBLE);
                }

            }
            /**
             * Just an icon clicked, will be launched
             */
            else if (null!=view.getTag(StringRes.packageKey)){
                LauncherState.activeView=view;

                String message=(String)view.getTag(StringRes.labelKey);
                String packageName=String.valueOf(view.getTag(StringRes.packageKey));
                String activityName=String.valueOf(view.getTag(StringRes.activityKey));

                if (LauncherState.overlay!=null&&LauncherState.overlay.getVisibility()== View.VISIBLE){
                    LauncherState.overlay.setVisibility(View.GONE);
                }
                LauncherUtils.launchAppWithLock(context,activity,packageName,activityName, LauncherState.workspace.getPager());
            }

        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no click follows. Nothing happens while input
        // is blocked or iconScale is other than 0 or 1.
        if (LauncherState.inputBlocked||(Launcher.iconScale!=0&&Launcher.iconScale!=1))
            return true;
        LauncherState.longPressed=false;
        LauncherState.activeView =view;
        HomeScreen.clearBottomBar();
        HomeScreen.clearSelection();


        // The kind tag must be set whenever the label, package and position tags are.
        if (view.getTag(StringRes.labelKey)!=null&&view.getTag(StringRes.packageKey)!=null&&view.getTag(StringRes.positionKey)!=null&&view.getTag(StringRes.kindKey).equals(LauncherState.appKind)){
            String appLabel=String.valueOf(view.getTag(StringRes.labelKey));
            String packageName=String.valueOf(view.getTag(StringRes.packageKey));
            String activityName=String.valueOf(view.getTag(StringRes.activityKey));
            LauncherState.overlay.removeAllViews();
            LauncherState.overlay.addView(ActionMenu.buildMenu(context,activity,LauncherState.workspace.getIndex(), LauncherState.workspace.getBadge(),appLabel,packageName,activityName, LauncherState.workspace.getTypeface(), LauncherState.workspace.getStyle(), LauncherState.workspace.getOrder()));
            LauncherState.overlay.setVisibility(View.VISIBLE);
        }else if (view.getTag(StringRes.kindKey)!=null&&view.getTag(StringRes.kindKey).equals(LauncherState.folderKind)){
            if (view.getTag(StringRes.folderItemsKey)!=null){

                List<AppData> folderList=(List<AppData>)view.getTag(StringRes.folderItemsKey);
                // The position tag must hold an Integer. The folder list must be non-empty,
                // because the menu is built from its first item's package, activity and label.
                int position=(int)view.getTag(StringRes.positionKey);
                String packageName=folderList.get(0).getPackageName();
                String activityName=folderList.get(0).getActivityName();
                String message=folderList.get(0).getLabel();
                String folderId=(String)view.getTag(StringRes.folderIdKey);
                String folderTitle=(String)view.getTag(StringRes.labelKey);
                AppData app=new AppData(position,packageName,activityName,message,LauncherState.folderKind,folderId,null);
                LauncherState.overlay.removeAllViews();
                LauncherState.overlay.setBackgroundColor(Color.parseColor("#00000000"));
                LauncherState.overlay.addView(FolderMenuBuilder.createMenu(context,activity,LauncherState.workspace.getIndex(), LauncherState.workspace.getBadge(), LauncherState.workspace.getTypeface(),app,folderTitle,LauncherState.workspace.getStyle(), LauncherState.workspace.getOrder()));
                LauncherState.overlay.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
