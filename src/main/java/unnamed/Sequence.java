package unnamed;

import java.util.Iterator;

// A sequence of values, walked by a new iterator each time.
public interface Sequence<T> {
    Iterator<T> iterator();
}
