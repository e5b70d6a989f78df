/*
 * Shows the twelve quote categories as an animated, swipe-enabled list and opens
 * KissQuotesListActivity for the tapped row, passing that row's tag text as the category. Each
 * open increments a counter kept in the default SharedPreferences, and the shared
 * InterstitialHelper ad is shown when the new count is odd. Back presses and toolbar home presses
 * share one counter. The first back press may show a rate-this-app dialog, the first home press
 * tries this activity's own interstitial, and any later press leaves the screen. The banner AdView
 * is paused, resumed and destroyed along with the activity lifecycle.
 */
package valentine.kiss.day.stickers.quotes;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;

import valentine.kiss.day.stickers.R;
import valentine.kiss.day.stickers.InterstitialHelper;

public class KissQuotesCategoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, OnDismissCallback{

    /**
     * Labels indexed by row; the constructor reads gradientIds and iconIds in the same order, so
     * all three arrays must keep twelve entries that line up.
     */
    private static final String[] categoryNames = { "Kiss", "Friendship", "Love", "Romantic", "Cute Status", "Anniversary","Breakup","Emotional","Funny","Goodday","Sorry","Inspirational" };

    ListView listView;
    CategoryAdapter categoryAdapter;
    private Toolbar toolbar;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Set in onCreate before any back press can happen; onBackPressed and the rate dialog both
     * read the rateapp flag through it.
     */
    private SharedPreferences preferences;
    /**
     * Counts back and home presses together and is only ever incremented, so only the very first
     * press of either kind is intercepted.
     */
    private int backPressCount;
    private static final String[] quoteTexts = {
            "\t\tYour friend is the man who knows all about you ",
            "       Nothing is perfect, but when I’m with you everything \n       is perfect.",
            "\t\tI will always love you.",
            "\t\tI love my life because it gave me you",
            "\t\tI only want to be with you twice... Now...\n      And forever... ",
            "     Best thing to lead a Happy life.. Forget who hurt \n      you yesterday",
            "      some people can stay in my heart but not in my life",
            "      Y did Santa throw the butter out of the window? ...",
            "         At a good time on a good day....",
            "       It takes a strong person to say sorry....and an \n       even stronger person to forgive.",
            "       Be with someone who is proud to have you.."
    };
    boolean itemOpened=false;
    private int[] gradientIds = { R.drawable.gradient1, R.drawable.gradient2,
            R.drawable.gradient3, R.drawable.gradient4, R.drawable.gradient5,
            R.drawable.gradient6, R.drawable.gradient7, R.drawable.gradient8,
            R.drawable.gradient9, R.drawable.gradient10, R.drawable.gradient11, R.drawable.gradient1 };
    private int[] iconIds = { R.drawable.kiss_quotes, R.drawable.friendship_quotes, R.drawable.love_quotes, R.drawable.romantic_quotes, R.drawable.cute_quotes, R.drawable.anniversary_quotes, R.drawable.breakup_quotes,R.drawable.emoticonal_quotes,R.drawable.funny_quotes,R.drawable.goodday_quotes,R.drawable.sorry,R.drawable.inspirational_quotes };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendship_activity_category_list);

        listView = (ListView) findViewById(R.id.listView2);

        categoryAdapter = new CategoryAdapter(this, categoryNames, gradientIds,
                iconIds);

        // The category adapter is wrapped first for swipe-to-dismiss, with this activity as the
        // dismiss callback, and then for a swing-in-from-bottom appearance. The outer adapter is
        // bound to the list and then installed as its adapter.
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
                new SwipeDismissAdapter(categoryAdapter, this));
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);

        // Runs after setContentView because it finds the toolbar in that layout.
        setupToolbar();
        listView.setOnItemClickListener(this);

        // Replaces the activity registered just above as click listener, so taps are handled here
        // and not in the empty onItemClick.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View tv = view.findViewById(R.id.textView1);
                // The tag on the row's text view holds the category label that
                // KissQuotesListActivity matches against its own name array; a row without a tag
                // would make toString throw.
                String message = tv.getTag().toString();
                Intent listIntent = new Intent(KissQuotesCategoryActivity.this,KissQuotesListActivity.class);
                itemOpened=true;
                // The position extra is sent as well, but the list screen picks its quotes only
                // from categoryMessage.
                listIntent.putExtra("position", position);
                listIntent.putExtra("categoryMessage", message);
                startActivity(listIntent);
                preferences = PreferenceManager.getDefaultSharedPreferences(KissQuotesCategoryActivity.this);
                // The counter persists across launches, and commit writes it before the ad check.
                // Example: the first open stores 1 and shows the ad, the second stores 2 and skips
                // it, and the third stores 3 and shows it.
                int counter = preferences.getInt("appRunCounter1", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("appRunCounter1", ++counter);
                editor.commit();
                // show the shared interstitial on every other category opened
                if (counter%2!=0){
                    // Shows the ad only when the helper reports it ready, then requests a new load
                    // right after showing it.
                    if (InterstitialHelper.isReady()) {
                        InterstitialHelper.show();
                        InterstitialHelper.load(KissQuotesCategoryActivity.this);
                    }
                }
            }
        });
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // This per-activity interstitial is shown only through showInterstitial from the toolbar
        // home button; loadAd starts fetching it here.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        loadAd();
        // Preloads the shared interstitial that the category click handler shows.
        InterstitialHelper.load(this);
    }


    public MenuInflater getMenuInflater() {
        return super.getMenuInflater();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    /**
     * If rateapp is unset, the first press shows the rating dialog and keeps the activity open.
     * Any later press, or the first press once rateapp is true, goes to the default back handling.
     * Example: home pressed once and then back makes the count 2, so back exits without the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        backPressCount++;
        if (backPressCount == 1) {
            if (!preferences.getBoolean("rateapp", false))
            {
                showRateDialog();
            }
            else
            {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The dialog cannot be dismissed with back or by touching outside it. Later only closes it.
     * Needs Work opens an email chooser addressed to the feedback address. Love it stores rateapp
     * as true, so onBackPressed stops asking, and then opens the store page. Any exception while
     * building or showing the dialog is swallowed, leaving that back press with no effect.
     */
    public void showRateDialog()
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setIcon(R.drawable.icon);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("We are constantly working to improve this app for you. \nIf you enjoy using "+getString(R.string.app_name)+", please take a moment to rate it. Thank You!")
                    .setCancelable(false).setNegativeButton("Later", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                }
            }).setNeutralButton("Needs Work", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {


                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_id)});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for "+ getResources().getString(R.string.app_name));
                    startActivity(Intent.createChooser(emailIntent, "Choose"));

                    dialog.cancel();
                }
            }).setPositiveButton("Love it!", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    // The flag is saved before the store launch, so it holds even when no app can
                    // open the market link.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("rateapp", true);
                    editor.commit();
                    try {
                        // If no handler exists for the market link, the ActivityNotFoundException
                        // is ignored and the dialog still closes.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                    }
                    dialog.cancel();
                }
            });
            builder.create().show();
        }catch (Exception exception){
        }

    }


    public void loadAd(){
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing while the ad is still loading, so a home press that lands here then has no
     * visible effect.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Shares backPressCount with onBackPressed: the first home press only attempts the
                // interstitial, and a second one finishes the activity.
                backPressCount++;
                if (backPressCount == 1){
                    showInterstitial();
                }
                else{
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
        @Override
        public void onPause() {
            // The banner is paused before super.onPause and resumed after super.onResume, so it
            // runs only while the activity is in the foreground.
            if (adView != null) {
                adView.pause();
            }
            super.onPause();
        }

        @Override
        public void onDestroy() {
            if (adView != null) {
                adView.destroy();
            }
            super.onDestroy();
        }

    /**
     * Enables the up arrow; its clicks reach onOptionsItemSelected as android.R.id.home.
     */
    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Given to SwipeDismissAdapter as the callback; nothing is removed from the category arrays
     * when a row is swiped away.
     */
    @Override
    public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {

    }

    /**
     * Not called for taps, because the anonymous listener set in onCreate replaced this one.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
