/*
 * Immutable pair of one CompositePart and an s_2 holder, stored as given.
 */
package app.compose;

import androidx.emoji2.text.s_2;

/**
 * A composite of one part and its holder.
 */
public final class SimpleComposite {
    public final CompositePart part;
    public final s_2 holder;

    public SimpleComposite(CompositePart part, s_2 holder) {
        this.part = part;
        this.holder = holder;
    }
}
