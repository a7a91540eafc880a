/*
 * Converts values of one type to bytes and back: serialize writes through an ObjectOutputStream,
 * over GZIP when compressed, into a byte buffer, and deserialize peels the same layers. Both sides
 * must use the same compression flag, or reading fails and gives null.
 */
package com.lanvovia.hbaseutil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Turns cell values of one type into bytes and back with Java serialization, GZIP-compressed when
 * asked. A value that cannot be written or read is logged and gives null.
 */
public class GenericSerializer {

	private static final Logger LOGGER = LogManager.getLogger();
	private final Class<?> type;
	private final boolean compressed;

	public GenericSerializer(Class<?> type, boolean compressed) {
		this.type = type;
		this.compressed = compressed;
	}

	public byte[] serialize(Object value) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Bytes are taken only after the try block, since closing the streams flushes them and
		// finishes the GZIP data.
		try (OutputStream os = compressed ? new GZIPOutputStream(bytes) : bytes;
				ObjectOutputStream out = new ObjectOutputStream(os)) {
			// A null value passes the cast and is stored as a null reference, which deserialize
			// returns as null.
			out.writeObject(type.cast(value));
		} catch (IOException | ClassCastException ex) {
			LOGGER.error("Error serializing {}", type.getName(), ex);
			return null;
		}
		return bytes.toByteArray();
	}

	public Object deserialize(byte[] data) {
		try (InputStream is = compressed ? new GZIPInputStream(new ByteArrayInputStream(data)) : new ByteArrayInputStream(data);
				ObjectInputStream in = new ObjectInputStream(is)) {
			return type.cast(in.readObject());
		} catch (IOException | ClassNotFoundException | ClassCastException ex) {
			LOGGER.error("Error deserializing {}", type.getName(), ex);
			return null;
		}
	}
}
