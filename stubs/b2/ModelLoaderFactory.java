package b2;

import model.ModelLoader;

/** Stand-in for Glide's ModelLoaderFactory: builds a model loader. */
public interface ModelLoaderFactory {
    ModelLoader d(MultiModelLoaderFactory multiFactory);
}
