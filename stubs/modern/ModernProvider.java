// Stand-in for the Kotlin standard library's random number source of newer platforms (Kotlin is
// not on the class path): a Provider.
package modern;

import provider.Provider;

public class ModernProvider extends Provider {
}
