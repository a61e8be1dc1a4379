/*
 * Checks that the factory builds a model only through the initializer registered for that exact
 * class, and passes the creation extras to it. It also checks that asking for any other class
 * throws an exception whose message names that class.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModel;

import org.junit.Test;

public class ViewModelFactoryTest {

    static class CounterModel extends ViewModel {
        final Object start;

        CounterModel(Object start) {
            this.start = start;
        }
    }

    static class OtherModel extends ViewModel {
    }

    @Test
    public void createsTheModelItsInitializerBuildsFromTheExtras() {
        // The initializer reads the "start" key from the extras map. The 5 put there below
        // therefore reaches the CounterModel constructor and comes back out of its start field.
        ViewModelFactory factory = new ViewModelFactory(
                new ViewModelInitializer(CounterModel.class, extras -> new CounterModel(extras.map.get("start"))));
        MutableCreationExtras extras = new MutableCreationExtras(0);
        extras.map.put("start", 5);
        ViewModel model = factory.b(CounterModel.class, extras);
        assertTrue(model instanceof CounterModel);
        assertEquals(5, ((CounterModel) model).start);
        try {
            // OtherModel has no initializer registered, so b must throw IllegalArgumentException;
            // fail() is reached only if b returns normally.
            factory.b(OtherModel.class, extras);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("No initializer set for given class " + OtherModel.class.getName(), e.getMessage());
        }
    }
}
