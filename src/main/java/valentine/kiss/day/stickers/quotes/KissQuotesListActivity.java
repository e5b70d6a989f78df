/*
 * Lists all quotes of one category and opens KissQuotesDetailsSlideActivity for the tapped quote.
 * The category arrives as a label in the categoryMessage extra and becomes an index through a
 * lookup in categoryNames. That index picks both the QuoteData array and the toolbar title. The
 * same index is forwarded as the detail screen's type extra, so the branch order here must match
 * the type branches there.
 */
package valentine.kiss.day.stickers.quotes;

import android.content.Intent;
import android.os.Bundle;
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
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;

import java.util.Arrays;

import valentine.kiss.day.stickers.R;
import valentine.kiss.day.stickers.util.QuoteData;

public class KissQuotesListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, OnDismissCallback {

    private String[] quotes;
    ListView listView;
    QuoteAdapter quotesAdapter;
    private int categoryIndex;
    private String categoryName = null;
    private AdView adView;
    private Toolbar toolbar;

    /**
     * Must hold the same labels in the same order as KissQuotesCategoryActivity's names, because
     * the incoming label is matched by exact string equality.
     */
    private String[] categoryNames = { "Kiss", "Friendship", "Love", "Romantic", "Cute Status", "Anniversary","Breakup","Emotional","Funny","Goodday","Sorry","Inspirational" };

    @Override
    public Intent getSupportParentActivityIntent() {
        return super.getSupportParentActivityIntent();
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendship_activity_listditeal);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Intent intent = getIntent();
        setupToolbar();
        String categoryMessage = intent.getStringExtra("categoryMessage");
        // indexOf returns -1 for a label that is not in the list; -1 matches none of the branches
        // below and leaves quotes unset.
        categoryIndex = Arrays.asList(categoryNames).indexOf(categoryMessage);

        if (categoryIndex == 0) {
            quotes = QuoteData.kissQuotes;
            categoryName = "Kiss";
        } else if (categoryIndex == 1) {
            quotes = QuoteData.friendshipQuotes;
            categoryName = "Friendship";
        } else if (categoryIndex == 2) {
            quotes = QuoteData.loveQuotes;
            categoryName = "Love";
        } else if (categoryIndex == 3) {
            quotes = QuoteData.romanticQuotes;
            categoryName = "Romantic";
        } else if (categoryIndex == 4) {
            quotes = QuoteData.cuteQuotes;
            // The label "Cute Status" resolves here, but the title is shortened to Cute.
            categoryName = "Cute";
        } else if (categoryIndex == 5) {
            quotes = QuoteData.anniversaryQuotes;
            categoryName = "Anniversary";
        }
        else if (categoryIndex == 6) {
            quotes = QuoteData.breakupQuotes;
            categoryName = "Breakup";
        }
        else if (categoryIndex == 7) {
            quotes = QuoteData.emotionalQuotes;
            categoryName = "Emotional";
        }
        else if (categoryIndex == 8) {
            quotes = QuoteData.funnyQuotes;
            categoryName = "Funny";
        }
        else if (categoryIndex == 9) {
            quotes = QuoteData.goodDayQuotes;
            categoryName = "Goodday";
        }
        else if (categoryIndex == 10) {
            quotes = QuoteData.sorryQuotes;
            categoryName = "Sorry";
        }
        else if (categoryIndex == 11) {
            quotes = QuoteData.inspirationalQuotes;
            categoryName = "Inspirational";
        }
        // Overrides the "Sticker List" title that setupToolbar set earlier in onCreate.
        getSupportActionBar().setTitle(categoryName);
        listView = (ListView) findViewById(R.id.listView_card);

        quotesAdapter = new QuoteAdapter(this, quotes, null);
        // The same wrapping as on the category screen: swipe-to-dismiss with this activity as
        // callback, then the swing-in animation bound to the list.
        final SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(new SwipeDismissAdapter(quotesAdapter, this));
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                View tv = view.findViewById(R.id.textView1);
                // The tag on the row's text view supplies the quote text. The detail screen finds
                // its starting page by matching this string, so it must equal an entry of quotes
                // exactly.
                String message = tv.getTag().toString();

                Intent slideIntent = new Intent(KissQuotesListActivity.this,KissQuotesDetailsSlideActivity.class);
                slideIntent.putExtra("position", position);
                // The detail screen reads only type and message, so its own type order must agree
                // with categoryIndex.
                slideIntent.putExtra("type", categoryIndex);
                slideIntent.putExtra("message", message);
                startActivity(slideIntent);
            }
        });
    }


    public MenuInflater getMenuInflater() {
        return super.getMenuInflater();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adView is used here, in onPause and in onDestroy without a null check, so the layout
        // must contain R.id.adView.
        adView.resume();

    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Sticker List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Given to SwipeDismissAdapter as the callback; nothing is removed from the quotes array when
     * a row is swiped away.
     */
    @Override
    public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {

    }

    /**
     * Not registered as the list's click listener; taps go to the anonymous listener set in
     * onCreate.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
