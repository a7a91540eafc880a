package com.lanvovia.application.snyper.monitor.cf;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanvovia.application.hibernate.tables.Controlflag;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Keeps the state of the control flags sent to the engines (table controlflag): one row per
 * policy, flag and module, holding the last action on it and when it happened.
 */
public final class ControlFlagUtil {

	/** What happened to a control flag. */
	public enum ACTION {
		SENT, RECEIVED, PROCESSED
	}

	private ControlFlagUtil() {
	}

	/** Records the action on the flag of a policy for a module. */
	public static void updateControlFlag(String action, Long policyId, String flag, String module) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("policyid", policyId);
		parameters.put("flag", flag);
		parameters.put("module", module);
		List<Controlflag> rows = DbUtil.executeHQLQuery(
				"From Controlflag where policyid = :policyid and flag = :flag and module = :module", parameters, false);
		// One row per policy, flag and module. The first match is updated; otherwise a new row is
		// built.
		Controlflag row = rows == null || rows.isEmpty() ? new Controlflag() : rows.get(0);
		row.setPolicyid(policyId);
		row.setFlag(flag);
		row.setModule(module);
		row.setAction(action);
		row.setUpdatedtime(new Date());
		// A new row has no id yet and is inserted; a found row is edited in place.
		if (row.getId() == null) {
			DbUtil.saveTable(row);
		} else {
			DbUtil.saveEditedTable(row);
		}
	}
}
