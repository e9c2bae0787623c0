// Stand-in for the Kotlin standard library's platform implementations (Kotlin is not on the class
// path): makes the default random number source.
package impl;

import provider.Provider;

public class ProviderFactory {
    public Provider createProvider() {
        return new Provider();
    }
}
