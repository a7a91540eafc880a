/*
 * Converts domain objects such as enriched events, violation info and incidents to and from JSON
 * with Jackson 1.x, and reads single text fields out of parsed trees. Writing goes through MAPPER,
 * configured once in the static block; most reading goes through the separate MAPPERDESERIALIZER.
 * The conversion methods catch their own exceptions, log them and return a fallback: an empty
 * string from the two list serializers, null from most others. Callers therefore check the result
 * instead of catching. The field getters differ in how they search: findPath searches the whole
 * subtree, while path looks only at direct children.
 */
package com.lanvovia.snyper.common;

import com.lanvovia.snyper.violationinfo.beans.ViolationInfo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class JSONUtil {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Left at default settings and used for most reads; the configuration in the static block
     * applies only to MAPPER.
     */
    private static final ObjectMapper MAPPERDESERIALIZER = new ObjectMapper();

    private static final TypeReference<EnrichedEventObject> MAPTYPE_EEO = new TypeReference<EnrichedEventObject>() {
    };
    /**
     * The anonymous TypeReference subclasses keep the full generic type at runtime, so the
     * elements are read as EnrichedEventObject (or MiniEEO maps) and not as plain maps.
     */
    private static final TypeReference<List<EnrichedEventObject>> MAPTYPE = new TypeReference<List<EnrichedEventObject>>() {
    };
    private static final TypeReference<List<Map<String, MiniEEO>>> MAPTYPE_AEE = new TypeReference<List<Map<String, MiniEEO>>>() {
    };
    private static final TypeReference<ViolationInfo> VIOLATIONINFOMAPTYPE = new TypeReference<ViolationInfo>() {
    };
    private static final TypeReference<IncidentPayload> MAPTYPE_INCIDENT = new TypeReference<IncidentPayload>() {
    };

    static { // Writes only non-null properties.
        MAPPER.configure(SerializationConfig.Feature.WRITE_NULL_PROPERTIES,
                false);

        // Writes only non-null entries.
        MAPPER.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES,
                false);

        //Custom null key serializer - <key:value> to <"":value>
        MAPPER.getSerializerProvider().setNullKeySerializer(new NullKeySerializer());
    }

    public static String toJSON(final List<EnrichedEventObject> lstEEO) {
        // An empty string, not null, is what callers get if writing fails; the single-object
        // overloads return null instead.
        String json = "";
        try {
            json = MAPPER.writeValueAsString(lstEEO);
        } catch (IOException ie) {
            LOGGER.error("Error while converting eeos to json:", ie);
        }
        return json;
    }

    public static String toMiniJSON(final List<MiniEEO> lstEEO) {
        String json = "";
        try {
            json = MAPPER.writeValueAsString(lstEEO);
        } catch (IOException ie) {
            LOGGER.error("Error while converting minieeos to json:", ie);
        }
        return json;
    }

    /**
     * Serializes and then reparses, so the tree already lacks the null properties and map values
     * that MAPPER drops; it returns null if either step fails.
     */
    public static JsonNode toJSON(EnrichedEventObject eeo) {
        JsonNode rootNode = null;
        try {
            String json = MAPPER.writeValueAsString(eeo);
            rootNode = getJSONNode(json);
        } catch (IOException ie) {
            LOGGER.error("Error while converting eeo to json node:", ie);
        }
        return rootNode;
    }

    public static String toJSON(final ViolationInfo vi) {
        String json = null;
        try {
            json = MAPPER.writeValueAsString(vi);
        } catch (IOException ie) {
            LOGGER.error("Error converting Violation Info to json:", ie);
        }
        return json;
    }

    /**
     * Overloads are chosen by static type at compile time, so a list passed as Object lands here
     * and yields null on failure, not "".
     */
    public static String toJSON(final Object obj) {
        String json = null;
        try {
            json = MAPPER.writeValueAsString(obj);
        } catch (IOException ie) {
            LOGGER.error("Error converting object to json:", ie);
        }
        return json;
    }

    public static String eeoToJson(EnrichedEventObject eeo) {
        String json = null;
        try {
            json = MAPPER.writeValueAsString(eeo);
        } catch (IOException ie) {
            LOGGER.error("Error converting EEO to JSON", ie);
        }
        return json;
    }

    public static JsonNode getJSONNode(String json) {
        try {
            return MAPPERDESERIALIZER.readTree(json);
        } catch (Exception ex) {
            LOGGER.error("Error converting eeo to json node:", ex);
        }
        return null;
    }

    public static ObjectNode getJSON(String eeos) {
        try {
            return MAPPERDESERIALIZER.readValue(eeos, ObjectNode.class);
        } catch (Exception ex) {
            LOGGER.error("Error converting eeos to ObjectNode:", ex);
        }
        return null;
    }

    public static ArrayNode getJSONArray(String eeos) {
        try {
            return MAPPERDESERIALIZER.readValue(eeos, ArrayNode.class);
        } catch (Exception ex) {
            LOGGER.error("Error converting eeos to ArrayNode:", ex);
        }
        return null;
    }

    /**
     * findPath returns the first match anywhere below node, so a field name that occurs at several
     * depths may not give the top-level one; an object or array match has no text value.
     */
    public static String getField(JsonNode node, String field) {
        try {
            return node.findPath(field).getValueAsText();
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
        return null;
    }

    /**
     * For "a.b.c" the first part is skipped and the rest are searched in turn, each within the node
     * found for the part before; "x.y" gives the first y found anywhere.
     */
    public static String getFieldByTraverse(JsonNode node, String fieldPath) {
        JsonNode found = null;
        try {
            String[] parts = fieldPath.split("\\.");
            int length = parts.length;

            // A path with a single part is searched directly without being skipped, so "x" finds x
            // anywhere.
            if (length == 1) {
                return node.findPath(fieldPath).getValueAsText();
            }
            for (int i = 1; i < length; i++) {
                // Each step searches the whole subtree of the previous match. For "a.b.c" on
                // {"b":{"d":{"c":1}}}: b matches {"d":{"c":1}}, c is then found two levels down,
                // and "1" is returned.
                found = (found == null ? node : found).findPath(parts[i]);
            }
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
        // If found was never set, for example because a null fieldPath made split throw, the text
        // of node itself is returned.
        return found == null ? node.getValueAsText() : found.getValueAsText();
    }

    public static String getFieldByPath(JsonNode node, String field) {
        try {
            // path reads only a direct child of node, so nested fields need
            // getFieldByTraverseUsingPath.
            return node.path(field).getValueAsText();
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
        return null;
    }

    public static String getFieldByTraverseUsingPath(JsonNode node, String fieldPath) {
        JsonNode found = null;
        try {
            String[] parts = fieldPath.split("\\.");
            int length = parts.length;

            if (length == 1) {
                return node.path(fieldPath).getValueAsText();
            }
            for (int i = 1; i < length; i++) {
                // Same skip-first rule as getFieldByTraverse, but each step moves down exactly one
                // level: "a.b.c" on {"b":{"c":"v"}} gives "v", while on {"b":{"d":{"c":1}}} it
                // reaches a missing node.
                found = (found == null ? node : found).path(parts[i]);
            }
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
        return found == null ? node.getValueAsText() : found.getValueAsText();
    }

    public static List<EnrichedEventObject> fromJSON(String json) {
        List<EnrichedEventObject> list = null;
        try {
            list = MAPPERDESERIALIZER.readValue(json, MAPTYPE);
        } catch (IOException ie) {
            LOGGER.error("Error converting json to list of eeos:", ie);
        }
        return list;
    }

    public static EnrichedEventObject jsonToEeo(String json) {
        EnrichedEventObject eeo = null;
        try {
            // Reads with MAPPER; all of its settings are serialization-side, so parsing behaves as
            // it would with MAPPERDESERIALIZER.
            eeo = MAPPER.readValue(json, MAPTYPE_EEO);
        } catch (IOException ie) {
            LOGGER.error("Error converting JSON to EEO", ie);
        }
        return eeo;
    }

    public static List<Map<String, MiniEEO>> fromJSONAEE(String json) {
        List<Map<String, MiniEEO>> list = null;
        try {
            list = MAPPERDESERIALIZER.readValue(json, MAPTYPE_AEE);
        } catch (IOException ie) {
            LOGGER.error("Error converting json to list of aee:", ie);
        }
        return list;
    }

    public static ViolationInfo toViolationInfofromJSON(String json) {
        ViolationInfo vi = null;
        try {
            vi = MAPPERDESERIALIZER.readValue(json, VIOLATIONINFOMAPTYPE);
        } catch (IOException ie) {
            LOGGER.error("Error converting json to Violation Info:", ie);
        }
        return vi;
    }

    public static String incidentToJson(IncidentPayload incident) {
        String json = null;
        try {
            json = MAPPER.writeValueAsString(incident);
        } catch (IOException ie) {
            LOGGER.error("Error converting EEO to JSON", ie);
        }
        return json;
    }

    public static IncidentPayload jsonToIncident(String json) {
        IncidentPayload incident = null;
        try {
            incident = MAPPER.readValue(json, MAPTYPE_INCIDENT);
        } catch (IOException ie) {
            LOGGER.error("Error converting JSON to EEO", ie);
        }
        return incident;
    }

    /**
     * Parses a sample event and reads its top-level accountname; the value is discarded and
     * nothing is printed.
     */
    public static void main(String[] args) throws SnyperException, IOException {
        String json = "{\"week\":1,\"errormessage\":\"\",\"rg_resourcetypeid\":27,\"rg_id\":68,\"resourcename\":\"AAAD-Events-AllTest\",\"u_id\":-1,\"violations\":[{\"policyName\":\"AAA-1-CatchAll\",\"violator\":\"Activityaccount\",\"riskTypeId\":1372,\"policyId\":11031,\"checkId\":0,\"categoryId\":11,\"jobId\":9594,\"riskThreatId\":102,\"riskThreatName\":\"Access-Accounts that belong to terminated user\",\"riskScore\":0.2,\"violationInfo\":{\"violationDetails\":{\"1498798800000\":{\"tree\":{\"type\":\"com.lanvovia.snyper.violationinfo.beans.ViolationDetailsTree\",\"nodes\":{\"Logon Failure\":{\"groupingAttributeValue\":\"Logon Failure\",\"groupingAttribute\":\"transactionstring1\",\"level2Attribute\":\"ipaddress\",\"level2AttributeList\":[],\"metaDataList\":[{\"metaData\":{}}],\"level2MetaData\":{\"172.20.21.10\":[{\"metaData\":{}}]}}},\"extraInfo\":{},\"summaryCount\":{}}}},\"verbosKeyValueMap\":{\"1498798800000\":{\"ipaddress\":{\"attributeValues\":{\"172.20.21.10\":\"1483424479000\"}},\"accountname\":{\"attributeValues\":{\"JSMITH\":\"1483424479000\"}},\"transactionstring1\":{\"attributeValues\":{\"Logon Failure\":\"1483424479000\"}}}}},\"generationTime\":1498842532117,\"id\":\"fd75ba01-041a-4b04-b356-36b679af02da\",\"category\":\"ALERT\",\"startEventTime\":0,\"endEventTime\":0}],\"dayofyear\":3,\"tenantname\":\"Alpha\",\"endtime\":0,\"ipaddress\":\"172.20.21.10\",\"collectionmethod\":\"file\",\"resourcetype\":\"ADEvents\",\"jobid\":9594,\"eventtime\":1483424479000,\"accountname\":\"JSMITH\",\"transactionstring1\":\"Logon Failure\",\"transactionnumber1\":0.0,\"transactionnumber2\":0.0,\"transactionnumber3\":0.0,\"customnumber1\":0.0,\"customnumber2\":0.0,\"customnumber3\":0.0,\"transactionnumber4\":0.0,\"transactionnumber5\":0.0,\"destinationport\":0,\"deviceprocessid\":0,\"filesize\":0,\"bytesin\":0,\"bytesout\":0,\"sourceprocessid\":0,\"sourceport\":0,\"baseeventcount\":0,\"oldfilesize\":0,\"translatedport\":0,\"rg_name\":\"AAAD-Events-AllTest\",\"destinationtranslatedport\":0,\"devicecustomdate1\":0,\"devicecustomdate2\":0,\"oldfilecreatetime\":0,\"oldfilemodificationtime\":0,\"tier2Violations\":[],\"u_userid\":\"-1\",\"rg_type\":\"ADEvents\",\"rg_vendor\":\"ADEvents\",\"rg_functionality\":\"ADEvents\",\"rg_timezoneoffset\":\"CST\",\"rg_clusterid\":-1,\"rg_ipaddress\":\"\",\"rg_amountroundupvalue\":0,\"rg_parentstatus\":0,\"rg_retainedaccessentitlements\":false,\"categorizedtime\":\"Night\",\"accountcreateddate\":0,\"accountdisableddate\":0,\"accountwhitelisted\":false,\"accountblacklisted\":false,\"accountencrypted\":false,\"invalidEventAction\":0,\"directImport\":false,\"tenantid\":2,\"collectiontimestamp\":1498842529000,\"ehash\":\"1BE991CCAD3579699EB95BA7A2AF76FD61FF55E9F41D041130E3F415E9F82ED0\",\"aeePolicies\":[],\"tenantTz\":\"CST\",\"devicecustomfloatingpoint1\":0.0,\"devicecustomfloatingpoint2\":0.0,\"devicecustomfloatingpoint3\":0.0,\"devicecustomfloatingpoint4\":0.0,\"starttime\":0,\"eventid\":\"012c14b6-c68c-48a8-a3a3-5627a39b0e91\",\"jobstarttime\":1498842529000,\"dayofweek\":3,\"dayofmonth\":3,\"rawevent\":\"jsmith|Logon Failure|172.20.21.10|1/3/2017|0:21:19\",\"invalid\":false,\"ignored\":false,\"year\":2017,\"month\":0,\"hour\":0,\"minute\":21}";
        JsonNode jsonNode = getJSONNode(json);
        getFieldByPath(jsonNode, "accountname");
    }
}
