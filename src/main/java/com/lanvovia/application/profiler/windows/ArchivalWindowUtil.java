package com.lanvovia.application.profiler.windows;

/**
 * Names of the per-resource-group event tables: the events of resource group N are kept in the
 * entity Activityfreqnwtime&lt;N&gt; and their summary in Activityfreqnwtimesummary&lt;N&gt;.
 */
public final class ArchivalWindowUtil {

	public static final String ACTIVITY_FREQ_NW_TIME = "Activityfreqnwtime";
	public static final String ACTIVITY_FREQ_SUMMARY = "Activityfreqnwtimesummary";

	private ArchivalWindowUtil() {
	}

	/** Entity name of the events of a resource group. */
	public static String getActvFreqNwTimeFromResGrpId(long resourceGroupId) {
		// For example, group 12 gives "Activityfreqnwtime12". There is no separator, so the entity
		// must carry exactly this name.
		return ACTIVITY_FREQ_NW_TIME + resourceGroupId;
	}

	/** Entity name of the event summary of a resource group. */
	public static String getActvFreqSummaryFromResGrpId(long resourceGroupId) {
		// For example, group 12 gives "Activityfreqnwtimesummary12".
		return ACTIVITY_FREQ_SUMMARY + resourceGroupId;
	}
}
