/*
 * Holds the settings of one resource group, from identity, vendor and network details to sync,
 * tenant, syslog and indexing options, as a serializable bean that JAXB can bind as an XML root
 * element. Only the constructors and field initializers carry logic. The initializers set
 * defaults: saveevent, enabled and rawEventIndexingEnabled true, publishfactor 1.0, indexerConfig
 * "default" and retainedaccessentitlements false. Each constructor then overwrites only the fields
 * it takes, so which defaults survive depends on the constructor chosen.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Under JAXB's default access each public getter/setter pair becomes an XML element named after
 * its property, so renaming an accessor changes the XML.
 */
@XmlRootElement
public class Resourcegroups implements Serializable {

	/**
	 * Fixed, so compatible changes to the class keep the same serial version; changing it makes
	 * streams written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long id;
	private String name;
	private String type;
	private String vendor;
	private String functionality;
	private Long ownerid;
	private Double riskscore;
	private String criticality;
	private String deviceid;
	private String timezoneoffset;
	private String aggregatelevel;
	private Long resourcetypeid;
	private Long clusterid;
	private String ipaddress;
	private String category;
	private Integer amountroundupvalue;
	private Boolean syslogenabled;
    private Integer syslogport;
    private String uniquecode;
    private Date lastsynctime;
    private String archivexml;
    private Integer parentstatus;
    private Long parentid;
    private boolean syncdone;
    private String syncstatus;
    private boolean onlineresource;
    /**
     * Field initializers like this run before every constructor body, and no constructor assigns
     * saveevent, so it starts true on every instance.
     */
    private boolean saveevent=true; 
	private boolean directImport;
	private boolean compressionEnabled;
	private boolean encryptionEnabled;
	private String notificationConfig;
	private Long tenantid;
	private String tenantname;
	private Boolean fraudresource;
	private Boolean enabled=true;
	/**
	 * No constructor takes publishfactor, so it stays 1.0 unless setPublishfactor changes it, and
	 * as a boxed Double it can be set to null.
	 */
	private Double publishfactor=1.0;
	private String rawtopic;
	private String countAttributes;
	private Boolean rawEventIndexingEnabled = true;
	/**
	 * Only the constructor whose last parameter is the String fname replaces this; every other
	 * constructor keeps "default".
	 */
	private String indexerConfig="default";
	
    /**
     * Takes the thirty settings up to notificationConfig. tenantid, tenantname, fraudresource,
     * rawtopic and countAttributes stay null, and the remaining initializer defaults stay in
     * place.
     */
    public Resourcegroups(Long id, String name, String type, String vendor,
			String functionality, Long ownerid, Double riskscore,
			String criticality, String deviceid, String timezoneoffset,
			String aggregatelevel, Long resourcetypeid, Long clusterid,
			String ipaddress, String category, Integer amountroundupvalue,
			Boolean syslogenabled, Integer syslogport, String uniquecode,
			Date lastsynctime, String archivexml, Integer parentstatus,
			Long parentid, boolean syncdone, String syncstatus,boolean onlineresource,boolean directImport,boolean compressionEnabled,boolean encryptionEnabled,String notificationConfig) {
		super();
		this.id = id;
		this.name = name;
		this.type = type;
		this.vendor = vendor;
		this.functionality = functionality;
		this.ownerid = ownerid;
		this.riskscore = riskscore;
		this.criticality = criticality;
		this.deviceid = deviceid;
		this.timezoneoffset = timezoneoffset;
		this.aggregatelevel = aggregatelevel;
		this.resourcetypeid = resourcetypeid;
		this.clusterid = clusterid;
		this.ipaddress = ipaddress;
		this.category = category;
		this.amountroundupvalue = amountroundupvalue;
		this.syslogenabled = syslogenabled;
		this.syslogport = syslogport;
		this.uniquecode = uniquecode;
		this.lastsynctime = lastsynctime;
		this.archivexml = archivexml;
		this.parentstatus = parentstatus;
		this.parentid = parentid;
		this.syncdone = syncdone;
		this.syncstatus = syncstatus;
		this.onlineresource=onlineresource;
		this.directImport = directImport;
		this.compressionEnabled=compressionEnabled;
		this.encryptionEnabled=encryptionEnabled;
		this.notificationConfig=notificationConfig;
		this.enabled=true;
	}
	
	
	/**
	 * Extends the thirty-argument form with tenant, fraud, raw topic and count settings, and its
	 * last argument replaces the true default of rawEventIndexingEnabled, so passing null there
	 * leaves that flag null. It differs from the next constructor only in the type of that last
	 * argument, so a call passing a bare null there cannot choose between them and needs a cast.
	 * It does not assign enabled, which keeps its initializer value true.
	 */
	public Resourcegroups(Long id, String name, String type, String vendor,
			String functionality, Long ownerid, Double riskscore,
			String criticality, String deviceid, String timezoneoffset,
			String aggregatelevel, Long resourcetypeid, Long clusterid,
			String ipaddress, String category, Integer amountroundupvalue,
			Boolean syslogenabled, Integer syslogport, String uniquecode,
			Date lastsynctime, String archivexml, Integer parentstatus,
			Long parentid, boolean syncdone, String syncstatus,
			boolean onlineresource, boolean directImport,
			boolean compressionEnabled, boolean encryptionEnabled,
			String notificationConfig, Long tenantid, String tenantname, Boolean fraudresource
			,String rawtopic,String countAttributes, Boolean rawEventIndexingEnabled) {
		super();
		this.id = id;
		this.name = name;
		this.type = type;
		this.vendor = vendor;
		this.functionality = functionality;
		this.ownerid = ownerid;
		this.riskscore = riskscore;
		this.criticality = criticality;
		this.deviceid = deviceid;
		this.timezoneoffset = timezoneoffset;
		this.aggregatelevel = aggregatelevel;
		this.resourcetypeid = resourcetypeid;
		this.clusterid = clusterid;
		this.ipaddress = ipaddress;
		this.category = category;
		this.amountroundupvalue = amountroundupvalue;
		this.syslogenabled = syslogenabled;
		this.syslogport = syslogport;
		this.uniquecode = uniquecode;
		this.lastsynctime = lastsynctime;
		this.archivexml = archivexml;
		this.parentstatus = parentstatus;
		this.parentid = parentid;
		this.syncdone = syncdone;
		this.syncstatus = syncstatus;
		this.onlineresource = onlineresource;
		this.directImport = directImport;
		this.compressionEnabled = compressionEnabled;
		this.encryptionEnabled = encryptionEnabled;
		this.notificationConfig = notificationConfig;
		this.tenantid = tenantid;
		this.tenantname = tenantname;
		this.fraudresource=fraudresource;
		this.rawtopic=rawtopic;
		this.countAttributes=countAttributes;
		this.rawEventIndexingEnabled=rawEventIndexingEnabled;
	}
	
	/**
	 * Shares the thirty-five leading settings of the previous constructor, but the last argument
	 * fname goes to indexerConfig, while rawEventIndexingEnabled keeps its default true.
	 */
	public Resourcegroups(Long id, String name, String type, String vendor,
			String functionality, Long ownerid, Double riskscore,
			String criticality, String deviceid, String timezoneoffset,
			String aggregatelevel, Long resourcetypeid, Long clusterid,
			String ipaddress, String category, Integer amountroundupvalue,
			Boolean syslogenabled, Integer syslogport, String uniquecode,
			Date lastsynctime, String archivexml, Integer parentstatus,
			Long parentid, boolean syncdone, String syncstatus,
			boolean onlineresource, boolean directImport,
			boolean compressionEnabled, boolean encryptionEnabled,
			String notificationConfig, Long tenantid, String tenantname, Boolean fraudresource
			,String rawtopic,String countAttributes, String fname) {
		super();
		this.id = id;
		this.name = name;
		this.type = type;
		this.vendor = vendor;
		this.functionality = functionality;
		this.ownerid = ownerid;
		this.riskscore = riskscore;
		this.criticality = criticality;
		this.deviceid = deviceid;
		this.timezoneoffset = timezoneoffset;
		this.aggregatelevel = aggregatelevel;
		this.resourcetypeid = resourcetypeid;
		this.clusterid = clusterid;
		this.ipaddress = ipaddress;
		this.category = category;
		this.amountroundupvalue = amountroundupvalue;
		this.syslogenabled = syslogenabled;
		this.syslogport = syslogport;
		this.uniquecode = uniquecode;
		this.lastsynctime = lastsynctime;
		this.archivexml = archivexml;
		this.parentstatus = parentstatus;
		this.parentid = parentid;
		this.syncdone = syncdone;
		this.syncstatus = syncstatus;
		this.onlineresource = onlineresource;
		this.directImport = directImport;
		this.compressionEnabled = compressionEnabled;
		this.encryptionEnabled = encryptionEnabled;
		this.notificationConfig = notificationConfig;
		this.tenantid = tenantid;
		this.tenantname = tenantname;
		this.fraudresource=fraudresource;
		this.rawtopic=rawtopic;
		this.countAttributes=countAttributes;
		this.indexerConfig = fname;
	}


	public boolean isSaveevent() {
		return saveevent;
	}


	public void setSaveevent(boolean saveevent) {
		this.saveevent = saveevent;
	}
	/**
	 * Declared here, after the constructors, but still set to false before any constructor body
	 * runs. No constructor takes it, so only the setter changes it.
	 */
	private Boolean retainedaccessentitlements=false;


	
	public Boolean getRetainedaccessentitlements() {
		return retainedaccessentitlements;
	}


	public void setRetainedaccessentitlements(Boolean retainedaccessentitlements) {
		this.retainedaccessentitlements = retainedaccessentitlements;
	}


	/**
	 * Returns the stored Date object itself, so a caller who mutates it also changes this bean's
	 * sync time.
	 */
	public Date getLastsynctime() {
		return lastsynctime;
	}


	public void setLastsynctime(Date lastsynctime) {
		this.lastsynctime = lastsynctime;
	}


	/**
	 * JAXB needs a no-argument constructor to create the object while unmarshalling. This one also
	 * sets parentstatus to 0, while the full constructors take it from their argument and the
	 * two-argument form leaves it null.
	 */
	public Resourcegroups() {
		parentstatus=0;
		this.enabled=true;
    }

    /**
     * Sets only id and name; every other field keeps its initializer value or null, parentstatus
     * included.
     */
    public Resourcegroups(Long id, String name) {
        this.id = id;
        this.name = name;
        this.enabled=true;
    }
   
    public Long getId() {
        return this.id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    public String getType() {
        return this.type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    public String getVendor() {
        return this.vendor;
    }
    
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    public String getFunctionality() {
        return this.functionality;
    }
    
    public void setFunctionality(String functionality) {
        this.functionality = functionality;
    }
    public Long getOwnerid() {
        return this.ownerid;
    }
    
    public void setOwnerid(Long ownerid) {
        this.ownerid = ownerid;
    }
    public Double getRiskscore() {
        return this.riskscore;
    }
    
    public void setRiskscore(Double riskscore) {
        this.riskscore = riskscore;
    }
    public String getCriticality() {
        return this.criticality;
    }
    
    public void setCriticality(String criticality) {
        this.criticality = criticality;
    }
    public String getDeviceid() {
        return this.deviceid;
    }
    
    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
    
    public String getTimezoneoffset() {
        return this.timezoneoffset;
    }
    
    public void setTimezoneoffset(String timezoneoffset) {
        this.timezoneoffset = timezoneoffset;
    }
    public String getAggregatelevel() {
        return this.aggregatelevel;
    }
    
    public void setAggregatelevel(String aggregatelevel) {
        this.aggregatelevel = aggregatelevel;
    }
    public Long getResourcetypeid() {
        return this.resourcetypeid;
    }
    
    public void setResourcetypeid(Long resourcetypeid) {
        this.resourcetypeid = resourcetypeid;
    }
    public Long getClusterid() {
        return this.clusterid;
    }
    
    public void setClusterid(Long clusterid) {
        this.clusterid = clusterid;
    }
    public String getIpaddress() {
        return this.ipaddress;
    }
    
    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }
    
    public String getCategory() {
        return this.category;
    }
    
    public void setCategory(String category) {
        this.category = category;
    }


	public Integer getAmountroundupvalue() {
		return amountroundupvalue;
	}


	public void setAmountroundupvalue(Integer amountroundupvalue) {
		this.amountroundupvalue = amountroundupvalue;
	}


	/**
	 * Boxed Boolean getters like this one can return null, since neither the no-argument nor the
	 * two-argument constructor sets syslogenabled. Unboxing that result into a boolean then throws
	 * NullPointerException.
	 */
	public Boolean getSyslogenabled() {
		return syslogenabled;
	}


	public void setSyslogenabled(Boolean syslogenabled) {
		this.syslogenabled = syslogenabled;
	}


	public Integer getSyslogport() {
		return syslogport;
	}


	public void setSyslogport(Integer syslogport) {
		this.syslogport = syslogport;
	}


	public String getUniquecode() {
		return uniquecode;
	}


	public void setUniquecode(String uniquecode) {
		this.uniquecode = uniquecode;
	}





	public String getArchivexml() {
		return archivexml;
	}


	public void setArchivexml(String archivexml) {
		this.archivexml = archivexml;
	}


	public Integer getParentstatus() {
		return parentstatus;
	}


	public void setParentstatus(Integer parentstatus) {
		this.parentstatus = parentstatus;
	}


	public Long getParentid() {
		return parentid;
	}


	public void setParentid(Long parentid) {
		this.parentid = parentid;
	}


	/**
	 * Primitive flags such as syncdone start false when no constructor sets them and can never be
	 * null.
	 */
	public boolean isSyncdone() {
		return syncdone;
	}


	public void setSyncdone(boolean syncdone) {
		this.syncdone = syncdone;
	}


	public String getSyncstatus() {
		return syncstatus;
	}


	public void setSyncstatus(String syncstatus) {
		this.syncstatus = syncstatus;
	}


	public boolean isOnlineresource() {
		return onlineresource;
	}


	public void setOnlineresource(boolean onlineresource) {
		this.onlineresource = onlineresource;
	}


	public boolean isDirectImport() {
		return directImport;
	}


	public void setDirectImport(boolean directImport) {
		this.directImport = directImport;
	}


	public boolean isCompressionEnabled() {
		return compressionEnabled;
	}


	public void setCompressionEnabled(boolean compressionEnabled) {
		this.compressionEnabled = compressionEnabled;
	}


	public boolean isEncryptionEnabled() {
		return encryptionEnabled;
	}


	public void setEncryptionEnabled(boolean encryptionEnabled) {
		this.encryptionEnabled = encryptionEnabled;
	}


	public String getNotificationConfig() {
		return notificationConfig;
	}


	public void setNotificationConfig(String notificationConfig) {
		this.notificationConfig = notificationConfig;
	}


	public Long getTenantid() {
		return tenantid;
	}


	public void setTenantid(Long tenantid) {
		this.tenantid = tenantid;
	}


	public String getTenantname() {
		return tenantname;
	}


	public void setTenantname(String tenantname) {
		this.tenantname = tenantname;
	}


	/**
	 * Only the two thirty-six-argument constructors and the setter assign fraudresource, so on
	 * objects from any other constructor it is null until set.
	 */
	public Boolean getFraudresource() {
		return fraudresource;
	}


	public void setFraudresource(Boolean fraudresource) {
		this.fraudresource = fraudresource;
	}


	/**
	 * Starts true from its initializer, and every constructor leaves it true, but setEnabled
	 * accepts null, which later unboxing would fail on.
	 */
	public Boolean getEnabled() {
		return enabled;
	}


	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}


	public Double getPublishfactor() {
		return publishfactor;
	}


	public void setPublishfactor(Double publishfactor) {
		this.publishfactor = publishfactor;
	}


	public String getRawtopic() {
		return rawtopic;
	}


	public void setRawtopic(String rawtopic) {
		this.rawtopic = rawtopic;
	}


	public String getCountAttributes() {
		return countAttributes;
	}


	public void setCountAttributes(String countAttributes) {
		this.countAttributes = countAttributes;
	}


	/**
	 * Null only if the constructor with a Boolean last argument or the setter received null;
	 * otherwise it is true unless changed.
	 */
	public Boolean getRawEventIndexingEnabled() {
		return rawEventIndexingEnabled;
	}


	public void setRawEventIndexingEnabled(Boolean rawEventIndexingEnabled) {
		this.rawEventIndexingEnabled = rawEventIndexingEnabled;
	}


	/**
	 * Returns "default" unless the fname constructor or setIndexerConfig replaced it, and a null
	 * fname there makes this null.
	 */
	public String getIndexerConfig() {
		return indexerConfig;
	}


	public void setIndexerConfig(String indexerConfig) {
		this.indexerConfig = indexerConfig;
	}
	




 
}
