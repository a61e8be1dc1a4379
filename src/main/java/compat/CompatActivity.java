package compat;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's AppCompat activity role: a FragmentActivity that hosts queued dialog fragments.
 */
public class CompatActivity extends FragmentActivity {
}
