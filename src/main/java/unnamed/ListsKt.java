/*
 * Wraps a single element in an immutable one-element list and checks that the result is non-null
 * before returning it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ListsKt {

    public static final <T> List<T> listOf(T t) {
        List<T> list = Collections.singletonList(t);
        Checks.checkExpressionValueIsNotNull(list, "java.util.Collections.singletonList(element)");
        return list;
    }

}
