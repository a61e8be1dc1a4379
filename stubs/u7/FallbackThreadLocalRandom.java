package u7;

import java.util.Random;

/** Stand-in for Kotlin's default Random: one random per thread. */
public final class FallbackThreadLocalRandom extends AbstractPlatformRandom {
    public static final FallbackThreadLocalRandom a = new FallbackThreadLocalRandom();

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
