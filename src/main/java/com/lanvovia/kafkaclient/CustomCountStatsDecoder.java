/*
 * Turns Avro binary bytes back into CountStats objects for the Kafka Decoder interface. It reads
 * with the schema that ReflectData.AllowNull derives from CountStats, so fields written as null
 * decode as null.
 */
package com.lanvovia.kafkaclient;

import com.lanvovia.kafkaclient.beans.CountStats;

import java.io.IOException;

import kafka.serializer.Decoder;
import kafka.utils.VerifiableProperties;

import org.apache.avro.io.DecoderFactory;
import org.apache.avro.reflect.ReflectData;
import org.apache.avro.reflect.ReflectDatumReader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomCountStatsDecoder implements Decoder<CountStats> {

    private static final Logger LOGGER = LogManager.getLogger();

    public CustomCountStatsDecoder() {
    }

    public CustomCountStatsDecoder(VerifiableProperties verifiableProperties) {

    }

    private final ReflectDatumReader<CountStats> rdr
            = new ReflectDatumReader<>(ReflectData.AllowNull.get().getSchema(CountStats.class));

    @Override
    public CountStats fromBytes(byte[] bytes) {
        CountStats message = null;
        try {
            // Passing null as the reuse arguments makes a new CountStats and a new decoder on each
            // call; a failed read is logged and null is returned.
            message = rdr.read(null, DecoderFactory.get().binaryDecoder(bytes, null));
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return message;
    }
}
