/*
 * Feeds a ListView one category row per name. Each row takes its icon and background from parallel
 * arrays at the same index, and a row is inflated only when the list has none to recycle.
 */
package valentine.kiss.day.stickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import valentine.kiss.day.stickers.R;

/**
 * One row per category: its name, icon and gradient, all matched by position. The name is also
 * the tag of R.id.textView1, where the quote category screen reads it back.
 */
public class StickerCategoryAdapter extends BaseAdapter {

	private final Context context;
	private final String[] names;
	private final int[] gradientIds;
	private final int[] iconIds;

	public StickerCategoryAdapter(Context context, String[] names, int[] gradientIds,
			int[] iconIds) {
		this.context = context;
		this.names = names;
		this.gradientIds = gradientIds;
		this.iconIds = iconIds;
	}

	@Override
	public int getCount() {
		// Only names sets the count, so gradientIds and iconIds need at least as many entries, or
		// getView throws ArrayIndexOutOfBoundsException.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(
				R.layout.category_row, parent, false);
		TextView name = (TextView) row.findViewById(R.id.textView1);
		// Every part of a recycled row is set again here, so no earlier category's text, tag, icon
		// or background stays.
		name.setText(names[position]);
		name.setTag(names[position]);
		((ImageView) row.findViewById(R.id.category_icon)).setImageResource(iconIds[position]);
		row.setBackgroundResource(gradientIds[position]);
		return row;
	}
}
