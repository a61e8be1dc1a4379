/*
 * Splits the input text into index ranges separated by any character of the matcher's target
 * array, one range per advance() call. state is -1 while the next range is not computed, 1 while
 * current holds it and 0 when done; next resets it to -1 so each range is computed once.
 * startIndex marks where the pending range begins and nextSearchIndex where the search resumes, or
 * -1 after the final range.
 */
package app.dispatch;

import java.util.Iterator;
import java.util.NoSuchElementException;

import common.RangeUtils;
import markers.IteratorMarker;
import ranges.IntProgression;
import sequences.MatchInput;
import tuples.Pair;

public final class MatchRangeIterator implements Iterator, IteratorMarker {
    public final MatchInput input;
    public int nextSearchIndex;
    public int startIndex;
    public int state = -1;
    public IntProgression current;

    public MatchRangeIterator(MatchInput input) {
        this.input = input;
        int length = ((String) input.text).length();
        if (length < 0) {
            com.google.gson.a_2.f(cn.jpush.android.ac.f_2.g(length, "Cannot coerce value to an empty range: maximum ",
                    " is less than minimum 0."));
            throw null;
        }
        // A string length is never negative, so both cursors start at 0.
        if (length >= 0) length = 0;
        startIndex = length;
        nextSearchIndex = length;
    }

    // 查找下一个分隔符，计算下一段的范围
    public final void advance() {
        MatchInput input = this.input;
        String text = (String) input.text;
        int searchIndex = this.nextSearchIndex;
        Pair pair = null;
        int extraStep = 0;
        // -1 is set once the final range is produced, so iteration ends here.
        if (searchIndex < 0) {
            this.state = 0;
            this.current = null;
            return;
        }
        if (searchIndex > text.length()) {
            this.current = new IntProgression(this.startIndex, text.length() - 1, 1);
            this.nextSearchIndex = -1;
        } else {
            MultiListener multiListener = (MultiListener) input.matcher;
            // Each match counts as one character. With "a,b" and ',' as target, the match at 1
            // gives the range from 0 up to 1 and moves both cursors to 2; the next search finds
            // nothing, so the final range is 2..2 and the search index becomes -1.
            int index = StringNumberConversions.indexOfAny(text, (char[]) multiListener.target, this.nextSearchIndex, false);
            if (index >= 0) {
                Integer first = index;
                Integer second = 1;
                pair = new Pair(first, second);
            }
            if (pair == null) {
                // A separator at the very end leaves startIndex equal to the length, so the last
                // range is empty, as is the single range of empty text.
                this.current = new IntProgression(this.startIndex, text.length() - 1, 1);
                this.nextSearchIndex = -1;
            } else {
                int matchIndex = ((Number) pair.first).intValue();
                int matchLength = ((Number) pair.second).intValue();
                this.current = RangeUtils.rangeUntil(this.startIndex, matchIndex);
                // 空匹配时多前进一位，避免原地重复
                this.nextSearchIndex = (this.startIndex = matchIndex + matchLength) + (matchLength == 0 ? 1 : extraStep);
            }
        }
        this.state = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) advance();
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) advance();
        if (this.state != 0) {
            IntProgression range = this.current;
            this.current = null;
            this.state = -1;
            return range;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
