package com.torvifen.warehouse.repository.api;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes query objects (filter, fields, sorts) as JSON text; strings, numbers, booleans and enums
 * are left to Retrofit, which sends them as they print.
 */
public class StringConverterFactory extends Converter.Factory {
    private final Gson gson;

    public StringConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class && (type == String.class || ((Class<?>) type).isEnum() || ((Class<?>) type).isPrimitive()
                || Number.class.isAssignableFrom((Class<?>) type) || type == Boolean.class)) {
            // Returning null makes Retrofit try the next converter factory and finally fall back
            // to its built-in toString conversion.
            return null;
        }
        // The declared type is passed so Gson writes generic types with their type parameters
        // rather than the runtime class.
        return value -> gson.toJson(value, type);
    }
}
