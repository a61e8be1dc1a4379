package b2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ModelLoader;

/**
 * Stand-in for Glide's MultiModelLoaderFactory, handed to each
 * factory: the registry's factories by model and data class; build makes the loader of one.
 */
public final class MultiModelLoaderFactory {
    private final Map<List<Class>, ModelLoaderFactory> factories = new HashMap<>();

    public MultiModelLoaderFactory append(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        factories.put(Arrays.asList(modelClass, dataClass), factory);
        return this;
    }

    public ModelLoader build(Class modelClass, Class dataClass) {
        return factories.get(Arrays.asList(modelClass, dataClass)).d(this);
    }
}
