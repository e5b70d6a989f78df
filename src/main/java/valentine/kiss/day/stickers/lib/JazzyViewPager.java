/*
 * Extends ViewPager with one page transformer and a position-to-view map that the adapter fills
 * and the tests read back.
 */
package valentine.kiss.day.stickers.lib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager with a transition effect. The adapter registers each page view by position with
 * setPageObject, and finds it again with findPageView.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		/** While a swipe is under way, the incoming page stays in place beneath the outgoing one. */
		Stack
	}

	private final HashMap<Integer, View> pageViews = new HashMap<Integer, View>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		// Drawing in reverse order puts the left, outgoing page above the right, incoming one.
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// position is the page's offset from the current page, in page widths. On a 400 px
				// pager dragged 100 px, the next page sits at 0.75 and moves by -300, so it stays
				// at 0 on screen; other pages get 0, which undoes any earlier offset.
				page.setTranslationX(position > 0 && position < 1 ? -position * page.getWidth() : 0);
			}
		});
	}

	public void setPageObject(View page, int position) {
		pageViews.put(position, page);
	}

	public View findPageView(int position) {
		// Gives null for a position that was never registered; entries are never removed in this
		// class.
		return pageViews.get(position);
	}
}
