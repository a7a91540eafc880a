/*
 * Records and reads pipeline bookkeeping in HBase through one HBaseClient: error rows, event
 * counts, topic and partition offset ranges, per-stage job statuses, watchlists and lookup tables.
 * initialize must run first, because it stores the client, takes its UserGroupInformation and
 * builds the DAO fields that the other methods share. Status, count, offset and error methods run
 * their DAO calls inside ugi.doAs, and most of them log failures and return null or nothing
 * instead of throwing. The getCount* methods build a row-key regex filter, fetch
 * SysImportJobStatus rows through the Filter-taking readers, and fold the batch counts into
 * string-keyed maps, using getDuration for run times. Watchlist, lookup and deletion methods call
 * their DAOs or clients directly, outside doAs.
 */
package com.lanvovia.hadoop.util;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.EventCounts;
import com.lanvovia.hbaseutil.beans.EventTotalForJob;
import com.lanvovia.hbaseutil.beans.EventTotalForRG;
import com.lanvovia.hbaseutil.beans.JobStatus;
import com.lanvovia.hbaseutil.beans.LookupTable;
import com.lanvovia.hbaseutil.beans.OffsetRanges;
import com.lanvovia.hbaseutil.beans.ResourceGroupJobs;
import com.lanvovia.hbaseutil.beans.SnyperError;
import com.lanvovia.hbaseutil.beans.SysImportJobStatus;
import com.lanvovia.hbaseutil.beans.WatchList;
import com.lanvovia.hbaseutil.beans.WatchlistMember;
import com.lanvovia.hbaseutil.beans.newWatchListMember;
import com.lanvovia.hbaseutil.dao.EventCountsDAO;
import com.lanvovia.hbaseutil.dao.EventTotalForJobDAO;
import com.lanvovia.hbaseutil.dao.EventTotalForRGDAO;
import com.lanvovia.hbaseutil.dao.JobStatusDAO;
import com.lanvovia.hbaseutil.dao.LookupTableDAO;
import com.lanvovia.hbaseutil.dao.OffsetRangesDAO;
import com.lanvovia.hbaseutil.dao.ResourceGroupJobsDAO;
import com.lanvovia.hbaseutil.dao.SnyperErrorDAO;
import com.lanvovia.hbaseutil.dao.SysImportJobStatusDAO;
import com.lanvovia.hbaseutil.dao.WatchListMemberDAO;
import com.lanvovia.hbaseutil.dao.WatchlistDAO;
import com.lanvovia.hbaseutil.dao.newWatchListMemberDAO;
import com.lanvovia.hdfs.client.HDFSClient;
import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.config.beans.HDFSConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.ImpalaConfigBean;
import com.lanvovia.snyper.connection.pool.ImpalaJDBCPool;
import com.lanvovia.snyper.kerberos.security.KerberosSecurityUtil;

import java.io.IOException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.security.auth.login.LoginException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.RegexStringComparator;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.filter.SingleColumnValueFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A wrapper class to access HBaseClient 
 *
 */
public class SnyperUtil {
    
    private final static Logger LOGGER = LogManager.getLogger();
    
    /**
     * Client handed to initialize. It supplies the UserGroupInformation, the namespace used by
     * deleteResourceGroupDataFromHBase and the Configuration that getTopNJobsFromTable uses to
     * open tables, and every DAO is built on it.
     */
    private HBaseClient hbaseClient;
    
    /**
     * Identity that every doAs call runs under. It is null until initialize runs, so a doAs method
     * called first fails with NullPointerException, while creatTable checks for null and throws
     * SnyperException instead.
     */
    private UserGroupInformation ugi;
    
    /**
     * DAOs built in initialize and shared by the methods below. Several are replaced by the
     * readers that use them, so any method that reads a field gets whichever instance it holds at
     * that moment.
     */
    private SnyperErrorDAO DAO_ERROR;
    private EventCountsDAO DAO_EC;
    private EventTotalForRGDAO DAO_EC4RG;
    private EventTotalForJobDAO DAO_EC4J;
    private OffsetRangesDAO DAO_OR;
    /**
     * The three JobStatus DAOs use the tables enrichmentjobstatus, analyticsjobstatus and
     * indexingjobstatus with column family s. The matching update, clear and get methods write and
     * read each one, and getTopNEnrichedJobStatus picks one by table name.
     */
    private JobStatusDAO DAO_ENRICHMENT;
    private JobStatusDAO DAO_ANALYTICS;
    private JobStatusDAO DAO_INDEXING;
    /**
     * Maps a resource group to a job id in table resourcetojobid, family s. Only
     * updateEnrichedJobStatus writes through it.
     */
    private ResourceGroupJobsDAO DAO_RGTOJOBID;
    /**
     * Not built by initialize. Each SysImportJobStatus reader assigns a fresh instance before
     * reading, so the field is null until the first such call.
     */
    private SysImportJobStatusDAO DAO_JOB_STATUS;
    /**
     * DAOs for watchlist and lookup tables
     */
    private WatchListMemberDAO WLM_DAO;
    /**
     * WLM_DAO above is used only by writeWatchlistMembersToHBase. This DAO serves single writes,
     * bulk writes, reads, counts, column lists and deletes of watchlist members.
     */
    private newWatchListMemberDAO newWLM_DAO;
    private WatchlistDAO WL_DAO;
    /**
     * Serves every lookup-table method. Most calls pass the table name each time rather than
     * relying on one fixed at construction.
     */
    private LookupTableDAO L_DAO;
    
    private static final String PROCESS_NAME = "Snyper-Util";
    
    /**
     * Initialize SnyperUtil with an HBaseClient connection 
     * 
     * @param hbaseClient
     */
    public void initialize(HBaseClient hbaseClient)
    {
        // Must run before any other instance method. It builds every DAO field except
        // DAO_JOB_STATUS on the given client, and calling it again replaces all of them with fresh
        // instances on the new client.
        LOGGER.debug("Initializing SnyperUtil ..");
        this.hbaseClient = hbaseClient;
        // Taken from the client once. If the client returns null here, later doAs calls fail and
        // creatTable throws.
        this.ugi = hbaseClient.getUgi();
        
        this.DAO_ERROR = new SnyperErrorDAO(this.hbaseClient);
        this.DAO_EC = new EventCountsDAO(hbaseClient); this.DAO_EC4RG = new EventTotalForRGDAO(hbaseClient); this.DAO_EC4J = new EventTotalForJobDAO(hbaseClient);
        // The resource-group-to-job DAO is given its table name and column family s directly.
        this.DAO_OR = new OffsetRangesDAO(hbaseClient); this.DAO_RGTOJOBID = new ResourceGroupJobsDAO(hbaseClient, "resourcetojobid", "s");
        this.WLM_DAO = new WatchListMemberDAO(hbaseClient); this.newWLM_DAO = new newWatchListMemberDAO(hbaseClient); this.WL_DAO = new WatchlistDAO(hbaseClient); this.L_DAO = new LookupTableDAO(hbaseClient);
        this.DAO_ENRICHMENT = new JobStatusDAO(hbaseClient, "enrichmentjobstatus", "s"); this.DAO_ANALYTICS = new JobStatusDAO(hbaseClient, "analyticsjobstatus", "s"); this.DAO_INDEXING = new JobStatusDAO(hbaseClient, "indexingjobstatus", "s");
    }
    /**
     * create hbase tables if required 
     * @throws SnyperException 
     * 
     */
    
    public void creatTable() throws SnyperException
    {
        // Only the error table is created here. The null check makes a call made before initialize
        // raise SnyperException.
        if (ugi!=null)
        {
            // create tables as admin
            try {
                this.ugi.doAs(new PrivilegedExceptionAction<Void>() {
                    @Override
                    public Void run() throws Exception {
                        // Rebuilds DAO_ERROR inside the privileged block, replacing the instance
                        // from initialize before createTable runs on it.
                        DAO_ERROR = new SnyperErrorDAO(hbaseClient);
                        DAO_ERROR.createTable();
                        LOGGER.debug("Snyper error table created");
                        return null;
                    }
                });
            } catch (IOException | InterruptedException ex) {
                // An IOException or InterruptedException from doAs, including one thrown by
                // createTable, is wrapped so that callers handle only SnyperException.
                throw new SnyperException(ex);
            }
        }
        else throw new SnyperException("hbaseClient not initialized");
    }
    
    /**
     * Log Errors specific to job, entity and counter
     * 
     * @param tenantId
     * @param jobId
     * @param entityId
     * @param error 
     */
    public void logError(long tenantId, long jobId, long entityId, String error)
    {
        // The key puts tenant, entity and job in that order, which differs from the parameter
        // order. For tenant 5, job 9 and entity 7 at time 1000 the key is 1000_5_7_9. Two calls in
        // the same millisecond with the same ids produce the same key.
        long logTime = System.currentTimeMillis();
        String key = logTime+"_"+tenantId+"_"+entityId+"_"+jobId;
        logError(key, error);
    }
    
    /**
     * Logs error in the following format -
     * logTime+"_"+tenantId+"_"+module
     * 
     * @param tenantId
     * @param module
     * @param error
     */
    public void logError(long tenantId, String module, String error)
    {
        long logTime = System.currentTimeMillis();
        // For tenant 5 and module ingest at time 1000 the key is 1000_5_ingest.
        String key = logTime+"_"+tenantId+"_"+module;
        logError(key, error);
    }
    
    /**
     * Log error specified by key
     * 
     * @param key
     * @param error 
     */
    public void logError(final String key, final String error)
    {
        LOGGER.trace("Logging error: {}={}",key, error);
        {
            try {
                // Failures are logged and dropped at both levels, so the caller gets no signal
                // that the error row was not stored. A NumberFormatException from the DAO is
                // caught alongside IOException.
                this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                    try
                    {
                        SnyperError se = new SnyperError();
                        se.setRowkey(key);
                        se.setError(error);
                        DAO_ERROR.insert(se);
                    }
                    catch (IOException | NumberFormatException ex)
                    {
                        LOGGER.error("Error saving error! -{}", key, ex);
                    }
                    return null;
                });
            } catch (IOException | InterruptedException ex) {
                LOGGER.error("Error logging error! -{}", key, ex);
            }
        }
    }
    
    /**
     * Logs event and/or forward message counts into HBase
     *
     * @param processName
     * @param jobId
     * @param resourceGroupId
     * @param inCount
     * @param outCount
     * @param statusTime
     */
    public void updateEventCounts(String processName, long jobId, long resourceGroupId, long inCount, long outCount, long statusTime)
    {
        // The row key joins status time, resource group and job with underscores, e.g. 1000_3_42,
        // so repeating the same three values gives the same key.
        String key = statusTime+"_"+resourceGroupId+"_"+jobId;
        try {
            // Errors inside and around doAs are only logged, and nothing reaches the caller.
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                try
                {
                    EventCounts ecs = new EventCounts();
                    ecs.setPk(key);
                    ecs.setProcessName(processName);
                    ecs.setInCount(inCount);
                    ecs.setOutCount(outCount);
                    ecs.setJobId(jobId);
                    ecs.setResourceGroupId(resourceGroupId);
                    ecs.setStatusTime(statusTime);
                    DAO_EC.insert(ecs);
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("[JobId:"+jobId+"] Error updating event count status- "+key, ex);
                }
                return null;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating event count", ex);
        }
    }
    
    /**
     * Updates event count for a resource group into HBase
     *
     * @param processName
     * @param resourceGroupId
     * @param count
     */
    public void updateEventCountForRg(String processName, long resourceGroupId, long count)
    {
         try {
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                 try
                 {
                     EventTotalForRG et = new EventTotalForRG();
                     et.setProcessName(processName);
                     et.setEventCount(count);
                     et.setResourceGroupId(resourceGroupId);
                     // The status time is the clock at write time, not a parameter as in
                     // updateEventCounts.
                     et.setStatusTime(System.currentTimeMillis());
                     
                     DAO_EC4RG.insert(et);
                 }
                 catch (IOException | NumberFormatException ex)
                 {
                     LOGGER.error("Error updating event count for RG- "+resourceGroupId, ex);
                 }
                 return null;
             });
         } catch (IOException | InterruptedException ex) {
             LOGGER.error("Error updating event count for RG- "+resourceGroupId, ex);
         }
    }
    
    /**
     * Updates event count for a job into HBase
     * 
     * @param processName
     * @param jobId
     * @param count 
     */
    public void updateEventCountForJob(String processName, long jobId, long count)
    {
         // Follows the same pattern as updateEventCountForRg, but records a job id instead of a
         // resource group. Failures are logged and swallowed.
         try {
             this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                 try
                 {
                     EventTotalForJob et = new EventTotalForJob();
                     et.setProcessName(processName);
                     et.setEventCount(count);
                     et.setJobId(jobId);
                     // Stamped with the clock at write time, like updateEventCountForRg.
                     et.setStatusTime(System.currentTimeMillis());
                     
                     DAO_EC4J.insert(et);
                 }
                 catch (IOException | NumberFormatException ex)
                 {
                     LOGGER.error("Error updating event count for job- "+jobId, ex);
                 }
                 return null;
             });
         } catch (IOException | InterruptedException ex) {
             LOGGER.error("Error updating event count for job- "+jobId, ex);
         }
    } 
    /**
	 * 
	 * @param resourceGroupId
	 * @throws SnyperException
	 */
	public void deleteResourceGroupDataFromHBase(long resourceGroupId) throws SnyperException{
		// Runs outside doAs on the client's own credentials. Rows are matched where column
		// resourceGroupId holds the decimal text of the id, first in namespace:resource family r
		// and then in namespace:activityaccount family a. If the first delete throws, the second
		// is not attempted and the cause is wrapped in SnyperException.
		try {
			hbaseClient.deleteWithFilter(hbaseClient.getNamespace()+":"+"resource", "r", "resourceGroupId", resourceGroupId + "");
			hbaseClient.deleteWithFilter(hbaseClient.getNamespace()+":"+"activityaccount", "a", "resourceGroupId", resourceGroupId + "");
		} catch (Exception ex) {
			LOGGER.error("Failed to delete entries for resource group id "+resourceGroupId, ex);
			throw new SnyperException("Failed to delete entries for resource group id "+resourceGroupId, ex);
		}
	}
	/**
	 * Delete resource group from HDFS
	 * @param resourceGroupId
	 * @param hDFSConfigBean
	 * @throws SnyperException
	 */
	public void deleteResourceGroupDataFromHDFS(long resourceGroupId, HDFSConfigBean hDFSConfigBean) throws SnyperException{
		// The base path joins the WORKING and PRODUCT folder names. With names w and p and id 5,
		// the directories removed are w/p/resources-enriched-incoming/5 and
		// w/p/resources-enriched/5.
		String workingFolder = hDFSConfigBean.getFolder(HDFSConfigBean.FOLDER_TYPE.WORKING).getName()+"/"+hDFSConfigBean.getFolder(HDFSConfigBean.FOLDER_TYPE.PRODUCT).getName();
		HDFSClient hdfsClient = new HDFSClient(hDFSConfigBean, true);
		// When the client has no HDFS URI, nothing is checked or deleted. Each directory is
		// removed only if it exists, so a missing one is not an error.
		if (hdfsClient.getHdfsURI()!=null){
			if(hdfsClient.checkIfExists(workingFolder+"/resources-enriched-incoming/"+resourceGroupId)){
				hdfsClient.deleteDirectoryRecursively(workingFolder+"/resources-enriched-incoming/"+resourceGroupId);
			}
			if(hdfsClient.checkIfExists(workingFolder+"/resources-enriched/"+resourceGroupId)){
				hdfsClient.deleteDirectoryRecursively(workingFolder+"/resources-enriched/"+resourceGroupId);
			}
			hdfsClient.close();	
		}
	}
	
	/**
	 * Drops the two Impala tables named from the database, the table prefix and the resource group
	 * id. For database d, prefix t_ and id 5 they are d.t_5 and d.t_5incoming. A failure to build
	 * the pool or to run either DROP is logged and rethrown as SnyperException.
	 */
	private void deleteResourceGroupImapalaTables(long resourceGroupId, ImpalaConfigBean impala) throws SnyperException{
		// This should delete all impala tables for the given resourceGroupId:
		boolean kerberosEnabled = impala.getAuthType() == HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS_WITH_TRUSTSTORE;
		String impalaConnectionString = KerberosSecurityUtil.buildImpalaConnectionString(impala);
		LOGGER.info("Kerberos enabled? "+kerberosEnabled);
		
		ImpalaJDBCPool impl = null;
		String externalTablePrefix = impala.getDatabase()+"."+impala.getTablePrefix();
		try {
			// A Kerberos subject is fetched only when the auth type is KERBEROS_WITH_TRUSTSTORE;
			// otherwise the pool gets a null subject and the flag false.
			impl = new ImpalaJDBCPool(impalaConnectionString, kerberosEnabled ? KerberosSecurityUtil.getSubject(impala.getKerberosWithTruststoreBean()) : null, kerberosEnabled);
		} catch (IOException | InterruptedException | PrivilegedActionException | ClassNotFoundException| LoginException ex) {
			LOGGER.error("Error getting Impala connection  ",ex );
			throw new SnyperException("Error getting Impala connection  ",ex );
		} 
		if (impl!=null){
			try (Connection conn = impl.getPooledConnection(); Statement stmt = conn.createStatement();){
				// IF EXISTS lets a drop of an absent table succeed, so reruns for the same id do
				// not fail. The second drop runs only if the first one succeeds.
				stmt.execute("DROP TABLE IF EXISTS "+externalTablePrefix+resourceGroupId);
				stmt.execute("DROP TABLE IF EXISTS "+externalTablePrefix+resourceGroupId+"incoming");
			} catch (SQLException ex) {
				LOGGER.error("Error dropping Impala tables  for resourcegroupid "+resourceGroupId ,ex);
				throw new SnyperException("Failed to drop impala tables for resource group id "+resourceGroupId, ex);
			} 
		}
	}
	/**
	 * Delete resource group data from HDFS
	 * @param resourceGroupId
	 * @param hDFSConfigBean
	 * @param impala
	 * @throws SnyperException
	 */
	public void deleteResourceGroupData(long resourceGroupId, HDFSConfigBean hDFSConfigBean, ImpalaConfigBean impala)
			throws SnyperException {
		LOGGER.info("Deleting resourcegroup data from hbase, impala and HDFS for resourceGroupId:"+ resourceGroupId);
		// Delegates to deleteResourceGroupDataFromHDFS. Its SnyperException, and any runtime
		// failure from HDFSClient, propagate to the caller.
		deleteResourceGroupDataFromHDFS(resourceGroupId, hDFSConfigBean);

	}
    
    /**
     * Reads offset ranges for a job
     * 
     * @param job
     * @return 
     */
    public List<OffsetRanges> getOffsetRanges(final String job)
    {
        List<OffsetRanges> result = null;
        try {
            // Returns null when doAs fails, when the DAO read throws or when the DAO returns null.
            // The cast to List<OffsetRanges> is unchecked, so a different element type would fail
            // only when the elements are used.
            result = (List<OffsetRanges>) this.ugi.doAs((PrivilegedExceptionAction<Object>) () -> {
                List<OffsetRanges> obj = null;
                try
                {
                    // The filter, built by the DAO's own singleColumnFilter helper, selects rows
                    // whose job column equals the given job name.
                    obj = (List<OffsetRanges>)DAO_OR.read(DAO_OR.singleColumnFilter("job", job));
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error reading offset ranges for "+job, ex);
                }
                return obj;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error reading offset ranges for "+job, ex);
        }
        return result;
    }
    
    /**
     * Update offset ranges for a job
     * 
     * @param job
     * @param topic
     * @param partition
     * @param fromOffset
     * @param untilOffset
     * @throws java.io.IOException
     */
    public void updateOffsetRanges(String job, String topic, int partition, long fromOffset, long untilOffset) throws IOException
    {
        // insert it
        
        OffsetRanges or = new OffsetRanges();
        // The row key joins job, topic and partition with underscores, e.g. enrich_events_3, so
        // each partition of a topic has one key per job. fromOffset and untilOffset are stored as
        // given, with no check on their order.
        or.setPk(job+"_"+topic+"_"+partition);
        or.setJob(job);
        or.setTopic(topic);
        or.setPartition(partition);
        or.setFromOffset(fromOffset);
        or.setUntilOffset(untilOffset);
        try {
            // Unlike the other writers, this one propagates failures: every error is logged and
            // reaches the caller as an IOException.
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                try
                {
                    DAO_OR.insert(or);
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                    // The lambda may throw checked exceptions, and doAs passes an IOException
                    // through unchanged. A NumberFormatException is therefore wrapped here so that
                    // it reaches the caller as an IOException.
                    throw ex instanceof IOException ? (IOException) ex : new IOException("Error updating offset ranges", ex);
                }
                return null;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
            // InterruptedException is wrapped as well, to fit the IOException-only signature. An
            // IOException from inside the lambda is logged a second time here.
            throw ex instanceof IOException ? (IOException) ex : new IOException("Error updating offset ranges", ex);
        }
    }
    
    /**
     * Update enrichment job status
     * 
     * @param jobId
     * @param resourceGroupId
     * @param inCount
     * @param outCount
     * @param timestamp
     */
    public void updateEnrichedJobStatus(Long jobId, Long resourceGroupId, Long inCount, Long outCount, Long timestamp)
    {
        // Both beans are built before doAs from the boxed Long parameters, which go to the
        // constructors unchanged.
        final JobStatus js = new JobStatus(jobId, inCount, outCount, timestamp);
        final ResourceGroupJobs rgJobs = new ResourceGroupJobs(resourceGroupId, jobId);
        try {
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                try
                {
                    // The status row is written before the resource-group-to-job mapping. If that
                    // first write throws, the mapping is skipped, and either failure is only
                    // logged.
                    DAO_ENRICHMENT.insert(js);
                    DAO_RGTOJOBID.insert(rgJobs);
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return null;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
    }
    
    /**
     * Update analytics job status
     * 
     * @param jobId
     * @param inCount
     * @param outCount
     * @param timestamp
     */
    public void updateAnalyticsJobStatus(Long jobId, Long inCount, Long outCount, Long timestamp)
    {
        // Writes only to the analytics status table and records no resource-group mapping, unlike
        // updateEnrichedJobStatus.
        final JobStatus js = new JobStatus(jobId, inCount, outCount, timestamp);
        
        try {
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                try
                {
                    DAO_ANALYTICS.insert(js);
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return null;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
    }
    
    /**
     * Update indexing job status
     * 
     * @param jobId
     * @param inCount
     * @param outCount
     * @param timestamp
     */
    public void updateIndexingJobStatus(Long jobId, Long inCount, Long outCount, Long timestamp)
    {
        // Same as updateAnalyticsJobStatus, but against the indexing status table.
        final JobStatus js = new JobStatus(jobId, inCount, outCount, timestamp);
        
        try {
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                try
                {
                    DAO_INDEXING.insert(js);
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return null;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
    }
    
    /**
     * Clear enrichment job status
     * 
     * @param jobId 
     */
    public void clearEnrichmentJobStatus(Long jobId)
    {
        // Clearing writes a JobStatus built from the job id alone into the same table the update
        // method uses; nothing is deleted here.
        final JobStatus js = new JobStatus(jobId);
        
        try {
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                try
                {
                    DAO_ENRICHMENT.insert(js);
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return null;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
    }
    
    /**
     * Clear indexing job status
     * 
     * @param jobId 
     */
    public void clearIndexingJobStatus(Long jobId)
    {
        // Indexing counterpart of clearEnrichmentJobStatus, writing through DAO_INDEXING.
        final JobStatus js = new JobStatus(jobId);
        
        try {
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                try
                {
                    DAO_INDEXING.insert(js);
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return null;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
    }
    
    /**
     * Clear analytics job status
     * 
     * @param jobId 
     */
    public void clearAnalyticsJobStatus(Long jobId)
    {
        // Analytics counterpart of clearEnrichmentJobStatus, writing through DAO_ANALYTICS.
        final JobStatus js = new JobStatus(jobId);
        
        try {
            this.ugi.doAs((PrivilegedExceptionAction<Void>) () -> {
                try
                {
                    DAO_ANALYTICS.insert(js);
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return null;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
    }  
    /**
     * Get enrichment job status
     * 
     * @param jobId
     * @return 
     */
    public JobStatus getEnrichmentJobStatus(Long jobId)
    {
        JobStatus js = null;
        try {
            // Returns null when the read throws or doAs fails, and otherwise returns whatever the
            // DAO read gives. The job id is passed as its decimal text, and a null Long becomes
            // the text null through string concatenation.
            js = this.ugi.doAs((PrivilegedExceptionAction<JobStatus>) () -> {
                JobStatus jobStatus = null;
                try
                {
                    // The DAO field is rebuilt on every read.
                    DAO_ENRICHMENT = new JobStatusDAO(hbaseClient, "enrichmentjobstatus", "s");
                    LOGGER.debug("JS4E DAO initialized");
                    jobStatus = (JobStatus) DAO_ENRICHMENT.read(jobId+"");
                    LOGGER.debug("Read data");
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return jobStatus;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
        return js;
    }
    /**
     * Get analytics job status
     * 
     * @param jobId
     * @return 
     */
    public JobStatus getAnalyticsJobStatus(Long jobId)
    {
        JobStatus js = null;
        try {
            js = this.ugi.doAs((PrivilegedExceptionAction<JobStatus>) () -> {
                JobStatus jobStatus = null;
                try
                {
                    // Unlike the enrichment and indexing getters, this one also calls createTable
                    // on the freshly built DAO before reading.
                    DAO_ANALYTICS = new JobStatusDAO(hbaseClient, "analyticsjobstatus", "s");
                    DAO_ANALYTICS.createTable();
                    LOGGER.debug("JS4A DAO initialized");
                    jobStatus = (JobStatus) DAO_ANALYTICS.read(jobId+"");
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return jobStatus;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
        return js;
    }
    
    /**
     * Get indexing job status
     * 
     * @param jobId
     * @return 
     */
    public JobStatus getIndexingJobStatus(Long jobId)
    {
        JobStatus js = null;
        try {
            js = this.ugi.doAs((PrivilegedExceptionAction<JobStatus>) () -> {
                JobStatus jobStatus = null;
                try
                {
                    // Replaces DAO_INDEXING with a new instance before reading, as
                    // getEnrichmentJobStatus does.
                    DAO_INDEXING = new JobStatusDAO(hbaseClient, "indexingjobstatus", "s");
                    LOGGER.debug("JS4I DAO initialized");
                    jobStatus = (JobStatus) DAO_INDEXING.read(jobId+"");
                }
                catch (IOException | NumberFormatException ex)
                {
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return jobStatus;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
        return js;
    }
    
    /**
     * Get top N jobs from the given job status table
     *  
     * @param table
     * @param N
     * @return 
     */
    public ArrayList<JobStatus> getTopNEnrichedJobStatus(String table, int N)
    {
        // Returns null for an unknown table name.
        switch (table) {
            // A null table name makes the String switch throw NullPointerException. The DAO passed
            // on is whatever the field holds now, which the get*JobStatus readers may have
            // replaced.
            case "enrichmentjobstatus":
                return getTopNJobsFromTable(DAO_ENRICHMENT, N);
            case "analyticsjobstatus":
                return getTopNJobsFromTable(DAO_ANALYTICS, N);
            case "indexingjobstatus":
                return getTopNJobsFromTable(DAO_INDEXING, N);
            default:
                return null;
        }
    }
    
    /**
     * Helper function for getTopNEnrichedJobStatus
     * 
     * @param DAO
     * @param N
     * @return 
     */
    private ArrayList<JobStatus> getTopNJobsFromTable(JobStatusDAO DAO, int N)
    {
        try {
            // Returns the first N rows in scanner order, which for an HBase scan is row-key order,
            // not a ranking by counts or time.
            return this.ugi.doAs((PrivilegedExceptionAction<ArrayList<JobStatus>>) () -> {
                ArrayList<JobStatus> topJobs = new ArrayList<>();
                try {
                    
                    // A new HTable is opened on every call, from the client's configuration and
                    // the DAO's table name.
                    Configuration config = this.hbaseClient.getConfig();
                    // The HTable opened here is closed together with the scanner by
                    // try-with-resources.
                    HTable table = new HTable(config, DAO.getTableName());
                    Scan scan = new Scan();
                    // Only inCount, outCount and timeStamp in family s are fetched, so
                    // retrieveRecord sees just these columns and the row key.
                    scan.addColumn(Bytes.toBytes("s"), Bytes.toBytes("inCount"));
                    scan.addColumn(Bytes.toBytes("s"), Bytes.toBytes("outCount"));
                    scan.addColumn(Bytes.toBytes("s"), Bytes.toBytes("timeStamp"));
                    try (HTable openTable = table; ResultScanner scanner = table.getScanner(scan)) {
                        Result result = scanner.next();
                        int count = 0;
                        while (result!=null)
                        {
                            // The check runs after each fetch. With N of 2 and five rows, rows one
                            // and two are added and the third fetch triggers the return. N of zero
                            // or less returns an empty list after reading one row.
                            if (count>=N)
                            {
                                scanner.close();
                                return topJobs;
                            }
                            else
                            {
                                count++;
                                topJobs.add(DAO.retrieveRecord(result));
                                result = scanner.next();
                            }

                        }
                    }
                }
                catch (IOException | NumberFormatException ex)
                {
                    // A read error mid-scan is logged and the rows gathered so far are returned,
                    // so a short list does not prove that the table is short.
                    LOGGER.error("Error updating offset ranges", ex);
                }
                return topJobs;
            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error updating offset ranges", ex);
        }
        // Null is returned only when doAs itself throws.
        return null;
    }
    
    /**
     * Reads SysImportJobStatus rows that match the caller's filter, through a newly built DAO
     * stored in DAO_JOB_STATUS. Returns null on any IOException or NumberFormatException, or when
     * the DAO returns null. The four readers below differ only in the DAO method they call.
     */
    public List<SysImportJobStatus>  getAllJobStatus(Filter filter, String jobId) {
        List<SysImportJobStatus> js = null;
        try {
            js = this.ugi.doAs((PrivilegedExceptionAction<List<SysImportJobStatus>>) () -> {
                List<SysImportJobStatus> jobStatus = null;
                try {
                    DAO_JOB_STATUS = new SysImportJobStatusDAO(hbaseClient);
                    LOGGER.info("DAO_JOB_STATUS initialized");
                    jobStatus = DAO_JOB_STATUS.read(filter, jobId);

                }
                catch (IOException | NumberFormatException ex) {
                    LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);

                }

                return jobStatus;

            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);
        }
        return js;
    }

    /**
     * Enrichment variant that calls readEnrichment. It overloads the single-argument
     * getEnrichmentJobStatus, which reads a JobStatus instead.
     */
    public List<SysImportJobStatus>  getEnrichmentJobStatus(Filter filter, String jobId) {
        List<SysImportJobStatus> js = null;
        try {
            js = this.ugi.doAs((PrivilegedExceptionAction<List<SysImportJobStatus>>) () -> {
                List<SysImportJobStatus> jobStatus = null;
                try {
                    DAO_JOB_STATUS = new SysImportJobStatusDAO(hbaseClient);
                    LOGGER.info("DAO_JOB_STATUS initialized");
                    jobStatus = DAO_JOB_STATUS.readEnrichment(filter, jobId);

                }
                catch (IOException | NumberFormatException ex) {
                    LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);

                }

                return jobStatus;

            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);
        }
        return js;
    }

    /**
     * Indexing variant that calls readIndexing. It overloads getIndexingJobStatus(Long).
     */
    public List<SysImportJobStatus>  getIndexingJobStatus(Filter filter, String jobId) {
        List<SysImportJobStatus> js = null;
        try {
            js = this.ugi.doAs((PrivilegedExceptionAction<List<SysImportJobStatus>>) () -> {
                List<SysImportJobStatus> jobStatus = null;
                try {
                    DAO_JOB_STATUS = new SysImportJobStatusDAO(hbaseClient);
                    LOGGER.info("DAO_JOB_STATUS initialized");
                    jobStatus = DAO_JOB_STATUS.readIndexing(filter, jobId);

                }
                catch (IOException | NumberFormatException ex) {
                    LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);

                }

                return jobStatus;

            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);
        }
        return js;
    }

    /**
     * Ingestion variant that calls readIngestion; the getCountForJobIngestion method feeds it its
     * row-key filter.
     */
    public List<SysImportJobStatus>  getIngestionJobStatus(Filter filter, String jobId) {
        List<SysImportJobStatus> js = null;
        try {
            js = this.ugi.doAs((PrivilegedExceptionAction<List<SysImportJobStatus>>) () -> {
                List<SysImportJobStatus> jobStatus = null;
                try {
                    DAO_JOB_STATUS = new SysImportJobStatusDAO(hbaseClient);
                    LOGGER.info("DAO_JOB_STATUS initialized");
                    jobStatus = DAO_JOB_STATUS.readIngestion(filter, jobId);

                }
                catch (IOException | NumberFormatException ex) {
                    LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);

                }

                return jobStatus;

            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);
        }
        return js;
    }

    /**
     * Totals variant that calls readTotal and returns a map instead of a list; getTotalCount uses
     * it.
     */
    public Map<String, Object> getJobStatusTotal(Filter filter, String jobId) {
        Map<String, Object> js = null;
        try {
            js = this.ugi.doAs((PrivilegedExceptionAction<Map<String, Object>>) () -> {
                Map<String, Object> jobStatus = null;
                try {
                    DAO_JOB_STATUS = new SysImportJobStatusDAO(hbaseClient);
                    LOGGER.info("DAO_JOB_STATUS initialized");
                    jobStatus =  DAO_JOB_STATUS.readTotal(filter, jobId);

                }
                catch (IOException | NumberFormatException ex) {
                    LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);

                }
                return jobStatus;

            });
        } catch (IOException | InterruptedException ex) {
            LOGGER.error("Error reading data from DAO_JOB_STATUS.read ", ex);
        }
        return js;
    }

    /**
     * Builds the same row-key pattern as getCountForJobEnrichment and returns the DAO's totals map
     * unchanged, or null when the read fails. The timing lines only log how many milliseconds the
     * read took.
     */
    public Map getTotalCount(String jobId, String startTimeJob) {
        Calendar startTime = Calendar.getInstance();
        String name = "";
        if (startTimeJob == null) {
            name = String.format("^" + jobId + "(_|$)", jobId);
        } else {
            // With a start time, the pattern is the job id and start time joined by an underscore,
            // e.g. 12_1700.
            name = jobId + "_" + startTimeJob;
        }

        RegexStringComparator keyRegEx = new RegexStringComparator(name);
        RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
        Map<String, Object> siJS = getJobStatusTotal(rowFilter, jobId);
        Calendar endTime = Calendar.getInstance();
        LOGGER.info("Start Time: " + startTime.getTime());
        LOGGER.info("End Time: " + endTime.getTime());
        LOGGER.info("JUST TOTAL Time in Millseconds: " + (endTime.getTimeInMillis() - startTime.getTimeInMillis()));
        return siJS;
    }


    /**
     * Folds every enrichment batch row for a job, or for one run when startTime is given, into a
     * display map. The map holds summed counts as grouped strings, the earliest start, the latest
     * end, a derived status, the number of distinct batches and a readable duration. A null or
     * empty read yields fixed placeholder values instead.
     */
    public Map getCountForJobEnrichment(String jobId, String startTime) throws IOException {
        Map<String, Object> result = new HashMap<String, Object>();
        DecimalFormat formatter = new DecimalFormat("#,###");
        // AtomicLong and the one-element arrays below are holders that the forEach lambda can
        // update, since captured locals must be effectively final.
        AtomicLong eTotal = new AtomicLong(0);
        AtomicLong eFailed = new AtomicLong(0);
        AtomicLong eCorrelated = new AtomicLong(0);
        AtomicLong eUncorrelated = new AtomicLong(0);
        AtomicLong eGeoLocated = new AtomicLong(0);
        AtomicLong eIpAttributed = new AtomicLong(0);
        AtomicLong eTpiEnriched = new AtomicLong(0);
        AtomicLong eMatchedActionFilters = new AtomicLong(0);
        AtomicLong eStartTime = new AtomicLong(0);
        AtomicLong eEndTime = new AtomicLong(0);
        AtomicLong eNoBatches = new AtomicLong(0);
        // Used as a set: the keys are batch name prefixes and every value is true.
        Map<String, Boolean> eBatchMap = new HashMap<>();
        String[] eStatus = new String[1];
        List<SysImportJobStatus.EnrichmentJobBatchCounts> enrichmentJobBatchCountsList = new ArrayList<>();
        String name = "";
        if (startTime == null) {
            // With no start time, the row-key regex matches keys that begin with the job id
            // followed by an underscore or the end of the key. For example, job 12 matches
            // "12_1700" but not "123".
            // String.format only returns the pattern here, because the pattern has no format
            // specifiers.
            name = String.format("^" + jobId + "(_|$)", jobId);
        } else {
            // A start time narrows the pattern to one run, e.g. 12_1700.
            name = jobId + "_" + startTime;
        }

        RegexStringComparator keyRegEx = new RegexStringComparator(name);
        RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
        List<SysImportJobStatus> siJS = getEnrichmentJobStatus(rowFilter, jobId);
        LOGGER.debug("Starting Processing");
        // Rows without enrichment counts are skipped in the loop. A non-empty read that holds only
        // other kinds still takes this branch and reports No Data totals, a null status and - for
        // both times.
        if (siJS != null && siJS.size() > 0) {
            siJS.stream().forEach(action -> {
                if (action.getEnrichmentJobBatchCounts() != null) {
                    enrichmentJobBatchCountsList.add(action.getEnrichmentJobBatchCounts());
                    // Zero means unset, and the earliest start wins, e.g. starts 1000 then 800
                    // give 800. A batch that starts at 0 resets the value to 0, so the next
                    // batch's start is then taken as it is.
                    if (eStartTime.get() == 0)
                        eStartTime.set(action.getEnrichmentJobBatchCounts().getStartTime());
                    else {
                        if (eStartTime.get() > action.getEnrichmentJobBatchCounts().getStartTime()) {
                            eStartTime.set(action.getEnrichmentJobBatchCounts().getStartTime());
                        }
                    }
                    // The end keeps the latest value, e.g. ends 1500 then 2000 give 2000, and zero
                    // is again treated as unset.
                    if (eEndTime.get() == 0)
                        eEndTime.set(action.getEnrichmentJobBatchCounts().getEndTime());
                    else {
                        if (eEndTime.get() < action.getEnrichmentJobBatchCounts().getEndTime()) {
                            eEndTime.set(action.getEnrichmentJobBatchCounts().getEndTime());
                        }
                    }
                    if (action.getEnrichmentJobBatchCounts().getStatus() != null) {
                        // The first batch with a status sets it to "Completed" if that status
                        // contains "complete", else to "Started". It turns
                        // to "Completed" only when a later batch's status lacks "start" and the
                        // running status does not yet contain "complete". Once it is "Completed"
                        // it stays that way.
                        if (eStatus[0] != null && (!eStatus[0].toLowerCase().contains("complete") && !action.getEnrichmentJobBatchCounts().getStatus().toLowerCase().contains("start"))) {
                            eStatus[0] = "Completed";
                        } else {
                            if (eStatus[0] == null) {
                                eStatus[0] = action.getEnrichmentJobBatchCounts().getStatus().toLowerCase().contains("complete") ? "Completed" : "Started";
                            }
                        }

                    }
                    // Each count is summed over every kept batch, whatever that batch's status.
                    eTotal.addAndGet(action.getEnrichmentJobBatchCounts().getTotal());
                    eFailed.addAndGet(action.getEnrichmentJobBatchCounts().getFailed());
                    eCorrelated.addAndGet(action.getEnrichmentJobBatchCounts().getCorrelated());
                    eUncorrelated.addAndGet(action.getEnrichmentJobBatchCounts().getUncorrelated());
                    eGeoLocated.addAndGet(action.getEnrichmentJobBatchCounts().getGeoLocated());
                    eIpAttributed.addAndGet(action.getEnrichmentJobBatchCounts().getIpAttributed());
                    eTpiEnriched.addAndGet(action.getEnrichmentJobBatchCounts().getTpiEnriched());
                    eMatchedActionFilters.addAndGet(action.getEnrichmentJobBatchCounts().getMatchedActionFilters());
                    if (action.getEnrichmentJobBatchCounts().getName() != null) {
                        // A batch is grouped by the text before its first dot, so batch7.part1 and
                        // batch7.part2 count as one batch, batch7. Names with no dot all fall into
                        // the single empty-string group and together add one.
                        String[] separate = action.getEnrichmentJobBatchCounts().getName().split("\\.");
                        String batchName = separate.length>1 ? separate[0] : "";
                        if (!eBatchMap.containsKey(batchName)) {
                            eBatchMap.put(batchName, true);
                            eNoBatches.incrementAndGet();
                        }
                    }
                }
            });
            List<String> eBatchList = new ArrayList<String>(eBatchMap.keySet());
            LOGGER.debug("eBatchList - " + eBatchList);
            result.put("eBatchList", eBatchList);
            // The array always has length one, so this stores eStatus[0], which is still null when
            // no batch carried a status.
            result.put("eStatus", eStatus.length == 1 ? eStatus[0] : "");
            result.put("eStartTime", eStartTime.get() > 0 ? new Date(eStartTime.get()) : "-");
            result.put("eEndTime", eEndTime.get() > 0 ? new Date(eEndTime.get()) : "-");
            // DecimalFormat #,### groups thousands by the default locale, e.g. 1234567 becomes
            // 1,234,567 in an English locale. A zero total becomes No Data, and the five dependent
            // counts below then show No Data too.
            result.put("eTotal", eTotal.get() > 0 ? formatter.format(eTotal.get()) : "No Data");
            result.put("eFailed", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eFailed.get()));
            result.put("eCorrelated", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eCorrelated.get()));
            result.put("eUncorrelated", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eUncorrelated.get()));
            result.put("eGeoLocated", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eGeoLocated.get()));
            result.put("eIpAttributed", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eIpAttributed.get()));
            result.put("eTpiEnriched", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eTpiEnriched.get()));
            // Always formatted, even when eTotal is No Data, so a zero shows as 0.
            result.put("eMatchedActionFilters", formatter.format(eMatchedActionFilters.get()));
            // True when the summed failed count of the batches is above zero.
            result.put("totalUnprocessed", eFailed.get() > 0 ? true : false);
            result.put("eNoBatches", eNoBatches.get() > 0 ? eNoBatches.get() : "-");
            // The time entries are either a Date or the string -, and a Date never equals a
            // String, so this checks that both bounds were seen. With start 800 and end 2000 the
            // duration is 1200 ms, which getDuration renders as 1 sec, 200 millis.
            if (!result.get("eStartTime").equals("-") && !result.get("eEndTime").equals("-")) {
                long durationEJ = new Date(eEndTime.get()).getTime() - new Date(eStartTime.get()).getTime();
                result.put("durationEJ", getDuration(durationEJ));
            } else {
                result.put("durationEJ", "-");
            }
            result.put("enrichmentJobBatchCountsList", enrichmentJobBatchCountsList);

        } else {
            // Placeholder branch for a null or empty read. It sets eJobRunTime, which the data
            // branch never sets, and omits eBatchList, so callers must allow for either set of
            // keys.
            result.put("eStartTime", "-");
            result.put("eEndTime", "-");
            result.put("eTotal", "No Data");
            result.put("eFailed", "No Data");
            result.put("eCorrelated", "No Data");
            result.put("eUncorrelated", "No Data");
            result.put("eGeoLocated", "No Data");
            result.put("eIpAttributed", "No Data");
            result.put("eTpiEnriched", "No Data");
            result.put("eMatchedActionFilters", "No Data");
            result.put("eJobRunTime", "No Data");
            result.put("eStatus", "No Data");
            result.put("totalUnprocessed", false);
            result.put("enrichmentJobBatchCountsList", null);
            result.put("durationEJ", "-");
            result.put("eNoBatches", "-");
        }
        LOGGER.debug("Ended Processing - " +  result);
        return result;

    }

    /**
     * Ingestion counterpart of getCountForJobEnrichment with a single total. The pattern, the
     * start and end folding, the status rule and the dot-prefix batch grouping are the same, and
     * every result key starts with a or names the ingestion list.
     */
    public Map getCountForJobIngestion(String jobId, String startTime) throws IOException {
        Map<String, Object> result = new HashMap<String, Object>();
        DecimalFormat formatter = new DecimalFormat("#,###");
        AtomicLong aTotal = new AtomicLong(0);
        AtomicLong aStartTime = new AtomicLong(0);
        AtomicLong aEndTime = new AtomicLong(0);
        AtomicLong aNoBatches = new AtomicLong(0);
        Map<String, Boolean> aBatchMap = new HashMap<>();
        String[] aStatus = new String[1];
        List<SysImportJobStatus.IngestionJobBatchCounts> ingestionJobBatchCountsList = new ArrayList<>();
        String name = "";
        if (startTime == null) {
            name = String.format("^" + jobId + "(_|$)", jobId);
        } else {
            name = jobId + "_" + startTime;
        }

        RegexStringComparator keyRegEx = new RegexStringComparator(name);
        RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
        List<SysImportJobStatus> siJS = getIngestionJobStatus(rowFilter, jobId);
        // Rows lacking ingestion counts are skipped in the loop below, as in the enrichment
        // method.
        if (siJS != null && siJS.size() > 0) {
            siJS.stream().forEach(action -> {
                if (action.getIngestionJobBatchCounts() != null) {
                    ingestionJobBatchCountsList.add(action.getIngestionJobBatchCounts());
                    if (aStartTime.get() == 0)
                        aStartTime.set(action.getIngestionJobBatchCounts().getStartTime());
                    else {
                        if (aStartTime.get() > action.getIngestionJobBatchCounts().getStartTime()) {
                            aStartTime.set(action.getIngestionJobBatchCounts().getStartTime());
                        }
                    }
                    if (aEndTime.get() == 0)
                        aEndTime.set(action.getIngestionJobBatchCounts().getEndTime());
                    else {
                        if (aEndTime.get() < action.getIngestionJobBatchCounts().getEndTime()) {
                            aEndTime.set(action.getIngestionJobBatchCounts().getEndTime());
                        }
                    }
                    if (action.getIngestionJobBatchCounts().getStatus() != null) {
                        if (aStatus[0] != null && (!aStatus[0].toLowerCase().contains("complete") && !action.getIngestionJobBatchCounts().getStatus().toLowerCase().contains("start"))) {
                            aStatus[0] = "Completed";
                        } else {
                            if (aStatus[0] == null) {
                                aStatus[0] = action.getIngestionJobBatchCounts().getStatus().toLowerCase().contains("complete") ? "Completed" : "Started";
                            }
                        }

                    }
                    aTotal.addAndGet(action.getIngestionJobBatchCounts().getTotal());
                    if (action.getIngestionJobBatchCounts().getName() != null) {
                        String[] separate = action.getIngestionJobBatchCounts().getName().split("\\.");
                        String batchName = separate.length > 1 ? separate[0] : "";
                        if (!aBatchMap.containsKey(batchName)) {
                            aBatchMap.put(batchName, true);
                            aNoBatches.incrementAndGet();
                        }
                    }
                }
            });
            List<String> aBatchList = new ArrayList<String>(aBatchMap.keySet());
            LOGGER.debug("aBatchList - " + aBatchList);
            result.put("aBatchList", aBatchList);
            // As in the enrichment method, this stores aStatus[0], which is null when no batch had
            // a status.
            result.put("aStatus", aStatus.length == 1 ? aStatus[0] : "");
            result.put("aStartTime", aStartTime.get() > 0 ? new Date(aStartTime.get()) : "-");
            result.put("aEndTime", aEndTime.get() > 0 ? new Date(aEndTime.get()) : "-");
            result.put("aTotal", aTotal.get() > 0 ? formatter.format(aTotal.get()) : "No Data");
            result.put("aNoBatches", aNoBatches.get() > 0 ? aNoBatches.get() : "-");
            if (!result.get("aStartTime").equals("-") && !result.get("aEndTime").equals("-")) {
                long durationAJ = new Date(aEndTime.get()).getTime() - new Date(aStartTime.get()).getTime();
                result.put("durationAJ", getDuration(durationAJ));
            } else {
                result.put("durationAJ", "-");
            }
            result.put("ingestionJobBatchCountsList", ingestionJobBatchCountsList);

        } else {

            // The empty branch sets no aStatus or aBatchList key.
            result.put("aStartTime", "-");
            result.put("aEndTime", "-");
            result.put("aTotal", "No Data");
            result.put("ingestionJobBatchCountsList", null);
            result.put("durationAJ", "-");
            result.put("aNoBatches", "-");
        }
        return result;
    }


    /**
     * Indexing counterpart with a single total. It differs from the other two per-stage methods in
     * which batches it keeps and how it groups them by name.
     */
    public Map getCountForJobIndexing(String jobId, String startTime) throws IOException {
        Map<String, Object> result = new HashMap<String, Object>();
        DecimalFormat formatter = new DecimalFormat("#,###");
        AtomicLong iTotal = new AtomicLong(0);
        AtomicLong iStartTime = new AtomicLong(0);
        AtomicLong iEndTime = new AtomicLong(0);
        AtomicLong iNoBatches = new AtomicLong(0);
        Map<String, Boolean> iBatchMap = new HashMap<>();
        String[] iStatus = new String[1];
        List<SysImportJobStatus.IndexingJobBatchCounts> indexingJobBatchCountsList = new ArrayList<>();
        String name = "";
        if (startTime == null) {
            name = String.format("^" + jobId + "(_|$)", jobId);
        } else {
            name = jobId + "_" + startTime;
        }

        RegexStringComparator keyRegEx = new RegexStringComparator(name);
        RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
        List<SysImportJobStatus> siJS = getIndexingJobStatus(rowFilter, jobId);
        if (siJS != null && siJS.size() > 0) {
            siJS.stream().forEach(action -> {
                // A batch with a null name is kept here.
                if (action.getIndexingJobCounts() != null && (action.getIndexingJobCounts().getName() == null || !action.getIndexingJobCounts().getName().contains("-1"))) {
                    // Batches whose name contains -1 anywhere are left out of the list, the times,
                    // the status, the total and the batch count, e.g. job.-1.x, and also a-10.b,
                    // which contains -1 as well.
                    indexingJobBatchCountsList.add(action.getIndexingJobCounts());
                    if (iStartTime.get() == 0)
                        iStartTime.set(action.getIndexingJobCounts().getStartTime());
                    else {
                        if (iStartTime.get() > action.getIndexingJobCounts().getStartTime()) {
                            iStartTime.set(action.getIndexingJobCounts().getStartTime());
                        }
                    }
                    if (iEndTime.get() == 0)
                        iEndTime.set(action.getIndexingJobCounts().getEndTime());
                    else {
                        if (iEndTime.get() < action.getIndexingJobCounts().getEndTime()) {
                            iEndTime.set(action.getIndexingJobCounts().getEndTime());
                        }
                    }
                    if (action.getIndexingJobCounts().getStatus() != null) {
                        if (iStatus[0] != null && (!iStatus[0].toLowerCase().contains("complete") && !action.getIndexingJobCounts().getStatus().toLowerCase().contains("start"))) {
                            iStatus[0] = "Completed";
                        } else {
                            if (iStatus[0] == null) {
                                iStatus[0] = action.getIndexingJobCounts().getStatus().toLowerCase().contains("complete") ? "Completed" : "Started";
                            }
                        }

                    }

                    iTotal.addAndGet(action.getIndexingJobCounts().getTotal());

                    if (action.getIndexingJobCounts().getName() != null) {
                        String[] separate = action.getIndexingJobCounts().getName().split("\\.");
                        // Grouping needs more than three dot parts: a.b.c.d groups under a, while
                        // a.b.c falls into the empty-string group.
                        String batchName = separate.length > 3 ? separate[0] : "";
                        if (!iBatchMap.containsKey(batchName)) {
                            iBatchMap.put(batchName, true);
                            iNoBatches.incrementAndGet();
                        }
                    }

                }
            });
            List<String> iBatchList = new ArrayList<String>(iBatchMap.keySet());
            LOGGER.debug("iBatchList - " + iBatchList);
            result.put("iBatchList", iBatchList);
            // Stores iStatus[0], which is null when no kept batch had a status.
            result.put("iStatus", iStatus.length == 1 ? iStatus[0] : "");
            result.put("iStartTime", iStartTime.get() > 0 ? new Date(iStartTime.get()) : "-");
            result.put("iEndTime", iEndTime.get() > 0 ? new Date(iEndTime.get()) : "-");
            result.put("iTotal", iTotal.get() > 0 ? formatter.format(iTotal.get()) : "No Data");
            result.put("iNoBatches", iNoBatches.get() > 0 ? iNoBatches.get() : "-");
            if (!result.get("iStartTime").equals("-") && !result.get("iEndTime").equals("-")) {
                long durationIN = new Date(iEndTime.get()).getTime() - new Date(iStartTime.get()).getTime();
                result.put("durationIN", getDuration(durationIN));
            } else {
                result.put("durationIN", "-");
            }
            result.put("indexingJobBatchCountsList", indexingJobBatchCountsList);

        } else {
            // The empty branch sets no iStatus or iBatchList key.
            result.put("iStartTime", "-");
            result.put("iEndTime", "-");
            result.put("iTotal", "No Data");
            result.put("indexingJobBatchCountsList", null);
            result.put("durationIN", "-");
            result.put("iNoBatches", "-");
        }
        return result;
    }

    /**
     * Reads every status row of the job once through getAllJobStatus and folds enrichment,
     * ingestion and indexing counts side by side, with each row adding to every kind it carries.
     * It always matches all runs of the job, because no start time is taken. The result holds the
     * keys of the three per-stage methods except the batch lists, plus snyperErrors, and the call
     * time is logged.
     */
    public Map getCountForJob(String jobId) throws IOException {
        Calendar startTime = Calendar.getInstance();
        Map<String, Object> result = new HashMap<String, Object>();
        DecimalFormat formatter = new DecimalFormat("#,###");
        AtomicLong eTotal = new AtomicLong(0);
        AtomicLong eFailed = new AtomicLong(0);
        AtomicLong eCorrelated = new AtomicLong(0);
        AtomicLong eUncorrelated = new AtomicLong(0);
        AtomicLong eGeoLocated = new AtomicLong(0);
        AtomicLong eIpAttributed = new AtomicLong(0);
        AtomicLong eTpiEnriched = new AtomicLong(0);
        AtomicLong eMatchedActionFilters = new AtomicLong(0);
        AtomicLong eStartTime = new AtomicLong(0);
        AtomicLong eEndTime = new AtomicLong(0);
        AtomicLong eNoBatches = new AtomicLong(0);
        Map<String, Boolean> eBatchList = new HashMap<>();
        AtomicLong aTotal = new AtomicLong(0);
        AtomicLong aStartTime = new AtomicLong(0);
        AtomicLong aEndTime = new AtomicLong(0);
        String[] eStatus = new String[1];
        AtomicLong aNoBatches = new AtomicLong(0);
        Map<String, Boolean> aBatchList = new HashMap<>();
        String[] aStatus = new String[1];
        AtomicLong iTotal = new AtomicLong(0);
        AtomicLong iStartTime = new AtomicLong(0);
        AtomicLong iEndTime = new AtomicLong(0);
        AtomicLong iNoBatches = new AtomicLong(0);
        Map<String, Boolean> iBatchList = new HashMap<>();
        String[] iStatus = new String[1];
        List<SysImportJobStatus.EnrichmentJobBatchCounts> enrichmentJobBatchCountsList = new ArrayList<>();
        List<SysImportJobStatus.IndexingJobBatchCounts> indexingJobBatchCountsList = new ArrayList<>();
        List<SysImportJobStatus.IngestionJobBatchCounts> ingestionJobBatchCountsList = new ArrayList<>();
        String name = String.format("^" + jobId + "(_|$)", jobId);

        RegexStringComparator keyRegEx = new RegexStringComparator(name);
        RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
        List<SysImportJobStatus> siJS = getAllJobStatus(rowFilter, jobId);
        if (siJS != null && siJS.size() > 0) {
            siJS.stream().forEach(action -> {
                if (action.getEnrichmentJobBatchCounts() != null) {
                    enrichmentJobBatchCountsList.add(action.getEnrichmentJobBatchCounts());
                    if (eStartTime.get() == 0)
                        eStartTime.set(action.getEnrichmentJobBatchCounts().getStartTime());
                    else {
                        if (eStartTime.get() > action.getEnrichmentJobBatchCounts().getStartTime()) {
                            eStartTime.set(action.getEnrichmentJobBatchCounts().getStartTime());
                        }
                    }
                    if (eEndTime.get() == 0)
                        eEndTime.set(action.getEnrichmentJobBatchCounts().getEndTime());
                    else {
                        if (eEndTime.get() < action.getEnrichmentJobBatchCounts().getEndTime()) {
                            eEndTime.set(action.getEnrichmentJobBatchCounts().getEndTime());
                        }
                    }
                    if (action.getEnrichmentJobBatchCounts().getStatus() != null) {
                        if (eStatus[0] != null && (!eStatus[0].toLowerCase().contains("complete") && !action.getEnrichmentJobBatchCounts().getStatus().toLowerCase().contains("start"))) {
                            eStatus[0] = "Completed";
                        } else {
                            if (eStatus[0] == null) {
                                eStatus[0] = action.getEnrichmentJobBatchCounts().getStatus().toLowerCase().contains("complete") ? "Completed" : "Started";
                            }
                        }

                    }

                    eTotal.addAndGet(action.getEnrichmentJobBatchCounts().getTotal());
                    eFailed.addAndGet(action.getEnrichmentJobBatchCounts().getFailed());
                    eCorrelated.addAndGet(action.getEnrichmentJobBatchCounts().getCorrelated());
                    eUncorrelated.addAndGet(action.getEnrichmentJobBatchCounts().getUncorrelated());
                    eGeoLocated.addAndGet(action.getEnrichmentJobBatchCounts().getGeoLocated());
                    eIpAttributed.addAndGet(action.getEnrichmentJobBatchCounts().getIpAttributed());
                    eTpiEnriched.addAndGet(action.getEnrichmentJobBatchCounts().getTpiEnriched());
                    eMatchedActionFilters.addAndGet(action.getEnrichmentJobBatchCounts().getMatchedActionFilters());

                    if (action.getEnrichmentJobBatchCounts().getName() != null) {
                        String[] separate = action.getEnrichmentJobBatchCounts().getName().split("\\.");
                        String batchName = separate.length > 1 ? separate[0] : "";
                        if (!eBatchList.containsKey(batchName)) {
                            eBatchList.put(batchName, true);
                            eNoBatches.incrementAndGet();
                        }
                    }

                }
                if (action.getIngestionJobBatchCounts() != null) {
                    ingestionJobBatchCountsList.add(action.getIngestionJobBatchCounts());
                    if (aStartTime.get() == 0)
                        aStartTime.set(action.getIngestionJobBatchCounts().getStartTime());
                    else {
                        if (aStartTime.get() > action.getIngestionJobBatchCounts().getStartTime()) {
                            aStartTime.set(action.getIngestionJobBatchCounts().getStartTime());
                        }
                    }
                    if (aEndTime.get() == 0)
                        aEndTime.set(action.getIngestionJobBatchCounts().getEndTime());
                    else {
                        if (aEndTime.get() < action.getIngestionJobBatchCounts().getEndTime()) {
                            aEndTime.set(action.getIngestionJobBatchCounts().getEndTime());
                        }
                    }
                    if (action.getIngestionJobBatchCounts().getStatus() != null) {
                        if (aStatus[0] != null && (!aStatus[0].toLowerCase().contains("complete") && !action.getIngestionJobBatchCounts().getStatus().toLowerCase().contains("start"))) {
                            aStatus[0] = "Completed";
                        } else {
                            if (aStatus[0] == null) {
                                aStatus[0] = action.getIngestionJobBatchCounts().getStatus().toLowerCase().contains("complete") ? "Completed" : "Started";
                            }
                        }

                    }
                    aTotal.addAndGet(action.getIngestionJobBatchCounts().getTotal());

                    if (action.getIngestionJobBatchCounts().getName() != null) {
                        String[] separate = action.getIngestionJobBatchCounts().getName().split("\\.");
                        String batchName = separate.length > 1 ? separate[0] : "";
                        if (!aBatchList.containsKey(batchName)) {
                            aBatchList.put(batchName, true);
                            aNoBatches.incrementAndGet();
                        }
                    }
                }
                // Unlike getCountForJobIndexing, this branch drops no batch for a -1 in its name.
                if (action.getIndexingJobCounts() != null) {
                    indexingJobBatchCountsList.add(action.getIndexingJobCounts());
                    if (iStartTime.get() == 0)
                        iStartTime.set(action.getIndexingJobCounts().getStartTime());
                    else {
                        if (iStartTime.get() > action.getIndexingJobCounts().getStartTime()) {
                            iStartTime.set(action.getIndexingJobCounts().getStartTime());
                        }
                    }
                    if (iEndTime.get() == 0)
                        iEndTime.set(action.getIndexingJobCounts().getEndTime());
                    else {
                        if (iEndTime.get() < action.getIndexingJobCounts().getEndTime()) {
                            iEndTime.set(action.getIndexingJobCounts().getEndTime());
                        }
                    }
                    if (action.getIndexingJobCounts().getStatus() != null) {
                        if (iStatus[0] != null && (!iStatus[0].toLowerCase().contains("complete") && !action.getIndexingJobCounts().getStatus().toLowerCase().contains("start"))) {
                            iStatus[0] = "Completed";
                        } else {
                            if (iStatus[0] == null) {
                                iStatus[0] = action.getIndexingJobCounts().getStatus().toLowerCase().contains("complete") ? "Completed" : "Started";
                            }
                        }

                    }
                    iTotal.addAndGet(action.getIndexingJobCounts().getTotal());

                    if (action.getIndexingJobCounts().getName() != null) {
                        String[] separate = action.getIndexingJobCounts().getName().split("\\.");
                        // Indexing batches group by their first two dot parts here, so a.b.c.d
                        // gives a.b where getCountForJobIndexing gives a. Names with fewer than
                        // four parts map to the empty string.
                        String batchName = separate.length > 3 ? separate[0] + "." + separate[1] : "";
                        if (!iBatchList.containsKey(batchName)) {
                            iBatchList.put(batchName, true);
                            iNoBatches.incrementAndGet();
                        }
                    }
                }
            });
            // Logs the indexing batch map. None of the three batch maps is put in the result; only
            // their sizes appear, through the NoBatches keys.
            LOGGER.debug(iBatchList);
            result.put("eStatus", eStatus.length == 1 ? eStatus[0] : "");
            result.put("eStartTime", eStartTime.get() > 0 ? new Date(eStartTime.get()) : "-");
            result.put("eEndTime", eEndTime.get() > 0 ? new Date(eEndTime.get()) : "-");
            result.put("eTotal", eTotal.get() > 0 ? formatter.format(eTotal.get()) : "No Data");
            result.put("eFailed", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eFailed.get()));
            result.put("eCorrelated", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eCorrelated.get()));
            result.put("eUncorrelated", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eUncorrelated.get()));
            result.put("eGeoLocated", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eGeoLocated.get()));
            result.put("eIpAttributed", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eIpAttributed.get()));
            result.put("eTpiEnriched", result.get("eTotal").equals("No Data") ? "No Data" : formatter.format(eTpiEnriched.get()));
            result.put("eMatchedActionFilters", formatter.format(eMatchedActionFilters.get()));
            result.put("totalUnprocessed", eFailed.get() > 0 ? true : false);
            result.put("eNoBatches", eNoBatches.get() > 0 ? eNoBatches.get() : "-");
            if (!result.get("eStartTime").equals("-") && !result.get("eEndTime").equals("-")) {
                long durationEJ = new Date(eEndTime.get()).getTime() - new Date(eStartTime.get()).getTime();
                result.put("durationEJ", getDuration(durationEJ));
            } else {
                result.put("durationEJ", "-");
            }
            result.put("enrichmentJobBatchCountsList", enrichmentJobBatchCountsList);
            //ingestion

            result.put("aStatus", aStatus.length == 1 ? aStatus[0] : "");
            result.put("aStartTime", aStartTime.get() > 0 ? new Date(aStartTime.get()) : "-");
            result.put("aEndTime", aEndTime.get() > 0 ? new Date(aEndTime.get()) : "-");
            result.put("aTotal", aTotal.get() > 0 ? formatter.format(aTotal.get()) : "No Data");
            result.put("aNoBatches", aNoBatches.get() > 0 ? aNoBatches.get() : "-");
            if (!result.get("aStartTime").equals("-") && !result.get("aEndTime").equals("-")) {
                long durationAJ = new Date(aEndTime.get()).getTime() - new Date(aStartTime.get()).getTime();
                result.put("durationAJ", getDuration(durationAJ));
            } else {
                result.put("durationAJ", "-");
            }
            result.put("ingestionJobBatchCountsList", ingestionJobBatchCountsList);
            //indexing
            result.put("iStatus", iStatus.length == 1 ? iStatus[0] : "");
            result.put("iStartTime", iStartTime.get() > 0 ? new Date(iStartTime.get()) : "-");
            result.put("iEndTime", iEndTime.get() > 0 ? new Date(iEndTime.get()) : "-");
            result.put("iTotal", iTotal.get() > 0 ? formatter.format(iTotal.get()) : "No Data");
            result.put("iNoBatches", iNoBatches.get() > 0 ? iNoBatches.get() : "-");
            if (!result.get("iStartTime").equals("-") && !result.get("iEndTime").equals("-")) {
                long durationIN = new Date(iEndTime.get()).getTime() - new Date(iStartTime.get()).getTime();
                result.put("durationIN", getDuration(durationIN));
            } else {
                result.put("durationIN", "-");
            }
            result.put("indexingJobBatchCountsList", indexingJobBatchCountsList);

        } else {
            result.put("eStartTime", "-");
            result.put("eEndTime", "-");
            result.put("eTotal", "No Data");
            result.put("eFailed", "No Data");
            result.put("eCorrelated", "No Data");
            result.put("eUncorrelated", "No Data");
            result.put("eGeoLocated", "No Data");
            result.put("eIpAttributed", "No Data");
            result.put("eTpiEnriched", "No Data");
            result.put("eMatchedActionFilters", "No Data");
            result.put("eJobRunTime", "No Data");
            result.put("eStatus", "No Data");
            result.put("totalUnprocessed", false);
            result.put("enrichmentJobBatchCountsList", null);
            result.put("durationEJ", "-");
            result.put("eNoBatches", "-");

            result.put("aStartTime", "-");
            result.put("aEndTime", "-");
            result.put("aTotal", "No Data");
            result.put("ingestionJobBatchCountsList", null);
            result.put("durationAJ", "-");
            result.put("aNoBatches", "-");

            result.put("iStartTime", "-");
            result.put("iEndTime", "-");
            result.put("iTotal", "No Data");
            result.put("indexingJobBatchCountsList", null);
            result.put("durationIN", "-");
            result.put("iNoBatches", "-");
        }
        // Set to true on every call, whatever was read.
        result.put("snyperErrors", true);
        LOGGER.debug("[ "+jobId+" ] Result - "+ result.toString());
        Calendar endTime = Calendar.getInstance();
        LOGGER.info("Start Time: " + startTime.getTime());
        LOGGER.info("End Time: " + endTime.getTime());
        LOGGER.info("Total Time in Millseconds: " + (endTime.getTimeInMillis() - startTime.getTimeInMillis()));
        return result;
    }

    /**
     * Renders a millisecond span as its non-zero parts, largest first: 90061001 gives 1 day, 1 hr,
     * 1 min, 1 sec, 1 millis, and 3600000 gives 1 hr. Zero returns 0 and negatives return -.
     */
    public String getDuration(long duration) {
        if (duration > 0) {
            long days = TimeUnit.MILLISECONDS.toDays(duration);
            long hours = TimeUnit.MILLISECONDS.toHours(duration) - (days * 24);
            // Each unit subtracts the whole count of the next larger unit, so minutes and seconds
            // run 0 to 59 and millis 0 to 999. Hours run 0 to 23 because whole days are removed.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - (TimeUnit.MILLISECONDS.toHours(duration) * 60);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - (TimeUnit.MILLISECONDS.toMinutes(duration) * 60);
            long milliseconds = TimeUnit.MILLISECONDS.toMillis(duration) - (TimeUnit.MILLISECONDS.toSeconds(duration) * 1000);
            LinkedHashMap<String, Long> result = new LinkedHashMap<String, Long>();
            result.put("day", days);
            result.put("hr", hours);
            result.put("min", minutes);
            result.put("sec", seconds);
            result.put("millis", milliseconds);
            StringBuilder durations = new StringBuilder();
            result.entrySet().stream()
                    .filter(entry -> entry.getValue() > 0)
                    .forEach(entry -> durations.append(entry.getValue()).append(" ").append(entry.getKey()).append(", "));
            // Strips the comma and space left after the last part. A positive duration always
            // yields at least one part, so the builder is not empty here.
            return durations.length() > 2 && durations.charAt(durations.length() - 2) == ',' ? durations.substring(0, durations.length() - 2) : durations.toString();
        } else if (duration == 0) {
            return "0";
        } else {
            return "-";
        }
    }

    /**
     * Runs outside doAs, unlike the other HBase readers. The filter compares the jobId column byte
     * for byte with the UTF-8 bytes of the given text. With the filter's default settings, rows
     * that have no jobId column also pass.
     */
    public List getErrorsForJobId(String jobId)
    {
        List<SnyperError> snyperErrors = new ArrayList<>();
        try {
            SingleColumnValueFilter filter = new SingleColumnValueFilter(Bytes.toBytes(DAO_ERROR.getFamily()), Bytes.toBytes("jobId"), CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(jobId)));
            // The DAO may return null. An IOException leaves the empty list created above as the
            // result.
            snyperErrors = (List<SnyperError>) DAO_ERROR.read(filter);
            if (snyperErrors == null || !(snyperErrors.size() > 0))
                LOGGER.info("[ "+jobId+" ] No snyperErrors");
        } catch (IOException ex) {
            LOGGER.error("[ "+jobId+" ] Error while getting Snyper Errors - " + ex);
        }
        return snyperErrors;
    }
    /**
     * Saves watchlist members to HBase
     * @param wlm
     */
    
    public void writeWatchlistMembersToHBase(ArrayList<WatchlistMember> wlm){
        // Copying into a HashSet removes members that are equal under the bean's equals and
        // hashCode, and drops the list order, before the bulk insert.
        final Set<WatchlistMember> listOfMembers = new HashSet<>();
        wlm.forEach(obj -> listOfMembers.add(obj));
        WLM_DAO.bulkInsertSet(listOfMembers);
        
        
    }
    
    /**
     * Writes one member outside doAs. An IOException is logged and not reported to the caller.
     */
    public void writeSingle_newWatchlistMember(newWatchListMember wlm) {
        try {
            newWLM_DAO.insert(wlm);
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
        }
    }
    
     public void writenewWatchlistMembersToHBase(ArrayList<newWatchListMember> wlm){
        final Set<newWatchListMember> listOfMembers = new HashSet<>();
        // Same deduplication as writeWatchlistMembersToHBase, but the bulk insert goes through
        // newWLM_DAO.
        listOfMembers.addAll(wlm);
        newWLM_DAO.bulkInsertSet(listOfMembers);
    }
    /**
     *  write an entry into the watchlist table 
     * @param wl
     */
    
    public void writeWatchlistToHbase(WatchList wl){
        try {
            // Insert failures are logged only.
            WL_DAO.insert(wl);
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
        }
    }
    
    public void writeLookupListToHbase(final Set<LookupTable> ltl,String tableName){
        
        // The set goes to the DAO as it is, with the target table named per call.
        L_DAO.bulkInsertSet(ltl,tableName);
    }
    /**
     * read methods to access watchlist tables 
     * @return 
     */
    
    public ArrayList<WatchList> getListOfWatchLists(){
        return this.WL_DAO.getListOfWatchList();
    }

    public String[] getStringOfWatchLists () {
        ArrayList<String> values = this.WL_DAO.getListOfWatchListNames();
        // Converts the DAO's name list into an array in the same order.
        return values.toArray(new String[values.size()]);
    }
    
    public void deleteWatchList (String key) {
        WL_DAO.deleteWL(key);
    }

    public void deleteWatchListMembers(String wlName) {
        // Members are deleted by watchlist name through newWLM_DAO.
        newWLM_DAO.deleteMembersOfWatchList(wlName);
    }
    
    public ArrayList<newWatchListMember> getListOfWatchListMembers(String watchlistName, final Map<String,Object> params){
        return this.newWLM_DAO.getListOfMembersForWatchList(watchlistName, params);
    }
    public Long countWatchListMembers(String watchlistName){
    	return this.newWLM_DAO.countWatchListMewmbers(watchlistName);
    }
    public String[] getWatchListMembersColumnList(String watchListName) {
        return this.newWLM_DAO.getWatchListColumnName(watchListName);
    }

    public WatchList getWatchList(String wlname) {
        try {
            // On IOException an empty WatchList is returned instead of null, so a null check alone
            // does not reveal a failed read.
            return (WatchList) WL_DAO.read(wlname);
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
            return new WatchList();
        }
    }
    
    public void deleteWatchlistMember(String key){
        try {
            // Delete failures are logged and swallowed.
            newWLM_DAO.delete(key);
        } catch (IOException ex) {
            LOGGER.error("IOExcetpion", ex);
        }
    }
    
    public newWatchListMember existsInWatchlist (String watchListName,String entityName){
        try {
            // Looks up the member row keyed by the watchlist name and entity name joined by a
            // pipe, e.g. hosts|web01. Returns null on IOException.
            return (newWatchListMember)this.newWLM_DAO.read(watchListName+"|"+entityName);
        } catch (IOException ex) {
            LOGGER.error(ex);
            return null;
        }
    }
    
    public void deleteLookupTableData(String LookupTableName){
        // A null or empty table name makes this a no-op.
        if(LookupTableName == null || LookupTableName.equals(""))
            return;
        this.L_DAO.deleteMembers(LookupTableName);
    }
    
    public int getLookupTableCount(final String lookupTableName){
        return this.L_DAO.getRowCount(lookupTableName);
    }
    
    public List<LookupTable> getLookupTableData(String tableName,int max,int offset){
        // The DAO takes offset before max, the reverse of this method's parameter order.
        return L_DAO.getEntries(tableName,offset,max);
        
    }
    public List<LookupTable> getLookupTableDataWithFilters(String tableName,String attribute,String value,int max,int offset){
        // Falls back to the unfiltered page when attribute or value is null, when attribute is
        // empty, or when value contains an asterisk anywhere; ab* therefore pages without a
        // filter.
        if(attribute == null || value == null)
            return getLookupTableData(tableName, max, offset);
        if (attribute.equals("") || value.contains("*")){
            return getLookupTableData(tableName, max, offset);
        }
        return L_DAO.getEntries(tableName, attribute, value,offset,max);
    }
    
    public int getLookuTableCountWithFilters(String tableName,String attribute,String value){
        // Falls back to the unfiltered count when attribute or value is null, when attribute is
        // empty, or when value is exactly an asterisk; ab* is counted with the filter.
        if(attribute == null || value == null)
            return getLookupTableCount(tableName);
        if (attribute.equals("") || value.equals("*"))
            return getLookupTableCount(tableName);
        return L_DAO.getRowCount(tableName,attribute,value);
    }
    
    public boolean existsInWatchListMembers(final String watchlistName,final String entityName, final String value){
        // A null watchlist or entity name answers false without a read, while a null value is
        // passed on to the DAO.
        if(watchlistName == null || entityName == null)
            return false;
        return this.newWLM_DAO.existsInWatchList(watchlistName,entityName,value);
    }
    
    public boolean existsInLookupTable(final String key,final String value){
        // A null key or value answers false without a read.
        if(key == null || value == null)
            return false;
        return L_DAO.existsInLookupTable(key, value);
    }
    
    public boolean existInLookup(Map<String,String> rowkeyMap,Map<String,String> valueMap){
        return this.L_DAO.existsInLookupTable(rowkeyMap, valueMap);
    }
    
    public boolean existInLookup(final String table, Map<String,String> rowkeyMap,Map<String,String> valueMap){
        return this.L_DAO.existsInLookupTable(table,rowkeyMap, valueMap);
    }
    
    public boolean existsInLookupTable(final String key,final String col,final String value){
        if(key == null || value == null)
            return false;
        // With a null or empty column name, this falls back to the two-argument key and value
        // check.
        return col !=null && !col.isEmpty() ?  L_DAO.existsInLookupTable(key, col, value) : L_DAO.existsInLookupTable(key, value);
    }
    
    /**
     * Turns arguments of the form key:value into a map. Only arguments that split into exactly two
     * parts are kept, and a repeated key keeps its last value.
     */
    public static Map<String,String> extractArguments(String[] args){
        Map<String,String> map = new HashMap<>();
        
        int max = args.length;
        
        for (int i=0;i<max;i++){
            String arg = args[i];
            // split on ':' only when it is outside double quotes
            String [] arr = arg.split(":(?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1);
            // The -1 limit keeps empty parts, so key: gives key with an empty value, while a:b:c
            // gives three parts and is skipped. q:"x:y" splits only at the first colon, and the
            // value keeps its quotes.
            if(arr.length == 2){
                map.put(arr[0], arr[1]);
            }
        }
        return map;
    }
    
    public ArrayList<String> getLookupTableColumnList(String name) {
        return this.L_DAO.getLookupTableColumnList(name);
    }
}
