/*
 * Lets a loader say whether it serves a model and build its key-and-fetcher pair.
 */
package model;

import options.Options;

/**
 * Turns a model (a URL, a Uri...) into the key and fetcher that load its data (Glide ModelLoader
 * role); handles says whether this loader serves the model.
 */
public interface ModelLoader {
    /**
     * width and height are the requested target size; options carries the load's option values.
     */
    LoadData buildLoadData(Object model, int width, int height, Options options);

    boolean handles(Object model);
}
