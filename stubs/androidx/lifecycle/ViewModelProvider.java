package androidx.lifecycle;

import app.viewmodel.MutableCreationExtras;

/** Stand-in for AndroidX ViewModelProvider: only its Factory interface. */
public final class ViewModelProvider {
    public interface Factory {
        ViewModel a(Class modelClass);

        ViewModel b(Class modelClass, MutableCreationExtras extras);
    }
}
