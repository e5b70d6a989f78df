/*
 * Stand-in for the support library's alert dialog and its builder (b.a), under the shrunk names
 * the screens use. It is the framework AlertDialog, set up as android.app.AlertDialog.Builder would.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b extends AlertDialog {

	b(Context context, int theme) {
		super(context, theme);
	}

	public static class a {

		private final b dialog;

		public a(Context context, int theme) {
			dialog = new b(context, theme);
		}

		/** Icon. */
		public a a(int iconId) {
			dialog.setIcon(iconId);
			return this;
		}

		/** Title. */
		public a a(CharSequence title) {
			dialog.setTitle(title);
			return this;
		}

		/** Message. */
		public a b(CharSequence message) {
			dialog.setMessage(message);
			return this;
		}

		/** Cancelable. */
		public a a(boolean cancelable) {
			dialog.setCancelable(cancelable);
			return this;
		}

		/** Positive button. */
		public a a(CharSequence text, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_POSITIVE, text, listener);
			return this;
		}

		/** Negative button. */
		public a b(CharSequence text, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEGATIVE, text, listener);
			return this;
		}

		/** Neutral button. */
		public a c(CharSequence text, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEUTRAL, text, listener);
			return this;
		}

		/** Creates the dialog. */
		public b b() {
			return dialog;
		}
	}
}
