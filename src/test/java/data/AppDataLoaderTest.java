package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.launcher.page.LauncherState;

/**
 * The default home tiles come from the launchable apps the package manager lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataLoaderTest {

    private static ResolveInfo app(String pkg, String activity, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = activity;
        info.activityInfo.nonLocalizedLabel = label;
        return info;
    }

    @Test
    public void launchableAppsBecomeNumberedAppTiles() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(main, app("org.mail", "org.mail.Inbox", "Mail"));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(main, app("org.maps", "org.maps.Main", "Maps"));

        List<AppData> tiles = new AppDataLoader().loadAll(context);

        AppData maps = null;
        for (int i = 0; i < tiles.size(); i++) {
            assertEquals(i, tiles.get(i).getPosition());
            if ("org.maps".equals(tiles.get(i).getPackageName())) maps = tiles.get(i);
        }
        assertNotNull(maps);
        assertEquals("Maps", maps.getLabel());
        assertEquals("org.maps.Main", maps.getActivityName());
        assertEquals(LauncherState.TILE_TYPE_APP, maps.getType());
        assertNull(maps.getFolderApps());
    }
}
