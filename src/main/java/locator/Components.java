/*
 * Exposes the download service's shared helpers through one instance.
 */
package locator;

import helper.IdUtil;

/**
 * The download service's shared components.
 */
public final class Components {
    public static final Components INSTANCE = new Components();

    public IdUtil idGenerator() {
        // Every caller gets the same IdUtil instance.
        return IdUtil.INSTANCE;
    }
}
