/*
 * Creates ViewModels by matching the requested class against the initializers passed in, which are
 * kept as the same array, and running the match with the creation extras; the path without extras
 * always throws.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    public final ViewModel a(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory "
                + "requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final ViewModel b(
        Class modelClass,
        MutableCreationExtras extras
    ) {
        ViewModel viewModel = null;
        // The loop does not stop at a match, so every matching initializer runs and the last
        // result wins.
        for (ViewModelInitializer init : initializers) {
            if (init.modelClass.equals(modelClass)) {
                viewModel = init.initializer.apply(extras);
            }
        }

        if (viewModel != null) {
            return viewModel;
        }
        // With no match, or only null results, the message naming the class goes to a_2.f.
        com.google.gson.a_2.f("No initializer set for given class ".concat(modelClass.getName()));
        return null;
    }
}
