/*
 * Finds installed icon-pack apps and resolves icons from the selected pack. getThemes queries
 * three theme intent actions and keys each found activity by package and class name, rebuilding
 * only when asked. IconPack's static getIcon loads the pack's app filter on first use, looks up a
 * drawable name by full component, falls back to the package name, and loads it from the pack's
 * resources. The filter maps, resources and package name are static, so all callers share one
 * loaded pack.
 */
package app.launcher.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPackLoader {
    private HashMap<String, IconPack> themeCache = null;


    public HashMap<String, IconPack> getThemes(Context context, boolean _refresh) {
        // The cache is rebuilt from scratch only on the first call or when _refresh is true;
        // otherwise the earlier map is returned as is.
        if (null == themeCache || _refresh) {
            themeCache = new HashMap<String, IconPack>();
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> adwThemes = pm.queryIntentActivities(
                    new Intent("org.adw.launcher.THEMES"),
                    PackageManager.GET_META_DATA);
            List<ResolveInfo> goThemes = pm.queryIntentActivities(
                    new Intent("com.gau.go.launcherex.themeObject"),
                    PackageManager.GET_META_DATA);
            List<ResolveInfo> teslaThemes = pm.queryIntentActivities(
                    new Intent("com.teslacoilsw.launcher.THEME"),
                    PackageManager.GET_META_DATA);

            // Duplicates across the three lists are not removed here, but the package##activity
            // key collapses an activity found twice into one entry.
            List<ResolveInfo> mergeResult = new ArrayList<ResolveInfo>(adwThemes);
            mergeResult.addAll(goThemes);
            mergeResult.addAll(teslaThemes);
            for (ResolveInfo resInfo : mergeResult) {
                IconPack theme = new IconPack();

                try {
                    ApplicationInfo appInfo = pm
                            .getApplicationInfo(resInfo.activityInfo.packageName,
                                    PackageManager.GET_META_DATA);
                    theme.label = context.getPackageManager()
                            .getApplicationLabel(appInfo).toString();
                    String key = resInfo.activityInfo.packageName + "##" + resInfo.activityInfo.name;
                    themeCache.put(key, theme);

                } catch (PackageManager.NameNotFoundException e1) {

                    // A package that cannot be looked up is logged and skipped, leaving the other
                    // themes in place.
                    e1.printStackTrace();
                }
            }

        }
        return themeCache;
    }


    public static class IconPack {
        /**
         * Both maps are replaced wholesale on each load and stay null until loadAppFilter first
         * runs.
         */
        private static HashMap<String, String> componentDrawables = null;
        private static HashMap<String, String> packageDrawables = null;
        static String xmlName;
        static PackageManager packageManager = null;
        static Resources resources = null;

        /**
         * loaded is set only after parsing ends without a caught exception, so a failed load is
         * retried on the next getIcon call.
         */
        public static boolean loaded = false;
        public static String packageName;
        public String label;

        public static Drawable getIcon(Context context, String packageName, String activityName) {
            if (!IconPack.loaded) {
                Log.d("ICON_PACK", "Going to load :" + packageName + " , activityName:" + activityName);
                loadAppFilter(context);
            }
            // Keys are matched as written in the filter: package com.example with activity
            // com.example.Main looks up ComponentInfo{com.example/com.example.Main}.
            String injectedKey = "ComponentInfo{" + packageName + "/" + activityName + "}";
            String iconDrawable = componentDrawables.get(injectedKey);
            if (null != iconDrawable) {
                // A component match ends the lookup: if its drawable cannot be loaded the result
                // is null, with no package fallback.
                try {
                    return loadDrawable(iconDrawable);
                } catch (Exception e) {
                    return null;
                }
            }
            // Without a component match, the first drawable listed for any activity of the same
            // package is used.
            String packageDrawable = packageDrawables.get(packageName);
            if (null != packageDrawable) {
                try {
                    return loadDrawable(packageDrawable);
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }


        public static void loadAppFilter(Context _context) {
            try {
                componentDrawables = new HashMap<>();
                packageDrawables = new HashMap<>();
                // The pack is chosen through preferences: XML_NAME names the filter resource and
                // ICON_PACKAGE the pack; the value SYSTEM leaves both maps empty, so every lookup
                // returns null.
                SharedPreferences prefs=LauncherUtils.getPrefs(_context);
                packageManager = _context.getPackageManager();
                xmlName = prefs.getString("XML_NAME", "appfilter");

                XmlPullParser parser = null;
                packageName = prefs.getString("ICON_PACKAGE", "com.lw.maclauncher");
                if(!"SYSTEM".equals(packageName)) {
                    resources = packageManager.getResourcesForApplication(packageName);
                    int resourceId = resources.getIdentifier(xmlName, "xml", packageName);
                    // An XML resource with the configured name takes priority; otherwise
                    // appfilter.xml is read from the pack's assets regardless of XML_NAME, and a
                    // missing asset leaves the maps empty.
                    if (resourceId > 0) {
                        parser = resources.getXml(resourceId);
                    } else {
                        try {
                            InputStream inputStream = resources.getAssets()
                                    .open("appfilter.xml");
                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            factory.setNamespaceAware(true);
                            parser = factory.newPullParser();
                            parser.setInput(inputStream, "utf-8");
                        } catch (IOException e) {

                        }
                    }
                }
                if (null != parser) {
                    // Only start tags named item are used; each supplies its component and
                    // drawable attributes, either of which may be absent.
                    for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                        if (eventType == XmlPullParser.START_TAG
                                && parser.getName().equals("item")) {
                            String componentName = null;
                            String pdrawable = null;
                            // Search for the attributes of the <item> tag
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                if (parser.getAttributeName(i).equals("component")) {
                                    componentName = parser.getAttributeValue(i);
                                } else if (parser.getAttributeName(i).equals(
                                        "drawable")) {
                                    pdrawable = parser.getAttributeValue(i);
                                }
                            }
                            // Add this unique component to the HashMap
                            if (!componentDrawables.containsKey(componentName)) {
                                componentDrawables.put(componentName, pdrawable);
                            }
                            try {
                                // The package is the text between the opening brace and the first
                                // slash after it: ComponentInfo{a.b/a.b.C} gives a.b, and an empty
                                // package is skipped.
                                if (null != componentName && componentName.contains("{") && componentName.contains("/")) {
                                    int pkStart = 1 + componentName.indexOf("{");
                                    int pStart = componentName.indexOf("/", pkStart);
                                    if (pStart > pkStart) {
                                        String pName = componentName.substring(pkStart, pStart);

                                        if (!packageDrawables.containsKey(pName)) {
                                            packageDrawables.put(pName, pdrawable);
                                        }
                                    }

                                }
                            } catch (Exception pe) {

                            }
                        }
                    }
                }
                IconPack.loaded = true;
            } catch (PackageManager.NameNotFoundException | XmlPullParserException e) {

            } catch (IOException exp) {
                exp.printStackTrace();
            }
        }


        /**
         * Resolves the name as a drawable in the pack's resources; an unknown name returns null.
         */
        private static Drawable loadDrawable(String name) {
            Drawable icon = null;
            int id = resources.getIdentifier(name, "drawable",
                    packageName);
            if (id > 0) {
                icon = resources.getDrawable(id);
            }
            return icon;
        }

    }
}
