package b2;

import model.ModelLoader;

/** Stand-in for Glide's ModelLoaderFactory (obfuscated here as {@code b2.s_2}): builds a model loader. */
public interface s_2 {
    ModelLoader d(y multiFactory);
}
