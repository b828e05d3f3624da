package main.mmwork.com.mmworklib.http.builder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Builds one request from a {@link RequestParam}: its url, its type ({@link #TYPE_MULTIPART} for a
 * multipart form, else a JSON body) and its parameters.
 */
public interface HttpRequest {

    /**
     * Any value but TYPE_MULTIPART is sent as a JSON body.
     */
    byte TYPE_JSON = 1;

    byte TYPE_MULTIPART = 2;

    String getUrl();

    byte getReqType();

    Map<String, Object> getParams();

    /**
     * The parameters that tell cached replies apart, or null to use getParams.
     */
    Map<String, Object> getCacheKeyParams();

    /**
     * Called by RequestBuilders with the param's non-static, non-transient fields, keyed by name.
     */
    void parse(Endpoint endpoint, Map<String, Field> fields, RequestParam entity) throws IllegalAccessException;

    /**
     * Where a param class is sent: host (also spelled baseUrl), path and the builder class (also
     * spelled urlBuilder).
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Endpoint {
        String host() default "";

        String baseUrl() default "";

        String path();

        /**
         * builder wins over urlBuilder; HttpRequest.class means unset.
         */
        Class<? extends HttpRequest> builder() default HttpRequest.class;

        Class<? extends HttpRequest> urlBuilder() default HttpRequest.class;
    }
}
