// Stand-in for androidx.webkit's WebMessagePortCompat (not rebuilt): a page's message port.
package webkit;

public abstract class WebMessagePort {
}
