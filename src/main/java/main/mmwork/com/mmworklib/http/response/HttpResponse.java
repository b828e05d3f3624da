package main.mmwork.com.mmworklib.http.response;

import org.json.JSONObject;

/**
 * A parsed reply: the engine makes one of the response class, fills it from the reply body and
 * hands it to the caller's callback and to the returned Observable.
 */
public class HttpResponse {

    public boolean success;

    public int code;

    public String desc;

    /**
     * Reads the outer code and desc; true when the reply is a success.
     */
    public boolean parseResponse(JSONObject rootResponseObj) {
        // A reply without "code" reads as -1, the same code as a network failure.
        code = rootResponseObj.optInt("code", -1);
        // An absent desc reads as an empty string.
        desc = rootResponseObj.optString("desc");
        return code == 0;
    }

    /**
     * Called with the whole reply body after parseResponse.
     */
    public void onResponse(String resBody) {
    }

    /**
     * Text for a failure that has no reply (code -1 is a network error).
     */
    public String getErrorMessage(int code) {
        // Null lets the engine use the exception's message instead.
        return null;
    }
}
