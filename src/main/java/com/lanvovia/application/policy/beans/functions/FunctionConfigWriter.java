/*
 * Marshals the function map through FunctionBean with JAXB into a string, then stores it with an
 * HQL update of the policy's functionConfig. A marshalling failure, or an update that touches no
 * row, raises ConfigWriterException.
 */
package com.lanvovia.application.policy.beans.functions;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import com.lanvovia.application.exception.common.ConfigWriterException;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Writes the functions of a policy as its function XML (PolicyMaster.functionConfig).
 */
public class FunctionConfigWriter {

	public void writeConfigs(Long policyId, Map<String, FunctionParametersBean> functionConfigs, boolean multifunction)
			throws ConfigWriterException {
		StringWriter xml = new StringWriter();
		try {
			JAXBContext.newInstance(FunctionBean.class).createMarshaller()
					.marshal(new FunctionBean(multifunction, functionConfigs), xml);
		} catch (JAXBException ex) {
			throw new ConfigWriterException("Unable to write the function configuration of policy " + policyId, ex);
		}
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("xml", xml.toString());
		parameters.put("id", policyId);
		// Only functionConfig is written; functionsuspectconfig is left as it is.
		List<?> updated = DbUtil.executeHQLQuery("update PolicyMaster set functionConfig = :xml where id = :id", parameters, true);
		// The first result is read as the count of updated rows, so 0 means no PolicyMaster has
		// this id.
		if (updated.isEmpty() || ((Number) updated.get(0)).intValue() == 0) {
			throw new ConfigWriterException("Policy not found - " + policyId);
		}
	}
}
