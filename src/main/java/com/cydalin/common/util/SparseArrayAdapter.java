/*
 * Gson type adapter for SparseArray<T> that restores element types when reading. Reading first
 * parses into SparseArray<Object>, whose values come back as generic maps. It then turns each
 * value into a JSON tree and parses that tree as valueClass. Writing hands the whole array to an
 * inner Gson, and a JSON null maps to a null array in both directions.
 */
package com.cydalin.common.util;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * <pre>
 *     作用描述    ：因为gson对于SparseArray<T>
 *                  不注册序列化的时候(默认里面map<T> 为 map<LinkedTreeMap<Object,Object>>)会出现类型转换异常容易
 *                  出现崩溃
 * </pre>
 *
 */
public class SparseArrayAdapter<T> extends TypeAdapter<SparseArray<T>> {

    private final Gson gson = new Gson();
    /**
     * T is erased at runtime, so this token does not carry the concrete value type. valueClass
     * supplies that type on read.
     */
    private final Type sparseArrayType = new TypeToken<SparseArray<T>>() {
    }.getType();
    private final Type sparseObjectType = new TypeToken<SparseArray<Object>>() {
    }.getType();
    /**
     * The concrete element class used to rebuild each value on read.
     */
    private final Class<T> valueClass;

    public SparseArrayAdapter(Class<T> valueClass) {
        this.valueClass = valueClass;
    }

    @Override
    public SparseArray<T> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        SparseArray<Object> untyped = gson.fromJson(in, sparseObjectType);
        // Sized to the parsed entry count to avoid regrowth while copying.
        SparseArray<T> result = new SparseArray<T>(untyped.size());
        for (int i = 0; i < untyped.size(); i++) {
            final int key = untyped.keyAt(i);
            Object raw = untyped.get(key);
            // Serializing the generic map and parsing it again as valueClass turns it into a real
            // T instance. The key stays the same.
            JsonElement tree = gson.toJsonTree(raw);
            T value = gson.fromJson(tree, valueClass);
            result.put(key, value);
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, SparseArray<T> value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The inner Gson has no adapter registered for SparseArray, so writing falls back to its
        // default reflective serialization.
        gson.toJson(gson.toJsonTree(value, sparseArrayType), out);
    }
}
