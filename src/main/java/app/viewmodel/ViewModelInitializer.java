package app.viewmodel;

import androidx.lifecycle.q0_2;

import java.util.function.Function;

/** Builds the view model of {@code modelClass} from the creation extras. */
public final class ViewModelInitializer {
    public final Class modelClass;
    public final Function<CreationExtras, q0_2> initializer;

    public ViewModelInitializer(Class modelClass, Function<CreationExtras, q0_2> initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
