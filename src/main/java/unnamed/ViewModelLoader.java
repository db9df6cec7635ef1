/*
 * Lets Java code call Compose's viewModel lookup, which returns the view model stored in owner
 * under key, creating it with factory and extras when absent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.reflect.KClass;

/** lifecycle-viewmodel-compose's viewModel(class, owner, key, factory, extras), with the composer passed in. */
public final class ViewModelLoader {
    private ViewModelLoader() {}

    public static <VM extends ViewModel> VM obtain(KClass<VM> modelClass, ViewModelStoreOwner owner, String key,
            ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        // The trailing zeros mark no changed parameters and none defaulted, so every argument is
        // used as given.
        return ViewModelKt.viewModel(modelClass, owner, key, factory, extras, composer, 0, 0);
    }
}
