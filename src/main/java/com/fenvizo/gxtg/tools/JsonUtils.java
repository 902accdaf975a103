/*
 * Wraps org.json lookups and Gson conversions so callers get defaults instead of checked
 * exceptions. Each typed getter returns a fallback when the object is null, the key is missing or
 * JSON null, or the value cannot be converted: -1 for int, 0 for float, double and long, false for
 * boolean, an empty string for String, and null for objects and arrays. toJson and the fromJson
 * methods share one static Gson and return null on failure.
 */
package com.fenvizo.gxtg.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * Gson instances are thread-safe, so one static instance can serve all callers.
	 */
	private static Gson gson = new Gson();

	public static int intObject(JSONObject object, String key) {
		// -1 is the default here, unlike the zero defaults of the other numeric getters, so a
		// missing value stays distinct from a real zero.
		int result = -1;
		if (object != null) {
			// isNull is true both for an absent key and for an explicit JSON null, so one check
			// covers both.
			if (!object.isNull(key)) {
				try {
					result = object.getInt(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static String stringObject(JSONObject object, String key) {
		String result = "";
		if (object != null) {
			if (!object.isNull(key)) {
				try {
					result = object.getString(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static float floatObject(JSONObject object, String key) {
		float result = 0.0f;

		if (object != null) {
			if (!object.isNull(key)) {
				try {
					// Read as double and narrowed, so precision beyond float is lost; 0.1 becomes
					// the nearest float value.
					result = (float) object.getDouble(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	/**
	 * double 返回
	 */
	public static double doubleObject(JSONObject object, String key) {
		double result = 0.0;
		if (object != null) {
			if (!object.isNull(key)) {
				try {
					result = object.getDouble(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static boolean boolObject(JSONObject object, String key) {

		boolean result = false;
		if (object != null) {
			if (!object.isNull(key)) {
				try {
					result = object.getBoolean(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public static long LongObject(JSONObject object, String key) {
		long result = 0;
		if (object != null) {
			if (!object.isNull(key)) {
				try {
					result = object.getLong(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static JSONObject jsonObject(JSONObject object, String key) {

		JSONObject result = null;
		if (object != null) {
			if (!object.isNull(key)) {
				try {
					result = object.getJSONObject(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public static JSONArray jsonArray(String object) {
		// Null input, empty input and malformed text all yield null rather than an empty array.
		JSONArray jsonArray = null;
		if (object != null) {
			if (!object.equals("")) {
				try {
					jsonArray = new JSONArray(object);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		return jsonArray;
	}

	public static JSONArray jsonArray(JSONObject object, String key) {
		JSONArray jsonArray = null;
		if (object != null) {
			if (!object.equals("")) {
				// Any JSONException, such as an absent key or a non-array value, leaves the result
				// null.
				try {
					jsonArray = object.getJSONArray(key);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		return jsonArray;
	}

	public static JSONObject jsonObject(String object) {

		JSONObject jsonObject = null;
		if (object != null) {
			if (!object.equals("")) {
				try {
					jsonObject = new JSONObject(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return jsonObject;
	}

	/**
	 * 把JSON转换为ArrayList
	 */
	public static <T> ArrayList<T> getList(JSONArray jsonRows, Class<T> classOfT) {
		// A null array gives an empty list, while a non-object row gives null.
		ArrayList<T> mLists = new ArrayList<T>();
		if (null != jsonRows) {
			int count = jsonRows.length();
			T cla;
			String row;
			Gson gson = new Gson();
			for (int i = 0; i < count; i++) {
				try {
					row = jsonRows.getJSONObject(i).toString();
					cla = gson.fromJson(row, classOfT);
					mLists.add(cla);
				} catch (JSONException e) {
					e.printStackTrace();
					// Returning here discards rows already converted, so [{...}, 5] yields null,
					// not a one-element list.
					return null;
				}
			}
		}
		return mLists;
	}

	/**
	 * 返回共享的 Gson 实例
	 */
	public static Gson getGson() {
		return gson;
	}

	/**
	 * 将对象转化为JSON字符串
	 */
	public static String toJson(Object obj) {
		String json = null;
		try {
			// Any serialization exception is swallowed, leaving null as the result.
			json = gson.toJson(obj);
		} catch (Exception e) {
		}
		return json;
	}

	public static <T> T fromJson(String json, Class<T> classOfT) {
		T obj = null;
		try {
			obj = gson.fromJson(json, classOfT);
		} catch (Exception e) {

		}
		return obj;
	}

	public static Hashtable<String, String> fromJson(String Json) {
		Hashtable<String, String> obj = null;
		try {
			// The anonymous TypeToken keeps the generic type, so Gson builds a Hashtable of string
			// values; malformed input yields null.
			obj = gson.fromJson(Json, new TypeToken<Hashtable<String, String>>() {
			}.getType());
		} catch (Exception e) {

		}
		return obj;
	}

	public static <T> List<T> fromJsons(String json, Class<T> classOfT) {
		List<T> result = null;
		try {
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(json);
			// Returns null, not an empty list, for an empty array, a non-array or unparsable text;
			// "[]" gives null while "[{}]" gives a one-element list.
			if (el.isJsonArray() && el.getAsJsonArray().size() > 0) {
				Iterator<?> it = el.getAsJsonArray().iterator();
				result = new ArrayList<T>();
				while (it.hasNext()) {
					JsonElement e = (JsonElement) it.next();
					// Each element is converted straight from the parse tree, so the text is not
					// parsed a second time.
					result.add(gson.fromJson(e, classOfT));
				}
			}
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

}
