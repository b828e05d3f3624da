/*
 * Turns an annotated param object into a ready HttpRequest. The class's Endpoint picks the
 * builder, reflection gathers the instance fields of the class and its superclasses, and the
 * builder's parse receives the endpoint, those fields and the param.
 */
package main.mmwork.com.mmworklib.http.builder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilders {

    /**
     * Makes the request of a param with the builder its Endpoint names, from its fields and those
     * it inherits (a message param carries the message entity's fields).
     */
    public static HttpRequest build(RequestParam param) {
        HttpRequest.Endpoint endpoint = param.getClass().getAnnotation(HttpRequest.Endpoint.class);
        if (endpoint == null) {
            throw new IllegalArgumentException(param.getClass().getName() + " has no @HttpRequest.Endpoint");
        }
        // builder wins when set; otherwise urlBuilder is used. If neither is set the result is
        // HttpRequest.class, an interface, so newInstance fails and the call ends in
        // IllegalArgumentException.
        Class<? extends HttpRequest> builder = endpoint.builder() != HttpRequest.class ? endpoint.builder() : endpoint.urlBuilder();
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> type = param.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                        && !fields.containsKey(field.getName())) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                }
            }
        }
        try {
            // The builder class needs an accessible no-argument constructor.
            HttpRequest request = builder.newInstance();
            request.parse(endpoint, fields, param);
            return request;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
