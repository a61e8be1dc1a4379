/*
 * Tests the text helpers as callers use them. They cover margin trimming, line splitting on CRLF,
 * CR and LF, and index ranges between delimiter characters. They also cover first-occurrence
 * replacement, a case-aware prefix test at an offset, and a case-insensitive indexOf from a start
 * index.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import ranges.IntProgression;
import sequences.MatchInput;

/** The Kotlin text helpers as their callers use them. */
public class KotlinTextTest {

    @Test
    public void trimMarginDropsBlankEdgesAndMargins() {
        // The blank first and last lines are dropped. Lines whose first non-blank character is '|'
        // lose everything up to it, while "  b" has no margin and stays as is.
        assertEquals("a\n  b\nc", MarginTrimmer.trimMargin("\n   |a\r\n  b\n\t|c\n  "));
        assertEquals("", MarginTrimmer.trimMargin("   "));
    }

    @Test
    public void linesSplitOnEverySeparator() {
        ArrayList<Object> lines = new ArrayList<>();
        for (LineIterator it = new LineIterator("a\r\nb\rc\n"); it.hasNext(); ) {
            lines.add(it.next());
        }
        // The trailing newline yields a final empty line, so there are four lines, not three.
        assertEquals(Arrays.asList("a", "b", "c", ""), lines);
    }

    @Test
    public void rangesBetweenDelimiters() {
        ArrayList<Object> ranges = new ArrayList<>();
        for (Object range : new MatchInput("ab,c;", new MultiListener(0, new char[]{',', ';'}))) {
            ranges.add(range);
        }
        // Ranges are inclusive. "ab" is 0..1 and "c" is 3..3, and the empty field after the final
        // ';' at index 4 becomes 5..4, with its start past its end.
        assertEquals(Arrays.asList(new IntProgression(0, 1, 1), new IntProgression(3, 3, 1),
                new IntProgression(5, 4, 1)), ranges);
    }

    @Test
    public void replaceAndPrefixTests() {
        // Matches don't overlap and only the first is replaced: "aa" at 0 becomes "b", leaving
        // "ba".
        assertEquals("ba", TextUtils2.replaceFirstOccurrence("aaa", "aa", "b"));
        // An empty search string matches before each character and at the end, giving "-a-b-".
        assertEquals("-a-b-", TextUtils2.replaceFirstOccurrence("ab", "", "-"));
        assertEquals(true, TextUtils2.startsWithAt("xxAbc", "aB", 2, true));
        assertEquals(false, TextUtils2.startsWithAt("xxAbc", "aB", 2, false));
        // Searching from index 2 while ignoring case skips "bc" at 1 and finds "BC" at 4.
        assertEquals(4, StringNumberConversions.indexOf("abcABC", "bc", 2, true));
    }
}
