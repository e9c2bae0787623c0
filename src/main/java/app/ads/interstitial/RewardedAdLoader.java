/*
 * Gives subclasses two abstract hooks, getResponseInfo and show, and offers two static load entry
 * points, one taking an AdRequest and one taking an AdManagerAdRequest. Each entry point checks
 * its arguments and the calling thread, then reads two Boolean flags. When both flags are true, it
 * queues a task object on ThreadPools.backgroundExecutor. Otherwise the AdRequest path loads
 * directly on the calling thread. The task classes in this package keep references to the
 * arguments so the load can run later on another thread.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.internal.client.a0_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbep;
import com.google.android.gms.internal.ads.zzbgi;
import com.google.android.gms.internal.ads.zzbzu;

import com.google.android.gms.ads.AdRequest;
import app.ads.base.ShowCallback;
import app.ads.base.ThemeSettings;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import app.threads.ThreadPools;

/**
 * Base class for loading and showing a rewarded interstitial ad.
 */
public abstract class RewardedAdLoader
{
	public abstract ThemeSettings getResponseInfo();

	/** Loads an ad for the given ad unit, on a background thread when the ad flags allow it. */
	public static void load(final Context context, final String adUnitId, final AdRequest request, final LoadCallback callback) {
		// The null checks come first, so a null argument fails before the thread check, and all
		// five checks finish before any load work starts.
		Preconditions.checkNotNull(context, "Context cannot be null.");
		Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
		Preconditions.checkNotNull(request, "AdRequest cannot be null.");
		Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
		Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
		zzbep.zza(context);
		// Both flag values must be true for the load to go to the background executor. Otherwise
		// zzbzu is built and given the request's data and the callback on the main thread.
		if (((Boolean) zzbgi.zzl.zze()).booleanValue() && ((Boolean) a0_2.c().zza(zzbep.zzlg)).booleanValue())
			ThreadPools.backgroundExecutor.execute(new RewardedLoadTask(context, adUnitId, request, callback));
		else new zzbzu(context, adUnitId).zza(request.getRequestData(), callback);
	}
	
	/**
	 * Same checks and flag test as the AdRequest overload, but the background path queues a
	 * RewardedManagerLoadTask.
	 */
	public static void load(final Context context, final String adUnitId, final AdManagerAdRequest request, final LoadCallback callback) {
		Preconditions.checkNotNull(context, "Context cannot be null.");
		Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
		Preconditions.checkNotNull(request, "AdManagerAdRequest cannot be null.");
		Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
		Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
		zzbep.zza(context);
		if (((Boolean) zzbgi.zzl.zze()).booleanValue() && ((Boolean) a0_2.c().zza(zzbep.zzlg)).booleanValue())
			ThreadPools.backgroundExecutor.execute(new RewardedManagerLoadTask(context, adUnitId, request, callback));
		else {
			new zzbzu(context, adUnitId);
			throw null;
		}
	}

	/** Must be implemented by child class. */
	public abstract void show(Activity activity, ShowCallback callback);
	
}
