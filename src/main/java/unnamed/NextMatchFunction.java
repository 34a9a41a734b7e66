package unnamed;

// A function of two arguments.
public interface NextMatchFunction<A, B, R> {
    R invoke(A a, B b);
}
