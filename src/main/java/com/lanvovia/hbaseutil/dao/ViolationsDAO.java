package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.snyper.policy.beans.Violation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

public class ViolationsDAO extends AbstractTableDAO {

    private static final Logger LOGGER = Logger.getLogger(ViolationsDAO.class);

    private static final byte[]     MA_CUSTOM_NUMBER1               = Bytes.toBytes(COLUMN.ma_customNumber1.toString());
    private static final byte[]     MA_CUSTOM_NUMBER2               = Bytes.toBytes(COLUMN.ma_customNumber2.toString());
    private static final byte[]     MA_CUSTOM_NUMBER3               = Bytes.toBytes(COLUMN.ma_customNumber3.toString());

    private static final byte[]     MA_RESOURCE_COMMENTS             = Bytes.toBytes(COLUMN.ma_resourceComments.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD1         = Bytes.toBytes(COLUMN.ma_resourceCustomField1.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD2         = Bytes.toBytes(COLUMN.ma_resourceCustomField2.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD3         = Bytes.toBytes(COLUMN.ma_resourceCustomField3.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD4         = Bytes.toBytes(COLUMN.ma_resourceCustomField4.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD5         = Bytes.toBytes(COLUMN.ma_resourceCustomField5.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD6         = Bytes.toBytes(COLUMN.ma_resourceCustomField6.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD7         = Bytes.toBytes(COLUMN.ma_resourceCustomField7.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD8         = Bytes.toBytes(COLUMN.ma_resourceCustomField8.toString());
    
    private static final byte[]     MA_RESOURCE_HIERARCHY = Bytes.toBytes(COLUMN.ma_resourceHierarchy.toString());
    private static final byte[]     MA_RESOURCE_HIERARCHY_NAME = Bytes.toBytes(COLUMN.ma_resourceHierarchyName.toString());
    private static final byte[]     MA_RESOURCE_STATUS = Bytes.toBytes(COLUMN.ma_resourceStatus.toString());
    private static final byte[]     MA_RESOURCE_HOSTNAME = Bytes.toBytes(COLUMN.ma_resourceHostname.toString());
    
    private static final byte[]     EVENT_COUNTRY = Bytes.toBytes(COLUMN.eventCountry.toString());
    private static final byte[]     EVENT_REGION = Bytes.toBytes(COLUMN.eventRegion.toString());
    private static final byte[]     EVENT_CITY = Bytes.toBytes(COLUMN.eventCity.toString());
    private static final byte[]     EVENT_LATITUDE = Bytes.toBytes(COLUMN.eventLatitude.toString());
    private static final byte[]     EVENT_LONGITUDE = Bytes.toBytes(COLUMN.eventLongitude.toString());
    private static final byte[]     POSTAL_CODE = Bytes.toBytes(COLUMN.postalCode.toString());
    
    private static final byte[]     SOURCE_EVENT_COUNTRY = Bytes.toBytes(COLUMN.sourceEventCountry.toString());
    private static final byte[]     SOURCE_EVENT_REGION = Bytes.toBytes(COLUMN.sourceEventRegion.toString());
    private static final byte[]     SOURCE_EVENT_CITY = Bytes.toBytes(COLUMN.sourceEventCity.toString());
    private static final byte[]     SOURCE_EVENT_LATITUDE = Bytes.toBytes(COLUMN.sourceEventLatitude.toString());
    private static final byte[]     SOURCE_EVENT_LONGITUDE = Bytes.toBytes(COLUMN.sourceEventLongitude.toString());
    private static final byte[]     SOURCE_POSTAL_CODE = Bytes.toBytes(COLUMN.sourcePostalCode.toString());
    
    private static final byte[]     DESTINATION_EVENT_COUNTRY = Bytes.toBytes(COLUMN.destinationEventCountry.toString());
    private static final byte[]     DESTINATION_EVENT_REGION = Bytes.toBytes(COLUMN.destinationEventRegion.toString());
    private static final byte[]     DESTINATION_EVENT_CITY = Bytes.toBytes(COLUMN.destinationEventCity.toString());
    private static final byte[]     DESTINATION_EVENT_LATITUDE = Bytes.toBytes(COLUMN.destinationEventLatitude.toString());
    private static final byte[]     DESTINATION_EVENT_LONGITUDE = Bytes.toBytes(COLUMN.destinationEventLongitude.toString());
    private static final byte[]     DESTINATION_POSTAL_CODE = Bytes.toBytes(COLUMN.destinationPostalCode.toString());

    private static final byte[]     RESOURCE_EVENT_COUNTRY = Bytes.toBytes(COLUMN.resourceEventCountry.toString());
    private static final byte[]     RESOURCE_EVENT_REGION = Bytes.toBytes(COLUMN.resourceEventRegion.toString());
    private static final byte[]     RESOURCE_EVENT_CITY = Bytes.toBytes(COLUMN.resourceEventCity.toString());
    private static final byte[]     RESOURCE_EVENT_LATITUDE = Bytes.toBytes(COLUMN.resourceEventLatitude.toString());
    private static final byte[]     RESOURCE_EVENT_LONGITUDE = Bytes.toBytes(COLUMN.resourceEventLongitude.toString());
    private static final byte[]     RESOURCE_POSTAL_CODE = Bytes.toBytes(COLUMN.resourcePostalCode.toString());

    private static final byte[]     DEVICE_EVENT_COUNTRY = Bytes.toBytes(COLUMN.deviceEventCountry.toString());
    private static final byte[]     DEVICE_EVENT_REGION = Bytes.toBytes(COLUMN.deviceEventRegion.toString());
    private static final byte[]     DEVICE_EVENT_CITY = Bytes.toBytes(COLUMN.deviceEventCity.toString());
    private static final byte[]     DEVICE_EVENT_LATITUDE = Bytes.toBytes(COLUMN.deviceEventLatitude.toString());
    private static final byte[]     DEVICE_EVENT_LONGITUDE = Bytes.toBytes(COLUMN.deviceEventLongitude.toString());
    private static final byte[]     DEVICE_POSTAL_CODE = Bytes.toBytes(COLUMN.devicePostalCode.toString());

    private static final byte[]     ZONE = Bytes.toBytes(COLUMN.zone.toString());
    
    private static final byte[]     CLASSIFICATION = Bytes.toBytes(COLUMN.classification.toString());
    
    private static final byte[]     TPI_ADDR = Bytes.toBytes(COLUMN.tpi_addr.toString());
    private static final byte[]     TPI_DOMAIN = Bytes.toBytes(COLUMN.tpi_domain.toString());
    private static final byte[]     TPI_TYPE = Bytes.toBytes(COLUMN.tpi_type.toString());
    private static final byte[]     TPI_SRC = Bytes.toBytes(COLUMN.tpi_src.toString());
    private static final byte[]     TPI_DATE = Bytes.toBytes(COLUMN.tpi_date.toString());
    private static final byte[]     TPI_TEXT = Bytes.toBytes(COLUMN.tpi_text.toString());
    private static final byte[]     TPI_CATEGORY = Bytes.toBytes(COLUMN.tpi_category.toString());
    private static final byte[]     TPI_REASON = Bytes.toBytes(COLUMN.tpi_reason.toString());
    private static final byte[]     TPI_DESCRIPTION = Bytes.toBytes(COLUMN.tpi_description.toString());  
    private static final byte[]     TPI_FILENAME = Bytes.toBytes(COLUMN.tpi_filename.toString());
    private static final byte[]     TPI_ACTION = Bytes.toBytes(COLUMN.tpi_action.toString());
    private static final byte[]     TPI_CRITICALITY = Bytes.toBytes(COLUMN.tpi_criticality.toString());
    private static final byte[]     TPI_VERSION = Bytes.toBytes(COLUMN.tpi_version.toString());
    private static final byte[]     TPI_MALWARE = Bytes.toBytes(COLUMN.tpi_malware.toString());
    private static final byte[]     TPI_RISK = Bytes.toBytes(COLUMN.tpi_risk.toString());
    private static final byte[]     TPI_RECOMMENDATION = Bytes.toBytes(COLUMN.tpi_recommendation.toString());
    private static final byte[]     TPI_RESOLUTION = Bytes.toBytes(COLUMN.tpi_resolution.toString());
    private static final byte[]     TPI_INDICATORS = Bytes.toBytes(COLUMN.tpi_indicators.toString());
    
    private static final byte[]     VIOLATION_INFO = Bytes.toBytes(COLUMN.violationInfo.toString());
    
    private static final byte[]     ACCOUNT_CRITICALITY = Bytes.toBytes(COLUMN.accountCriticality.toString());
    private static final byte[]     ACCOUNT_TYPE = Bytes.toBytes(COLUMN.accountType.toString());
    private static final byte[]     ACCOUNT_CREATED_DATE = Bytes.toBytes(COLUMN.accountCreatedDate.toString());
    private static final byte[]     ACCOUNT_DISABLED_DATE = Bytes.toBytes(COLUMN.accountDisabledDate.toString());
    private static final byte[]     ACCOUNT_WHITELISTED = Bytes.toBytes(COLUMN.accountWhitelisted.toString());
    private static final byte[]     ACCOUNT_BLACKLISTED = Bytes.toBytes(COLUMN.accountBlacklisted.toString());
    private static final byte[]     ACCOUNT_ENCRYPTED = Bytes.toBytes(COLUMN.accountEncrypted.toString());
    private static final byte[]     ACCOUNT_OWNER = Bytes.toBytes(COLUMN.accountOwner.toString());
    private static final byte[]     ACCOUNT_STATUS = Bytes.toBytes(COLUMN.accountStatus.toString());

    private static final String D = "_D";
    
    public ViolationsDAO(HBaseClient hbaseClient){
        super(hbaseClient, "policyviolationdetails", "v");
    }

    public void createTableD(int maxVersions) throws IOException, HBaseException {
        if(!hbaseClient.tableExist(table+D)){
            LOGGER.info("Table does not exist, creating new one- "+table+D);
            hbaseClient.createTable(table+D, new ArrayList<String>(){{add(family);}}, false, maxVersions);
        }
    }

    @Override
    public Object read(String key) throws IOException {
        Violation v = null;
        try(Table htable = connection.getTable(tableName)){
            Scan scan = new Scan();
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
            scan.setFilter(filter);
            try (ResultScanner scanner = htable.getScanner(scan)){
                for (Result res : scanner) {
                    v = retrieveRecord(res);
                }
            }
        }
        return v;
    }

    public List<Violation> read(FilterList filters, Long offset, Long max, long startRow, long stopRow) throws IOException {
        LOGGER.info("Reading violations- O:"+offset+" M:"+max+" F:"+filters+" T:"+tableName.getNameAsString());
        boolean paginated = max != null && max > 0;
        List<Violation> result = new ArrayList<>();
        try(Table htable = connection.getTable(tableName)){
            Scan scan = new Scan();
            if(filters!=null && filters.hasFilterRow()){
                scan.setFilter(filters);
            }
            scan.setTimeRange(startRow, stopRow);
            LOGGER.info("About to scan .. SR:"+startRow+" SR:"+stopRow);
            try (ResultScanner scanner = htable.getScanner(scan)){
                long count = 0;
                for (Result res : scanner) {
                    if(paginated){
                        count++;
                        if(count<offset){
                            continue;
                        }
                        if(count>max){
                            break;
                        }
                    }
                    Violation v = retrieveRecord(res);
                    result.add(v);
                }
            }
            LOGGER.info("Scan complete!");
        }
        return result;
    }

    public Map<String, Object> readCounts(FilterList filters, long startRow, long stopRow) throws IOException {
        LOGGER.info("Reading violations- F:"+filters+" T:"+tableName.getNameAsString());
        Map<String, Object> years = new LinkedHashMap<>();
        String monthsArray[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        try(Table htable = connection.getTable(tableName)){
            Scan scan = new Scan();
            if(filters!=null && filters.hasFilterRow()){
                scan.setFilter(filters);
            }
            scan.setTimeRange(startRow, stopRow);
            LOGGER.info("About to scan .. SR:"+startRow+" SR:"+stopRow);
            try (ResultScanner scanner = htable.getScanner(scan)){
                for (Result res : scanner) {
                    Violation v = retrieveRecord(res);
                    Integer year = v.getYear();
                    Integer month = v.getMonth();
                    Integer week = v.getWeek();
                    Integer day = v.getDayofmonth();
                    if(year != null){
                        // year -> month -> week -> day -> count
                        Map<String, Object> months = (Map<String, Object>) years.get(year+"");
                        if(months == null){
                            years.put(year +"", months = new LinkedHashMap<>());
                        }
                        Map<String, Object> weeks = (Map<String, Object>) months.get(monthsArray[month]);
                        if(weeks == null){
                            months.put(monthsArray[month], weeks = new LinkedHashMap<>());
                        }
                        Map<String, Object> days = (Map<String, Object>) weeks.get("Wk-"+week);
                        if(days == null){
                            weeks.put("Wk-"+week, days = new LinkedHashMap<>());
                        }
                        Integer count = (Integer) days.get(day +""); 
                        if(count == null){
                            count = 0;
                        }
                        days.put(day +"", count+1);
                    }
                }
            }
            LOGGER.info("Scan complete!");
        }
        return years;
    }
    
    public List<Violation> readAllFromD(Filter filter) throws IOException {
        List<Violation> result = new ArrayList<>();
        try(Table htable = connection.getTable(TableName.valueOf(table + D))){
            Scan scan = new Scan();
            if(filter != null){
                scan.setFilter(filter);
            }
            try (ResultScanner scanner = htable.getScanner(scan)){
                for (Result res : scanner) {
                    Violation v = retrieveRecord(res);
                    result.add(v);
                }
            }
        }
        return result;
    }
    
    @Override
    public List<Violation> read(Filter filter) throws IOException {
        List<Violation> result = new ArrayList<>();
        try(Table htable = connection.getTable(tableName)){
            Scan scan = new Scan();
            if(filter != null){
                scan.setFilter(filter);
            }
            try (ResultScanner scanner = htable.getScanner(scan)){
                for (Result res : scanner) {
                    Violation v = retrieveRecord(res);
                    result.add(v);
                }
            }
        }
        return result;
    }
    
}
