package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import okhttp3.ResponseBody;

/**
 * Offers converters to a {@link Retrofit}; a null answer declines the type.
 */
public abstract class ConverterFactory {

    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        return null;
    }

    /**
     * The class behind a type: List for List<String>, String[] for T[] with T String...
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            return java.lang.reflect.Array.newInstance(getRawType(component), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        // A type variable could be anything.
        return Object.class;
    }

    /**
     * The index-th type argument; a wildcard such as "? extends Foo" gives Foo.
     */
    public static Type getTypeArgument(int index, ParameterizedType type) {
        Type argument = type.getActualTypeArguments()[index];
        if (argument instanceof WildcardType) {
            return ((WildcardType) argument).getUpperBounds()[0];
        }
        return argument;
    }
}
