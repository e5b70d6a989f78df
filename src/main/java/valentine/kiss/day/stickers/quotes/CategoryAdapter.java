/*
 * Adds nothing to StickerCategoryAdapter, so any change to that class changes these rows as well.
 */
package valentine.kiss.day.stickers.quotes;

import android.content.Context;

import valentine.kiss.day.stickers.adapter.StickerCategoryAdapter;

/** The quote categories use the same row adapter as the sticker categories. */
public class CategoryAdapter extends StickerCategoryAdapter {

	public CategoryAdapter(Context context, String[] names, int[] gradientIds, int[] iconIds) {
		super(context, names, gradientIds, iconIds);
	}
}
