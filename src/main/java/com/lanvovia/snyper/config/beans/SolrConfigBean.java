/*
 * Holds Solr settings as a JAXB-mapped bean: collection definitions keyed by collection kind,
 * batching, sharding and threshold numbers, SSH details for a Solr node, the Solr version and the
 * storage kind. Collections enter through addCollection, which keys each one by its own type, or
 * through setCollection, which merges a whole map. The three credential getters override the
 * superclass ones and check the inherited authType before handing back the matching inherited
 * bean, throwing SnyperException otherwise. String overloads of setStorage and setVersion turn
 * enum constant names into values.
 */
package com.lanvovia.snyper.config.beans;

import com.lanvovia.snyper.authentication.beans.KerberosBean;
import com.lanvovia.snyper.authentication.beans.KrbWithTruststoreBean;
import com.lanvovia.snyper.common.SnyperException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
public class SolrConfigBean extends AbstractConfig {
	
	/**
	 * Used as the key of the collections map, so the bean holds at most one Collection per kind.
	 */
	public static enum COLLECTION_NAME {LOOKUP,WATCHLIST,CONTROLCORE,IPMAPPING,TPI,ENTITYMETADATA,RISKSCORE,ACTIVITY,VIOLATION,DAILYVIOLATIONSUMMARY,ENTITYRELATION,USERS,VIOLATIONCONTROLCORE,WHITELIST};
	
	@XmlTransient
	public static enum SOLR_VERSION {SOLR4,SOLR5,SOLR6,SOLR7};
	
	@XmlTransient
	public static enum SOLR_STORAGE {HDFS , DISK};
	
	/**
	 * One collection's name, kind, shard count and replication factor; unless set, a collection
	 * gets 1 shard and a replication factor of 2.
	 */
	public static class Collection implements Serializable {
		private String name;
		private int numShards=1;
		private int replicationFactor=2;
		private COLLECTION_NAME type;
		
		/**
		 * The no-argument constructor lets JAXB build instances; it leaves type and name null.
		 */
		public Collection() {};
		public Collection(COLLECTION_NAME type, String name) {
			this.type=type;
			this.name=name;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		/**
		 * Annotating the getter maps type to an XML attribute rather than a child element.
		 */
		public @XmlAttribute COLLECTION_NAME getType() {
			return type;
		}
		public void setType(COLLECTION_NAME type) {
			this.type = type;
		}
		public int getNumShards() {
			return numShards;
		}
		public void setNumShards(int numShards) {
			this.numShards = numShards;
		}
		public int getReplicationFactor() {
			return replicationFactor;
		}
		public void setReplicationFactor(int replicationFactor) {
			this.replicationFactor = replicationFactor;
		}
		@Override
		public String toString() {
			return "{type:"+type.name()+", name:"+name+", numShards:"+numShards+" , replicationFactor:"+replicationFactor+"}";
		}
		
	}
	
	/**
	 * Created once and never replaced; getCollections hands out this same map, so changes callers
	 * make to it change the bean.
	 */
	private final Map<COLLECTION_NAME,Collection> collections=new HashMap<COLLECTION_NAME,Collection>();
	private int interBatchSleep;
	private int batchSize;
	private long softEEOThreshold;
	/**
	 * The trailing l makes the literal a long, giving a default of 100000000.
	 */
	private long softViolationThreshold=100000000l;
	private int shardMin=0;
	private int shardSplit=-1; 
	private long indexingPercent = 70;
	private int approximateEps = 1000;
	private int activityCollectionThreshold = 100;
	private int replicationThreshold = 50;
	private String solrRoot="/solr";
	private String solrNodeSshHostname="";
	private String solrNodeSshPassword="";
	private Integer solrNodeSshPort=22;
	private String solrNodeSshUser="";
	/**
	 * Stays null until setPeakHours is called.
	 */
	private Map<Integer,Integer> peakHours;
	private SOLR_VERSION version=SOLR_VERSION.SOLR4;
	private SOLR_STORAGE storage=SOLR_STORAGE.HDFS;
	/**
	 * Stays null until setZkBeanList is called.
	 */
	private List<ZookeeperConfigBean> zkBeanList;

	public List<ZookeeperConfigBean> getZkBeanList() {
		return zkBeanList;
	}
	public void setZkBeanList(List<ZookeeperConfigBean> zkBeanList) {
		this.zkBeanList = zkBeanList;
	}
	public Map<COLLECTION_NAME,Collection> getCollections() {
		return collections;
	}
	public Collection getCollections(COLLECTION_NAME type) {
		// Returns null when no collection of that kind has been added.
		return collections.get(type);
	}
	/**
	 * Keys by the collection's own type, so a second collection of the same kind replaces the
	 * first; a collection with a null type is stored under the null key, which HashMap allows.
	 */
	public void addCollection(Collection collection) {
		this.collections.put(collection.getType(),collection);
	}
	/**
	 * Merges instead of replacing: existing entries under other keys stay, and equal keys are
	 * overwritten. The keys come from the argument map, not from each Collection's type, so they
	 * need not match.
	 */
	public void setCollection(Map<COLLECTION_NAME,Collection> collections) {
		this.collections.putAll(collections);
	}
	public int getApproximateEps() {
		return approximateEps;
	}
	public void setApproximateEps(int approximateEps) {
		this.approximateEps = approximateEps;
	}
	public int getInterBatchSleep() {
		return interBatchSleep;
	}
	public void setInterBatchSleep(int interBatchSleep) {
		this.interBatchSleep = interBatchSleep;
	}
	public int getBatchSize() {
		return batchSize;
	}
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
	public int getActivityCollectionThreshold() {
		return activityCollectionThreshold;
	}
	public void setActivityCollectionThreshold(int activityCollectionThreshold) {
		this.activityCollectionThreshold = activityCollectionThreshold;
	}
	public int getReplicationThreshold() {
		return replicationThreshold;
	}
	public void setReplicationThreshold(int replicationThreshold) {
		this.replicationThreshold = replicationThreshold;
	}
	
	/**
	 * The type check runs before the bean check. For example, with authType KERBEROS this throws
	 * the type error even if a configured truststore bean is present; only
	 * KERBEROS_WITH_TRUSTSTORE plus a configured bean returns it.
	 */
	@Override
	public KrbWithTruststoreBean getKerberosWithTruststoreBean() throws SnyperException {
		if(authType !=  HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS_WITH_TRUSTSTORE)
			throw new SnyperException("Authencation type is not Kerberos");
		if(kerberosWithTruststoreBean == null || !kerberosWithTruststoreBean.isConfigured())
			throw new SnyperException("Kerberos not configured");
		return kerberosWithTruststoreBean;
	}
	
	/**
	 * Returns the bean only when authType is KERBEROS and the inherited bean is non-null and
	 * reports itself configured.
	 */
	@Override
	public KerberosBean getKerberosBean() throws SnyperException {
		if(authType !=  HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS)
			throw new SnyperException("Authencation type is not Kerberos");
		if(kerberosBean == null || !kerberosBean.isConfigured())
			throw new SnyperException("Kerberos not configured");
		return kerberosBean;
	}

	/**
	 * Returns the bean only when authType is SSL and the inherited bean is non-null and reports
	 * itself configured.
	 */
	@Override
	public SSLConfigBean getSslBean() throws SnyperException {
		if (authType != HadoopConfigBean.AUTHENTICATION_TYPE.SSL)
			throw new SnyperException("Authencation type is not SSL");
		if (sslBean == null || !sslBean.isConfigured())
			throw new SnyperException("SSL not configured");
		return sslBean;
	}
	public long getSoftEEOThreshold() {
		return softEEOThreshold;
	}
	public void setSoftEEOThreshold(long softEEOThreshold) {
		this.softEEOThreshold = softEEOThreshold;
	}
	public int getShardMin() {
		return shardMin;
	}
	public void setShardMin(int shardMin) {
		this.shardMin = shardMin;
	}
	public int getShardSplit() {
		return shardSplit;
	}
	public void setShardSplit(int shardSplit) {
		this.shardSplit = shardSplit;
	}
	public Map<Integer, Integer> getPeakHours() {
		return peakHours;
	}
	public void setPeakHours(Map<Integer, Integer> peakHours) {
		this.peakHours = peakHours;
	}
	
	public long getIndexingPercent() {
		return indexingPercent;
	}
	public void setIndexingPercent(long indexingPercent) {
		this.indexingPercent = indexingPercent;
	}
	public long getSoftViolationThreshold() {
		return softViolationThreshold;
	}
	public void setSoftViolationThreshold(long softViolationThreshold) {
		this.softViolationThreshold = softViolationThreshold;
	}
	
	
	public String getSolrRoot() {
		return solrRoot;
	}
	public void setSolrRoot(String solrRoot) {
		this.solrRoot = solrRoot;
	}
	
	
	public String getSolrNodeSshHostname() {
		return solrNodeSshHostname;
	}
	public void setSolrNodeSshHostname(String solrNodeSshHostname) {
		this.solrNodeSshHostname = solrNodeSshHostname;
	}
	public String getSolrNodeSshPassword() {
		return solrNodeSshPassword;
	}
	public void setSolrNodeSshPassword(String solrNodeSshPassword) {
		this.solrNodeSshPassword = solrNodeSshPassword;
	}
	public String getSolrNodeSshUser() {
		return solrNodeSshUser;
	}
	public void setSolrNodeSshUser(String solrNodeSshUser) {
		this.solrNodeSshUser = solrNodeSshUser;
	}
	
    
	public Integer getSolrNodeSshPort() {
		return solrNodeSshPort;
	}
	public void setSolrNodeSshPort(Integer solrNodeSshPort) {
		this.solrNodeSshPort = solrNodeSshPort;
	}
	public SOLR_VERSION getVersion() {
		return version;
	}
	public void setVersion(SOLR_VERSION version) {
		this.version = version;
	}
	public SOLR_STORAGE getStorage() {
		return storage;
	}
	public void setStorage(SOLR_STORAGE storage) {
		this.storage = storage;
	}
	/**
	 * valueOf needs the exact constant name: "DISK" works, "disk" throws IllegalArgumentException,
	 * and null throws NullPointerException.
	 */
	public void setStorage(String storage){
		this.storage = SOLR_STORAGE.valueOf(storage);
	}
	/**
	 * Same parsing rule as setStorage(String): "SOLR6" gives SOLR6, and any other spelling or case
	 * throws.
	 */
	public void setVersion(String version){
		this.version = SOLR_VERSION.valueOf(version);
	}
	
	/**
	 * Though it is declared after the methods, this initializer runs with the other field
	 * initializers at construction, so the default of 5000 is set before any setter.
	 */
	private Integer queryPageSize = 5000;

	public Integer getQueryPageSize() {
		return queryPageSize;
	}

	public void setQueryPageSize(Integer queryPageSize) {
		this.queryPageSize = queryPageSize;
	}
    
	
	
}
