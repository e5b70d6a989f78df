/*
 * Follows the sticker path: a launcher row opens KissStickerShareActivity with category extras,
 * and the grid shows that category's drawables. A tapped cell is written to external storage and
 * shared as a FileProvider content URI inside a chooser. Each test starts from a real launcher tap
 * and reads results from Robolectric shadows, the default preferences and the files left on the
 * emulated storage.
 */
package valentine.kiss.day.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valentine.kiss.day.stickers.LauncherTest.open;
import static valentine.kiss.day.stickers.LauncherTest.tapRow;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import valentine.kiss.day.stickers.view.StickerViewHolder;

@RunWith(RobolectricTestRunner.class)
public class StickerJobsTest {

	/** Robolectric moves external storage for each test; a phone's stays put, as FileProvider expects. */
	@Before
	public void forgetFileProviderRoots() throws ReflectiveOperationException {
		// sCache is FileProvider's static map of path roots by authority. Left filled, it would
		// make a later test build URIs against an earlier test's storage folder.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static int drawable(String name) {
		// Looks a drawable up by name the way StickerGridAdapter does, giving 0 for an unknown
		// name.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable",
				"valentine.kiss.day.stickers");
	}

	/** Opens the picture sticker grid of a row, from the launcher. */
	private static KissStickerShareActivity openGrid(int row) {
		Activity launcher = open(KissStickerCategoryActivity.class, null);
		return open(KissStickerShareActivity.class, tapRow(launcher, R.id.category_listView, row));
	}

	/** Taps a grid cell and gives the ACTION_SEND inside the chooser it started, or null. */
	private static Intent tapCell(KissStickerShareActivity grid, int position) {
		GridView gridView = (GridView) grid.findViewById(R.id.stickers_grid);
		shadowOf(Looper.getMainLooper()).idle();
		gridView.performItemClick(gridView.getChildAt(position), position, position);
		Intent chooser = shadowOf(grid).getNextStartedActivity();
		if (chooser == null) {
			return null;
		}
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void pictureCategoryOpensItsStickersAndCountsTheOpening() {
		Activity launcher = open(KissStickerCategoryActivity.class, null);
		Intent intent = tapRow(launcher, R.id.category_listView, 1);
		assertEquals(KissStickerShareActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("heart_", intent.getStringExtra("category"));
		// Row 1 passes the prefix heart_ and its count as the string "3"; the grid then shows
		// heart_1, heart_2 and so on.
		assertEquals("3", intent.getStringExtra("number"));
		assertFalse(intent.getBooleanExtra("gifClicked", false));
		// Row 5 sets gifClicked where row 1 does not, and its cells are shared as raw gif bytes
		// further down.
		assertTrue(tapRow(launcher, R.id.category_listView, 5).getBooleanExtra("gifClicked", false));
		// The taps on rows 1 and 5 each count one opening, giving 2 from empty preferences.
		assertEquals(2, prefs().getInt("appRunCounter", 0));
	}

	@Test
	public void gridShowsQuarterWidthStickersAndTheTutorialOnce() {
		KissStickerShareActivity grid = openGrid(1);
		GridView gridView = (GridView) grid.findViewById(R.id.stickers_grid);
		assertEquals(3, gridView.getAdapter().getCount());
		View cell = gridView.getAdapter().getView(0, null, gridView);
		// Both sides are a quarter of the screen width; a 1080 px wide screen gives 270 by 270.
		int quarter = grid.getResources().getDisplayMetrics().widthPixels / 4;
		assertEquals(quarter, cell.getLayoutParams().width);
		assertEquals(quarter, cell.getLayoutParams().height);
		assertEquals(drawable("heart_1"), ((StickerViewHolder) cell.getTag()).getStickerId());
		assertEquals("Love Heart", grid.getSupportActionBar().getTitle());

		View tutorial = grid.findViewById(R.id.tut_relative);
		// The tutorial shows on the first grid. The cross makes it INVISIBLE, and the next grid
		// starts with it GONE, so the dismissal outlives the screen.
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		grid.findViewById(R.id.crossbutton).performClick();
		assertEquals(View.INVISIBLE, tutorial.getVisibility());
		assertEquals(View.GONE, openGrid(1).findViewById(R.id.tut_relative).getVisibility());
	}

	@Test
	public void tappedStickerIsSavedAndSharedWithTheLink() {
		// Saving needs storage reported as mounted; the removed case is checked further down.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		KissStickerShareActivity grid = openGrid(1);
		Intent send = tapCell(grid, 1);
		// The saved name joins "sticker", the heart_2 drawable id and ".jpg", so each sticker
		// keeps its own file.
		String name = "sticker" + drawable("heart_2") + ".jpg";
		File saved = new File(Environment.getExternalStorageDirectory(),
				".Stickers for whatsapp/" + name);
		assertTrue(saved.length() > 0);
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertEquals("valentine.kiss.day.stickers.provider", uri.getAuthority());
		// The file goes out as a content URI under the provider authority with the same name, not
		// as a file path.
		assertTrue(uri.getPath().endsWith("/" + name));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(grid.getString(R.string.share_bitly)));
	}

	@Test
	public void shareLeavesOutTheLinkWhenDisabledAndNeedsStorage() {
		// With disableLink stored as false, the share has no EXTRA_TEXT at all; an absent key, as
		// in the test above, keeps the link.
		prefs().edit().putBoolean("disableLink", false).commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		KissStickerShareActivity grid = openGrid(0);
		assertNull(tapCell(grid, 0).getStringExtra(Intent.EXTRA_TEXT));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Once storage reads as removed, the same grid starts no chooser and shows a toast
		// instead.
		assertNull(tapCell(grid, 0));
		assertEquals("Please Insert a sdcard to send this Sticker", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gifStickerIsSharedAsItsOwnBytes() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		KissStickerShareActivity grid = openGrid(5);
		Intent send = tapCell(grid, 2);
		// A gif is saved as sharingGif.gif at the storage root, not in the sticker folder.
		File gif = new File(Environment.getExternalStorageDirectory(), "sharingGif.gif");
		ByteArrayOutputStream original = new ByteArrayOutputStream();
		// openRawResource gives the bytes as packaged, not a decoded image, so equality shows the
		// gif was copied unchanged. transferTo needs Java 9 or later.
		try (InputStream in = grid.getResources().openRawResource(drawable("love_3"))) {
			in.transferTo(original);
		}
		assertArrayEquals(original.toByteArray(), Files.readAllBytes(gif.toPath()));
		assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()
				.endsWith("/sharingGif.gif"));
	}

	@Test
	public void textCategoryOpensItsStickersOnTheSameGrid() {
		Activity launcher = open(KissTextStickersCategoryActivity.class, null);
		Intent intent = tapRow(launcher, R.id.category_listView, 2);
		assertEquals(KissStickerShareActivity.class.getName(), intent.getComponent().getClassName());
		// The text launcher reuses the same grid screen. Row 2 passes lovechat_, and this single
		// tap makes the shared counter 1.
		assertEquals("lovechat_", intent.getStringExtra("category"));
		assertEquals(1, prefs().getInt("appRunCounter", 0));
		GridView gridView = (GridView) open(KissStickerShareActivity.class, intent).findViewById(R.id.stickers_grid);
		assertEquals(3, gridView.getAdapter().getCount());
		assertEquals(drawable("lovechat_1"), ((StickerViewHolder) gridView.getAdapter()
				.getView(0, null, gridView).getTag()).getStickerId());
	}
}
