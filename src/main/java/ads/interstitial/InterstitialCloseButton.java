/*
 * Builds a frame holding a transparent image button that closes an interstitial ad. The
 * constructor picks the icon through applyCloseImage, sizes the button from AdConfig dp values and
 * can fade it in. Clicks on either the frame or the button reach onClick, which passes them to the
 * CloseListener. setCloseHidden shows or hides the button and stops the fade when a fade was set
 * up.
 */
package ads.interstitial;

import adcore.AdRuntime;
import adutil.AdLog;
import adutil.DisplayUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.resources.ids.DimenIds;

import com.google.android.gms.ads.internal.client.a0_2;
import com.google.android.gms.internal.ads.zzbeg;
import com.google.android.gms.internal.ads.zzbep;

import platform.ApiLevels;

/** Close button overlaid on an interstitial ad. */
public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {

    /**
     * The only child of the frame; every visibility, icon and animation change targets this view
     * rather than the frame.
     */
    private final android.widget.ImageButton closeButton;
    private final CloseListener listener;

    public InterstitialCloseButton(
        android.content.Context context, AdConfig adConfig, CloseListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(this);
        closeButton = new android.widget.ImageButton(context);
        applyCloseImage();
        closeButton.setBackgroundColor(0);
        closeButton.setOnClickListener(this);
        com.google.android.gms.ads.internal.client.x_2.b();
        // Padding is converted from dp to pixels for each side; the top padding is always 0 dp.
        int dpValue = DisplayUtils.dpToPx(context, adConfig.paddingLeft);
        com.google.android.gms.ads.internal.client.x_2.b();
        int dpValue2 = DisplayUtils.dpToPx(context, 0);
        com.google.android.gms.ads.internal.client.x_2.b();
        int dpValue3 = DisplayUtils.dpToPx(context, adConfig.paddingRight);
        com.google.android.gms.ads.internal.client.x_2.b();
        closeButton.setPadding(dpValue, dpValue2, dpValue3, DisplayUtils.dpToPx(context, adConfig.paddingBottom));
        closeButton.setContentDescription("Interstitial close button");
        com.google.android.gms.ads.internal.client.x_2.b();
        // The button box includes its padding: for size 32, paddingLeft 8 and paddingRight 8 it is
        // 48 dp wide and 32 + paddingBottom dp tall, centred in the frame.
        int dpValue4 = DisplayUtils.dpToPx(context, adConfig.size + adConfig.paddingLeft + adConfig.paddingRight);
        com.google.android.gms.ads.internal.client.x_2.b();
        int dpValue5 = DisplayUtils.dpToPx(context, adConfig.size + adConfig.paddingBottom);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
            dpValue4,
            dpValue5,
            android.view.Gravity.CENTER
            );
        addView(closeButton, params);
        zzbeg fadeInDurationFlag = zzbep.zzbd;
        long longValue = ((Long) a0_2.c().zza(fadeInDurationFlag)).longValue();
        // A fade-in runs only for a positive duration, in milliseconds as setDuration expects;
        // zero or a negative value leaves the button fully opaque from the start. The animation
        // listener is attached only when the second flag is true, otherwise it is null.
        if (longValue > 0) {
            zzbeg animationListenerFlag = zzbep.zzbe;
            CloseAnimationListener animationListener =
                ((Boolean) a0_2.c().zza(animationListenerFlag)).booleanValue() ? new CloseAnimationListener(this) : null;
            closeButton.setAlpha(0.0f);
            closeButton.animate().alpha(1.0f).setDuration(longValue).setListener(animationListener);
        }
    }

    /**
     * Static accessor returning the inner button of the given instance.
     */
    static android.widget.ImageButton getCloseButton(InterstitialCloseButton interstitialCloseButton) {
        return interstitialCloseButton.closeButton;
    }

    private final void applyCloseImage() {
        zzbeg closeIconFlag = zzbep.zzbc;
        String str = (String) a0_2.c().zza(closeIconFlag);
        // Falls back to the platform btn_dialog image when the API level check fails, when the
        // configured value is null or empty, or when it equals "default".
        if (!ApiLevels.isSupported() || TextUtils.isEmpty(str) || "default".equals(str)) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
            return;
        }
        android.content.res.Resources resources = AdRuntime.resourceProvider().zze();
        if (resources == null) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
            return;
        }
        android.graphics.drawable.Drawable icon = null;
        try {
            if ("white".equals(str)) {
                icon = resources.getDrawable(DimenIds.dimenMedium);
            } else if ("black".equals(str)) {
                icon = resources.getDrawable(DimenIds.dimenSmall);
            }
        } catch (android.content.res.Resources.NotFoundException e) {
            AdLog.log("Close button resource not found, falling back to default.");
        }
        // Icon is still null for any value other than "white" or "black", and when the lookup
        // threw; a found icon is drawn at its own size with CENTER scaling.
        if (icon == null) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            closeButton.setImageDrawable(icon);
            closeButton.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        }
    }

    public final void setCloseHidden(boolean hidden) {
        if (hidden) {
            closeButton.setVisibility(View.GONE);
            zzbeg fadeInDurationFlag = zzbep.zzbd;
            // The running fade is cancelled only when a fade was configured, so it does not keep
            // animating a button that is gone.
            if (((Long) a0_2.c().zza(fadeInDurationFlag)).longValue() > 0) {
                closeButton.animate().cancel();
                closeButton.clearAnimation();
            }
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        // The frame and the button both use this handler; a null listener makes clicks do nothing.
        CloseListener closeListener = listener;
        if (closeListener != null) {
            closeListener.zzj();
        }
    }
}
