/*
 * Stand-in for the support library's action bar, under the shrunk name the screens use.
 * Hands on to the framework ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {

	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	/** Home as up. */
	public void a(boolean enabled) {
		bar.setDisplayHomeAsUpEnabled(enabled);
	}

	/** Show home. */
	public void b(boolean enabled) {
		bar.setDisplayShowHomeEnabled(enabled);
	}

	/** Home button enabled. */
	public void c(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}

	/** Title. */
	public void a(CharSequence title) {
		bar.setTitle(title);
	}
}
