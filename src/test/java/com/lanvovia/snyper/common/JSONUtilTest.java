/*
 * Builds an event carrying one violation whose ViolationInfo holds a ViolationDetailsTree under a
 * day key, then checks JSONUtil in both directions. Serializing leaves nulls out, deserializing
 * restores the concrete details type, and path lookups reach both nested and top-level fields.
 * Malformed input is expected to give null rather than an exception.
 */
package com.lanvovia.snyper.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvovia.snyper.policy.beans.violations.Violation;
import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;
import com.lanvovia.snyper.violationinfo.beans.ViolationDetailsTree;
import com.lanvovia.snyper.violationinfo.beans.ViolationInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class JSONUtilTest {

    /**
     * Key of the violation details map; the same value is used to find the tree after the round
     * trip.
     */
    private static final long DAY = 1498798800000L;

    private static EnrichedEventObject event() {
        EnrichedEventObject eeo = new EnrichedEventObject();
        eeo.setAccountname("JSMITH");
        eeo.setIpaddress("172.20.21.10");
        eeo.setTransactionstring1("Logon Failure");
        eeo.setEventtime(1483424479000L);
        Map<String, ViolationDetails> details = new HashMap<>();
        // The tree is built from the event itself, and after the round trip the test finds the
        // event's transaction string among its nodes.
        details.put("tree", new ViolationDetailsTree(eeo, null));
        ViolationInfo vi = new ViolationInfo();
        vi.getViolationDetails().put(DAY, details);
        Violation v = new Violation();
        v.setId("fd75ba01");
        v.setPolicyId(11031L);
        v.setViolationInfo(vi);
        eeo.addViolation(v);
        return eeo;
    }

    @Test
    public void eventsGoToJsonAndBackWithTheirViolationInfo() {
        String json = JSONUtil.toJSON(Collections.singletonList(event()));
        assertFalse("nulls are left out", json.contains("null"));

        List<EnrichedEventObject> back = JSONUtil.fromJSON(json);
        assertEquals("JSMITH", back.get(0).getAccountname());
        Violation v = back.get(0).getViolations().get(0);
        assertEquals(Long.valueOf(11031L), v.getPolicyId());
        ViolationDetails tree = v.getViolationInfo().getViolationDetails().get(DAY).get("tree");
        // The details map is typed with the ViolationDetails base type, so this checks that the
        // JSON kept enough to rebuild the subclass.
        assertTrue(tree instanceof ViolationDetailsTree);
        assertTrue(((ViolationDetailsTree) tree).getNodes().containsKey("Logon Failure"));

        assertEquals("JSMITH", JSONUtil.jsonToEeo(JSONUtil.eeoToJson(event())).getAccountname());
    }

    @Test
    public void fieldsAreReadByNameAndPath() {
        JsonNode node = JSONUtil.toJSON(event());
        assertEquals("JSMITH", JSONUtil.getFieldByPath(node, "accountname"));
        // violations is a list, yet the dotted traversal reaches into it, and the number comes
        // back as text.
        assertEquals("11031", JSONUtil.getFieldByTraverse(node, "violations.policyId"));
        // A leading event segment is expected to resolve to the top-level object, so this path
        // reaches the top-level ipaddress.
        assertEquals("172.20.21.10", JSONUtil.getFieldByTraverseUsingPath(node, "event.ipaddress"));
        // A name that exists only nested, not at the top level, gives an empty string rather than
        // null.
        assertEquals("", JSONUtil.getFieldByPath(node, "policyId"));
    }

    @Test
    public void nullMapKeyIsWrittenAsEmptyName() {
        Map<String, Integer> map = new HashMap<>();
        map.put(null, 1);
        // The cast picks the Object overload, which returns a String; a null map key is expected
        // to be written as the empty name.
        assertEquals("{\"\":1}", JSONUtil.toJSON((Object) map));
    }

    @Test
    public void unreadableJsonGivesNull() {
        assertNull(JSONUtil.fromJSON("[{\"accountname\":"));
        assertNull(JSONUtil.getJSONNode("{"));
    }
}
