/*
 * A converter factory that handles only Optional types: it fetches the converter for the
 * Optional's type argument and wraps what that converter returns. OptionalConverter turns a null
 * result into an empty Optional and any other result into a present one.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;

public final class OptionalConverterFactory extends ConverterFactory {
  public static final ConverterFactory INSTANCE = new OptionalConverterFactory();

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    if (getRawType(type) != Optional.class) {
      // Returning null signals that this factory does not handle the type.
      return null;
    }

    // For Optional<User>, argument 0 is User, and the converter for User is looked up with the
    // same annotations.
    Type innerType = ConverterFactory.getTypeArgument(0, (ParameterizedType) type);
    Converter<ResponseBody, Object> delegate =
        retrofit.responseBodyConverter(innerType, annotations);
    return new OptionalConverter<>(delegate);
  }

  static final class OptionalConverter<T> implements Converter<ResponseBody, Optional<T>> {
    public final Converter<ResponseBody, T> delegate;

    public OptionalConverter(Converter<ResponseBody, T> delegate) {
      this.delegate = delegate;
    }

    @Override public Optional<T> convert(ResponseBody value) throws IOException {
      return Optional.ofNullable(delegate.convert(value));
    }
  }
}
