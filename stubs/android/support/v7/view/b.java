/* Stand-in for the support library's action mode, under its shrunk name: a type only. */
package android.support.v7.view;

public class b {
}
