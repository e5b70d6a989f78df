/*
 * Checks the three launcher screens and supplies the two helpers that the other test classes
 * import to reach screens by real taps.
 */
package valentine.kiss.day.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valentine.kiss.day.stickers.quotes.KissQuotesCategoryActivity;

/** Each launcher activity opens with its toolbar as the action bar and all its rows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so views and adapters exist
		// when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps a visible row of a list as the user would, and gives the intent that the tap started. */
	static Intent tapRow(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		// Rows are laid out on the main looper; without idling, getChildAt can give null.
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(position), position, position);
		// Gives null if the tap started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertOpens(Class<? extends Activity> launcher, int listId, int rows) {
		Activity activity = open(launcher, null);
		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		((AppCompatActivity) activity).getSupportActionBar().setTitle("bar");
		assertEquals("bar", toolbar.getTitle());
		assertNotNull(toolbar.getNavigationIcon());
		assertEquals(rows, ((ListView) activity.findViewById(listId)).getAdapter().getCount());
	}

	@Test
	public void launchersOpenWithAllTheirRows() {
		// Six picture categories, four text ones and twelve quote ones, one row each.
		assertOpens(KissStickerCategoryActivity.class, R.id.category_listView, 6);
		assertOpens(KissTextStickersCategoryActivity.class, R.id.category_listView, 4);
		assertOpens(KissQuotesCategoryActivity.class, R.id.listView2, 12);
	}
}
