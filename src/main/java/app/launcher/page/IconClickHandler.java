/*
 * Handles taps and long presses on home-screen tiles, reading everything it needs from view tags
 * and the shared LauncherState. A tap on a folder tile hides the pager and fills the overlay
 * container with a search-style list of the folder's apps. A tap on an app tile closes any visible
 * overlay and launches the app. A long press shows an action menu for an app tile or a folder menu
 * for a folder tile in the same overlay, and both paths record the tile in
 * LauncherState.folderView.
 */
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
import data.AppData;
import res.StringRes;
import launcher.ui.ActionMenu;

import java.util.List;

/**
 * IconClickHandler is responsible for handling clicks on icons
 */

public class IconClickHandler implements View.OnLongClickListener,View.OnClickListener {
    private Context context;
    private Activity activity;


    public IconClickHandler(Context context, Activity act){
        this.context=context;
        this.activity=act;
    }

    @Override
    public void onClick(View view) {
         if (LauncherState.inputBlocked)
            return;
        if (view!=null){
            /**
             * Check if folder clicked
             */
            if (view.getTag(StringRes.kindKey)!=null&&view.getTag(StringRes.kindKey).equals(LauncherState.TILE_TYPE_FOLDER)){
                if (view.getTag(StringRes.folderItemsKey)!=null){
                    Window w=activity.getWindow();
                    // Drawing system bar backgrounds must be enabled for the two bar colour calls
                    // below to take effect.
                    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    w.setNavigationBarColor(Color.parseColor("#33000000"));
                    w.setStatusBarColor(Color.parseColor("#33000000"));
                    // The pager is hidden only when pageConfig and its pager exist; the same pager
                    // is handed to the search layout below.
                    if (LauncherState.pageConfig!=null&&LauncherState.pageConfig.getPager()!=null)
                        LauncherState.pageConfig.getPager().setVisibility(View.INVISIBLE);
                    LauncherState.folderView =view;
                    List<AppData> folderList=(List<AppData>)view.getTag(StringRes.folderItemsKey);
                    String message=(String)view.getTag(StringRes.labelKey);
                    // The overlay is cleared first so only one panel shows; the dialog tag marks
                    // it as holding the folder list.
                    LauncherState.overlayContainer.removeAllViews();
                    LauncherState.overlayContainer.setBackgroundColor(Color.parseColor("#00000000"));
                    LauncherState.overlayContainer.setTag(StringRes.dialogKey,"DIALOG_FOLDER_LIST");
                    // LauncherState.pageConfig must be non-null here, since all its settings are
                    // read directly.
                    LauncherState.overlayContainer.addView(SearchPanel.createSearchLayout(context,activity,LauncherState.pageConfig.getScreenWidth(),folderList,message, LauncherState.pageConfig.getThemeColor(), LauncherState.pageConfig.getTypeface(), LauncherState.pageConfig.getFontSize(),LauncherState.pageConfig.getFontColor(),LauncherState.pageConfig.getPager(), LauncherState.pageConfig.getShapeWidth()));
                    LauncherState.overlayContainer.setVisibility(View.VISIBLE);
                }

            }
            /**
             * Just an icon clicked, will be launched
             */
            else if (null!=view.getTag(StringRes.packageKey)){
                LauncherState.folderView=view;

                String message=(String)view.getTag(StringRes.labelKey);
                String packageName=String.valueOf(view.getTag(StringRes.packageKey));
                // String.valueOf turns a missing activity tag into the text "null" rather than a
                // null reference.
                String activityName=String.valueOf(view.getTag(StringRes.activityKey));

                if (LauncherState.overlayContainer!=null&&LauncherState.overlayContainer.getVisibility()== View.VISIBLE){
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
                LauncherUtils.launchAppWithLock(context,activity,packageName,activityName, LauncherState.pageConfig.getPager());
            }

        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Long presses are consumed without effect while input is blocked or while icons are at
        // any scale other than 0 or 1.
        if (LauncherState.inputBlocked||(Launcher.iconScale!=0&&Launcher.iconScale!=1))
            return true;
        LauncherState.longPressed=false;
        LauncherState.folderView =view;
        HomeScreen.hideBottomSheetAndBar();
        HomeScreen.hideFileBrowser();


        // An app tile needs label, package and position tags; the kind tag is read without a null
        // check, so every tile reaching here must carry one.
        if (view.getTag(StringRes.labelKey)!=null&&view.getTag(StringRes.packageKey)!=null&&view.getTag(StringRes.positionKey)!=null&&view.getTag(StringRes.kindKey).equals(LauncherState.TILE_TYPE_APP)){
            String appLabel=String.valueOf(view.getTag(StringRes.labelKey));
            String packageName=String.valueOf(view.getTag(StringRes.packageKey));
            String activityName=String.valueOf(view.getTag(StringRes.activityKey));
            LauncherState.overlayContainer.removeAllViews();
            LauncherState.overlayContainer.addView(ActionMenu.buildMenu(context,activity,LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.getThemeColor(),appLabel,packageName,activityName, LauncherState.pageConfig.getTypeface(), LauncherState.pageConfig.getShapeWidth(), LauncherState.pageConfig.getFontSize()));
            LauncherState.overlayContainer.setVisibility(View.VISIBLE);
        }else if (view.getTag(StringRes.kindKey)!=null&&view.getTag(StringRes.kindKey).equals(LauncherState.TILE_TYPE_FOLDER)){
            if (view.getTag(StringRes.folderItemsKey)!=null){

                // The folder menu is built around the first app in the list, so the items list
                // must hold at least one entry and the position tag must be an Integer.
                List<AppData> folderList=(List<AppData>)view.getTag(StringRes.folderItemsKey);
                int position=(int)view.getTag(StringRes.positionKey);
                String packageName=folderList.get(0).getPackageName();
                String activityName=folderList.get(0).getActivityName();
                String message=folderList.get(0).getLabel();
                String folderId=(String)view.getTag(StringRes.folderIdKey);
                String folderTitle=(String)view.getTag(StringRes.labelKey);
                AppData app=new AppData(position,message,packageName,activityName,LauncherState.TILE_TYPE_FOLDER,folderId,null);
                LauncherState.overlayContainer.removeAllViews();
                LauncherState.overlayContainer.setBackgroundColor(Color.parseColor("#00000000"));
                LauncherState.overlayContainer.addView(FolderMenuBuilder.createMenu(context,activity,LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.getThemeColor(), LauncherState.pageConfig.getTypeface(),app,folderTitle,LauncherState.pageConfig.getShapeWidth(), LauncherState.pageConfig.getFontSize()));
                LauncherState.overlayContainer.setVisibility(View.VISIBLE);
            }
        }
        // Reports every long press as handled, even when no menu opened, so no click follows it.
        return true;
    }
}
