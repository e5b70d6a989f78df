/* Stand-in for the support library's fragment, under its shrunk name: a type only. */
package android.support.v4.app;

public class g {
}
