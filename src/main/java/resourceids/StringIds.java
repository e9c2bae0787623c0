/*
 * Keeps integer values under string_-prefixed names in public static, non-final fields. They are
 * read at run time, any code may reassign them, and they cannot serve as switch case labels.
 */
package resourceids;

/**
 * The class is abstract and all its members are static, so code refers to these values as
 * StringIds.name.
 */
public abstract class StringIds {
	public static int string_7f100027 = 2131755047;
	public static int string_7f10002a = 2131755050;
	public static int string_7f10002b = 2131755051;
	public static int string_7f10002c = 2131755052;
	public static int string_7f10002d = 2131755053;
	public static int string_7f10002e = 2131755054;
	public static int string_7f10002f = 2131755055;
	public static int string_7f100030 = 2131755056;
	public static int string_7f100031 = 2131755057;
	public static int string_7f100032 = 2131755058;
	public static int string_7f100033 = 2131755059;
	public static int string_7f100034 = 2131755060;
	public static int string_7f100035 = 2131755061;
	public static int string_7f100036 = 2131755062;
	public static int string_7f100037 = 2131755063;
	public static int string_7f10003b = 2131755067;
	public static int string_7f10003e = 2131755070;
	public static int string_7f10003f = 2131755071;
}
