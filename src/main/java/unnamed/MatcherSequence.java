/*
 * Holds an input, a start index, a limit and a function that finds the next match as a pair of
 * integers. Each call to iterator() builds a new RegexMatchIterator over this sequence, so the
 * sequence can be walked more than once. The static accessors return each stored field for a given
 * instance.
 */
package unnamed;

import java.util.Iterator;

public final class MatcherSequence implements Sequence<MatchResultItem> {
    public final NextMatchFunction<CharSequence, Integer, Pair<Integer, Integer>> nextMatch;
    public final int startIndex;
    public final CharSequence input;
    public final int limit;

    public MatcherSequence(CharSequence charSequence, int startIndex, int limit, NextMatchFunction<? super CharSequence, ? super Integer, Pair<Integer, Integer>> nextMatchFunction) {
        // A null input or function fails here, before any field is assigned.
        Checks.checkParameterIsNotNull(charSequence, "input");
        Checks.checkParameterIsNotNull(nextMatchFunction, "getNextMatch");
        this.input = charSequence;
        this.startIndex = startIndex;
        this.limit = limit;
        // The function is declared with wider parameter types. Storing it under the narrower type
        // holds because it will only ever be passed a CharSequence and an Integer.
        this.nextMatch = (NextMatchFunction<CharSequence, Integer, Pair<Integer, Integer>>) nextMatchFunction;
    }

    public static final NextMatchFunction getNextMatch(MatcherSequence matcherSequence) {
        return matcherSequence.nextMatch;
    }

    public static final CharSequence getInput(MatcherSequence matcherSequence) {
        return matcherSequence.input;
    }

    public static final int getLimit(MatcherSequence matcherSequence) {
        return matcherSequence.limit;
    }

    public static final int getStartIndex(MatcherSequence matcherSequence) {
        return matcherSequence.startIndex;
    }

    @Override
    public Iterator<MatchResultItem> iterator() {
        return new RegexMatchIterator(this);
    }
}
