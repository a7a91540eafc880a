package com.lanvovia.application.profiler.peer.generation.rules;

import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.application.profiler.peer.PeerJobBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the peer generation rules shipped as peergenerationrules.xml on the class path.
 */
public class PeerGenerationRulesReader {

	private static final Logger LOGGER = LogManager.getLogger();

	static final String RULES_FILE = "peergenerationrules.xml";

	/**
	 * The rule for the peer type (case ignored), or null when no rule names it or the file cannot
	 * be read.
	 */
	public static PeerJobBean readPeerRuleXMl(String peerType) {
		// Read and parsed on every call. The class loader resolves the name from the class-path
		// root.
		try (InputStream in = PeerGenerationRulesReader.class.getClassLoader().getResourceAsStream(RULES_FILE)) {
			if (in == null) {
				LOGGER.error("Peer rules {} not found on the class path", RULES_FILE);
				return null;
			}
			List<PeerJobBean> rules = JAXBUtilImpl.xmlToPojos(IOUtils.toString(in, StandardCharsets.UTF_8),
					PeerJobBean.class);
			if (rules != null) {
				for (PeerJobBean rule : rules) {
					// When several rules name the same type, the first in the file wins.
					if (rule.getPeerType().equalsIgnoreCase(peerType)) {
						return rule;
					}
				}
			}
		} catch (IOException ex) {
			LOGGER.error("Error reading peer rules {}", RULES_FILE, ex);
		}
		return null;
	}
}
