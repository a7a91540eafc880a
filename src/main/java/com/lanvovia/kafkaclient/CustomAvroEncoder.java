/*
 * Serializes RawMessage objects into Avro binary bytes for a Kafka producer, using a writer built
 * by reflection from the RawMessage class. Kafka calls serialize, which hands the work to toBytes;
 * configure and close do nothing.
 */
package com.lanvovia.kafkaclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import kafka.utils.VerifiableProperties;

import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.reflect.ReflectDatumWriter;
import org.apache.kafka.common.serialization.Serializer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomAvroEncoder implements Serializer<RawMessage> {

    private static final Logger LOGGER = LogManager.getLogger();

    public CustomAvroEncoder() {
    }

    public CustomAvroEncoder(VerifiableProperties verifiableProperties) {

    }

    /**
     * One writer is built per encoder instance and reused by every call.
     */
    private final ReflectDatumWriter rdw = new ReflectDatumWriter(RawMessage.class);

    @Override
    public void configure(Map<String, ?> map, boolean bln) {
    }

    @Override
    public byte[] serialize(String s, RawMessage rm) {
        return toBytes(rm);
    }

    @Override
    public void close() {
    }

    public byte[] toBytes(RawMessage t) {
        byte[] toByteArray = null;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(baos, null);
            rdw.write(t, encoder);
            // The binary encoder buffers its output, so it must be flushed before the buffer is
            // copied, or the array may come back short or empty.
            encoder.flush();
            toByteArray = baos.toByteArray();
        } catch (IOException ex) {
            LOGGER.error(ex);
        }

        // After an IOException this is still null, so the caller gets null instead of an
        // exception.
        return toByteArray;
    }
}
