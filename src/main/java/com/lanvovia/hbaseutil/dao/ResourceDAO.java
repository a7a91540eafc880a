/*
 * Maps Resource beans to rows of the "resource" table, keyed by the bean's pk, and stores six
 * fields as string values in family "r" under qualifiers named after the COLUMN constants. Both
 * reads scan the table and turn each Result into a Resource through retrieveRecord. insert and
 * insertSet build the same Put layout, either one row at a time or as a single batch. Numeric ids
 * are written as decimal text and parsed back with Long.parseLong, so the write and read paths
 * must stay in step.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

public class ResourceDAO extends AbstractTableDAO {

    private static final Logger LOGGER = Logger.getLogger(ResourceDAO.class);

    /**
     * The constant names are the stored column qualifiers, so renaming a constant changes which
     * column is read and written.
     */
    private enum COLUMN {

        name,
        typeId,
        resourceGroupId,
        resourceGroupName,
        targetIP,
        colorCode
    }

    public ResourceDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "resource", "r");
    }

    @Override
    public Object read(String key) throws IOException {
        Resource resource = null;
        try (Table t = connection.getTable(tableName)) {

            Scan scan = new Scan();
            // Matches the whole row key exactly, but a RowFilter still scans the table on the
            // server. The loop keeps the last matching Result, and null is returned when no row
            // matches.
            Filter filter = new RowFilter(
                    CompareFilter.CompareOp.EQUAL,
                    new BinaryComparator(Bytes.toBytes(key))
            );
            scan.setFilter(filter);
            ResultScanner scanner = t.getScanner(scan);
            for (Result res : scanner) {
                resource = retrieveRecord(res);
            }
        }
        return resource;
    }

    @Override
    public List<Resource> read(Filter filter) throws IOException {

        List<Resource> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // A null filter returns every row of the table.
            if (filter != null) {
                scan.setFilter(filter);
            }
            ResultScanner scanner = t.getScanner(scan);
            for (Result res : scanner) {
                result.add(retrieveRecord(res));
            }
        }
        return result;
    }

    @Override
    public Resource retrieveRecord(Result res) {
        String name = Bytes.toString(res.getValue(familyBytes, NAME));
        String resourceGroupId = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_ID));
        String typeId = Bytes.toString(res.getValue(familyBytes, TYPE_ID));
        String resourceGroupName = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_NAME));
        String targetIP = Bytes.toString(res.getValue(familyBytes, TARGET_IP));
        String colorCode = Bytes.toString(res.getValue(familyBytes, COLOR_CODE));

        String key = Bytes.toString(res.getRow());
        Resource resource = new Resource();
        resource.setName(name);
        resource.setColorCode(colorCode);
        // The string coming out of getValue must hold a decimal long, for example "42" becomes
        // 42L; any other text makes Long.parseLong throw NumberFormatException.
        resource.setResourceGroupId(Long.parseLong(getValue(resourceGroupId)));
        resource.setResourceGroupName(resourceGroupName);
        resource.setTargetIp(targetIP);
        resource.setTypeId(Long.parseLong(getValue(typeId)));
        resource.setPk(key);
        return resource;
    }


    @Override
    public void insert(Object obj) throws IOException {
        Resource resource = (Resource) obj;
        try (Table t = connection.getTable(tableName)) {

            Put p = new Put(Bytes.toBytes(resource.getPk()));
            p.addColumn(familyBytes, NAME, toBytes(resource.getName()));
            // Concatenating with "" writes the long as decimal text, for example 7 becomes "7",
            // which is the form retrieveRecord parses back.
            p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(resource.getResourceGroupId() + ""));
            p.addColumn(familyBytes, RESOURCE_GROUP_NAME, toBytes(resource.getResourceGroupName()));
            p.addColumn(familyBytes, TARGET_IP, toBytes(resource.getTargetIp()));
            p.addColumn(familyBytes, TYPE_ID, toBytes(resource.getTypeId() + ""));
            p.addColumn(familyBytes, COLOR_CODE, toBytes(resource.getColorCode()));
            t.put(p);

        }
    }

    /**
     * Qualifier bytes derived from the enum names; insert, insertSet and retrieveRecord all use
     * these same constants, so writes and reads address the same columns.
     */
    public static final byte[] NAME = Bytes.toBytes(COLUMN.name.toString());

    public static final byte[] RESOURCE_GROUP_ID = Bytes.toBytes(COLUMN.resourceGroupId.toString());

    public static final byte[] RESOURCE_GROUP_NAME = Bytes.toBytes(COLUMN.resourceGroupName.toString());

    public static final byte[] TARGET_IP = Bytes.toBytes(COLUMN.targetIP.toString());

    public static final byte[] TYPE_ID = Bytes.toBytes(COLUMN.typeId.toString());

    public static final byte[] COLOR_CODE = Bytes.toBytes(COLUMN.colorCode.toString());

    @Override
    public void insertSet(Set<?> list) throws IOException {
        List<Put> puts = new ArrayList<>();
        // All Puts are built before any write and then sent in one Table.put call, so an element
        // that is not a Resource throws ClassCastException before anything is written.
        for (Object obj : list) {
            Resource resource = (Resource) obj;
            Put p = new Put(Bytes.toBytes(resource.getPk()));
            p.addColumn(familyBytes, NAME, toBytes(resource.getName()));
            p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(resource.getResourceGroupId() + ""));
            p.addColumn(familyBytes, RESOURCE_GROUP_NAME, toBytes(resource.getResourceGroupName()));
            p.addColumn(familyBytes, TARGET_IP, toBytes(resource.getTargetIp()));
            p.addColumn(familyBytes, TYPE_ID, toBytes(resource.getTypeId() + ""));
            p.addColumn(familyBytes, COLOR_CODE, toBytes(resource.getColorCode()));
            puts.add(p);
        }
        try (Table t = connection.getTable(tableName)) {
            t.put(puts);
        }
        puts.clear();
    }
}
