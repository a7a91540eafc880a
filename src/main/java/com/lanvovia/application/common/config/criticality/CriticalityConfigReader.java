package com.lanvovia.application.common.config.criticality;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import com.lanvovia.application.exception.common.ConfigReaderException;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Reads the criticality configuration, the XML stored under config key CRITICALITY_CONFIG (table
 * configxml). Until it is read, or when reading fails, the bean is empty or the last one read.
 */
public final class CriticalityConfigReader {

	public static final String CONFIG_KEY = "CRITICALITY_CONFIG";

	/**
	 * Created with the class, so all callers share one bean.
	 */
	private static final CriticalityConfigReader INSTANCE = new CriticalityConfigReader();

	private CriticalityBean criticalityConfigBean = new CriticalityBean();

	private CriticalityConfigReader() {
	}

	public static CriticalityConfigReader getInstance() {
		return INSTANCE;
	}

	/** Reads the configuration from the database. */
	public synchronized void initialize() throws ConfigReaderException {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("key", CONFIG_KEY);
		// Only the first row is used.
		List<?> values = DbUtil.executeHQLQuery("select xmlvalue from Configxml where xmlkey = :key", parameters, false);
		// A missing row or a null value throws and keeps the bean read before.
		if (values == null || values.isEmpty() || values.get(0) == null) {
			throw new ConfigReaderException("Criticality configuration " + CONFIG_KEY + " not found");
		}
		try {
			// The field is set only after a full unmarshal, so a failed read keeps the last bean.
			// A new JAXBContext is built on every call.
			criticalityConfigBean = (CriticalityBean) JAXBContext.newInstance(CriticalityBean.class).createUnmarshaller()
					.unmarshal(new StringReader((String) values.get(0)));
		} catch (JAXBException | ClassCastException ex) {
			throw new ConfigReaderException("Invalid criticality configuration", ex);
		}
	}

	/**
	 * Synchronized like initialize, so a reader sees the latest bean. The bean itself is shared,
	 * not copied.
	 */
	public synchronized CriticalityBean getCriticalityConfigBean() {
		return criticalityConfigBean;
	}
}
