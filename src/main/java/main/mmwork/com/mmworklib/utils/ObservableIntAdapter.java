/*
 * Gson type adapter. On write a null field is emitted as 0, and each read creates a fresh
 * ObservableInt rather than updating an existing one.
 */
package main.mmwork.com.mmworklib.utils;

import android.databinding.ObservableInt;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes an ObservableInt as the plain number it holds.
 */
public class ObservableIntAdapter extends TypeAdapter<ObservableInt> {

    @Override
    public void write(JsonWriter out, ObservableInt value) throws IOException {
        out.value(value == null ? 0 : value.get());
    }

    @Override
    public ObservableInt read(JsonReader in) throws IOException {
        // nextInt also accepts a quoted number; any other token makes it throw.
        return new ObservableInt(in.nextInt());
    }
}
