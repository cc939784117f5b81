package com.quaveren.rolecast.controller;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for an abstract type such as Role: each value is written with the name of its
 * concrete class beside its fields, and read back as an instance of that class.
 */
public class InterfaceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

    private static final String CLASS_NAME = "CLASS_NAME";
    private static final String DATA = "DATA";

    @Override
    public JsonElement serialize(T object, Type type, JsonSerializationContext context) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty(CLASS_NAME, object.getClass().getName());
        // Serialized as its concrete class, which has no adapter of its own, so this does not
        // come back here.
        wrapper.add(DATA, context.serialize(object));
        return wrapper;
    }

    @Override
    public T deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject wrapper = json.getAsJsonObject();
        try {
            Class<?> cls = Class.forName(wrapper.get(CLASS_NAME).getAsString());
            return context.deserialize(wrapper.get(DATA), cls);
        } catch (ClassNotFoundException e) {
            throw new JsonParseException(e);
        }
    }
}
