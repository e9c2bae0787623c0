/*
 * A Runnable queued by the AdRequest overload of RewardedAdLoader.load; it performs the same load
 * call on the executor thread. An IllegalStateException from that call is passed to zzbwj under
 * the tag "RewardedInterstitialAd.load" instead of escaping the executor thread.
 */
package app.ads.interstitial;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbwj;
import com.google.android.gms.internal.ads.zzbzu;

import com.google.android.gms.ads.AdRequest;

public final class RewardedLoadTask implements Runnable
{
	public RewardedLoadTask(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
		this.context = context;
		this.adUnitId = adUnitId;
		this.request = request;
		this.callback = callback;
	}

	public void run() {
		try {
			new zzbzu(context, adUnitId).zza(request.getRequestData(), callback);
		} catch (IllegalStateException e) {
			zzbwj.zza(context).zzh(e, "RewardedInterstitialAd.load");
		}
	}

	public final String adUnitId;
	public final Context context;
	public final AdRequest request;
	public final LoadCallback callback;
}
