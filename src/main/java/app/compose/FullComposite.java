/*
 * Immutable holder that groups four Component values, two CompositeSlot values and an s_2 holder.
 * The constructor stores each argument as given, with no null checks, and the values are read only
 * through the public final fields.
 */
package app.compose;

import androidx.emoji2.text.s_2;

import app.component.Component;

/**
 * A composite of four components, two slots and their holder.
 */
public final class FullComposite {
    public final Component first;
    public final Component second;
    public final Component third;
    public final Component fourth;
    public final CompositeSlot firstSlot;
    public final CompositeSlot secondSlot;
    public final s_2 holder;

    public FullComposite(Component first, Component second, Component third, Component fourth,
            CompositeSlot firstSlot, CompositeSlot secondSlot, s_2 holder) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.holder = holder;
    }
}
