/*
 * Exercises ViolationInfo.combineWithViolationInfo, which merges another ViolationInfo into the
 * receiver day by day. Helpers build single-day instances by writing straight into the maps the
 * getters return, so every test depends on those getters exposing live maps. The tests check how
 * merging treats verbose attribute counts, details of the same or a new type, behavior windows and
 * frequencies, and summary counts with extra info. The last test checks the cap that keeps at most
 * 1000 days.
 */
package com.lanvovia.snyper.violationinfo.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.policy.beans.violations.Violation;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ViolationInfoTest {

    /**
     * Used only as a day key; DAY + 1 gives a second, distinct key.
     */
    private static final long DAY = 1498798800000L;

    /**
     * Wraps one details object under one type key for one day.
     */
    private static ViolationInfo info(long day, String type, ViolationDetails details) {
        Map<String, ViolationDetails> perType = new HashMap<>();
        perType.put(type, details);
        ViolationInfo vi = new ViolationInfo();
        vi.getViolationDetails().put(day, perType);
        return vi;
    }

    /**
     * Counts are stored as strings, so merging must parse them before adding.
     */
    private static ViolationInfo verbose(long day, String attribute, String value, String count) {
        HashMap<String, String> values = new HashMap<>();
        values.put(value, count);
        Map<String, VerboseInfoDetails> perAttribute = new HashMap<>();
        perAttribute.put(attribute, new VerboseInfoDetails(values));
        ViolationInfo vi = new ViolationInfo();
        vi.getVerbosKeyValueMap().put(day, perAttribute);
        return vi;
    }

    /**
     * Each tree built here holds one transaction string, so combining two trees with different
     * strings should give two nodes.
     */
    private static ViolationDetailsTree tree(String transaction) {
        EnrichedEventObject eeo = new EnrichedEventObject();
        eeo.setTransactionstring1(transaction);
        return new ViolationDetailsTree(eeo, null);
    }

    /**
     * Fills every PARAMS entry; FREQ and OUTLIER_FREQ are given the same value.
     */
    private static ViolationDetailsClusterDataGraph behavior(long start, long end, double freq) {
        Violation v = new Violation();
        v.setId("v1");
        v.setGenerationTime(end);
        Map<String, Object> params = new HashMap<>();
        params.put(ViolationDetailsClusterDataGraph.PARAMS.VIOLATION.name(), v);
        params.put(ViolationDetailsClusterDataGraph.PARAMS.OUTLIER_FREQ.name(), freq);
        params.put(ViolationDetailsClusterDataGraph.PARAMS.BASELINE.name(), 1.0);
        params.put(ViolationDetailsClusterDataGraph.PARAMS.SIGMA.name(), 0.5);
        params.put(ViolationDetailsClusterDataGraph.PARAMS.START_TIME.name(), start);
        params.put(ViolationDetailsClusterDataGraph.PARAMS.END_TIME.name(), end);
        params.put(ViolationDetailsClusterDataGraph.PARAMS.FREQ.name(), freq);
        return new ViolationDetailsClusterDataGraph(new EnrichedEventObject(), params);
    }

    @Test
    public void verboseValuesOfTheSameDayAreAddedAndNewOnesKept() {
        ViolationInfo vi = verbose(DAY, "ipaddress", "172.20.21.10", "3");
        ViolationInfo other = verbose(DAY, "ipaddress", "172.20.21.10", "4");
        other.getVerbosKeyValueMap().get(DAY).get("ipaddress").getAttributeValues().put("10.0.0.1", "1");
        // An empty map for a new day must still be copied over, not skipped.
        other.getVerbosKeyValueMap().put(DAY + 1, new HashMap<>());

        vi.combineWithViolationInfo(other);

        Map<String, String> values = vi.getVerbosKeyValueMap().get(DAY).get("ipaddress").getAttributeValues();
        // "3" plus "4" is expected back as "7.0", so the sum is written out as a double.
        assertEquals("7.0", values.get("172.20.21.10"));
        assertEquals("1", values.get("10.0.0.1"));
        assertTrue(vi.getVerbosKeyValueMap().containsKey(DAY + 1));
    }

    @Test
    public void detailsOfTheSameTypeAreCombinedAndOthersAdded() {
        ViolationInfo vi = info(DAY, "tree", tree("Logon Failure"));
        ViolationInfo other = info(DAY, "tree", tree("Logon Success"));
        // A type the receiver lacks for that day is expected to be added as it is.
        other.getViolationDetails().get(DAY).put("Beaconing", new ViolationDetailsBeaconing());

        vi.combineWithViolationInfo(other);

        Map<String, ViolationDetails> day = vi.getViolationDetails().get(DAY);
        assertEquals(2, ((ViolationDetailsTree) day.get("tree")).getNodes().size());
        assertTrue(day.get("Beaconing") instanceof ViolationDetailsBeaconing);
    }

    @Test
    public void behaviorWindowIsWidenedAndFrequencyAdded() {
        ViolationInfo vi = info(DAY, ViolationInfoConstants.BEHAVIORPOLICYTYPE, behavior(100L, 200L, 2.0));
        // Windows 100–200 and 50–150 merge to 50–200, taking the earlier start and the later end;
        // frequencies 2.0 and 3.0 add to 5.0.
        vi.combineWithViolationInfo(info(DAY, ViolationInfoConstants.BEHAVIORPOLICYTYPE, behavior(50L, 150L, 3.0)));

        Map<String, Object> extra = vi.getViolationDetails().get(DAY).get(ViolationInfoConstants.BEHAVIORPOLICYTYPE).getExtraInfo();
        assertEquals(50L, extra.get("START_TIME"));
        assertEquals(200L, extra.get("END_TIME"));
        assertEquals(5.0, extra.get("FREQ"));
    }

    @Test
    public void plainDetailsAddSummaryCountsAndKeepTheirExtraInfo() {
        ViolationDetailsBeaconing mine = new ViolationDetailsBeaconing();
        mine.getSummaryCount().put("events", 2L);
        mine.getExtraInfo().put("source", "a");
        ViolationDetailsBeaconing theirs = new ViolationDetailsBeaconing();
        theirs.getSummaryCount().put("events", 3L);
        theirs.getSummaryCount().put("urls", 1L);
        theirs.getExtraInfo().put("source", "b");
        theirs.getExtraInfo().put("destination", "c");

        // Summary counts add (events 2 + 3 = 5) and new keys (urls) are copied. For extra info the
        // receiver keeps its own "a" and takes only the missing "destination".
        info(DAY, "Beaconing", mine).combineWithViolationInfo(info(DAY, "Beaconing", theirs));

        assertEquals(Long.valueOf(5L), mine.getSummaryCount().get("events"));
        assertEquals(Long.valueOf(1L), mine.getSummaryCount().get("urls"));
        assertEquals("a", mine.getExtraInfo().get("source"));
        assertEquals("c", mine.getExtraInfo().get("destination"));
    }

    @Test
    public void moreThanThousandDaysDropTheOldestButKeepTrees() {
        // Day 0 holds a tree, and days 1 to 1000 are added to make 1001 days.
        ViolationInfo vi = info(0L, "tree", tree("Logon Failure"));
        for (long day = 1; day <= 1000; day++) {
            vi.getViolationDetails().put(day, new HashMap<>());
        }

        // A null argument is accepted and still triggers the trim.
        vi.combineWithViolationInfo(null);

        assertEquals(1000, vi.getViolationDetails().size());
        assertTrue(vi.getViolationDetails().containsKey(0L));
        // The trim drops day 1 rather than day 0, because the oldest day with a tree is kept.
        assertFalse(vi.getViolationDetails().containsKey(1L));
    }
}
