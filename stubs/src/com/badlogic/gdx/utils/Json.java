// Stand-in for libGDX's Json of the age this game was written against: reads JSON (through org.json) into OrderedMap/Array/Float/String/Boolean for Json.Serializable classes.
package com.badlogic.gdx.utils;

import java.lang.reflect.Constructor;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Json {
	public interface Serializable {
		void write(Json json);

		void read(Json json, OrderedMap<String, Object> jsonData);
	}

	@SuppressWarnings("unchecked")
	public <T> T fromJson(Class<T> type, String json) {
		Object value;
		try {
			value = toValue(new JSONTokener(json).nextValue());
		} catch (JSONException e) {
			throw new GdxRuntimeException("Error parsing JSON: " + e.getMessage(), e);
		}
		// Only Json.Serializable types are accepted in this stub, unlike libGDX's Json, which can
		// also fill plain classes through reflection on their fields.
		if (!Serializable.class.isAssignableFrom(type))
			throw new GdxRuntimeException("Only Json.Serializable classes can be read here: " + type.getName());
		if (!(value instanceof OrderedMap))
			throw new GdxRuntimeException("Expected a JSON object for " + type.getName());
		T object = newInstance(type);
		((Serializable) object).read(this, (OrderedMap<String, Object>) value);
		return object;
	}

	private static <T> T newInstance(Class<T> type) {
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new GdxRuntimeException("Class cannot be created (no no-arg constructor?): " + type.getName(), e);
		}
	}

	// Objects become OrderedMap, arrays Array, numbers Float; strings, booleans and null stay as they are.
	private static Object toValue(Object json) throws JSONException {
		if (json instanceof JSONObject) {
			JSONObject object = (JSONObject) json;
			OrderedMap<String, Object> map = new OrderedMap<String, Object>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, toValue(object.get(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			Array<Object> values = new Array<Object>();
			for (int i = 0; i < array.length(); i++)
				values.add(toValue(array.get(i)));
			return values;
		}
		if (json instanceof Number)
			return ((Number) json).floatValue();
		if (json == null || JSONObject.NULL.equals(json))
			return null;
		return json;
	}
}
