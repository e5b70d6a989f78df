/*
 * Backs the sticker grid with the first count names of a list. Each cell is built in code as a
 * bare ImageView, and its drawable is looked up by name on every bind.
 */
package valentine.kiss.day.stickers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import valentine.kiss.day.stickers.view.StickerViewHolder;

/**
 * One cell per sticker name, such as heart_1, showing the drawable of that name at the given
 * size. Each cell's tag is a StickerViewHolder with the drawable's id.
 */
public class StickerGridAdapter extends ArrayAdapter<String> {

	private final int cellWidth;
	private final int cellHeight;

	public StickerGridAdapter(Context context, int resource, List<String> stickerNames,
			int cellWidth, int cellHeight, int count) {
		// count must lie between 0 and the list's size, or subList throws
		// IndexOutOfBoundsException; count 3 on a six-name list shows the first three.
		super(context, resource, stickerNames.subList(0, count));
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = convertView != null ? (ImageView) convertView
				: new ImageView(getContext());
		cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
		// getIdentifier gives 0 for a name with no drawable, and that 0 is then what the holder
		// carries.
		int stickerId = getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName());
		cell.setImageResource(stickerId);
		cell.setTag(new StickerViewHolder(stickerId));
		return cell;
	}
}
