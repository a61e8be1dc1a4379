package g;

import compat.CompatActivity;

/**
 * Stand-in for AppCompat's AppCompatActivity; the app's
 * CompatActivity is the same role.
 */
public class AppCompatActivity extends CompatActivity {
}
