package layouts;

/**
 * A page-config part that LauncherConfig declares and no config supplies (HomeScreen returns
 * null); it has no members because nothing calls any.
 */
public class LayoutInfo {
}
