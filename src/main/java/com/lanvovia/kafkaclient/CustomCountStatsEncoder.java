/*
 * Serializes CountStats into Avro binary bytes; KafkaCounterProducer names this class as its value
 * serializer. serialize hands the work to toBytes, and configure and close do nothing. The writer
 * uses the same AllowNull schema that CustomCountStatsDecoder reads with, so bytes written here
 * decode there.
 */
package com.lanvovia.kafkaclient;

import com.lanvovia.kafkaclient.beans.CountStats;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import kafka.utils.VerifiableProperties;

import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.reflect.ReflectData;
import org.apache.avro.reflect.ReflectDatumWriter;
import org.apache.kafka.common.serialization.Serializer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is used to convert the object into byte array. Kafka producer
 * converts the messages to byte array before saving it to the Kafka Topic.
 */
public class CustomCountStatsEncoder implements Serializer<CountStats> {

    private static final Logger LOGGER = LogManager.getLogger();

    public CustomCountStatsEncoder() {

    }

    public CustomCountStatsEncoder(VerifiableProperties verifiableProperties) {

    }

    /**
     * The schema is built once per instance, and AllowNull lets fields holding null be written.
     */
    private final ReflectDatumWriter rdw = new ReflectDatumWriter(ReflectData.AllowNull.get().getSchema(CountStats.class));

    @Override
    public void configure(Map<String, ?> map, boolean bln) {
    }

    @Override
    public byte[] serialize(String s, CountStats cs) {
        return toBytes(cs);
    }

    @Override
    public void close() {
    }

    public byte[] toBytes(CountStats t) {
        byte[] toByteArray = null;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(baos, null);
            rdw.write(t, encoder);
            // This pushes the encoder's buffered bytes into baos before they are copied out.
            encoder.flush();

            toByteArray = baos.toByteArray();
        } catch (IOException ex) {
            // The result then stays null, and serialize passes that null on to Kafka unchanged.
            LOGGER.error(ex);
        }
        return toByteArray;
    }
}
