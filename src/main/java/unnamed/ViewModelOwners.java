/*
 * Reads the composition's current view model store owner from Java code.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** LocalViewModelStoreOwner.current, with the composer passed in. */
public final class ViewModelOwners {
    private ViewModelOwners() {}

    public static ViewModelStoreOwner current(Composer composer) {
        // The result can be null when no owner has been provided.
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
