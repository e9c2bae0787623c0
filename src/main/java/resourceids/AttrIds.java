/*
 * Provides a flat table of public static int fields, each holding one fixed integer, for other
 * code to read by field name. The fields are not final, so callers read their values at run time
 * instead of copying them in at compile time. Any code can also reassign a field, and every later
 * reader sees the new value. The class has no methods and no instance state.
 */
package resourceids;

/**
 * The class is abstract only to rule out instances; every member is static, so callers refer to it
 * as AttrIds.name.
 */
public abstract class AttrIds {
	/**
	 * Each initializer runs once, in declaration order, when the class is first initialized. The
	 * order is not numeric, but no field depends on another, so reordering changes nothing. These
	 * fields are not compile-time constants, so they cannot serve as switch case labels; compare
	 * them with if/else instead.
	 */
	public static int attr_7f0300a3 = 2130903203;
	public static int attr_7f030454 = 2130904148;
	public static int attr_7f0300a4 = 2130903204;
	public static int attr_7f030455 = 2130904149;
	public static int attr_7f0300a5 = 2130903205;
	public static int attr_7f030456 = 2130904150;
	public static int attr_7f0300b0 = 2130903216;
	public static int attr_7f030462 = 2130904162;
	public static int attr_7f0300d5 = 2130903253;
	public static int attr_7f030463 = 2130904163;
	public static int attr_7f0300d6 = 2130903254;
	public static int attr_7f030465 = 2130904165;
	public static int attr_7f0300e1 = 2130903265;
	public static int attr_7f03046a = 2130904170;
	public static int attr_7f0300e3 = 2130903267;
	public static int attr_7f03046b = 2130904171;
	public static int attr_7f0300e5 = 2130903269;
	public static int attr_7f03046c = 2130904172;
	public static int attr_7f0300e6 = 2130903270;
	public static int attr_7f03046d = 2130904173;
	public static int attr_7f0300e7 = 2130903271;
	public static int attr_7f030476 = 2130904182;
	public static int attr_7f030119 = 2130903321;
	public static int attr_7f030477 = 2130904183;
	public static int attr_7f030127 = 2130903335;
	public static int attr_7f030481 = 2130904193;
	public static int attr_7f030128 = 2130903336;
	public static int attr_7f03048d = 2130904205;
	public static int attr_7f030129 = 2130903337;
	public static int attr_7f03048e = 2130904206;
	public static int attr_7f03012a = 2130903338;
	public static int attr_7f03012b = 2130903339;
	public static int attr_7f03012c = 2130903340;
	public static int attr_7f030187 = 2130903431;
	public static int attr_7f030189 = 2130903433;
	public static int attr_7f03018e = 2130903438;
	public static int attr_7f03019b = 2130903451;
	public static int attr_7f03019c = 2130903452;
	public static int attr_7f0301a2 = 2130903458;
	public static int attr_7f0301a8 = 2130903464;
	public static int attr_7f030239 = 2130903609;
	/**
	 * The name is the only way callers reach a value, so renaming a field breaks every reference
	 * to it.
	 */
	public static int attr_7f030002 = 2130903042;
	public static int attr_7f03023c = 2130903612;
	public static int attr_7f030003 = 2130903043;
	public static int attr_7f0302c2 = 2130903746;
	public static int attr_7f030005 = 2130903045;
	public static int attr_7f0302c3 = 2130903747;
	public static int attr_7f030006 = 2130903046;
	public static int attr_7f0302cb = 2130903755;
	public static int attr_7f030007 = 2130903047;
	public static int attr_7f0302cd = 2130903757;
	public static int attr_7f030009 = 2130903049;
	public static int attr_7f03030c = 2130903820;
	public static int attr_7f03000a = 2130903050;
	public static int attr_7f03030d = 2130903821;
	public static int attr_7f03000c = 2130903052;
	public static int attr_7f030342 = 2130903874;
	public static int attr_7f030018 = 2130903064;
	public static int attr_7f030343 = 2130903875;
	public static int attr_7f03001a = 2130903066;
	public static int attr_7f030360 = 2130903904;
	public static int attr_7f03001c = 2130903068;
	public static int attr_7f030374 = 2130903924;
	public static int attr_7f03001f = 2130903071;
	public static int attr_7f030375 = 2130903925;
	public static int attr_7f030020 = 2130903072;
	public static int attr_7f03037f = 2130903935;
	public static int attr_7f03002b = 2130903083;
	public static int attr_7f030381 = 2130903937;
	public static int attr_7f03002c = 2130903084;
	public static int attr_7f030383 = 2130903939;
	public static int attr_7f03002d = 2130903085;
	public static int attr_7f030398 = 2130903960;
	public static int attr_7f03003d = 2130903101;
	public static int attr_7f030399 = 2130903961;
	public static int attr_7f03003f = 2130903103;
	public static int attr_7f0303ae = 2130903982;
	public static int attr_7f030040 = 2130903104;
	public static int attr_7f0303b2 = 2130903986;
	public static int attr_7f030042 = 2130903106;
	public static int attr_7f0303c6 = 2130904006;
	public static int attr_7f030043 = 2130903107;
	public static int attr_7f0303c7 = 2130904007;
	public static int attr_7f03004f = 2130903119;
	public static int attr_7f0303e6 = 2130904038;
	public static int attr_7f030050 = 2130903120;
	public static int attr_7f0303f0 = 2130904048;
	public static int attr_7f030093 = 2130903187;
	public static int attr_7f0303f1 = 2130904049;
	public static int attr_7f030095 = 2130903189;
	public static int attr_7f0303f2 = 2130904050;
	public static int attr_7f030096 = 2130903190;
	/**
	 * To add an entry, add another public static int line with a name not already used here, since
	 * Java rejects duplicate field names.
	 */
	public static int attr_7f03043c = 2130904124;
}
