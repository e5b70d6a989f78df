/*
 * Lists sticker categories and, on a tap, starts KissStickerShareActivity with that row's title
 * and count, read from the Stickers_categories and no_of_stickers resource arrays at the tapped
 * index. The rows are built from the static names and the gradient and icon arrays. These are
 * wrapped first in a swipe-dismiss adapter and then in a swing-in animation adapter. Each launch
 * raises a counter in the default shared preferences, under the same key the text-sticker category
 * screen uses, and an odd count may bring up an interstitial. The first back press shows a rate
 * dialog instead of leaving, unless the "rateapp" flag is already set.
 */
package valentine.kiss.day.stickers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;

import valentine.kiss.day.stickers.adapter.StickerCategoryAdapter;

public class KissStickerCategoryActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener, OnDismissCallback {

	/**
	 * Labels passed to StickerCategoryAdapter; only the labels come from here. The extras sent on
	 * a tap come from categoryTitles and stickerCounts, so a row's index must mean the same
	 * category in all of these arrays.
	 */
	private static final String[] categoryNames = { "Kiss Emoticons",
			"Love Heart", "Love Kiss", "Love Gifts", "Love Hug", "Gif" };

	/**
	 * Filled in onCreate from Stickers_categories. Each entry is sent as the "category" extra,
	 * which the share screen uses as the prefix of every sticker name and to pick its toolbar
	 * title.
	 */
	private String[] categoryTitles;

	/**
	 * Per-category sticker counts from no_of_stickers, read at the same index as categoryTitles.
	 */
	private int[] stickerCounts;

	private StickerCategoryAdapter adapter;
	private ListView categoryListView;
	private Toolbar toolbar;
	/**
	 * Counts back presses for this instance and is never reset, so the rate dialog can only come
	 * up on the first press; every later press leaves the screen.
	 */
	private int backPressCount;
	/**
	 * ratePrefs and counterPrefs are both the app's default shared preferences, one obtained
	 * through the activity and one through the application context, so they read and write the
	 * same file.
	 */
	private SharedPreferences ratePrefs;
	private SharedPreferences counterPrefs;

	int currentPage = 1;

	private AdView adView;

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {

		return super.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean supportShouldUpRecreateTask(Intent intent) {

		return super.supportShouldUpRecreateTask(intent);
	}

	/**
	 * The home (Up) button finishes this screen, returning to whatever is below it on the back
	 * stack rather than navigating to a declared parent.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Must run after setContentView so the toolbar can be found. The three display flags act on
	 * the action bar that setSupportActionBar installs from this toolbar, so that call comes
	 * first.
	 */
	private void initToolbar() {

		toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
	}

	@Override
	public MenuInflater getMenuInflater() {

		return super.getMenuInflater();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Same layout as the text sticker category screen; both look up adView, category_listView
		// and toolbar by the same ids.
		setContentView(R.layout.facebook_stickers_sreen);

		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// openStickerShare shows an interstitial only when InterstitialHelper.isReady() returns
		// true at tap time.
		InterstitialHelper.load(this);

		ratePrefs = PreferenceManager.getDefaultSharedPreferences(this);

		categoryTitles = getResources().getStringArray(
				R.array.Stickers_categories);

		stickerCounts = getResources().getIntArray(R.array.no_of_stickers);

		counterPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		categoryListView = (ListView) findViewById(R.id.category_listView);

		// gradientIds and categoryIcons are declared further down, but as field initializers Java
		// assigns them before the constructor body, so they are already set when onCreate reads
		// them.
		adapter = new StickerCategoryAdapter(this, categoryNames,
				gradientIds, categoryIcons);

		// Swipes on rows reach onDismiss through the inner SwipeDismissAdapter. The outer
		// animation adapter is given its list with setAbsListView before it is installed as the
		// list's adapter.
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
				new SwipeDismissAdapter(adapter, this));
		animationAdapter.setAbsListView(categoryListView);

		categoryListView.setAdapter(animationAdapter);

		categoryListView.setOnItemClickListener(this);

		initToolbar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	public View onCreatePanelView(int featureId) {

		return super.onCreatePanelView(featureId);
	}

	@Override
	public void supportNavigateUpTo(Intent intent) {

		super.supportNavigateUpTo(intent);
	}

	@Override
	public ActionBar getSupportActionBar() {

		return super.getSupportActionBar();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {

		super.onCreateSupportNavigateUpTaskStack(builder);
	}

	@Override
	public void setSupportActionBar(Toolbar toolbar) {

		super.setSupportActionBar(toolbar);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {

		super.onTitleChanged(title, color);
	}

	/**
	 * Backgrounds indexed by row position alongside categoryNames and categoryIcons.
	 */
	private int[] gradientIds = { R.drawable.gradient4, R.drawable.gradient3,
			R.drawable.gradient7, R.drawable.gradient2, R.drawable.gradient1,
			R.drawable.gradient6, R.drawable.gradient8, R.drawable.gradient8 };

	private int[] categoryIcons = { R.drawable.kiss_stickers,
			R.drawable.love_stickers, R.drawable.love_kiss_stickers,
			R.drawable.gift_stickers, R.drawable.hug_stickers, R.drawable.gif };

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		onCategorySelected(position);

	}

	/**
	 * Every case calls openStickerShare with the same position, so the result is the same as
	 * calling it directly; a position outside 0 to 6 does nothing.
	 */
	private void onCategorySelected(int position) {
		switch (position) {
		case 0:

			openStickerShare(position);

			break;
		case 1:
			openStickerShare(position);

			break;
		case 2:

			openStickerShare(position);

			break;
		case 3:

			openStickerShare(position);

			break;
		case 4:

			openStickerShare(position);

			break;
		case 5:

			openStickerShare(position);

			break;
		case 6:

			openStickerShare(position);

			break;
		}

	}

	/**
	 * The share screen is started before the counter is touched, so any interstitial is shown
	 * after the new activity has been launched.
	 */
	private void openStickerShare(int position) {
		Intent intent = new Intent(KissStickerCategoryActivity.this,
				KissStickerShareActivity.class);

		intent.putExtra("type", "stickers");

		intent.putExtra("category", categoryTitles[position]);
		// The count travels as decimal text, e.g. 24 becomes "24", because
		// KissStickerShareActivity reads it with getStringExtra and Integer.parseInt.
		intent.putExtra("number", "" + stickerCounts[position]);
		// The "Gif" row's stickers are shared as GIF files.
		intent.putExtra("gifClicked", position == 5);

		startActivity(intent);

		// KissTextStickersCategoryActivity also increments "appRunCounter", so taps on either
		// screen advance one shared count. Example: a stored 0 becomes 1, which is odd, so an
		// interstitial is attempted; the next tap stores 2 and skips it.
		int counter = counterPrefs.getInt("appRunCounter", 0);
		SharedPreferences.Editor editor = counterPrefs.edit();

		counter = counter + 1;

		editor.putInt("appRunCounter", counter);
		// commit writes synchronously, so the new count is saved before the parity check below.
		editor.commit();

		// Interstitial on every other category opening
		if (counter % 2 != 0) {
			// When no interstitial is ready, nothing is shown and the count is not rolled back, so
			// that odd turn simply passes.
			if (InterstitialHelper.isReady()) {
				InterstitialHelper.prepare();
				InterstitialHelper
						.show(KissStickerCategoryActivity.this);
			}
		}
	}

	/**
	 * Swipes reported by SwipeDismissAdapter land here. Nothing is removed from the backing
	 * arrays, so the category data stays as it was.
	 */
	@Override
	public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {

	}

	@Override
	public void onBackPressed() {
		backPressCount++;
		if (backPressCount == 1) {

			// Only the "Love it!" button stores "rateapp", so after "Later" or "Needs Work" the
			// prompt comes back on the first back press of the next instance of this screen.
			if (!ratePrefs.getBoolean("rateapp", false)) {
				showRatePrompt();
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The dialog is not cancelable, so only its three buttons close it. Any exception while
	 * building or showing it is swallowed; that first back press then neither shows a dialog nor
	 * leaves the screen.
	 */
	public void showRatePrompt() {
		try {
			AlertDialog.Builder alert = new AlertDialog.Builder(this,
					R.style.AppCompatAlertDialogStyle);

			alert.setIcon(R.drawable.icon);
			alert.setTitle(getResources().getString(R.string.app_name));
			alert.setMessage(
					"We are constantly working to improve this app for you. \nIf you enjoy using "
							+ getString(R.string.app_name)
							+ ", please take a moment to rate it. Thank You!")
					.setCancelable(false)
					.setNegativeButton("Later", new DialogInterface.OnClickListener() {

						// Does nothing itself; the button press still dismisses the dialog, and
						// the screen stays open.
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					})
					.setNeutralButton("Needs Work", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Opens a chooser for a message/rfc822 send intent addressed to the
							// email_id string, with the app name in the subject; "rateapp" stays
							// unset.
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("message/rfc822");
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
									new String[] { getString(R.string.email_id) });
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
									"Feedback for "
											+ getResources().getString(
													R.string.app_name));
							startActivity(Intent.createChooser(emailIntent, "Choose"));
							dialog.cancel();

						}
					})
					.setPositiveButton("Love it!", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The flag is committed before the view intent starts, so it is saved
							// even when no app can handle that intent.
							SharedPreferences.Editor editor = ratePrefs.edit();
							editor.putBoolean("rateapp", true);
							editor.commit();

							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ getPackageName()));
							// A missing handler raises ActivityNotFoundException, which is
							// ignored; the dialog still closes on the next line.
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
							}
							dialog.cancel();

						}
					});
			AlertDialog dialog = alert.create();
			dialog.show();

		} catch (Exception e) {
		}

	}

	@Override
	public void onSupportActionModeStarted(ActionMode mode) {

		super.onSupportActionModeStarted(mode);
	}

}
