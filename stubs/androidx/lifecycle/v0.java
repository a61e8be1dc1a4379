package androidx.lifecycle;

import java.util.HashMap;

/** Stand-in for AndroidX ViewModelStore (obfuscated here as {@code v0}): view models by key. */
public final class v0 {
    public final HashMap<String, q0_2> a = new HashMap<>();
}
