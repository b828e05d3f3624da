package main.mmwork.com.mmworklib.http.builder;

/**
 * A param with a file: "file" is the local path, sent as the file part of a multipart form.
 */
public class FileUpLoadParamEntity implements RequestParam {
    /**
     * The name must stay "file": newCall sends the value of that key as the file part.
     */
    public String file;
}
