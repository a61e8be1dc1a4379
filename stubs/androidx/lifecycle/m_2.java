package androidx.lifecycle;

/** Stand-in for AndroidX Lifecycle.Event (obfuscated here as {@code m_2}). */
public enum m_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
