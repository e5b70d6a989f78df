/* Stand-in for the support library's task stack builder, under its shrunk name: a type only. */
package android.support.v4.app;

public class af {
}
