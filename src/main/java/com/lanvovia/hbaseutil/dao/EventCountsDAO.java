/*
 * Maps EventCounts beans to and from rows of table "eventcounts", storing each field as a text
 * cell in family "s" under a qualifier named after a COLUMN constant. insert writes one Put keyed
 * by the bean's pk. Both read methods scan the table and turn each row into a bean through
 * retrieveRecord, which parses the numeric cells back with Long.parseLong.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.EventCounts;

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

public class EventCountsDAO extends AbstractTableDAO {

   
  /**
   * Constant names become the qualifier byte arrays declared further down, so renaming a constant
   * changes which column is read and written.
   */
  private static enum COLUMN {

    statusTime, inCount,
    outCount,
    resourceGroupId,
    jobId, processName
  }

  public EventCountsDAO(HBaseClient hbaseClient) {
    super(hbaseClient, "eventcounts", "s");
  }

  @Override
  public Object read(String key) throws IOException {
    EventCounts evc = null;
    try (Table t = connection.getTable(tableName)) {
      Scan scan = new Scan();
      // The RowFilter keeps only the row whose key equals key exactly, so at most one bean is
      // built; when no row matches, the method returns null.
      Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL,
              new BinaryComparator(Bytes.toBytes(key)));
      scan.setFilter(filter);
      try (ResultScanner scanner = t.getScanner(scan)) {
        for (Result res : scanner) {
          evc = retrieveRecord(res);
        }
      }
    }
    return evc;
  }

  @Override
  public List read(Filter filter) throws IOException {
    List<EventCounts> result = new ArrayList<>();
    try (Table t = connection.getTable(tableName)) {
      Scan scan = new Scan();
      // A null filter reads every row; one row whose numeric cell does not parse makes the whole
      // call fail with NumberFormatException.
      if (filter != null) {
        scan.setFilter(filter);
      }

      try (ResultScanner scanner = t.getScanner(scan)) {
        for (Result res : scanner) {
          result.add(retrieveRecord(res));
        }
      }
    }
    return result;
  }

  @Override
  public EventCounts retrieveRecord(Result res) {
    String statusTime = Bytes.toString(res.getValue(familyBytes, STATUS_TIME));
    String resourceGroupId = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_ID));
    String inCount = Bytes.toString(res.getValue(familyBytes, IN_COUNT));
    String outCount = Bytes.toString(res.getValue(familyBytes, OUT_COUNT));
    String processName = Bytes.toString(res.getValue(familyBytes, PROCESS_NAME));
    String jobId = Bytes.toString(res.getValue(familyBytes, JOB_ID));
    String key = Bytes.toString(res.getRow());
    EventCounts evc = new EventCounts();
    // insert stores numbers as decimal text, so numeric cells pass through getValue and
    // Long.parseLong; processName and the row key stay as text.
    evc.setInCount(Long.parseLong(getValue(inCount)));
    evc.setJobId(Long.parseLong(getValue(jobId)));
    evc.setOutCount(Long.parseLong(getValue(outCount)));
    evc.setProcessName(processName);
    evc.setResourceGroupId(Long.parseLong(getValue(resourceGroupId)));
    evc.setStatusTime(Long.parseLong(getValue(statusTime)));
    evc.setPk(key);
    return evc;
  }
  private final static byte[] STATUS_TIME = Bytes.toBytes(COLUMN.statusTime.toString());
  private final static byte[] IN_COUNT = Bytes.toBytes(COLUMN.inCount.toString());
  private final static byte[] OUT_COUNT = Bytes.toBytes(COLUMN.outCount.toString());
  private final static byte[] PROCESS_NAME = Bytes.toBytes(COLUMN.processName.toString());
  private final static byte[] JOB_ID = Bytes.toBytes(COLUMN.jobId.toString());
  private final static byte[] RESOURCE_GROUP_ID = Bytes.toBytes(COLUMN.resourceGroupId.toString());

  @Override
  public void insert(Object obj) throws IOException {
    EventCounts ec = (EventCounts) obj;
    try (Table t = connection.getTable(tableName)) {
      // The row key is the bean's pk, so writing an existing pk adds new versions of those six
      // cells. Numbers are concatenated with "" to store decimal text that retrieveRecord can
      // parse back.
      Put p = new Put(Bytes.toBytes(ec.getPk()));
      p.addColumn(familyBytes,
              STATUS_TIME, toBytes(ec.getStatusTime() + ""));
      p.addColumn(familyBytes,
              IN_COUNT, toBytes(ec.getInCount() + ""));
      p.addColumn(familyBytes,
              OUT_COUNT, toBytes(ec.getOutCount() + ""));
      p.addColumn(familyBytes,
              PROCESS_NAME, toBytes(ec.getProcessName()));
      p.addColumn(familyBytes,
              JOB_ID, toBytes(ec.getJobId() + ""));
      p.addColumn(familyBytes,
              RESOURCE_GROUP_ID, toBytes(ec.getResourceGroupId() + ""));
      t.put(p);
    }
  }

  @Override
  public void insertSet(Set<?> list) throws IOException {
    throw new UnsupportedOperationException("Not supported yet.");
  }
}
