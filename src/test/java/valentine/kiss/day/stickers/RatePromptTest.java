/*
 * Checks the rate prompt that back brings up on the three category screens. Every check runs over
 * all three screens, so they must behave alike. Dialogs are found through ShadowDialog, and their
 * buttons are clicked by the framework's button ids.
 */
package valentine.kiss.day.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valentine.kiss.day.stickers.LauncherTest.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import valentine.kiss.day.stickers.quotes.KissQuotesCategoryActivity;

/** The rate prompt of the three category screens. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
			KissStickerCategoryActivity.class, KissTextStickersCategoryActivity.class,
			KissQuotesCategoryActivity.class);

	/** Presses back on the screen and gives the prompt that it showed, or null. */
	private static Dialog pressBack(Activity screen) {
		// Cleared first so that getLatestDialog gives null when this press shows nothing.
		ShadowDialog.reset();
		screen.onBackPressed();
		// Idling lets the dialog appear, or the finish happen, before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** The prompt's message or button (android.R.id.button1 positive, button2 negative, button3 neutral). */
	private static String text(Dialog prompt, int viewId) {
		return ((TextView) prompt.findViewById(viewId)).getText().toString();
	}

	/** The title: the text-sticker screen builds a framework AlertDialog, the others AppCompat's. */
	private static String title(Dialog prompt) {
		return prompt instanceof AlertDialog ? shadowOf((AlertDialog) prompt).getTitle().toString()
				: text(prompt, R.id.alertTitle);
	}

	private static void click(Dialog prompt, int buttonId) {
		prompt.findViewById(buttonId).performClick();
		// Idling runs the dismissal and any activity start that the click queues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstBackShowsThePromptAndLaterClosesIt() {
		for (Class<? extends Activity> screenClass : SCREENS) {
			// Each pass opens a fresh screen, which shows the prompt again even after Later in the
			// previous pass.
			Activity screen = open(screenClass, null);
			Dialog prompt = pressBack(screen);
			assertTrue(prompt.isShowing());
			assertFalse(screen.isFinishing());
			assertEquals(screen.getString(R.string.app_name), title(prompt));
			assertTrue(text(prompt, android.R.id.message).startsWith(
					"We are constantly working to improve this app for you."));
			assertEquals("Needs Work", text(prompt, android.R.id.button3));
			// Compared in lower case, so either dialog kind passes whatever its capitalisation.
			assertEquals("love it!", text(prompt, android.R.id.button1).toLowerCase());
			assertEquals("Later", text(prompt, android.R.id.button2));
			click(prompt, android.R.id.button2);
			assertFalse(prompt.isShowing());
			// After Later, a second back on the same screen shows no prompt and finishes the
			// screen.
			assertNull(pressBack(screen));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void needsWorkOpensAnEmailChooser() {
		for (Class<? extends Activity> screenClass : SCREENS) {
			Activity screen = open(screenClass, null);
			click(pressBack(screen), android.R.id.button3);
			// Needs Work starts a chooser around an email ACTION_SEND addressed to
			// R.string.email_id, with a subject built from the app name.
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, email.getAction());
			assertArrayEquals(new String[] { screen.getString(R.string.email_id) },
					email.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertEquals("Feedback for " + screen.getString(R.string.app_name),
					email.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void loveItOpensTheStoreAndAFiledRatingLetsBackLeave() {
		for (Class<? extends Activity> screenClass : SCREENS) {
			Activity screen = open(screenClass, null);
			// Cleared first so that rateapp can only be true because of this pass's click.
			PreferenceManager.getDefaultSharedPreferences(screen).edit().clear().commit();
			click(pressBack(screen), android.R.id.button1);
			Intent store = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals(Uri.parse("market://details?id=valentine.kiss.day.stickers"), store.getData());
			// Love It opens the store page of this app's package and stores rateapp as true.
			assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("rateapp", false));

			Activity next = open(screenClass, null);
			// A new screen of the same class, with rateapp set, finishes on back without a prompt.
			assertNull(pressBack(next));
			assertTrue(next.isFinishing());
		}
	}
}
