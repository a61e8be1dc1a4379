package z0;

import androidx.activity.s_2;

/** Stand-in for an AndroidX result launcher (obfuscated here as {@code z0.a_2}): {@code b} is the registry it delivers to. */
public final class a_2 {
    public final s_2 b;

    public a_2(s_2 registry) {
        this.b = registry;
    }
}
