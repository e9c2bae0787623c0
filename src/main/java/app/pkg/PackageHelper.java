package app.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

import androidx.core.util.Pair;

/**
 * A wrapper around {@link PackageManager}.
 */
public class PackageHelper {

  /**
   * The context used to access the package manager.
   */
  protected final Context context;

  /**
   * Create a new instance of a helper object for the given context.
   */
  public PackageHelper(Context context) {
    this.context = context;
  }

  /**
   * Checks whether the calling process or this process has been granted the given permission.
   *
   * @param permission The name of the permission to check.
   * @return {@link PackageManager#PERMISSION_GRANTED} or
   * {@link PackageManager#PERMISSION_DENIED}.
   */
  public int checkSelfPermission(String permission) {
    // Grants if either the current IPC caller or this process holds the permission. Outside an IPC
    // call both are this process, so only its own grants count.
    return context.checkCallingOrSelfPermission(permission);
  }

  /**
   * Check whether the given package has been granted the named permission. A
   * call to this function is equivalent to calling
   * {@link PackageManager#checkPermission PackageManager.checkPermission}.
   *
   * @param permission The name of the permission to check.
   * @param packageName The name of the package to check.
   * @return {@link PackageManager#PERMISSION_GRANTED} or
   * {@link PackageManager#PERMISSION_DENIED}.
   */
  public int checkPackagePermission(String permission, String packageName) {
    return context.getPackageManager().checkPermission(permission, packageName);
  }

  /**
   * See {@link PackageManager#getApplicationInfo(String, int)}.
   *
   * @param packageName The name of the package as in the Manifest
   * @param flags See {@link PackageManager}.GET_* flags.
   * @return The {@link ApplicationInfo} object of the package.
   * @throws PackageManager.NameNotFoundException if the package is not installed.
   */
  public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  /**
   * @param packageName The given package name.
   * @return The application label of the package as in the manifest.
   * @throws PackageManager.NameNotFoundException if the package is not installed
   */
  public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
    // Flags 0 suffice: only the base ApplicationInfo is needed to resolve the label.
    return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  /**
   * Gets the application label as well as the icon at once (only one
   * {@link ApplicationInfo} object is obtained to access these attributes).
   *
   * @param packageName The given package name.
   * @return The combined value containing the application label and the icon drawable.
   * @throws PackageManager.NameNotFoundException if the package is not installed
   */
  public Pair getAppLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
    // A missing package throws here, before any label or icon is loaded. Both come from this
    // single ApplicationInfo.
    ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
    return Pair.create(
            context.getPackageManager().getApplicationLabel(info),
            context.getPackageManager().getApplicationIcon(info)
    );
  }

  /**
   * Retrieve overall information about an application package that is
   * installed on the system.
   *
   * @param packageName
   *          The full name of the desired package.
   * @param flags
   *          Additional option flags, see {@link PackageManager}.GET_* flags.
   * @return Returns a PackageInfo object containing information about the
   *         package.
   * @throws PackageManager.NameNotFoundException if the package is not installed
   */
  public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  /**
   * @return true if this is a call from an instant app.
   */
  public boolean isCallerInstantApp() {
    // Outside an IPC call the calling uid is this process's own, so direct local calls also take
    // this branch and check this app itself.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      // Called from this app's own process.
      return InstantAppDetector.isInstantApp2(context);
    }
    // Calls from other apps.
    if (PlatformVersion.isAtLeastO()) {
      // Only on Android O and later is there a per-package instant-app query for another uid.
      final String callerPkg = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      if (callerPkg != null) {
        return context.getPackageManager().isInstantApp(callerPkg);
      }
    }
    // Reached for other callers before Android O, or when their uid has no package name. Both
    // cases count as not instant.
    return false;
  }
}
