/*
 * Chooses the Kafka partition by reading the message key as a decimal integer.
 */
package com.lanvovia.kafkaclient;

import kafka.producer.Partitioner;
import kafka.utils.VerifiableProperties;

public class KafkaPartitioner implements Partitioner {

    public KafkaPartitioner() {
    }

    public KafkaPartitioner(VerifiableProperties props) {

    }

    public int partition(Object key, int numberOfPartitions) {
        // Key "3" gives partition 3; a non-numeric key throws NumberFormatException.
        return Integer.parseInt((String) key);
    }

}
