package com.lanvovia.snyper.phishingconfig;

/**
 * Names used by the phishing configuration.
 */
public interface PhisingConstants {

    /**
     * SOURCE is the sender node, DESTINATION the recipient nodes.
     */
    enum PHISHING_NODES {
        SOURCE,
        DESTINATION
    }

    /**
     * A mail from a look-alike of a known sender, or many mails from the same sender.
     */
    enum PHISHING_TYPE {
        MASQUERADE,
        SAME_SENDER
    }
}
