/*
 * A Runnable queued by the AdManagerAdRequest overload of RewardedAdLoader.load. It keeps the
 * context, ad unit id and callback, and the request argument is not stored. An
 * IllegalStateException while building zzbpu is reported under
 * "RewardedInterstitialAdManager.load".
 */
package app.ads.interstitial;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbwj;
import com.google.android.gms.internal.ads.zzbzu;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class RewardedManagerLoadTask implements Runnable
{
	public RewardedManagerLoadTask(Context context, String adUnitId, AdManagerAdRequest request, LoadCallback callback) {
		this.context = context;
		this.adUnitId = adUnitId;
		this.callback = callback;
	}

	public final void run() {
		try {
			new zzbzu(context, adUnitId);
		} catch (IllegalStateException e) {
			zzbwj.zza(context).zzh(e, "RewardedInterstitialAdManager.load");
			// Returning here ends the run once the exception has been reported.
			return;
		}
		throw null;
	}

	public final String adUnitId;
	public final Context context;
	public final LoadCallback callback;
}
