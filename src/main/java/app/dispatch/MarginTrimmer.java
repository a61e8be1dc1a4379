/*
 * Removes a "|" left margin from multi-line text. The text is split with LineIterator, a blank
 * first or last line is dropped, each other line loses its leading whitespace plus the "|" right
 * after it, and lines without that prefix are kept unchanged. The kept lines are joined with "\n",
 * so "\n  |a\n  |b\n  " becomes "a\nb".
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections.EmptyList;
import app.collections.IterableJoiner;
import loader.ListUtils;
import common.ViewFinder;

public abstract class MarginTrimmer extends ViewFinder {
    public static String trimMargin(String text) {
        String marginPrefix = "|";
        // The body runs only when the prefix holds a non-whitespace character, which "|" does;
        // otherwise control reaches the call after the loop.
        for (int i = 0; i < marginPrefix.length(); i++) {
            char ch = marginPrefix.charAt(i);
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                LineIterator lines = new LineIterator(text);
                List mutableList;
                // LineIterator yields at least one line, even for empty text, so one line gives a
                // single-element list and more give an ArrayList.
                if (!lines.hasNext()) {
                    mutableList = EmptyList.INSTANCE;
                } else {
                    Object first = lines.next();
                    if (!lines.hasNext()) {
                        mutableList = ListUtils.listOf(first);
                    } else {
                        ArrayList list = new ArrayList<>();
                        list.add(first);
                        while (lines.hasNext()) {
                            list.add(lines.next());
                        }
                        mutableList = list;
                    }
                }
                // Each kept line is a substring of the input and each joined separator is one
                // character in place of one or two, so the input length is enough capacity for the
                // result.
                int capacity = text.length();
                mutableList.size();
                int lastIndex = mutableList.size() - 1;

                ArrayList result = new ArrayList<>();
                Iterator iterator = mutableList.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    String line = (String) item;

                    // 首行和末行为空白时丢弃
                    boolean blank = false;
                    // Only the first and last lines are tested, so a blank line in between is
                    // kept. A one-line text is both first and last, so "   " trims to an empty
                    // string.
                    if (index == 0 || index == lastIndex) {
                        blank = true;
                        for (int j = 0; j < line.length(); j++) {
                            char c = line.charAt(j);
                            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                                blank = false;
                                break;
                            }
                        }
                    }

                    String trimmed = null;
                    if (!blank) {
                        // 去掉行首空白及其后的边界前缀，没有前缀则保留原行
                        int start = -1;
                        for (int j = 0; j < line.length(); j++) {
                            char c = line.charAt(j);
                            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                                start = j;
                                break;
                            }
                        }
                        String stripped = null;
                        // For "  |x" start is 2 and the prefix matches there, giving "x"; for "
                        // x" there is no "|" at 2, so the line keeps its leading spaces.
                        if (start != -1 && TextUtils2.startsWithAt(line, marginPrefix, start, false)) {
                            stripped = line.substring(marginPrefix.length() + start);
                        }
                        trimmed = stripped == null ? line : stripped;
                    }
                    if (trimmed != null) {
                        result.add(trimmed);
                    }
                    index = nextIndex;
                }

                StringBuilder builder = new StringBuilder(capacity);
                IterableJoiner.joinTo(result, builder, "\n", "", "", "...", null);
                return builder.toString();
            }
        }
        com.google.gson.a_2.f("marginPrefix must be non-blank string.");
        return null;
    }
}
