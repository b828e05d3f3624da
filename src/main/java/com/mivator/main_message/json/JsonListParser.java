/*
 * Parses a JSON array into a list of the given entity type with Gson, using DateDeserializer for
 * Date fields and ObservableIntAdapter for ObservableInt fields.
 */
package com.mivator.main_message.json;

import android.databinding.ObservableInt;

import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;
import main.mmwork.com.mmworklib.utils.ObservableIntAdapter;

public class JsonListParser {

	public static <T extends IEntity> List<T> parseList(String data, Class<T> tClass) {

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(ObservableInt.class, new ObservableIntAdapter());
        gsonBuilder.setDateFormat(1);

		Type listType = new ListType(tClass);

		// ListType describes ArrayList of tClass, which Gson needs because a Class object alone
		// does not carry the element type; the cast back to List of T is unchecked.
		return (List<T>) gsonBuilder.create().fromJson(data, listType);

	}

	/**
	 * Owner type is null because ArrayList is a top-level class.
	 */
	private static class ListType implements ParameterizedType {

		private Type type;

		private ListType(Type type) {

			this.type = type;
		}

		public Type[] getActualTypeArguments() {
			return new Type[] { type };
		}

		public Type getOwnerType() {
			return null;
		}

		public Type getRawType() {
			return ArrayList.class;
		}

	}

}
