/*
 * Converts between time-series rows and HBase cells for a table chosen by the caller.
 * getPutsFromTimeSeriesRow turns each grouped event time of a TimeSeriesRow into one Put: its row
 * key is the row's key and the group joined by "|", and its columns in family "ts" are individual
 * event times holding serialized cells. retrieveRecord reverses this. It decodes every "ts" column
 * back into an event time and a cell, then regroups them by rounding each event time up with
 * DateUtil.ceiling, using this instance's time zone and grouping value. One shared
 * GenericSerializer encodes cells on write and decodes them on read.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.GenericSerializer;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.TimeSeriesRow;
import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.util.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TimeSeriesSummaryDAO extends AbstractTableDAO {

    static final Logger LOGGER = LogManager.getLogger();
    private static final GenericSerializer SERIALIZER = new GenericSerializer(TimeSeriesRow.TimeSeriesCell.class, true);
    /**
     * These are per instance; the five-argument constructor sets them for its own instance.
     * Grouping in retrieveRecord uses this instance's values. The defaults are
     * "CST6CDT" and 10.
     */
    private String TIME_ZONE = "CST6CDT";
    private int GROUPING_VALUE = 10;

    public enum COLUMN_FAMILY {
        ts
    }

    /**
     * Both reading and writing use this fixed "ts" family, whatever family name is passed to a
     * constructor.
     */
    private static final byte[] COLUMNFAMILY_TS_BYTES = Bytes.toBytes(COLUMN_FAMILY.ts.toString());

    public TimeSeriesSummaryDAO(HBaseClient hbaseClient, String table, String family) {
        super(hbaseClient, table, family);
    }

    public TimeSeriesSummaryDAO(HBaseClient hbaseClient, String table, String family, String timeZone, int groupingValue) {
        super(hbaseClient, table, family);
        this.TIME_ZONE = timeZone;
        this.GROUPING_VALUE = groupingValue;
    }

    @Override
    public Object read(String key) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List read(Filter filter) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insert(Object obj) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TimeSeriesRow retrieveRecord(Result res) {
        // A null Result, or one with no row such as an empty Get result, gives null rather than an
        // empty TimeSeriesRow.
        if (res != null && res.getRow() != null) {
            TimeSeriesRow tsr = new TimeSeriesRow();
            res.getFamilyMap(this.COLUMNFAMILY_TS_BYTES).entrySet().stream().forEach(cf -> {
                // Each qualifier must be an 8-byte long, which is the form
                // getPutsFromTimeSeriesRow writes with Bytes.toBytes on the Long event time.
                long eventtime = Bytes.toLong(cf.getKey());
                // The group key for a cell is the millisecond time of the Calendar that
                // DateUtil.ceiling returns for its event time. A row read with a different
                // grouping value or time zone than it was written with can therefore regroup
                // differently.
                tsr.addTimeSeriesCell(DateUtil.ceiling(eventtime, GROUPING_VALUE, TIME_ZONE).getTimeInMillis(), eventtime, (TimeSeriesRow.TimeSeriesCell) SERIALIZER.deserialize(cf.getValue()));
            });
            return tsr;
        }
        return null;
    }

    /**
     * Builds one Put per grouped event time of the row, with a column per event time.
     *
     * @param tsr the time series row to convert
     * @return the puts for the row
     * @throws com.lanvovia.snyper.common.SnyperException if the row is null, has no key or no grouped event times
     */
    public static List<Put> getPutsFromTimeSeriesRow(TimeSeriesRow tsr) throws SnyperException {
        // A row that is null, has no key, or has no grouped event times is rejected with
        // SnyperException before any Put is built.
        if (tsr == null || tsr.getKey() == null || tsr.getGroupedEventtime() == null || tsr.getGroupedEventtime().isEmpty()) {
            throw new SnyperException("TimeSeriesRow is invalid!, tsr:" + tsr);
        }
        List<Put> puts = new ArrayList<>();
        tsr.getGroupedEventtime().entrySet().stream().forEach(obj -> {
            @SuppressWarnings("unchecked")
            Map.Entry<Long, Map<Long, TimeSeriesRow.TimeSeriesCell>> entry = (Map.Entry<Long, Map<Long, TimeSeriesRow.TimeSeriesCell>>) obj;
            // Groups with a null or empty cell map are skipped and produce no Put. The returned
            // list can therefore be shorter than the number of groups, or even empty.
            if (entry == null || entry.getValue() == null || entry.getValue().isEmpty()) {
                return;
            }
            // The group time is appended in decimal. For example, key "abc" and group
            // 1600000000000 give the row key "abc|1600000000000".
            byte[] toBytes = Bytes.toBytes(tsr.getKey() + "|" + entry.getKey());
            Put p = new Put(toBytes);
            entry.getValue().entrySet().stream().forEach(cell -> {
                // The qualifier is the 8-byte encoding of the event time, which retrieveRecord
                // reads back with Bytes.toLong, and the value is the serialized cell.
                p.addColumn(TimeSeriesSummaryDAO.getCOLUMNFAMILY_TS_BYTES(),
                        Bytes.toBytes(cell.getKey()),
                        SERIALIZER.serialize(cell.getValue()));
            });
            puts.add(p);
        });
        return puts;
    }

    public static byte[] getCOLUMNFAMILY_TS_BYTES() {
        return COLUMNFAMILY_TS_BYTES;
    }

}
