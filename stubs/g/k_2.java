package g;

import compat.CompatActivity;

/**
 * Stand-in for AppCompat's AppCompatActivity (obfuscated here as {@code k_2}); the app's
 * CompatActivity is the same role.
 */
public class k_2 extends CompatActivity {
}
