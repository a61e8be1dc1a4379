/*
 * Pairs a model class with a Function that takes CreationExtras and returns the ViewModel. The
 * Function does all the building, so a factory can find the entry by class and apply it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.function.Function;

/** Builds the view model of {@code modelClass} from the creation extras. */
public final class ViewModelInitializer {
    public final Class modelClass;
    public final Function<CreationExtras, ViewModel> initializer;

    public ViewModelInitializer(Class modelClass, Function<CreationExtras, ViewModel> initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
