package z0;

import androidx.activity.ActivityResultRegistry;

/** Stand-in for an AndroidX result launcher (short name {@code z0.a_2}): {@code b} is the registry it delivers to. */
public final class a_2 {
    public final ActivityResultRegistry b;

    public a_2(ActivityResultRegistry registry) {
        this.b = registry;
    }
}
