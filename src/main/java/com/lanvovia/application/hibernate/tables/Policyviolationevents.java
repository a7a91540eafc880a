/*
 * Holds one violation event as a flat record: a composite id, the user and resource it involves,
 * timing and calendar fields, and many network, device, email, file, request and custom values.
 * Each field has a plain getter and setter that store and return it as given, with no validation,
 * trimming or conversion. Only userid is a primitive; every other field is a wrapper, String or
 * Date that reads null until set, so readers must handle null for any of them.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Date;

/**
 * A violation event: the event a policy run found.
 */
public class Policyviolationevents implements Serializable {

	/**
	 * Fixed at 1L, so Java does not recompute it when fields are added or removed; serialized
	 * forms stay readable only while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The composite key is held by reference, and this class defines no equals or hashCode, so two
	 * event objects compare by identity.
	 */
	private PolicyviolationeventsId id;
	/**
	 * The only primitive field: an event built without setUserid reports user 0, which cannot be
	 * told apart from a real user id of 0.
	 */
	private long userid;
	/**
	 * employeeid is text while userid is a number; nothing here keeps the two consistent.
	 */
	private String employeeid;
	private String tranname;
	/**
	 * resourceid is a Long that may be null; setting it neither fills nor checks the related
	 * resource name.
	 */
	private Long resourceid;
	private String resourcename;
	private String accountname;
	private String activitytransaction;
	/**
	 * A Long that may be null; zero and negative values pass unchanged.
	 */
	private Long freq;
	/**
	 * Date fields keep the reference passed in, so a caller that later changes that Date object
	 * also changes this event's value.
	 */
	private Date datetime;
	/**
	 * day and week are Integer with no range check, so any int, or null, is accepted.
	 */
	private Integer day;
	private Integer week;
	private Long entityid;
	/**
	 * calendardate is separate from datetime; nothing here derives one from the other.
	 */
	private Date calendardate;
	/**
	 * isholiday is an Integer rather than a boolean, so it can hold null or any int, not only two
	 * states.
	 */
	private Integer isholiday;
	/**
	 * startdatetime and enddatetime are set independently; nothing here requires the start to come
	 * before the end.
	 */
	private Date startdatetime;
	private Date enddatetime;
	/**
	 * siemid is stored as text, unlike the numeric ids above.
	 */
	private String siemid;
	/**
	 * parentresourceid is a separate Long; nothing here checks that it differs from resourceid.
	 */
	private Long parentresourceid;
	/**
	 * Free text stored as given; no length limit is applied here.
	 */
	private String additionaldetails;
	/**
	 * A Long here, unlike the primitive resourcegroupid in Policyconflict, so it can be null.
	 */
	private Long resourcegroupid;
	private String applicationprotocol;
	/**
	 * The destination fields from here are mostly strings; only the port is numeric, and the
	 * process id is kept as a String, unlike the numeric ids.
	 */
	private String destinationhostname;
	private String destinationprocessid;
	private String destinationmacaddress;
	private String destinationntdomain;
	private String destinationuserprivileges;
	private String destinationprocessname;
	/**
	 * A plain String with no format check, so any text or null is kept.
	 */
	private String destinationaddress;
	private String destinationdnsdomain;
	/**
	 * Port fields are Long, not int, so any long or null passes the setter and no port range is
	 * checked.
	 */
	private Long destinationport;
	private String destinationuserid;
	private String destinationusername;
	/**
	 * The device fields are all strings, severity included, so severity is kept as text rather
	 * than as a number.
	 */
	private String deviceaction;
	private String deviceaddress;
	private String deviceeventcategory;
	private String devicehostname;
	private String deviceinboundinterface;
	private String deviceoutboundinterface;
	private String deviceprocessid;
	private String deviceprocessname;
	private String deviceseverity;
	/**
	 * The email fields are independent strings; the domain fields are not derived from the sender
	 * or recipient values here.
	 */
	private String emailrecipient;
	private String emailrecipientdomain;
	private String emailrecipienttype;
	private String emailsender;
	private String emailsenderdomain;
	private String emailsubject;
	/**
	 * Free text with no fixed set of values enforced here.
	 */
	private String eventoutcome;
	/**
	 * File times are Dates kept by reference, like datetime above.
	 */
	private Date filecreatetime;
	private Date filemodificationtime;
	private String filename;
	private String filepath;
	/**
	 * File sizes are Long, so null is possible and negative values are not rejected.
	 */
	private Long filesize;
	private String filetype;
	/**
	 * A plain String; no coordinates or format are parsed here.
	 */
	private String location;
	/**
	 * Free text kept as given, separate from additionaldetails.
	 */
	private String message;
	/**
	 * The old file fields mirror the current ones field for field but are set separately, so
	 * nothing keeps a before-and-after pair in step.
	 */
	private String oldfilename;
	private String oldfilepath;
	private Long oldfilesize;
	private String oldfiletype;
	/**
	 * Request fields are plain strings with no parsing.
	 */
	private String requestclientapplication;
	private String requestcontext;
	private String requestmethod;
	/**
	 * Kept as text; no URL parsing or checking happens here.
	 */
	private String requesturl;
	private String sessionid;
	/**
	 * The source fields mirror the destination ones; the process id is again a String.
	 */
	private String sourceaddress;
	private String sourcehostname;
	private String sourcemacaddress;
	private String sourcentdomain;
	private Long sourceport;
	private String sourceprocessid;
	private String sourceprocessname;
	private String sourceuserprivileges;
	/**
	 * This address string and translatedport are independent; setting one does not set the other.
	 */
	private String transalatedipaddress;
	private Long translatedport;
	private String transportprotocol;
	/**
	 * A Long that may be null; zero and negative counts pass unchanged.
	 */
	private Long baseeventcount;
	/**
	 * A String while baseeventcount is a Long; the two are set separately.
	 */
	private String baseventid;
	/**
	 * bytesin and bytesout are Long with no sign or size check.
	 */
	private Long bytesin;
	private Long bytesout;
	/**
	 * Three custom numbers and three custom strings are generic slots that this class gives no
	 * fixed meaning.
	 */
	private Long customnumber1;
	private Long customnumber2;
	private Long customnumber3;
	private String customstring1;
	private String customstring2;
	private String customstring3;
	/**
	 * A numeric id, null when unset, kept apart from the text tranname field.
	 */
	private Long derivedtranid;

	public PolicyviolationeventsId getId() {
		return id;
	}

	/**
	 * Replaces the key by reference; passing null leaves the event with no key.
	 */
	public void setId(PolicyviolationeventsId id) {
		this.id = id;
	}

	/**
	 * Returns 0 when never set, never null.
	 */
	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public String getTranname() {
		return tranname;
	}

	public void setTranname(String tranname) {
		this.tranname = tranname;
	}

	public Long getResourceid() {
		return resourceid;
	}

	public void setResourceid(Long resourceid) {
		this.resourceid = resourceid;
	}

	public String getResourcename() {
		return resourcename;
	}

	public void setResourcename(String resourcename) {
		this.resourcename = resourcename;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public String getActivitytransaction() {
		return activitytransaction;
	}

	public void setActivitytransaction(String activitytransaction) {
		this.activitytransaction = activitytransaction;
	}

	public Long getFreq() {
		return freq;
	}

	public void setFreq(Long freq) {
		this.freq = freq;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes it alters this event.
	 */
	public Date getDatetime() {
		return datetime;
	}

	/**
	 * Stores the given Date itself, so later changes to it by the caller show through getDatetime.
	 */
	public void setDatetime(Date datetime) {
		this.datetime = datetime;
	}

	/**
	 * Returns an Integer that may be null; unboxing it to int when unset throws
	 * NullPointerException.
	 */
	public Integer getDay() {
		return day;
	}

	public void setDay(Integer day) {
		this.day = day;
	}

	public Integer getWeek() {
		return week;
	}

	public void setWeek(Integer week) {
		this.week = week;
	}

	public Long getEntityid() {
		return entityid;
	}

	public void setEntityid(Long entityid) {
		this.entityid = entityid;
	}

	public Date getCalendardate() {
		return calendardate;
	}

	public void setCalendardate(Date calendardate) {
		this.calendardate = calendardate;
	}

	public Integer getIsholiday() {
		return isholiday;
	}

	/**
	 * Accepts any Integer, including null or values other than 0 and 1.
	 */
	public void setIsholiday(Integer isholiday) {
		this.isholiday = isholiday;
	}

	public Date getStartdatetime() {
		return startdatetime;
	}

	/**
	 * Stores the Date reference; no check against enddatetime is made.
	 */
	public void setStartdatetime(Date startdatetime) {
		this.startdatetime = startdatetime;
	}

	public Date getEnddatetime() {
		return enddatetime;
	}

	public void setEnddatetime(Date enddatetime) {
		this.enddatetime = enddatetime;
	}

	public String getSiemid() {
		return siemid;
	}

	public void setSiemid(String siemid) {
		this.siemid = siemid;
	}

	public Long getParentresourceid() {
		return parentresourceid;
	}

	public void setParentresourceid(Long parentresourceid) {
		this.parentresourceid = parentresourceid;
	}

	public String getAdditionaldetails() {
		return additionaldetails;
	}

	public void setAdditionaldetails(String additionaldetails) {
		this.additionaldetails = additionaldetails;
	}

	public Long getResourcegroupid() {
		return resourcegroupid;
	}

	public void setResourcegroupid(Long resourcegroupid) {
		this.resourcegroupid = resourcegroupid;
	}

	public String getApplicationprotocol() {
		return applicationprotocol;
	}

	public void setApplicationprotocol(String applicationprotocol) {
		this.applicationprotocol = applicationprotocol;
	}

	public String getDestinationhostname() {
		return destinationhostname;
	}

	public void setDestinationhostname(String destinationhostname) {
		this.destinationhostname = destinationhostname;
	}

	public String getDestinationprocessid() {
		return destinationprocessid;
	}

	public void setDestinationprocessid(String destinationprocessid) {
		this.destinationprocessid = destinationprocessid;
	}

	public String getDestinationmacaddress() {
		return destinationmacaddress;
	}

	public void setDestinationmacaddress(String destinationmacaddress) {
		this.destinationmacaddress = destinationmacaddress;
	}

	public String getDestinationntdomain() {
		return destinationntdomain;
	}

	public void setDestinationntdomain(String destinationntdomain) {
		this.destinationntdomain = destinationntdomain;
	}

	public String getDestinationuserprivileges() {
		return destinationuserprivileges;
	}

	public void setDestinationuserprivileges(String destinationuserprivileges) {
		this.destinationuserprivileges = destinationuserprivileges;
	}

	public String getDestinationprocessname() {
		return destinationprocessname;
	}

	public void setDestinationprocessname(String destinationprocessname) {
		this.destinationprocessname = destinationprocessname;
	}

	public String getDestinationaddress() {
		return destinationaddress;
	}

	public void setDestinationaddress(String destinationaddress) {
		this.destinationaddress = destinationaddress;
	}

	public String getDestinationdnsdomain() {
		return destinationdnsdomain;
	}

	public void setDestinationdnsdomain(String destinationdnsdomain) {
		this.destinationdnsdomain = destinationdnsdomain;
	}

	public Long getDestinationport() {
		return destinationport;
	}

	public void setDestinationport(Long destinationport) {
		this.destinationport = destinationport;
	}

	public String getDestinationuserid() {
		return destinationuserid;
	}

	public void setDestinationuserid(String destinationuserid) {
		this.destinationuserid = destinationuserid;
	}

	public String getDestinationusername() {
		return destinationusername;
	}

	public void setDestinationusername(String destinationusername) {
		this.destinationusername = destinationusername;
	}

	public String getDeviceaction() {
		return deviceaction;
	}

	public void setDeviceaction(String deviceaction) {
		this.deviceaction = deviceaction;
	}

	public String getDeviceaddress() {
		return deviceaddress;
	}

	public void setDeviceaddress(String deviceaddress) {
		this.deviceaddress = deviceaddress;
	}

	public String getDeviceeventcategory() {
		return deviceeventcategory;
	}

	public void setDeviceeventcategory(String deviceeventcategory) {
		this.deviceeventcategory = deviceeventcategory;
	}

	public String getDevicehostname() {
		return devicehostname;
	}

	public void setDevicehostname(String devicehostname) {
		this.devicehostname = devicehostname;
	}

	public String getDeviceinboundinterface() {
		return deviceinboundinterface;
	}

	public void setDeviceinboundinterface(String deviceinboundinterface) {
		this.deviceinboundinterface = deviceinboundinterface;
	}

	public String getDeviceoutboundinterface() {
		return deviceoutboundinterface;
	}

	public void setDeviceoutboundinterface(String deviceoutboundinterface) {
		this.deviceoutboundinterface = deviceoutboundinterface;
	}

	public String getDeviceprocessid() {
		return deviceprocessid;
	}

	public void setDeviceprocessid(String deviceprocessid) {
		this.deviceprocessid = deviceprocessid;
	}

	public String getDeviceprocessname() {
		return deviceprocessname;
	}

	public void setDeviceprocessname(String deviceprocessname) {
		this.deviceprocessname = deviceprocessname;
	}

	public String getDeviceseverity() {
		return deviceseverity;
	}

	public void setDeviceseverity(String deviceseverity) {
		this.deviceseverity = deviceseverity;
	}

	public String getEmailrecipient() {
		return emailrecipient;
	}

	public void setEmailrecipient(String emailrecipient) {
		this.emailrecipient = emailrecipient;
	}

	public String getEmailrecipientdomain() {
		return emailrecipientdomain;
	}

	public void setEmailrecipientdomain(String emailrecipientdomain) {
		this.emailrecipientdomain = emailrecipientdomain;
	}

	public String getEmailrecipienttype() {
		return emailrecipienttype;
	}

	public void setEmailrecipienttype(String emailrecipienttype) {
		this.emailrecipienttype = emailrecipienttype;
	}

	public String getEmailsender() {
		return emailsender;
	}

	public void setEmailsender(String emailsender) {
		this.emailsender = emailsender;
	}

	public String getEmailsenderdomain() {
		return emailsenderdomain;
	}

	public void setEmailsenderdomain(String emailsenderdomain) {
		this.emailsenderdomain = emailsenderdomain;
	}

	public String getEmailsubject() {
		return emailsubject;
	}

	public void setEmailsubject(String emailsubject) {
		this.emailsubject = emailsubject;
	}

	public String getEventoutcome() {
		return eventoutcome;
	}

	public void setEventoutcome(String eventoutcome) {
		this.eventoutcome = eventoutcome;
	}

	public Date getFilecreatetime() {
		return filecreatetime;
	}

	public void setFilecreatetime(Date filecreatetime) {
		this.filecreatetime = filecreatetime;
	}

	public Date getFilemodificationtime() {
		return filemodificationtime;
	}

	public void setFilemodificationtime(Date filemodificationtime) {
		this.filemodificationtime = filemodificationtime;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public Long getFilesize() {
		return filesize;
	}

	public void setFilesize(Long filesize) {
		this.filesize = filesize;
	}

	public String getFiletype() {
		return filetype;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOldfilename() {
		return oldfilename;
	}

	public void setOldfilename(String oldfilename) {
		this.oldfilename = oldfilename;
	}

	public String getOldfilepath() {
		return oldfilepath;
	}

	public void setOldfilepath(String oldfilepath) {
		this.oldfilepath = oldfilepath;
	}

	public Long getOldfilesize() {
		return oldfilesize;
	}

	public void setOldfilesize(Long oldfilesize) {
		this.oldfilesize = oldfilesize;
	}

	public String getOldfiletype() {
		return oldfiletype;
	}

	public void setOldfiletype(String oldfiletype) {
		this.oldfiletype = oldfiletype;
	}

	public String getRequestclientapplication() {
		return requestclientapplication;
	}

	public void setRequestclientapplication(String requestclientapplication) {
		this.requestclientapplication = requestclientapplication;
	}

	public String getRequestcontext() {
		return requestcontext;
	}

	public void setRequestcontext(String requestcontext) {
		this.requestcontext = requestcontext;
	}

	public String getRequestmethod() {
		return requestmethod;
	}

	public void setRequestmethod(String requestmethod) {
		this.requestmethod = requestmethod;
	}

	public String getRequesturl() {
		return requesturl;
	}

	public void setRequesturl(String requesturl) {
		this.requesturl = requesturl;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getSourceaddress() {
		return sourceaddress;
	}

	public void setSourceaddress(String sourceaddress) {
		this.sourceaddress = sourceaddress;
	}

	public String getSourcehostname() {
		return sourcehostname;
	}

	public void setSourcehostname(String sourcehostname) {
		this.sourcehostname = sourcehostname;
	}

	public String getSourcemacaddress() {
		return sourcemacaddress;
	}

	public void setSourcemacaddress(String sourcemacaddress) {
		this.sourcemacaddress = sourcemacaddress;
	}

	public String getSourcentdomain() {
		return sourcentdomain;
	}

	public void setSourcentdomain(String sourcentdomain) {
		this.sourcentdomain = sourcentdomain;
	}

	/**
	 * May return null, so callers that need a number must check first.
	 */
	public Long getSourceport() {
		return sourceport;
	}

	public void setSourceport(Long sourceport) {
		this.sourceport = sourceport;
	}

	public String getSourceprocessid() {
		return sourceprocessid;
	}

	public void setSourceprocessid(String sourceprocessid) {
		this.sourceprocessid = sourceprocessid;
	}

	public String getSourceprocessname() {
		return sourceprocessname;
	}

	public void setSourceprocessname(String sourceprocessname) {
		this.sourceprocessname = sourceprocessname;
	}

	public String getSourceuserprivileges() {
		return sourceuserprivileges;
	}

	public void setSourceuserprivileges(String sourceuserprivileges) {
		this.sourceuserprivileges = sourceuserprivileges;
	}

	public String getTransalatedipaddress() {
		return transalatedipaddress;
	}

	/**
	 * Stores the address text as given, with no parsing.
	 */
	public void setTransalatedipaddress(String transalatedipaddress) {
		this.transalatedipaddress = transalatedipaddress;
	}

	public Long getTranslatedport() {
		return translatedport;
	}

	public void setTranslatedport(Long translatedport) {
		this.translatedport = translatedport;
	}

	public String getTransportprotocol() {
		return transportprotocol;
	}

	public void setTransportprotocol(String transportprotocol) {
		this.transportprotocol = transportprotocol;
	}

	public Long getBaseeventcount() {
		return baseeventcount;
	}

	public void setBaseeventcount(Long baseeventcount) {
		this.baseeventcount = baseeventcount;
	}

	public String getBaseventid() {
		return baseventid;
	}

	public void setBaseventid(String baseventid) {
		this.baseventid = baseventid;
	}

	public Long getBytesin() {
		return bytesin;
	}

	public void setBytesin(Long bytesin) {
		this.bytesin = bytesin;
	}

	public Long getBytesout() {
		return bytesout;
	}

	public void setBytesout(Long bytesout) {
		this.bytesout = bytesout;
	}

	public Long getCustomnumber1() {
		return customnumber1;
	}

	public void setCustomnumber1(Long customnumber1) {
		this.customnumber1 = customnumber1;
	}

	public Long getCustomnumber2() {
		return customnumber2;
	}

	public void setCustomnumber2(Long customnumber2) {
		this.customnumber2 = customnumber2;
	}

	public Long getCustomnumber3() {
		return customnumber3;
	}

	public void setCustomnumber3(Long customnumber3) {
		this.customnumber3 = customnumber3;
	}

	public String getCustomstring1() {
		return customstring1;
	}

	public void setCustomstring1(String customstring1) {
		this.customstring1 = customstring1;
	}

	public String getCustomstring2() {
		return customstring2;
	}

	public void setCustomstring2(String customstring2) {
		this.customstring2 = customstring2;
	}

	public String getCustomstring3() {
		return customstring3;
	}

	public void setCustomstring3(String customstring3) {
		this.customstring3 = customstring3;
	}

	/**
	 * Returns null when never set, so unboxing it directly to long would throw
	 * NullPointerException.
	 */
	public Long getDerivedtranid() {
		return derivedtranid;
	}

	public void setDerivedtranid(Long derivedtranid) {
		this.derivedtranid = derivedtranid;
	}
}
