/*
 * A single method that returns an Object, so callers must cast the result.
 */
package app.factory;

/**
 * Makes a new instance on each call.
 */
public interface InstanceFactory {
    Object createInstance();
}
