package app.savedstate;

import androidx.savedstate.SavedStateRegistryOwner;

/**
 * androidx's SavedStateRegistryOwner under the name this package uses.
 */
public interface SavedStateOwner extends SavedStateRegistryOwner {
}
