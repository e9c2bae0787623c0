package app.pkg;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Detects the "Instant App" mode of this app. On platforms without
 * {@code PackageManager#isInstantApp()} it checks for the instant apps runtime class instead.
 */
public abstract class InstantAppDetector {
  private static Boolean cachedResult;
  private static Context cachedContext;

  /**
   * @param context any {@link Context}.
   * @return true if the app is running as an "Instant App".
   */
  public synchronized static boolean isInstantApp2(Context context) {
    final Context appContext = context.getApplicationContext();
    // The cached answer is reused only for the same application context; any other context
    // recomputes and replaces it.
    if (cachedResult != null && cachedContext != null && cachedContext == appContext) return cachedResult;

    // Cleared first, so if a lookup below throws, the next call recomputes instead of reusing the
    // old answer.
    cachedResult = null;

    if (PlatformVersion.isAtLeastO()) {
      cachedResult = appContext.getPackageManager().isInstantApp();
    }
    else {
      try {
        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedResult = true;
      }
      catch (ClassNotFoundException e) {
        cachedResult = false;
      }
    }
    cachedContext = appContext;
    return cachedResult;
  }
}
