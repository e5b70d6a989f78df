/*
 * Lists text sticker categories from four static names, each drawn with a matching background and
 * image, through swipe-dismiss and swing-in adapters. A tap starts KissStickerShareActivity
 * without a "gifClicked" extra, so that screen takes its PNG share path. Each launch increments
 * the "appRunCounter" value shared with KissStickerCategoryActivity and, on odd counts, shows an
 * interstitial if one is ready. The first back press shows a rate dialog unless "rateapp" is set;
 * both keys live in the default shared preferences.
 */
package valentine.kiss.day.stickers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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

/**
 * Lists the text sticker categories. Tapping a row opens KissStickerShareActivity with the
 * title and count taken from the resource arrays at the same index.
 */
public class KissTextStickersCategoryActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener, OnDismissCallback {

	/**
	 * Four labels, matching the four gradientIds and four categoryImgs entries and the cases 0 to
	 * 3 in onCategorySelected.
	 */
	private static final String[] categoryNames = { "Daily Chat",
			"Flirty Chat", "Love Chat", "Valentine", };

	/**
	 * Filled from TextStickers_categories; each entry becomes the share screen's sticker name
	 * prefix.
	 */
	private String[] categoryTitles;

	private int[] stickerCounts;

	private StickerCategoryAdapter adapter;
	private ListView categoryListView;
	private Toolbar toolbar;
	/**
	 * Never reset, so only the first back press of this instance can show the rate dialog.
	 */
	private int backPressCount;
	/**
	 * ratePrefs and counterPrefs refer to the same default preferences. The "rateapp" key is the
	 * one KissStickerCategoryActivity reads too, so rating from either screen stops the prompt on
	 * both.
	 */
	private SharedPreferences ratePrefs;

	private SharedPreferences counterPrefs;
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
	 * Up closes this screen instead of navigating to a parent.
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
	 * Runs right after setContentView in onCreate, so the toolbar id resolves; setSupportActionBar
	 * must come before the display flags it enables.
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

		setContentView(R.layout.facebook_stickers_sreen);

		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// openStickerShare later shows an interstitial only when InterstitialHelper.isReady()
		// returns true.
		InterstitialHelper.load(this);

		initToolbar();
		ratePrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		counterPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		categoryTitles = getResources().getStringArray(
				R.array.TextStickers_categories);

		// Indexed in step with categoryTitles; the tapped row position selects from both.
		stickerCounts = getResources().getIntArray(R.array.text_no_of_stickers);

		categoryListView = (ListView) findViewById(R.id.category_listView);

		// gradientIds and categoryImgs are declared below, but as field initializers they are
		// assigned before onCreate runs.
		adapter = new StickerCategoryAdapter(this, categoryNames,
				gradientIds, categoryImgs);

		// Rows animate in through the outer adapter; swipes go through SwipeDismissAdapter to
		// onDismiss.
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
				new SwipeDismissAdapter(adapter, this));

		animationAdapter.setAbsListView(categoryListView);

		categoryListView.setAdapter(animationAdapter);

		categoryListView.setOnItemClickListener(this);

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

	private int[] gradientIds = { R.drawable.gradient6, R.drawable.gradient5,
			R.drawable.gradient3, R.drawable.gradient4 };

	private int[] categoryImgs = { R.drawable.daily_chat,
			R.drawable.flarty_chat, R.drawable.love_chat, R.drawable.valentine };

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		onCategorySelected(position);

	}

	/**
	 * Positions 0 to 3 each call openStickerShare with the same value; any other position does
	 * nothing.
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
		}

	}

	/**
	 * Starts the share screen before touching the counter, so any interstitial is shown after the
	 * launch.
	 */
	private void openStickerShare(int position) {
		Intent intent = new Intent(KissTextStickersCategoryActivity.this,
				KissStickerShareActivity.class);

		intent.putExtra("type", "stickers");

		intent.putExtra("category", categoryTitles[position]);
		// Sent as decimal text, because the share screen parses it with Integer.parseInt.
		intent.putExtra("number", "" + stickerCounts[position]);

		startActivity(intent);

		// Example: a stored 3 becomes 4, which is even, so no interstitial. The next tap on either
		// category screen makes 5, and one may show.
		int counter = counterPrefs.getInt("appRunCounter", 0);
		SharedPreferences.Editor editor = counterPrefs.edit();

		counter = counter + 1;

		editor.putInt("appRunCounter", counter);
		// commit is synchronous, so the new count is saved before the parity check below.
		editor.commit();
		// Interstitial on every other category opening
		if (counter % 2 != 0) {
			if (InterstitialHelper.isReady()) {
				InterstitialHelper.prepare();
				InterstitialHelper
						.show(KissTextStickersCategoryActivity.this);
			}
		}
	}

	/**
	 * Swiped rows are reported here; the body is empty, so no category is removed from the arrays.
	 */
	@Override
	public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {

	}

	@Override
	public void onBackPressed() {
		backPressCount++;
		if (backPressCount == 1) {
			// Only "Love It!" stores "rateapp"; the other two buttons leave the prompt active for
			// later instances.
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
	 * The AlertDialog.Builder constructor that takes a theme id needs API 11, which is why NewApi
	 * is suppressed. Any exception from building or showing the dialog is swallowed, leaving the
	 * first back press with no visible effect.
	 */
	@SuppressLint("NewApi")
	public void showRatePrompt() {
		try {
			AlertDialog.Builder alert = new AlertDialog.Builder(this,
					R.style.AppCompatAlertDialogStyle);
			alert.setIcon(R.drawable.icon);
			alert.setTitle(R.string.app_name);
			alert.setMessage(
					"We are constantly working to improve this app for you. \nIf you enjoy using "
							+ getString(R.string.app_name)
							+ ", please take a moment to rate it. Thanks for your support!")
					.setCancelable(false)
					.setNegativeButton("Later",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Closes the dialog and keeps the screen open; a later back
									// press leaves because backPressCount is then past 1.
									dialog.cancel();
								}
							})
					.setNeutralButton("Needs Work",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent emailIntent = new Intent(
											android.content.Intent.ACTION_SEND);
									emailIntent.setType("message/rfc822");
									emailIntent.putExtra(
											android.content.Intent.EXTRA_EMAIL,
											new String[] { getString(R.string.email_id) });
									emailIntent.putExtra(
											android.content.Intent.EXTRA_SUBJECT,
											"Feedback for "
													+ getString(R.string.app_name));
									// The body is set to an empty string, while the subject
									// carries the app name.
									emailIntent.putExtra(
											android.content.Intent.EXTRA_TEXT,
											"");
									startActivity(Intent.createChooser(emailIntent,
											"Choose"));
									dialog.cancel();
								}
							})
					.setPositiveButton("Love It!",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Committed before the view intent, so the flag persists even
									// if no app can open it.
									SharedPreferences.Editor editor = ratePrefs.edit();
									editor.putBoolean("rateapp", true);
									editor.commit();

									Intent intent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ getPackageName()));
									// ActivityNotFoundException is ignored, and the dialog is
									// still cancelled afterward.
									try {
										startActivity(intent);
									} catch (ActivityNotFoundException e) {
									}
									dialog.cancel();

								}
							});
			AlertDialog rateDialog = alert.create();
			rateDialog.show();

		} catch (Exception e) {
		}

	}

	@Override
	public void onSupportActionModeStarted(ActionMode mode) {

		super.onSupportActionModeStarted(mode);
	}

}
