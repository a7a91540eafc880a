package com.lanvovia.application.policy.beans.functions;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import com.lanvovia.application.exception.common.ConfigReaderException;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Reads the function XML of a policy (see {@link FunctionBean}) into its functions by name.
 */
public class FunctionConfigReader {

	/**
	 * Set only by a successful parse. A blank XML or a failed read leaves the value from the
	 * previous read of this instance.
	 */
	private boolean multiFunction;

	/** The functions of the policy's functionConfig; null when the policy has none. */
	public Map<String, FunctionParametersBean> readConfigs(long policyId) throws ConfigReaderException {
		return readConfigs(readColumn("functionConfig", policyId));
	}

	/** The functions of the policy's functionsuspectconfig; null when the policy has none. */
	public Map<String, FunctionParametersBean> readsuspectConfigs(long policyId) throws ConfigReaderException {
		return readConfigs(readColumn("functionsuspectconfig", policyId));
	}

	/** The functions of a function XML; null for a null or empty XML. */
	public Map<String, FunctionParametersBean> readConfigs(String functionXml) throws ConfigReaderException {
		// Blank XML means no functions and returns null, not an empty map.
		if (functionXml == null || functionXml.trim().isEmpty()) {
			return null;
		}
		try {
			// Any parse failure surfaces as ConfigReaderException, keeping the cause.
			FunctionBean bean = (FunctionBean) JAXBContext.newInstance(FunctionBean.class).createUnmarshaller()
					.unmarshal(new StringReader(functionXml));
			multiFunction = bean.isMultifunction();
			return bean.getFunctionConfigs();
		} catch (JAXBException | ClassCastException ex) {
			throw new ConfigReaderException("Invalid function configuration", ex);
		}
	}

	/** Whether the last configuration read holds several functions. */
	public boolean isMultiFunction() {
		return multiFunction;
	}

	private static String readColumn(String property, long policyId) throws ConfigReaderException {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("id", policyId);
		// The property becomes part of the HQL text, so it must be a PolicyMaster property name.
		// The id is bound as a parameter.
		List<?> values = DbUtil.executeHQLQuery("select " + property + " from PolicyMaster where id = :id", parameters, false);
		// No row means no policy with that id. A null column value passes on as null, which
		// readConfigs treats as no functions.
		if (values == null || values.isEmpty()) {
			throw new ConfigReaderException("Policy not found - " + policyId);
		}
		return (String) values.get(0);
	}
}
