/*
 * Shows every quote of one category as a swipeable JazzyViewPager page, starting at the quote the
 * list screen passed in. onCreate picks the quote array and the title from the integer type extra.
 * It then finds the starting page by matching the message extra against that array. The share and
 * copy buttons both read pager.getCurrentItem() and index the same quotes array that the adapter
 * pages from, so page order and array order agree. Pages are plain TextViews built on demand by
 * the inner adapter, each given a freshly chosen random background.
 */
package valentine.kiss.day.stickers.quotes;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

import valentine.kiss.day.stickers.R;
import valentine.kiss.day.stickers.lib.JazzyPageContainer;
import valentine.kiss.day.stickers.lib.JazzyViewPager;
import valentine.kiss.day.stickers.util.QuoteData;

public class KissQuotesDetailsSlideActivity extends AppCompatActivity {
	private JazzyViewPager pager;
	private String[] quotes;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private Toolbar toolbar;
	private String categoryName = null;

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendship_fragment_activity);

		setupAds();
		setupToolbar();
		Intent i = getIntent();
		// type defaults to 0, so a missing extra opens the Kiss quotes. KissQuotesListActivity
		// sends its category index here, so the value must fall within 0..11 and follow the same
		// order as the branches below.
		int type = i.getIntExtra("type", 0);
		String message = i.getStringExtra("message");
		if (type == 0) {
			quotes = QuoteData.kissQuotes;
			categoryName = "Kiss";
		} else if (type == 1) {
			quotes = QuoteData.friendshipQuotes;
			categoryName = "Friendship";
		} else if (type == 2) {
			quotes = QuoteData.loveQuotes;
			categoryName = "Love";
		} else if (type == 3) {
			quotes = QuoteData.romanticQuotes;
			categoryName = "Romantic";
		} else if (type == 4) {
			quotes = QuoteData.cuteQuotes;
			categoryName = "Cute";
		} else if (type == 5) {
			quotes = QuoteData.anniversaryQuotes;
			categoryName = "Anniversary";
		}
		else if (type == 6) {
			quotes = QuoteData.breakupQuotes;
			categoryName = "Breakup";
		}
		else if (type == 7) {
			quotes = QuoteData.emotionalQuotes;
			categoryName = "Emotional";
		}
		else if (type == 8) {
			quotes = QuoteData.funnyQuotes;
			categoryName = "Funny";
		}
		else if (type == 9) {
			quotes = QuoteData.goodDayQuotes;
			categoryName = "Goodday";
		}
		else if (type == 10) {
			quotes = QuoteData.sorryQuotes;
			categoryName = "Sorry";
		}
		else if (type == 11) {
			quotes = QuoteData.inspirationalQuotes;
			categoryName = "Inspirational";
		}
		getSupportActionBar().setTitle(categoryName);

		// Matches by equals and takes the first hit, so with duplicate quotes the earliest copy is
		// opened; a message that is not in the array gives -1.
		int position = Arrays.asList(quotes).indexOf(message);


		pager = (JazzyViewPager) findViewById(R.id.pager);
		pager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
		pager.setAdapter(new QuotesPagerAdapter());
		// ViewPager page margins are in pixels, so this leaves a 30-pixel gap between pages.
		pager.setPageMargin(30);
		pager.setCurrentItem(position);
		ImageButton btnshare = (ImageButton) findViewById(R.id.Btnshare);
		btnshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The current page index equals the quote index, because the adapter builds page n
				// from quotes[n].
				int position = pager.getCurrentItem();
				Log.d("check", "value : " + position);

				shareQuote(quotes[position]);
			}
		});

		ImageButton copy=(ImageButton)findViewById(R.id.Btncoppy);
		copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int position=pager.getCurrentItem();
				// The clipboard service is fetched through the application context, and the toast
				// appears only when copyText reports success.
				boolean copyText=copyText(getApplicationContext(), quotes[position]);
				if (copyText) {
					Toast.makeText(KissQuotesDetailsSlideActivity.this, "Text Copied!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public boolean onPreparePanel(int featureId, View v, Menu menu) {
		return super.onPreparePanel(featureId, v, menu);
	}

	private void setupToolbar(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	/**
	 * Sends the quote through a plain-text chooser, putting the same string in the stream, subject
	 * and text extras so a receiver reading any of them gets the quote.
	 */
	private void shareQuote(String shareText) {
		Intent waIntent = new Intent(Intent.ACTION_SEND);
		waIntent.setType("text/plain");
		waIntent.putExtra(Intent.EXTRA_STREAM, shareText);
		waIntent.putExtra(Intent.EXTRA_SUBJECT, shareText);
		waIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(waIntent, "Choose"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up only finishes this activity, which returns to the screen that started it.
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called from onCreate right after setContentView, because the banner is looked up in that
	 * layout; the interstitial starts loading at once.
	 */
	private void setupAds(){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
		loadInterstitial();
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	public void loadInterstitial(){
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

    /**
     * Before Honeycomb only the text-only android.text.ClipboardManager exists. From Honeycomb on,
     * the text is stored as a ClipData with an empty label. Any exception thrown on either path
     * turns into a false return.
     */
    @SuppressLint("NewApi")
    public boolean copyText(Context context, String text)
    {
        try
        {

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (ClipboardManager) context
                              .getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(text);
              } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                              .getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("",
                              text);
                    clipboard.setPrimaryClip(clip);
              }
        }
        catch (Exception e)
        {
              return false;
        }
        return true;
  }


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return super.onRetainCustomNonConfigurationInstance();
	}

	/**
	 * Pages are created lazily by position and removed when the pager releases them, and getCount
	 * ties the number of pages to quotes.length.
	 */
	private class QuotesPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// At 30sp the text shows at most eight lines, and longer quotes scroll inside the
			// page.
			TextView tv = new TextView(KissQuotesDetailsSlideActivity.this);
			tv.setMovementMethod(new ScrollingMovementMethod());
			tv.setMaxLines(8);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(30);
			tv.setTextColor(Color.WHITE);
			tv.setText(quotes[position]);
			tv.setPadding(30, 30, 30, 30);
			// random mid-tone background, each channel in 64..191
			float r = (float) Math.floor(Math.random() * 128) + 64;
			float g = (float) Math.floor(Math.random() * 128) + 64;
			float b = (float) Math.floor(Math.random() * 128) + 64;
			// The colour is chosen anew each time a page is instantiated, so a page that is
			// scrolled away and back may return with a different background.
			tv.setBackgroundColor(Color.rgb((int) r, (int) g, (int) b));
			container.addView(tv, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
			// Registers the view with the pager under its position; destroyItem uses findPageView
			// with that same position to find the view to remove.
			pager.setPageObject(tv, position);
			return tv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pager.findPageView(position));
		}

		@Override
		public int getCount() {
			return quotes.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The pager may wrap a page in a JazzyPageContainer, so a page also counts as matching
			// when the container's first child is the returned TextView.
			if (view instanceof JazzyPageContainer) {
				return ((JazzyPageContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}
	}
}
