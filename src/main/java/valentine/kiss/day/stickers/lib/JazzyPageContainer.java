/*
 * Declares only the Context constructor, so it is made in code and cannot be inflated from XML.
 */
package valentine.kiss.day.stickers.lib;

import android.content.Context;
import android.widget.FrameLayout;

/** A frame that holds one pager page as its first child. */
public class JazzyPageContainer extends FrameLayout {

	public JazzyPageContainer(Context context) {
		super(context);
	}
}
