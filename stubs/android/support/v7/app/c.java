/*
 * Stand-in for the support library's compat activity base, under the shrunk name the screens use.
 * No registry serves these names, so it hands on to the framework Activity and its action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.af;
import android.support.v4.app.g;
import android.support.v7.widget.Toolbar;

public class c extends Activity {

	/** Sets the toolbar as this screen's action bar. */
	public void a(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** The action bar, or null when the screen has none. */
	public a e() {
		return getActionBar() == null ? null : new a(getActionBar());
	}

	/** Whether navigating up to the given intent needs a new task. */
	public boolean a(Intent intent) {
		return shouldUpRecreateTask(intent);
	}

	/** Navigates up to the given intent. */
	public void b(Intent intent) {
		navigateUpTo(intent);
	}

	/** The intent of the parent screen, if any. */
	public Intent a() {
		return getParentActivityIntent();
	}

	/** Hook: builds the task stack for up navigation. */
	public void a(af stackBuilder) {
	}

	/** Hook: a fragment was attached. */
	public void a(g fragment) {
	}

	/** Hook: an action mode started. */
	public void a(android.support.v7.view.b mode) {
	}

	/** Hook: state kept across a configuration change. */
	public Object b() {
		return null;
	}
}
