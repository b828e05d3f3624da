package main.mmwork.com.mmworklib.http.builder;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * The parameters of one request: its public fields are sent, its {@link HttpRequest.Endpoint} says
 * where and which builder makes the request.
 */
public interface RequestParam extends IEntity {
}
