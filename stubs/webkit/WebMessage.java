// Stand-in for androidx.webkit's WebMessageCompat (not rebuilt): a message posted from a page.
package webkit;

public class WebMessage {
}
