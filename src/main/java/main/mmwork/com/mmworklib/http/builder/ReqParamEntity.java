package main.mmwork.com.mmworklib.http.builder;

/**
 * A param that names its own path, host and builder instead of carrying an Endpoint.
 */
public abstract class ReqParamEntity implements RequestParam {

    public abstract String getUrl();

    public abstract Class<? extends HttpRequest> getBuilder();

    public abstract String getHost();
}
