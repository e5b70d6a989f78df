/*
 * Drives the quote path from the launcher: a category row opens its quote list, a quote opens the
 * pager on it, and the pager's buttons share or copy the quote on screen. Every step starts from a
 * real tap, so the intents checked are the ones the screens build. Throughout, the row is Cute
 * Status at position 4 and the data is cuteQuotes.
 */
package valentine.kiss.day.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valentine.kiss.day.stickers.LauncherTest.open;
import static valentine.kiss.day.stickers.LauncherTest.tapRow;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import valentine.kiss.day.stickers.lib.JazzyViewPager;
import valentine.kiss.day.stickers.quotes.KissQuotesCategoryActivity;
import valentine.kiss.day.stickers.quotes.KissQuotesDetailsSlideActivity;
import valentine.kiss.day.stickers.quotes.KissQuotesListActivity;
import valentine.kiss.day.stickers.util.QuoteData;

@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {

	/** Opens the "Cute Status" quote list from the launcher. */
	private static KissQuotesListActivity openCuteList() {
		KissQuotesCategoryActivity launcher = open(KissQuotesCategoryActivity.class, null);
		return open(KissQuotesListActivity.class, tapRow(launcher, R.id.listView2, 4));
	}

	/** Opens the pager on the first "Cute Status" quote from the launcher. */
	private static KissQuotesDetailsSlideActivity openCutePager() {
		return open(KissQuotesDetailsSlideActivity.class,
				tapRow(openCuteList(), R.id.listView_card, 0));
	}

	@Test
	public void categoryOpensItsQuoteListAndCountsTheOpening() {
		KissQuotesCategoryActivity launcher = open(KissQuotesCategoryActivity.class, null);
		Intent intent = tapRow(launcher, R.id.listView2, 4);
		assertEquals(KissQuotesListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Cute Status", intent.getStringExtra("categoryMessage"));
		// Preferences start empty in each test, so 1 means this one tap was counted.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(launcher)
				.getInt("appRunCounter1", 0));
	}

	@Test
	public void upArrowWithNoInterstitialLoadedStaysThenFinishes() {
		KissQuotesCategoryActivity launcher = open(KissQuotesCategoryActivity.class, null);
		// With no interstitial loaded, the first up press still leaves the launcher open; only the
		// second finishes it.
		shadowOf(launcher).clickMenuItem(android.R.id.home);
		assertFalse(launcher.isFinishing());
		shadowOf(launcher).clickMenuItem(android.R.id.home);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void listShowsEveryQuoteAndOpensThePagerOnTheTappedOne() {
		KissQuotesListActivity list = openCuteList();
		// The title is "Cute", not the "Cute Status" that the launcher passed.
		assertEquals("Cute", list.getSupportActionBar().getTitle());
		ListView listView = (ListView) list.findViewById(R.id.listView_card);
		assertEquals(QuoteData.cuteQuotes.length, listView.getAdapter().getCount());
		Intent intent = tapRow(list, R.id.listView_card, 1);
		assertEquals(KissQuotesDetailsSlideActivity.class.getName(), intent.getComponent().getClassName());
		// type is 4, the same as the launcher row that led here; message is the tapped quote
		// itself.
		assertEquals(4, intent.getIntExtra("type", -1));
		assertEquals(QuoteData.cuteQuotes[1], intent.getStringExtra("message"));
	}

	@Test
	public void pagerSharesAndCopiesTheQuoteOnScreen() {
		KissQuotesDetailsSlideActivity pager = openCutePager();
		JazzyViewPager viewPager = (JazzyViewPager) pager.findViewById(R.id.pager);
		assertEquals(0, viewPager.getCurrentItem());
		View firstPage = viewPager.findPageView(0);
		// Under ViewPager's default limit of one page on each side, item 2 leaves page 0 out of
		// range, so its view, fetched before the move, ends up detached.
		viewPager.setCurrentItem(2, false);
		// Idling runs the layout pass that adds and removes pages.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(firstPage.getParent());

		// Share must take the page now shown, index 2, not index 0 where the pager opened.
		pager.findViewById(R.id.Btnshare).performClick();
		Intent chooser = shadowOf(pager).getNextStartedActivity();
		assertEquals("Choose", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(QuoteData.cuteQuotes[2], send.getStringExtra(Intent.EXTRA_TEXT));

		// Copy also takes the current page's text.
		pager.findViewById(R.id.Btncoppy).performClick();
		ClipboardManager clipboard = (ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(QuoteData.cuteQuotes[2], clipboard.getPrimaryClip().getItemAt(0).getText());
		assertEquals("Text Copied!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stackEffectKeepsTheIncomingPageInPlaceDuringASwipe() {
		KissQuotesDetailsSlideActivity pager = openCutePager();
		JazzyViewPager viewPager = (JazzyViewPager) pager.findViewById(R.id.pager);
		viewPager.beginFakeDrag();
		// Dragging 100 px left gives scrollX 100. The Stack transformer must cancel that for the
		// incoming page, so its on-screen left (left plus translationX minus scrollX) stays within
		// half a pixel of 0.
		viewPager.fakeDragBy(-100);
		View incoming = viewPager.findPageView(1);
		assertEquals(100, viewPager.getScrollX());
		assertEquals(0f, incoming.getLeft() + incoming.getTranslationX() - viewPager.getScrollX(), 0.5f);
		viewPager.endFakeDrag();
	}
}
