/*
 * Feeds a ListView one row per quote string. R.layout.quote_row is inflated only when no row is
 * offered for reuse, and the font, text and tag are filled in again on every bind.
 */
package valentine.kiss.day.stickers.quotes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import valentine.kiss.day.stickers.R;

/**
 * One row per quote. The quote is also the tag of R.id.textView1, where the list screen reads it
 * back on a tap. A null typeface keeps the default one.
 */
public class QuoteAdapter extends BaseAdapter {

	private final Context context;
	private final String[] quotes;
	private final Typeface typeface;

	public QuoteAdapter(Context context, String[] quotes, Typeface typeface) {
		this.context = context;
		this.quotes = quotes;
		this.typeface = typeface;
	}

	@Override
	public int getCount() {
		// quotes.length sets the row count, so an empty array gives an empty list.
		return quotes.length;
	}

	@Override
	public Object getItem(int position) {
		return quotes[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(
				R.layout.quote_row, parent, false);
		TextView text = (TextView) row.findViewById(R.id.textView1);
		// Set on every bind, recycled rows included, so fresh and reused rows cannot end up with
		// different fonts.
		text.setTypeface(typeface);
		text.setText(quotes[position]);
		text.setTag(quotes[position]);
		return row;
	}
}
