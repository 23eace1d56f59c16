package com.cydalin.core.command;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * JSON body of a CoAP message. Subclasses are plain beans whose public fields are the JSON keys;
 * rawData keeps the bytes as they came off the wire and is never written back to JSON.
 */
public class Payload {
    static final Gson GSON = new Gson();

    public transient byte[] rawData;

    /**
     * Anonymous payload classes are written as their superclass, which Gson can serialize.
     */
    public String toJson() {
        Class<?> type = getClass();
        while (type.isAnonymousClass()) {
            type = type.getSuperclass();
        }
        return GSON.toJson(this, type);
    }

    /**
     * Parses the text into a new object of this payload's class; null when it does not parse.
     */
    public Payload fromJson(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            Payload value = GSON.fromJson(json, getClass());
            if (value != null) {
                value.rawData = json.getBytes(StandardCharsets.UTF_8);
            }
            return value;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Payload fromJson(byte[] json) {
        return json == null ? null : fromJson(new String(json, StandardCharsets.UTF_8));
    }

    /**
     * Like fromJson, but keeps a payload that does not parse as JSON as raw bytes of this class.
     */
    public Payload fromJsonBytes(byte[] json) {
        Payload value = fromJson(json);
        if (value == null && json != null) {
            try {
                value = getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                value = new Payload();
            }
            value.rawData = json;
        }
        return value;
    }

    public String getPayloadString() {
        return rawData == null ? null : new String(rawData, StandardCharsets.UTF_8);
    }

    public byte[] toBytes() {
        return toJson().getBytes(StandardCharsets.UTF_8);
    }
}
