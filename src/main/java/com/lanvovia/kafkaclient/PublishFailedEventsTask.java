/*
 * Replays events that earlier publishes could not deliver, reading them back from files in a
 * configured folder. run works out the folder path, filling in the configured home directory when
 * one is set, then rescans the folder in a loop. For each visible regular file, the file name
 * supplies the publish arguments and its lines supply the events, which go to the shared
 * KafkaClient as users or activity data. A published file is deleted, and the first failed publish
 * ends that scan until the next interval. The client must be initialized first, as main does.
 */
package com.lanvovia.kafkaclient;

import com.lanvovia.lib.FreemarkerUtil;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import freemarker.template.TemplateException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PublishFailedEventsTask implements Runnable {

	private static final Logger LOGGER = LogManager.getLogger();
	private final KafkaConfigBean kcb;

	/**
	 * The process-wide singleton, read once at construction and shared by every publish this task
	 * makes.
	 */
	private KafkaClient kafkaClient = null;

	public PublishFailedEventsTask(KafkaConfigBean kcb) {
		this.kcb = kcb;
		kafkaClient = KafkaClient.INSTANCE;
		LOGGER.trace("Kafka client obtained! Initialized? {}", kafkaClient.isInitialized());
	}

	@Override
	public void run() {
		LOGGER.info("Started publishing failed events Thread ");
		String failedEventsFolder = kcb.getFailedEventsFolder();
		Map<String,Object> variables = new HashMap<>();
		String sh = kcb.getSh();
		// Substitution runs only when the home value is non-empty; both the LANVOVIA_HOME and
		// INGESTER_HOME placeholders in the folder template resolve to it, and on a template error
		// the raw configured path is kept.
		if (sh != null && (!sh.isEmpty()) && failedEventsFolder != null) {			
			LOGGER.debug("SH is configured- {}",sh);
			variables.put("LANVOVIA_HOME", sh);
			variables.put("INGESTER_HOME", sh);
			try {				
				failedEventsFolder = FreemarkerUtil.getProcessedString(variables,failedEventsFolder);
			} catch (TemplateException | IOException ex) {
				LOGGER.warn("Error replacing SH", ex);
			}
		}
		LOGGER.debug("FEF:{}",failedEventsFolder);
		if(failedEventsFolder != null) {
			// This loop has no exit except a missing folder, so it keeps rescanning the folder, every
			// failedEventsFolderCheckInterval ms, for as long as the thread runs.
			while (true) {
				File folder = new File(failedEventsFolder);
				if (!folder.exists()) {					
					LOGGER.error("Folder does not exist {}",failedEventsFolder);
					return;
				}
				File[] logFiles = folder.listFiles();
				// Set to false at the start of each scan, it then holds the outcome of the latest
				// publish in that scan.
				boolean publichSuccess = false;
				for (final File file : logFiles) {
					if (!file.isHidden() && !file.isDirectory()) {
						String fileName = file.getName();
						LOGGER.trace("Failed events file- {}:{}", fileName, fileName.length());

						// The file name carries the publish arguments, separated by '_'
						String extensionRemoved = file.getName().split("\\.")[0];
						// Everything after the first dot was dropped, so "a_b.x.log" became "a_b";
						// the -1 limit keeps trailing empty fields, so "a_b_" splits into three
						// parts.
						String[] attributes = extensionRemoved.split("_", -1);
						List<String> events = readFile(file.getAbsolutePath());
						// The file is set aside, hidden, while its events are published: a failed
						// publish writes them to the file's name again, and appends would repeat them.
						File replayed = new File(file.getParentFile(), "." + fileName);
						file.renameTo(replayed);
						try {
							// Field 0 names the DSType, and fields 2 to 16 go in the same order
							// for both kinds. Field 1 differs: USERS passes it last as text, while
							// ACTIVITY parses it as the leading long.
							if (KafkaClient.DSType.valueOf(attributes[0]).equals(KafkaClient.DSType.USERS)) {
									publichSuccess = kafkaClient.publishUsers(events,
											Long.parseLong(attributes[2]),
											Long.parseLong(attributes[3]),
											attributes[4],
											Boolean.parseBoolean(attributes[5]),
											Boolean.parseBoolean(attributes[6]),
											attributes[7],
											Long.parseLong(attributes[8]),
											attributes[9],
											attributes[10],
											attributes[11],
											attributes[12],
											attributes[13],
											attributes[14],
											attributes[15],
											attributes[16],
											attributes[1]);
							} else if (KafkaClient.DSType.valueOf(attributes[0]).equals(KafkaClient.DSType.ACTIVITY)) {
								publichSuccess = kafkaClient.publish(Long.parseLong(attributes[1]), events,
										Long.parseLong(attributes[2]),
										Long.parseLong(attributes[3]),
										attributes[4],
										Boolean.parseBoolean(attributes[5]),
										Boolean.parseBoolean(attributes[6]),
										attributes[7],
										Long.parseLong(attributes[8]),
										attributes[9],
										attributes[10],
										attributes[11],
										attributes[12],
										attributes[13],
										attributes[14],
										attributes[15],
										attributes[16]);
							}
						} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException iae) {
							// An unknown DSType name, a non-numeric number field
							// (NumberFormatException is an IllegalArgumentException) or fewer than
							// 17 fields skips only this file: it gets its visible name back and
							// the scan goes on.
							LOGGER.warn("Skipping failed events file {}: {}", fileName, iae.getMessage());
							replayed.renameTo(file);
							continue;
						}
						// If the failed publish wrote the file again under its original name, the
						// hidden copy would repeat those events and is deleted. Otherwise the
						// hidden copy is renamed back. The break leaves the remaining files for
						// the next scan.
						if (!publichSuccess) {
							if (file.exists()) {
								replayed.delete();
							} else {
								replayed.renameTo(file);
							}
							break;
						} else {
							replayed.delete();
							LOGGER.trace("Published failed events file- {}", file.getName());
						}
					}
				}
				try {
					// An interrupt during the wait ends the task.
					Thread.sleep(kcb.getFailedEventsFolderCheckInterval());
				} catch (InterruptedException ex) {
					return;
				}

			}

		}
	}

	/**
	 * Each line becomes one event; read errors are logged, not thrown, so the caller gets the
	 * lines read before the error, possibly none.
	 */
	private static List<String> readFile(String path) {

		List<String> events = new ArrayList<>();
		BufferedReader br = null;
		FileReader fr = null;

		try {

			fr = new FileReader(path);
			br = new BufferedReader(fr);

			String sCurrentLine;

			while ((sCurrentLine = br.readLine()) != null) {
				events.add(sCurrentLine);
			}

		} catch (IOException ex) {
			LOGGER.error(ex);
		} finally {
			try {

				if (br != null) {
					br.close();
				}
				if (fr != null) {
					fr.close();
				}

			} catch (IOException ex) {
				LOGGER.error(ex);
			}
		}
		return events;
	}
	/**
	 * Replays with the KafkaConfigBean XML file named by the first argument, through a KafkaClient
	 * initialized with it.
	 */
	public static void main(String[] args) throws Exception{
		// args[0] is required, and without it this line throws ArrayIndexOutOfBoundsException.
		KafkaConfigBean kcb = KafkaUtil.getKafkaConfigBean(args[0]);
		KafkaClient.INSTANCE.initialize(kcb, true, HadoopConfigBean.KAFKA_SOURCE.INGESTER);
		PublishFailedEventsTask pfe = new PublishFailedEventsTask(kcb);
		// run blocks the calling thread. It returns at once when no folder is configured;
		// otherwise it returns only when the folder is missing or the thread is interrupted.
		pfe.run();

	}
}
