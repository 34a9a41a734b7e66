package unnamed;

// A match's place in the input: start, and end (exclusive).
public final class MatchResultItem {
    public final int start;
    public final int end;

    public MatchResultItem(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
