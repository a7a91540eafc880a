package com.lanvovia.snyper.policyengine;

import com.lanvovia.application.hadoop.uiUtil.websocket.MappedAttributeList;
import com.lanvovia.application.hibernate.tables.Spconfigsummarization;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares behaviour summary configurations for the rarity checks, whose keys are built from the
 * summary's attributes.
 */
public class BehaviorRareKeyCreator {

	/**
	 * Trims the comma-separated attributes in place; for amount summaries ("amount", "rg_amount")
	 * it also drops the amount attributes, which are summed, not part of the key. For example
	 * "accountname, transactionnumber1" of an amount summary becomes "accountname".
	 */
	public static void processSummaryConfig(Spconfigsummarization summary) {
		// Null or empty attributes are left unchanged.
		if (summary.getAttributes() == null || summary.getAttributes().isEmpty()) {
			return;
		}
		// Only these two exact bptype values count as amount; any other, null included, keeps the
		// amount attributes.
		boolean amount = "amount".equals(summary.getBptype()) || "rg_amount".equals(summary.getBptype());
		List<String> keyAttributes = new ArrayList<>();
		// Blank entries drop out for every type: " a, ,b " becomes "a,b".
		for (String attribute : summary.getAttributes().split(",")) {
			attribute = attribute.trim();
			if (!attribute.isEmpty() && !(amount && MappedAttributeList.AMOUNTLISTENRICHED.contains(attribute))) {
				keyAttributes.add(attribute);
			}
		}
		// An amount summary that lists only amount attributes is left with none.
		summary.setAttributes(String.join(",", keyAttributes));
	}
}
