package u7;

import java.util.Random;

/** Stand-in for Kotlin's default Random (obfuscated here as {@code u7.d_2}): one random per thread. */
public final class d_2 extends a_2 {
    public static final d_2 a = new d_2();

    private final ThreadLocal<Random> random = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random a() {
        return random.get();
    }
}
