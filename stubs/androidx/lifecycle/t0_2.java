package androidx.lifecycle;

import app.viewmodel.MutableCreationExtras;

/** Stand-in for AndroidX ViewModelProvider.Factory (obfuscated here as {@code t0_2}). */
public interface t0_2 {
    q0_2 a(Class modelClass);

    q0_2 b(Class modelClass, MutableCreationExtras extras);
}
