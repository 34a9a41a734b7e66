/*
 * Throws on null: IllegalArgumentException naming a parameter, or IllegalStateException naming an
 * expression; non-null values pass silently.
 */
package unnamed;

// Null checks on parameters and on values of expressions.
public final class Checks {
    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }
}
