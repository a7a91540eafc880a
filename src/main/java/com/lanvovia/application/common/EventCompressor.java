package com.lanvovia.application.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import net.jpountz.lz4.LZ4BlockOutputStream;

import org.xerial.snappy.SnappyOutputStream;

/**
 * Compresses events for Kafka with one of Kafka's compression types: a list of events is written
 * as a serialized ArrayList, a single string as its UTF-8 bytes.
 */
public class EventCompressor {

	/**
	 * The values are Kafka's compression.type names.
	 */
	public enum COMPRESSION_TYPE {
		NONE("none"), GZIP("gzip"), SNAPPY("snappy"), LZ4("lz4");

		private final String value;

		COMPRESSION_TYPE(String value) {
			this.value = value;
		}

		/**
		 * The type named by a Kafka compression.type value; an unknown value throws
		 * IllegalArgumentException.
		 */
		public static COMPRESSION_TYPE getByValue(String value) {
			// Case is ignored. A null value also throws IllegalArgumentException.
			for (COMPRESSION_TYPE type : values())
				if (type.value.equalsIgnoreCase(value))
					return type;
			throw new IllegalArgumentException("Unknown compression type: " + value);
		}
	}

	/**
	 * Readers must decompress first and then use an ObjectInputStream.
	 */
	public static byte[] compress(ArrayList<String> events, String compressionType) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the ObjectOutputStream also closes the compressor, which writes its trailer.
		// Reading the bytes before the close would give truncated output.
		try (ObjectOutputStream out = new ObjectOutputStream(compressing(bytes, compressionType))) {
			out.writeObject(events);
		}
		return bytes.toByteArray();
	}

	public static byte[] compress(String event, String compressionType) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (OutputStream out = compressing(bytes, compressionType)) {
			// A null event throws NullPointerException.
			out.write(event.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	private static OutputStream compressing(OutputStream out, String compressionType) throws IOException {
		switch (COMPRESSION_TYPE.getByValue(compressionType)) {
		case GZIP:
			return new GZIPOutputStream(out);
		case SNAPPY:
			return new SnappyOutputStream(out);
		case LZ4:
			return new LZ4BlockOutputStream(out);
		// NONE writes straight into the buffer; closing a ByteArrayOutputStream has no effect.
		default:
			return out;
		}
	}
}
