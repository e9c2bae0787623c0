/*
 * Holds integer values under color_-prefixed names as mutable public static ints on an abstract
 * class that is never instantiated. Callers read them by name at run time, so reassigning one
 * changes what every later reader gets.
 */
package resourceids;

public abstract class ColorIds {
	public static int color_7f060009 = 2131099657;
	public static int color_7f06000a = 2131099658;
	public static int color_7f060016 = 2131099670;
	public static int color_7f060017 = 2131099671;
	public static int color_7f060029 = 2131099689;
	public static int color_7f06002a = 2131099690;
	public static int color_7f060036 = 2131099702;
	public static int color_7f060037 = 2131099703;
	public static int color_7f06003b = 2131099707;
	public static int color_7f06003c = 2131099708;
	public static int color_7f06003d = 2131099709;
	public static int color_7f060328 = 2131100456;
	public static int color_7f060329 = 2131100457;
	public static int color_7f06032b = 2131100459;
	public static int color_7f06032c = 2131100460;
}
