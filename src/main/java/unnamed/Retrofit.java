/*
 * Picks a response-body converter by asking its converter factories in the order given and taking
 * the first non-null answer; it also exposes the OkHttp call factory.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * Holds the OkHttp call factory its calls use and the converter factories, asked in order.
 */
public class Retrofit {

    public final Call.Factory callFactory;
    public final List<ConverterFactory> converterFactories;

    public Retrofit(Call.Factory callFactory, ConverterFactory... converterFactories) {
        this.callFactory = callFactory;
        // Arrays.asList gives a fixed-size list backed by the varargs array; with no factories
        // given, every lookup throws.
        this.converterFactories = Arrays.asList(converterFactories);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<ResponseBody, T> responseBodyConverter(Type type, Annotation[] annotations) {
        for (ConverterFactory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<ResponseBody, T>) converter;
            }
        }
        // Reached when no factory answers, including when the list is empty.
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }
}
