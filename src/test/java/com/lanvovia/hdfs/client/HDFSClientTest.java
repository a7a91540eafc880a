/*
 * Exercises the HDFS client that HDFSWrapper hands out for a bean with no authentication, which
 * the test expects to point at the local file system, so every path lives under a JUnit temporary
 * folder. One test walks a single file through its life: create a directory, copy a local file in,
 * write an Avro schema, list, read back, total the sizes, move the directory, then delete it all.
 * Each step relies on what the step before it left behind, so the order of the calls matters.
 */
package com.lanvovia.hdfs.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.snyper.common.MiniEEO;
import com.lanvovia.snyper.config.beans.HDFSConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.wrapper.HDFSWrapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.hadoop.fs.FSDataInputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File operations through the shared HDFS client, on the file system the configuration names
 * (the local one here).
 */
public class HDFSClientTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesListsReadsMovesAndDeletesFiles() throws Exception {
		HDFSConfigBean bean = new HDFSConfigBean();
		bean.setAuthType(HadoopConfigBean.AUTHENTICATION_TYPE.NOAUTH);
		// Only the auth type is set, and every other setting comes from the bean's defaults, which
		// the next assertion expects to name the local file system.
		HDFSClient hdfs = HDFSWrapper.getInstance(bean).getHdfsClient();
		assertEquals("file:///", hdfs.getHdfsURI());

		String root = folder.getRoot().getPath();
		File local = folder.newFile("local.avro");
		Files.write(local.toPath(), "events".getBytes(StandardCharsets.UTF_8));
		assertTrue(hdfs.createDirectoryIfNotExists(root + "/out/day1"));
		hdfs.copyFileFromAbsolutePath(local.getPath(), root + "/out/day1/part-0.avro");
		assertTrue(hdfs.writeAvroSchemaFile(root + "/out/schema.avsc", MiniEEO.class));

		assertEquals(Collections.singletonList(root + "/out/day1/part-0.avro"), hdfs.getFileList(root + "/out/day1"));
		// Listing day1 recursively is expected to give back the folder path itself rather than the
		// file inside it, unlike getFileList just above.
		assertEquals(Collections.singletonList(root + "/out/day1"), hdfs.getFileListRecursively(root + "/out/day1"));
		try (FSDataInputStream in = hdfs.getInputStream(root + "/out/day1/part-0.avro")) {
			assertEquals("events", IOUtils.toString(in, StandardCharsets.UTF_8));
		}
		assertTrue(new String(Files.readAllBytes(new File(root, "out/schema.avsc").toPath()), StandardCharsets.UTF_8).contains("eventTime"));
		Map<String, Long> avro = hdfs.getTotalSizeAndBlockCountForAvroFiles(root + "/out");
		// Six is the byte length of "events", the one copied file; the schema file under /out is
		// larger, so a total of 6 shows that only the .avro file is counted.
		assertEquals(Long.valueOf(6), avro.get("size"));
		assertEquals(Long.valueOf(1), avro.get("blocks"));

		// The directory is moved as a whole, so its file is then found under day2.
		assertTrue(hdfs.moveFile(root + "/out/day1", root + "/out/day2"));
		assertTrue(hdfs.checkIfExists(root + "/out/day2/part-0.avro"));
		assertTrue(hdfs.deleteDirectoryRecursively(root + "/out"));
		assertFalse(hdfs.checkIfExists(root + "/out"));
	}
}
