package unnamed;

import java.io.IOException;

/**
 * Turns a value of type F (such as an OkHttp ResponseBody) into a T.
 */
public interface Converter<F, T> {
    T convert(F value) throws IOException;
}
