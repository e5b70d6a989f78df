/*
 * Keeps one full-screen ad in static fields that every screen shares. Showing never waits: an ad
 * that has not loaded is skipped. show(Activity) requests a new ad afterwards only when prepare()
 * has armed the one-shot flag.
 */
package valentine.kiss.day.stickers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The one interstitial the whole app shares. The category screens start its load when they open
 * and show it on every other category opening, once it is ready.
 */
public class InterstitialHelper {

	private static InterstitialAd interstitialAd;
	private static boolean reloadAfterShow;

	/** Starts loading a fresh ad, replacing the one held before. */
	public static void load(Context context) {
		// Built on the application context because the static field outlives the screen that was
		// passed in.
		interstitialAd = new InterstitialAd(context.getApplicationContext());
		interstitialAd.setAdUnitId(context.getString(R.string.interestial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public static boolean isReady() {
		return interstitialAd != null && interstitialAd.isLoaded();
	}

	/** The next show(Activity) starts loading the ad after it, as the shown one is used up. */
	public static void prepare() {
		reloadAfterShow = true;
	}

	public static void show() {
		if (isReady()) {
			interstitialAd.show();
		}
	}

	public static void show(Activity activity) {
		show();
		if (reloadAfterShow) {
			// The flag is cleared and the load runs even when nothing was shown, so one prepare()
			// gives exactly one new request.
			reloadAfterShow = false;
			load(activity);
		}
	}
}
