/*
 * Splits a string into lines one at a time, treating \r\n, a lone \r and a lone \n each as one
 * separator that is left out of the returned lines. hasNext finds the next line end and caches it
 * in lineEnd and separatorLength, and next returns that substring and moves nextStart past the
 * separator. state is 0 when nothing is cached, 1 when a line is ready and 2 when iteration is
 * over.
 */
package app.dispatch;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.IteratorMarker;

public final class LineIterator implements Iterator, IteratorMarker {
    public int lineEnd;
    public final String text;
    public int nextStart;
    public int separatorLength;
    public int state;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        int i = this.state;
        if (i != 0) return i == 1;
        // 上一行已到文本末尾
        if (this.separatorLength < 0) {
            this.state = 2;
            return false;
        }
        String text = this.text;
        int lineEnd = text.length();
        // Stays -1 when no separator follows, which makes the following hasNext end the iteration;
        // so "a\n" yields "a" then "", and empty text yields one empty line.
        int separatorLength = -1;
        int index = nextStart;
        while (index < text.length()) {
            char charAt = text.charAt(index);
            if (charAt != '\n' && charAt != '\r') {
                index += 1;
            } else {
                if (charAt == '\r' && index + 1 < text.length() && text.charAt(index + 1) == '\n')
                    separatorLength = 2;
                else separatorLength = 1;
                lineEnd = index;
                break;
            }
        }
        this.lineEnd = lineEnd;
        this.separatorLength = separatorLength;
        this.state = 1;
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        this.state = 0;
        int lineEnd = this.lineEnd;
        int lineStart = this.nextStart;
        this.nextStart = this.separatorLength + lineEnd;
        return text.subSequence(lineStart, lineEnd).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
