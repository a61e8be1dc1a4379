/*
 * Abstract, with one insertion-ordered map that is empty at construction.
 */
package app.viewmodel;

import java.util.LinkedHashMap;

/** Extra values handed to a view-model factory, by key. */
public abstract class CreationExtras {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
}
