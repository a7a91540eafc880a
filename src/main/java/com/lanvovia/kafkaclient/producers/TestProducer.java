/*
 * Sends one plain-string message to a given topic, with no key, and reports whether Kafka
 * acknowledged it.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.Properties;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TestProducer extends KafkaProducer{
    
    private final Logger LOGGER = LogManager.getLogger();
    
    public TestProducer(KafkaConfigBean kcb){
        super(kcb,StringSerializer.class.getName(),StringSerializer.class.getName());
    }

    @Override
    protected boolean initialize(Properties properties) {
        return super.initialize(properties);
    }

    @Override
    public boolean initialize() {
        return super.initialize();
    }
    
    /**
     * flush blocks until the send callback has run, so sent[0] holds the real outcome. Any
     * exception, such as a null producer before initialize, is logged and yields false.
     */
    public boolean publish(String topic, String message){
        LOGGER.debug("Attempting to send test message ..");
        boolean sent[] = {false};
        try{
        producer.send(new ProducerRecord(topic, message), (rm, excptn) -> {
                if(excptn != null)
                    sent[0] = false;
                else
                    sent[0] = true;
        });
        producer.flush();
        }catch(Exception ex){
            LOGGER.warn("Error sending test message", ex);
        }
        LOGGER.debug("Test message sent? {}", sent[0]);
        return sent[0];
    }
}
