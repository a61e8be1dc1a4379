/*
 * Keeps a text and a delimiter matcher together as an iterable, and every iterator() call builds a
 * fresh MatchRangeIterator over this whole object, so each walk over the ranges starts anew.
 */
package sequences;

import java.util.Iterator;

import app.dispatch.MatchRangeIterator;

/**
 * The ranges of {@code text} between delimiters; {@code matcher} is a MultiListener whose target
 * is the char[] of delimiters.
 */
public final class MatchInput implements Iterable {
    public final Object text;
    public final Object matcher;

    public MatchInput(String text, Object matcher) {
        this.text = text;
        this.matcher = matcher;
    }

    @Override
    public Iterator iterator() {
        return new MatchRangeIterator(this);
    }
}
