package com.lanvovia.snyper.common;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

/**
 * Writes a null map key as the empty field name, so a map holding a null key still serializes.
 */
public class NullKeySerializer extends JsonSerializer<Object> {

    @Override
    public void serialize(Object nullKey, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        // The key object is ignored, so a null key and a real empty-string key end up with the
        // same field name.
        jgen.writeFieldName("");
    }
}
