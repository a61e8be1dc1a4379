/*
 * Keeps one shared TypefaceFactoryImpl in a static final field; the private constructor prevents
 * instances of the holder itself.
 */
package typeface;

import typefaceimpl.TypefaceFactoryImpl;

/**
 * Holds the typeface builder the font loader uses.
 */
public final class TypefaceFactory {
    public static final TypefaceFactoryImpl impl = new TypefaceFactoryImpl();

    private TypefaceFactory() {
    }
}
