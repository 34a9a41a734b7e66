package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Adapts a Call2 with response type R into a T.
 */
public interface CallAdapter<R, T> {

    Type responseType();

    T adapt(Call2<R> call);

    abstract class Factory {
        /**
         * Returns null for a return type this factory does not handle.
         */
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                Retrofit retrofit);

        public static Class<?> getRawType(Type type) {
            return ConverterFactory.getRawType(type);
        }
    }
}
