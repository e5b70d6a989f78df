/*
 * An immutable one-int value, made on each bind by StickerGridAdapter and read back from a grid
 * cell's tag.
 */
package valentine.kiss.day.stickers.view;

/** The tag of a sticker grid cell: the drawable id that the cell shows and a tap shares. */
public class StickerViewHolder {

	private final int stickerId;

	public StickerViewHolder(int stickerId) {
		this.stickerId = stickerId;
	}

	public int getStickerId() {
		return stickerId;
	}
}
