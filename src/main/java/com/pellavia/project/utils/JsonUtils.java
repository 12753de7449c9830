package com.pellavia.project.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {

    /** The "Data" member of an answer's envelope, as JSON text; JsonSyntaxException for another body. */
    public static String getData1(String json) {
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonObject()) {
            throw new JsonSyntaxException("not an answer: " + json);
        }
        return String.valueOf(element.getAsJsonObject().get("Data"));
    }

    /** The JSON as an object of the class, or null when it can't be read as one. */
    public static <T> T getJson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
