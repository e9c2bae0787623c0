package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.FormError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    /** The Launcher's path: consent comes back without error, ads may be requested, and the
     * interstitial load answers "no ad". */
    @Test
    public void consentThenInterstitialLoadGivesNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<FormError> consent = new ArrayList<>();
        List<Object> answers = new ArrayList<>();

        ConsentManager consentManager = ConsentManager.getInstance(activity.getApplicationContext());
        consentManager.requestConsent(activity, consent::add);

        assertEquals(1, consent.size());
        assertNull(consent.get(0));
        assertTrue(consentManager.canRequestAds());
        assertFalse(activity.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE)
                .getBoolean("SHOW_PRIVACY_SETTINGS", true));

        InterstitialAd.load(activity, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                answers.add(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                answers.add(loadAdError);
            }
        });

        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof LoadAdError);
        consentManager.release();
    }
}
