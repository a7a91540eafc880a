/*
 * Reads serialized enriched events from the Kafka enriched topic and appends each event's raw text
 * to a file named after its resource group and job, inside an unprocessed-events folder. The
 * constructor resolves that folder and throws if it is missing. run() blocks on the topic's first
 * stream, deserializes each message against a class allow-list and hands it to writeEventToFile,
 * which keeps a bounded pool of open appending writers. The consumer field is set only by run(),
 * so shutdown() does nothing before run() has started.
 */
package com.lanvovia.kafkaclient;

import com.lanvovia.lib.FreemarkerUtil;
import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;
import com.lanvovia.snyper.config.beans.ZookeeperConfigBean;

import freemarker.template.TemplateException;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kafka.consumer.Consumer;
import kafka.consumer.ConsumerConfig;
import kafka.consumer.ConsumerIterator;
import kafka.consumer.KafkaStream;
import kafka.javaapi.consumer.ConsumerConnector;

import org.apache.commons.io.serialization.ValidatingObjectInputStream;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KafkaUnprocessedEventsConsumer implements Runnable
{
 private static final Logger LOGGER = LogManager.getLogger();
 
 private boolean listening;
 
 private ConsumerConnector consumer;
 
 private static final String LANVOVIA_HOME = "LANVOVIA_HOME";
 
 private String unprocessedFolder;
 
 private KafkaConfigBean kcb;
 
 public KafkaUnprocessedEventsConsumer(KafkaConfigBean kcb) throws KafkaException
 {
  this.kcb = kcb;
  String lanvoviaHome = System.getenv(LANVOVIA_HOME);
  unprocessedFolder = kcb.getUnprocessedEventsFolder();
  // The folder is used as a plain prefix in writeEventToFile, so a configured value needs a
  // trailing separator, as the default has.
  if(unprocessedFolder == null) unprocessedFolder = lanvoviaHome+"/import/unprocessed/";
  else {
         Map<String, Object> variables = new HashMap<String, Object>()
        {
            {
                put(LANVOVIA_HOME, lanvoviaHome);
            }
        };
        try {
         // On a template error the unsubstituted configured value is kept and still goes through
         // the existence check below.
         unprocessedFolder = FreemarkerUtil.getProcessedString(variables, unprocessedFolder);
        } catch(IOException | TemplateException ex) { LOGGER.error("Error substituting SH, continuing .."); }
  }
  LOGGER.debug("Folder to save unprocessed events- "+unprocessedFolder);
  if(!new File(unprocessedFolder).exists())
  {
   LOGGER.error("Folder does not exist- "+unprocessedFolder);
   throw new KafkaException("Folder does not exist- "+unprocessedFolder);
  }
 }
 
 @Override
 public void run()
 {
  LOGGER.info("Starting Kafka consumer to listen for unprocessed events ..");
  // the unprocessed events are enriched events
  String unprocessedTopic = kcb.getEnrichedTopic();
  ZookeeperConfigBean zcb = kcb.getZookeeperConfigBean();
  String zookeeper = zcb.getServers();
  // The partition count is only logged; one stream is requested regardless.
  int partitions = KafkaUtil.getPartitionsByTopic(unprocessedTopic, zookeeper);
  LOGGER.debug("Unprocessed topic- "+unprocessedTopic+" Partitions:"+partitions);
  Map<String, Integer> topicCountMap = new HashMap<>();
  topicCountMap.put(unprocessedTopic, 1);
  Properties props = new Properties();
  // With "largest", a group with no stored offset starts at the newest messages and skips any
  // backlog.
  props.put("auto.offset.reset", "largest");
  props.put("zookeeper.connect", zookeeper);
  String consumerGroup = "";
  // consumerGroup is always empty here, so the group id is always "snyper".
  props.put("group.id", (consumerGroup == null || consumerGroup.isEmpty()) ? "snyper" : consumerGroup);
  LOGGER.debug("Zookeeper- "+zookeeper);
  LOGGER.debug("GroupId- "+consumerGroup);
  ConsumerConfig consumerConfig = new ConsumerConfig(props);
  consumer = Consumer.createJavaConsumerConnector(consumerConfig);
  Map<String, List<KafkaStream<byte[], byte[]>>> streamsByTopic = consumer.createMessageStreams(topicCountMap);
  /**
   * Listen to the first stream of the topic only
   */
  KafkaStream<byte[], byte[]> stream = streamsByTopic.get(unprocessedTopic).get(0);
  /**
   * Iterate over the stream to read objects
   */
  ConsumerIterator<byte[], byte[]> iterator = stream.iterator();
  LOGGER.debug("ABOUT TO LISTEN ..");
  listening = true;
  // hasNext blocks until a message arrives, so this thread stays here until the iterator reports
  // no more messages.
  while(iterator.hasNext())
  {
   LOGGER.debug("Event received ..");
   ByteArrayInputStream byteIn = new ByteArrayInputStream(iterator.next().message());
   // only the classes an enriched event is made of are read: its own beans, java.lang and java.util
   try(ObjectInputStream objectIn = new ValidatingObjectInputStream(byteIn)
     .accept("com.lanvovia.snyper.*", "java.lang.*", "[Ljava.lang.*", "java.util.*")) {
    // A message of another allowed class fails this cast; the catch below logs it and the loop
    // moves on.
    EnrichedEventObject event = (EnrichedEventObject) objectIn.readObject();
    if(event != null) writeEventToFile(event);
    else LOGGER.warn("Event is NULL");
   } catch(Exception ex) {
    // Catching here keeps one bad message from ending the listening loop.
    LOGGER.error("Error reading event from the topic", ex);
   }
  }
  listening = false;
  LOGGER.debug("Done listening!!");
 }
 
 /**
  * The map keeps insertion order, so the eldest entry is the writer opened first, not the least
  * recently used one.
  */
 private final Map<String, BufferedWriter> WRITER_POOL = new LinkedHashMap<String, BufferedWriter>() {
  private final int MAX = 19;
  @Override
  protected boolean removeEldestEntry(Map.Entry eldest) {
          // The check runs after each put, so the pool peaks at 20 writers and the twentieth new
          // key closes the oldest. A later event for that key reopens its file in append mode.
          boolean evict = size() > MAX;
          if(evict) {
           // evicted writers are no longer reachable, release their file handles
           try {
            ((BufferedWriter) eldest.getValue()).close();
           } catch(IOException ex) {
            LOGGER.warn("Error closing writer for "+eldest.getKey(), ex);
           }
          }
          return evict;
  }
 };
 
 private void writeEventToFile( EnrichedEventObject eeo ) {
  long jobId = eeo.getJobid();
  long resourceGroupId = eeo.getRg_id();
  // For rg_id 3 and job 42 the key is "RG3_J42" and the file is "RG3_J42.txt" in the folder.
  String key = "RG"+resourceGroupId+"_J"+jobId;
  try {
   BufferedWriter writer = WRITER_POOL.get(key);
   if ( writer == null ) {
    String file = unprocessedFolder+"RG"+resourceGroupId+"_J"+jobId+".txt";
    LOGGER.debug( "File- " + file );
    // Append mode keeps lines already written before an eviction or a restart.
    WRITER_POOL.put((key)
     , writer = new BufferedWriter( new FileWriter( file, true ) )
    );
   }
   writer.write(eeo.getRawevent());
   writer.newLine();
   // Flushing each event puts the line in the file even though the writer stays open.
   writer.flush();
  } catch (IOException ex) {
      LOGGER.warn("Error writing unprocessed event for "+key+" ["+eeo.getRawevent()+"]", ex);
  }
 }
 
 public void shutdown()
 {
  if(consumer != null) 
  {
   consumer.shutdown();
   // The flag is cleared here as well because run() resets it only once its loop ends.
   listening=false;
   LOGGER.info("Consumer shut down!");
  }
 }
 
 public boolean isListening()
 {
  return listening;
 }
}
