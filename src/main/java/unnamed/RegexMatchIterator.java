package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Walks the matches of a MatcherSequence: each search starts after the previous match (one
// further after an empty one), and stops at the limit when it is above 0.
public final class RegexMatchIterator implements Iterator<MatchResultItem> {
    private final MatcherSequence sequence;
    private int searchIndex;
    private int count;
    private MatchResultItem nextItem;

    public RegexMatchIterator(MatcherSequence sequence) {
        this.sequence = sequence;
        this.searchIndex = sequence.startIndex;
    }

    @Override
    public boolean hasNext() {
        if (nextItem == null && (sequence.limit <= 0 || count < sequence.limit)
                && searchIndex <= sequence.input.length()) {
            // (index, length) of the next match, or null
            Pair<Integer, Integer> match = sequence.nextMatch.invoke(sequence.input, searchIndex);
            if (match != null) {
                nextItem = new MatchResultItem(match.first, match.first + match.second);
                searchIndex = nextItem.end + (match.second == 0 ? 1 : 0);
                count++;
            } else {
                searchIndex = sequence.input.length() + 1;
            }
        }
        return nextItem != null;
    }

    @Override
    public MatchResultItem next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        MatchResultItem item = nextItem;
        nextItem = null;
        return item;
    }
}
