/*
 * Checks AppInitializer's discovery from a metadata Bundle. Keys whose value equals the
 * androidx_startup string are taken as Initializer class names, and other keys are skipped. Base,
 * Top and the cycle pair record their creation in the shared created list, which is cleared before
 * each test. One test checks that a dependency is created before the class that needs it and only
 * once. The other checks that a dependency cycle ends in a StartupException.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.StartupException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static so the Initializer instances that AppInitializer creates from their classes can
     * append to it; reset clears it before each test.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer {
        public Object create(Context context) { created.add("base"); return "base-value"; }
        public List dependencies() { return Collections.emptyList(); }
    }

    public static class Top implements Initializer {
        public Object create(Context context) { created.add("top"); return "top-value"; }
        public List dependencies() { return Collections.singletonList(Base.class); }
    }

    public static class CycleA implements Initializer {
        public Object create(Context context) { return "a"; }
        public List dependencies() { return Collections.singletonList(CycleB.class); }
    }

    public static class CycleB implements Initializer {
        public Object create(Context context) { return "b"; }
        public List dependencies() { return Collections.singletonList(CycleA.class); }
    }

    @Before
    public void reset() {
        created.clear();
    }

    @Test
    public void createsDependenciesFirstAndEachOnce() {
        Context context = RuntimeEnvironment.getApplication();
        AppInitializer initializer = new AppInitializer(context);
        Bundle metadata = new Bundle();
        metadata.putString(Top.class.getName(), context.getString(com.soldemex.android.R.string.androidx_startup));
        metadata.putString(Base.class.getName(), context.getString(com.soldemex.android.R.string.androidx_startup));
        // A key with any other value is skipped; were it taken, String could not be created as an
        // Initializer.
        metadata.putString(String.class.getName(), "something else");

        initializer.discoverAndInitialize(metadata);

        // Base comes first because Top lists it as a dependency.
        assertEquals(List.of("base", "top"), created);
        assertEquals("top-value", initializer.initialized.get(Top.class));
        // Calling initializeComponent again returns the instance already stored in initialized
        // without calling create, so the count stays at 2.
        assertSame(initializer.initialized.get(Base.class), initializer.initializeComponent(Base.class, new java.util.HashSet()));
        assertEquals(2, created.size());
    }

    @Test
    public void refusesACycle() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metadata = new Bundle();
        metadata.putString(CycleA.class.getName(), context.getString(com.soldemex.android.R.string.androidx_startup));
        try {
            new AppInitializer(context).discoverAndInitialize(metadata);
            fail("cycle accepted");
        } catch (StartupException e) {
            // The cycle error may be wrapped, so the chain is walked to its innermost cause before
            // the message is checked.
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            assertTrue(cause.getMessage(), cause.getMessage().contains("Cycle detected"));
        }
    }
}
