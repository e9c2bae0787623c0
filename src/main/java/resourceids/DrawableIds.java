/*
 * Groups integer values under drawable_-prefixed names as public static, non-final fields of an
 * abstract class, so no instance is made and each read goes to the field at run time. Because
 * nothing is final, any code may overwrite a value and all later readers see the change.
 */
package resourceids;

/**
 * The class is abstract so it cannot be instantiated; every member is static.
 */
public abstract class DrawableIds {
	/**
	 * Each field is initialized once, in declaration order, when the class is first used. No value
	 * depends on another, so the order carries no meaning.
	 */
	public static int drawable_7f0801cd = 2131231181;
	public static int drawable_7f0801ce = 2131231182;
	public static int drawable_7f0801cf = 2131231183;
	public static int drawable_7f0801d5 = 2131231189;
	public static int drawable_7f0801d6 = 2131231190;
	public static int drawable_7f0801d7 = 2131231191;
	public static int drawable_7f0801d8 = 2131231192;
	public static int drawable_7f0801d9 = 2131231193;
	public static int drawable_7f0801da = 2131231194;
	public static int drawable_7f0801db = 2131231195;
	public static int drawable_7f0801dc = 2131231196;
	public static int drawable_7f0801e3 = 2131231203;
	public static int drawable_7f0801f9 = 2131231225;
	public static int drawable_7f0801fc = 2131231228;
	public static int drawable_7f08020e = 2131231246;
	public static int drawable_7f08020f = 2131231247;
	public static int drawable_7f080228 = 2131231272;
	public static int drawable_7f080229 = 2131231273;
	public static int drawable_7f08023a = 2131231290;
	public static int drawable_7f08023b = 2131231291;
	public static int drawable_7f08023c = 2131231292;
	public static int drawable_7f08023f = 2131231295;
	/**
	 * The listing is not sorted by value; lookups go by field name, so a field's position does not
	 * matter.
	 */
	public static int drawable_7f080034 = 2131230772;
	public static int drawable_7f080035 = 2131230773;
	public static int drawable_7f080036 = 2131230774;
	public static int drawable_7f080039 = 2131230777;
	public static int drawable_7f08003a = 2131230778;
	public static int drawable_7f08003c = 2131230780;
	public static int drawable_7f080040 = 2131230784;
	public static int drawable_7f080042 = 2131230786;
	public static int drawable_7f080043 = 2131230787;
	public static int drawable_7f080046 = 2131230790;
	public static int drawable_7f08004b = 2131230795;
	public static int drawable_7f080083 = 2131230851;
	public static int drawable_7f08009c = 2131230876;
	public static int drawable_7f08009d = 2131230877;
	public static int drawable_7f0800a5 = 2131230885;
	public static int drawable_7f0800a6 = 2131230886;
	public static int drawable_7f0800ac = 2131230892;
	public static int drawable_7f0800ad = 2131230893;
	public static int drawable_7f0800ca = 2131230922;
	public static int drawable_7f0800d7 = 2131230935;
	public static int drawable_7f0800f7 = 2131230967;
	public static int drawable_7f080109 = 2131230985;
	public static int drawable_7f080115 = 2131230997;
	public static int drawable_7f08012c = 2131231020;
	public static int drawable_7f080156 = 2131231062;
	/**
	 * Non-final fields are not constant expressions, so they cannot be used as switch case labels
	 * or annotation values.
	 */
	public static int drawable_7f0801a3 = 2131231139;
}
