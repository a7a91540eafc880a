package com.lanvovia.application.suspect.beans.config;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The check configuration of an outlier policy, kept as XML in the policy's suspectconfig column.
 */
@XmlRootElement
public class AccountPeerTransactionCheckConfig {
}
