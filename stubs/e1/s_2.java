package e1;

import android.animation.Animator;

/** Stand-in for an AndroidX fragment special effect (short name {@code e1.s_2}): {@code d} cancels its animator. */
public final class s_2 {
    public final Animator a;

    public s_2(Animator animator) {
        this.a = animator;
    }

    public void d() {
        a.cancel();
    }
}
