/*
 * Ties a SavedStateRegistry to an owner's lifecycle and runs its attach, restore and save steps.
 * Instances come only from the static create, which goes through the shared Factory to the private
 * constructor. performAttach must run while the owner is still INITIALIZED. performRestore runs
 * the attach step first when it has not run yet, and it must happen before the owner reaches
 * STARTED. performSave then passes the outgoing bundle straight to the registry.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateController {
    public static final Factory FACTORY = new Factory();
    private final SavedStateOwner owner;
    private final SavedStateRegistry registryController;
    /**
     * Set at the end of performAttach. performRestore reads it so that a restore on a fresh
     * controller attaches first.
     */
    private boolean restored;

    public static final class Factory {
        private Factory() {
        }

        public final SavedStateController create(SavedStateOwner owner) {
            return new SavedStateController(owner);
        }
    }

    private SavedStateController(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
        this.registryController = new SavedStateRegistry();
    }

    public static final SavedStateController create(SavedStateOwner owner) {
        return FACTORY.create(owner);
    }

    public final SavedStateRegistry getRegistryController() {
        return this.registryController;
    }

    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Any state past INITIALIZED fails fast, so the Recreator and registry can only be wired
        // before the owner moves on.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
        // The Recreator is handed to the lifecycle before the registry gets it; both steps need
        // the same lifecycle instance.
        lifecycle.a(new Recreator(this.owner));
        this.registryController.e(lifecycle);
        this.restored = true;
    }

    public final void performRestore(Bundle savedState) {
        if (!this.restored) {
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Restoring at STARTED or any later state is rejected, and the message names the state the
        // owner was in.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.getCurrentState()).toString());
        }
        this.registryController.f(savedState);
    }

    public final void performSave(Bundle outBundle) {
        this.registryController.g(outBundle);
    }
}
