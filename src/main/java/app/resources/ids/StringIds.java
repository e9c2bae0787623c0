/*
 * Static integer ids for twenty-one string resources, named only by sequence number. The class is
 * abstract and all its members are static, so it is used without instances. The fields are
 * non-final, so a reassignment anywhere changes the value every reader sees.
 */
package app.resources.ids;

public abstract class StringIds {
    public static int stringRes01 = 2131755450;
    public static int stringRes02 = 2131755451;
    public static int stringRes03 = 2131755452;
    public static int stringRes04 = 2131755472;
    public static int stringRes05 = 2131755473;
    public static int stringRes06 = 2131755474;
    public static int stringRes07 = 2131755478;
    public static int stringRes08 = 2131755479;
    public static int stringRes09 = 2131755480;
    public static int stringRes10 = 2131755481;
    public static int stringRes11 = 2131755482;
    public static int stringRes12 = 2131755483;
    public static int stringRes13 = 2131755484;
    public static int stringRes14 = 2131755553;
    public static int stringRes15 = 2131755554;
    public static int stringRes16 = 2131755555;
    public static int stringRes17 = 2131755556;
    public static int stringRes18 = 2131755557;
    public static int stringRes19 = 2131755558;
    public static int stringRes20 = 2131755559;
    public static int stringRes21 = 2131755652;
}
