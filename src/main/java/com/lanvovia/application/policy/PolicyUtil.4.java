package com.lanvovia.application.policy;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.Policyviolationevents;
import com.lanvovia.application.hibernate.tables.Policyviolationeventstier2;
import com.lanvovia.application.hibernate.tables.Policyviolationeventstier2Id;
import com.lanvovia.application.hibernate.tables.Policyviolationeventstier3;
import com.lanvovia.application.hibernate.tables.Policyviolationeventstier3Id;
import com.lanvovia.application.hibernate.util.DbUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyUtil implements PolicyConstants {


	/**
	 * Returns only the ids, in whatever order the query produces. The list is whatever DbUtil
	 * returns, with no copy made here.
	 */
	public static List<Long> getPolicyMasterIdListfromfunc(String functionality){
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("functionality", functionality);
		// Only rows whose resourceGroupId is exactly -1 are matched, so rows tied to a specific
		// resource group are left out even when their functionality matches.
		List<Long> policyMasterList = DbUtil.executeHQLQuery("select id From PolicyMaster where resourceGroupId = -1 and functionality = :functionality",parameters,false);
		return policyMasterList;		
	}

	/**
	 * Returns every policy for the given resource group, keyed by name. The map is always a new
	 * instance and is empty when no rows match, never null.
	 */
	public static HashMap<String,PolicyMaster> getPolicyMasterMapListfromRgId(Long resourceGroupId){
		HashMap<String,PolicyMaster> pmmap = new HashMap<String,PolicyMaster>();
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("resourceGroupId", resourceGroupId);
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId = :resourceGroupId",parameters,false);
		for(PolicyMaster pm:policyMasterList){
			// Keys are policy names. If two rows share a name, the later one in query order
			// replaces the earlier, so the map can hold fewer entries than the query returned. A
			// null name is kept as the single null key.
			pmmap.put(pm.getName(), pm);
		}
		return pmmap;
	}
	
	public static HashMap<String,PolicyMaster> getPolicyMasterMapListfromResourceType(Integer resourcetypeid){
		HashMap<String,PolicyMaster> pmmap = new HashMap<String,PolicyMaster>();
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("resourcetypeid", resourcetypeid);
		// Only rows with resourceGroupId -1 are matched, and resourcetypeid must equal the
		// argument. A null argument binds a null parameter, which an equality test in HQL does not
		// match, so the map comes back empty.
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId =-1 and resourcetypeid= :resourcetypeid",parameters,false);
		for(PolicyMaster pm:policyMasterList){
			pmmap.put(pm.getName(), pm);
		}
		return pmmap;
	}
	
	/**
	 * Returns the policies that match the functionality and have both resourceGroupId and
	 * resourcetypeid set to -1, keyed by name. The same duplicate-name rule applies as in the
	 * other map lookups.
	 */
	public static HashMap<String,PolicyMaster> getPolicyMasterMapListfromFunctionality(String functionality){
		HashMap<String,PolicyMaster> pmmap = new HashMap<String,PolicyMaster>();
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("functionality", functionality);
		// Both resourceGroupId and resourcetypeid must be -1 here. This is narrower than the
		// resource-type lookup above, which pins only resourceGroupId to -1 and filters on the
		// given type.
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId =-1 and resourcetypeid =-1 and functionality= :functionality",parameters,false);
		for(PolicyMaster pm:policyMasterList){
			pmmap.put(pm.getName(), pm);
		}
		return pmmap;
	}
	
	public static List<PolicyMaster> getPolicyMasterMapListfromRgIdByType(Long resourceGroupId,String policyType){
		List<PolicyMaster> pmList = new ArrayList<PolicyMaster>();
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("resourceGroupId", resourceGroupId);
		parameters.put("policyType", policyType);
		// Both filters use equality, so a null resourceGroupId or policyType matches nothing and
		// the list comes back empty. The returned list is a new ArrayList that the caller owns, in
		// query order, with duplicates kept.
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId = :resourceGroupId and policyType=:policyType",parameters,false);
		for(PolicyMaster pm:policyMasterList){
			pmList.add(pm);
		}
		return pmList;
	}
	
	/**
	 * Builds a tier-2 row from a base violation event by copying every data field and key part.
	 * Only the policy id and the risk type come from the arguments. Field values are assigned by
	 * reference, so any mutable values end up shared between the two objects. The result is not
	 * saved here.
	 */
	public static Policyviolationeventstier2 convertViolationTier2(Policyviolationevents afnt, long policyid, Long riskTypeid){
		Policyviolationeventstier2 pve = new Policyviolationeventstier2();
		pve.setUserid(afnt.getUserid());
		pve.setEmployeeid(afnt.getEmployeeid());
		pve.setTranname(afnt.getTranname());
		pve.setResourceid(afnt.getResourceid());
		pve.setResourcename(afnt.getResourcename());
		pve.setAccountname(afnt.getAccountname());
		pve.setActivitytransaction(afnt.getActivitytransaction());
		pve.setFreq(afnt.getFreq());
		pve.setDatetime(afnt.getDatetime());
		pve.setDay(afnt.getDay());
		pve.setWeek(afnt.getWeek());		
		pve.setEntityid(afnt.getEntityid());
		pve.setCalendardate(afnt.getCalendardate());
		pve.setIsholiday(afnt.getIsholiday());		
		pve.setStartdatetime(afnt.getStartdatetime());
		pve.setEnddatetime(afnt.getEnddatetime());
		pve.setSiemid(afnt.getSiemid());
		pve.setParentresourceid(afnt.getParentresourceid());
		pve.setAdditionaldetails(afnt.getAdditionaldetails());
		pve.setResourcegroupid(afnt.getResourcegroupid());
		pve.setApplicationprotocol(afnt.getApplicationprotocol());
		pve.setDestinationhostname(afnt.getDestinationhostname());
		pve.setDestinationprocessid(afnt.getDestinationprocessid());
		pve.setDestinationmacaddress(afnt.getDestinationmacaddress());
		pve.setDestinationntdomain(afnt.getDestinationntdomain());
		pve.setDestinationuserprivileges(afnt.getDestinationuserprivileges());
		pve.setDestinationprocessname(afnt.getDestinationprocessname());
		pve.setDestinationport(afnt.getDestinationport());
		pve.setDestinationaddress(afnt.getDestinationaddress());					
		pve.setDestinationdnsdomain(afnt.getDestinationdnsdomain());
		pve.setDestinationuserid(afnt.getDestinationuserid());
		pve.setDestinationusername(afnt.getDestinationusername());
		pve.setDeviceaction(afnt.getDeviceaction());
		pve.setDeviceeventcategory(afnt.getDeviceeventcategory());
		pve.setDeviceaddress(afnt.getDeviceaddress());
		pve.setDevicehostname(afnt.getDevicehostname());
		pve.setDeviceprocessid(afnt.getDeviceprocessid());
		pve.setDeviceinboundinterface(afnt.getDeviceinboundinterface());
		pve.setDeviceoutboundinterface(afnt.getDeviceoutboundinterface());
		pve.setDeviceprocessname(afnt.getDeviceprocessname());
		pve.setDeviceseverity(afnt.getDeviceseverity());
		pve.setFilename(afnt.getFilename());
		pve.setFilesize(afnt.getFilesize());
		pve.setBytesin(afnt.getBytesin());
		pve.setBytesout(afnt.getBytesout());
		pve.setMessage(afnt.getMessage());
		pve.setEventoutcome(afnt.getEventoutcome());
		pve.setTransportprotocol(afnt.getTransportprotocol());
		pve.setRequesturl(afnt.getRequesturl());
		pve.setSourcehostname(afnt.getSourcehostname());
		pve.setSourcemacaddress(afnt.getSourcemacaddress());
		pve.setSourcentdomain(afnt.getSourcentdomain());
		pve.setSourceprocessid(afnt.getSourceprocessid());
		pve.setSourceprocessname(afnt.getSourceprocessname());
		pve.setSourceport(afnt.getSourceport());
		pve.setSourceuserprivileges(afnt.getSourceuserprivileges());
		pve.setSourceaddress(afnt.getSourceaddress());
		pve.setBaseventid(afnt.getBaseventid());
		pve.setBaseeventcount(afnt.getBaseeventcount());
		pve.setEmailsubject(afnt.getEmailsubject());
		pve.setEmailsender(afnt.getEmailsender());
		pve.setEmailsenderdomain(afnt.getEmailsenderdomain());
		pve.setEmailrecipient(afnt.getEmailrecipient());				
		pve.setEmailrecipientdomain(afnt.getEmailrecipientdomain());
		pve.setEmailrecipienttype(afnt.getEmailrecipienttype());
		pve.setFilecreatetime(afnt.getFilecreatetime());
		pve.setFilemodificationtime(afnt.getFilemodificationtime());
		pve.setFilepath(afnt.getFilepath());
		pve.setFiletype(afnt.getFiletype());
		pve.setOldfilename(afnt.getOldfilename());
		pve.setOldfilepath(afnt.getOldfilepath());
		pve.setOldfilesize(afnt.getOldfilesize());
		pve.setOldfiletype(afnt.getOldfiletype());
		pve.setRequestclientapplication(afnt.getRequestclientapplication());
		pve.setRequestcontext(afnt.getRequestcontext());
		pve.setRequestmethod(afnt.getRequestmethod());
		pve.setTransalatedipaddress(afnt.getTransalatedipaddress());
		pve.setTranslatedport(afnt.getTranslatedport());
		pve.setCustomstring1(afnt.getCustomstring1());
		pve.setCustomstring2(afnt.getCustomstring2());
		pve.setCustomstring3(afnt.getCustomstring3());
		pve.setCustomnumber1(afnt.getCustomnumber1());
		pve.setCustomnumber2(afnt.getCustomnumber2());
		pve.setCustomnumber3(afnt.getCustomnumber3());
		pve.setSessionid(afnt.getSessionid());
		pve.setLocation(afnt.getLocation());
		// The risk type comes from the caller and the source event's value is not read. Passing
		// null stores null.
		pve.setRisktypeid(riskTypeid); 
		// This overload keeps the source event's derived transaction id. Use the five-argument
		// overload to set a different one.
		pve.setDerivedtranid(afnt.getDerivedtranid());
		
		Policyviolationeventstier2Id pveId = new Policyviolationeventstier2Id();
		// The source key is read once per field, so afnt.getId() must not be null or this throws
		// NullPointerException. By then every non-key field has already been set on the object,
		// which is then discarded.
		pveId.setActivityaccountid(afnt.getId().getActivityaccountid());
		pveId.setNwaddress(afnt.getId().getNwaddress());
		pveId.setTranid(afnt.getId().getTranid());
		// The policy id is taken from the argument, not from the source event, so one source event
		// can yield several tier-2 rows, one per policy. The other key parts are copied unchanged.
		pveId.setPolicyid(policyid);
		pveId.setYear(afnt.getId().getYear());
		pveId.setMonth(afnt.getId().getMonth());
		pveId.setDate(afnt.getId().getDate());
		pveId.setStarthour(afnt.getId().getStarthour());
		pveId.setDayofyear(afnt.getId().getDayofyear());
		pveId.setId(afnt.getId().getId());
		
		pve.setId(pveId);
		return pve;
	}
	
	/**
	 * Same copy as the four-argument overload, except that the derived transaction id comes from
	 * the caller.
	 */
	public static Policyviolationeventstier2 convertViolationTier2(Policyviolationevents afnt, long policyid, Long riskTypeid, Long derivedTranId){
		Policyviolationeventstier2 pve = new Policyviolationeventstier2();
		pve.setUserid(afnt.getUserid());
		pve.setEmployeeid(afnt.getEmployeeid());
		pve.setTranname(afnt.getTranname());
		pve.setResourceid(afnt.getResourceid());
		pve.setResourcename(afnt.getResourcename());
		pve.setAccountname(afnt.getAccountname());
		pve.setActivitytransaction(afnt.getActivitytransaction());
		pve.setFreq(afnt.getFreq());
		pve.setDatetime(afnt.getDatetime());
		pve.setDay(afnt.getDay());
		pve.setWeek(afnt.getWeek());		
		pve.setEntityid(afnt.getEntityid());
		pve.setCalendardate(afnt.getCalendardate());
		pve.setIsholiday(afnt.getIsholiday());		
		pve.setStartdatetime(afnt.getStartdatetime());
		pve.setEnddatetime(afnt.getEnddatetime());
		pve.setSiemid(afnt.getSiemid());
		pve.setParentresourceid(afnt.getParentresourceid());
		pve.setAdditionaldetails(afnt.getAdditionaldetails());
		pve.setResourcegroupid(afnt.getResourcegroupid());
		pve.setApplicationprotocol(afnt.getApplicationprotocol());
		pve.setDestinationhostname(afnt.getDestinationhostname());
		pve.setDestinationprocessid(afnt.getDestinationprocessid());
		pve.setDestinationmacaddress(afnt.getDestinationmacaddress());
		pve.setDestinationntdomain(afnt.getDestinationntdomain());
		pve.setDestinationuserprivileges(afnt.getDestinationuserprivileges());
		pve.setDestinationprocessname(afnt.getDestinationprocessname());
		pve.setDestinationport(afnt.getDestinationport());
		pve.setDestinationaddress(afnt.getDestinationaddress());					
		pve.setDestinationdnsdomain(afnt.getDestinationdnsdomain());
		pve.setDestinationuserid(afnt.getDestinationuserid());
		pve.setDestinationusername(afnt.getDestinationusername());
		pve.setDeviceaction(afnt.getDeviceaction());
		pve.setDeviceeventcategory(afnt.getDeviceeventcategory());
		pve.setDeviceaddress(afnt.getDeviceaddress());
		pve.setDevicehostname(afnt.getDevicehostname());
		pve.setDeviceprocessid(afnt.getDeviceprocessid());
		pve.setDeviceinboundinterface(afnt.getDeviceinboundinterface());
		pve.setDeviceoutboundinterface(afnt.getDeviceoutboundinterface());
		pve.setDeviceprocessname(afnt.getDeviceprocessname());
		pve.setDeviceseverity(afnt.getDeviceseverity());
		pve.setFilename(afnt.getFilename());
		pve.setFilesize(afnt.getFilesize());
		pve.setBytesin(afnt.getBytesin());
		pve.setBytesout(afnt.getBytesout());
		pve.setMessage(afnt.getMessage());
		pve.setEventoutcome(afnt.getEventoutcome());
		pve.setTransportprotocol(afnt.getTransportprotocol());
		pve.setRequesturl(afnt.getRequesturl());
		pve.setSourcehostname(afnt.getSourcehostname());
		pve.setSourcemacaddress(afnt.getSourcemacaddress());
		pve.setSourcentdomain(afnt.getSourcentdomain());
		pve.setSourceprocessid(afnt.getSourceprocessid());
		pve.setSourceprocessname(afnt.getSourceprocessname());
		pve.setSourceport(afnt.getSourceport());
		pve.setSourceuserprivileges(afnt.getSourceuserprivileges());
		pve.setSourceaddress(afnt.getSourceaddress());
		pve.setBaseventid(afnt.getBaseventid());
		pve.setBaseeventcount(afnt.getBaseeventcount());
		pve.setEmailsubject(afnt.getEmailsubject());
		pve.setEmailsender(afnt.getEmailsender());
		pve.setEmailsenderdomain(afnt.getEmailsenderdomain());
		pve.setEmailrecipient(afnt.getEmailrecipient());				
		pve.setEmailrecipientdomain(afnt.getEmailrecipientdomain());
		pve.setEmailrecipienttype(afnt.getEmailrecipienttype());
		pve.setFilecreatetime(afnt.getFilecreatetime());
		pve.setFilemodificationtime(afnt.getFilemodificationtime());
		pve.setFilepath(afnt.getFilepath());
		pve.setFiletype(afnt.getFiletype());
		pve.setOldfilename(afnt.getOldfilename());
		pve.setOldfilepath(afnt.getOldfilepath());
		pve.setOldfilesize(afnt.getOldfilesize());
		pve.setOldfiletype(afnt.getOldfiletype());
		pve.setRequestclientapplication(afnt.getRequestclientapplication());
		pve.setRequestcontext(afnt.getRequestcontext());
		pve.setRequestmethod(afnt.getRequestmethod());
		pve.setTransalatedipaddress(afnt.getTransalatedipaddress());
		pve.setTranslatedport(afnt.getTranslatedport());
		pve.setCustomstring1(afnt.getCustomstring1());
		pve.setCustomstring2(afnt.getCustomstring2());
		pve.setCustomstring3(afnt.getCustomstring3());
		pve.setCustomnumber1(afnt.getCustomnumber1());
		pve.setCustomnumber2(afnt.getCustomnumber2());
		pve.setCustomnumber3(afnt.getCustomnumber3());
		pve.setSessionid(afnt.getSessionid());
		pve.setLocation(afnt.getLocation());
		pve.setRisktypeid(riskTypeid); 
		// This is the only field that differs from the four-argument overload. Here the derived
		// transaction id comes from the caller instead of the source event, and a null argument
		// stores null even when the source has a value.
		pve.setDerivedtranid(derivedTranId);
		
		Policyviolationeventstier2Id pveId = new Policyviolationeventstier2Id();
		pveId.setActivityaccountid(afnt.getId().getActivityaccountid());
		pveId.setNwaddress(afnt.getId().getNwaddress());
		pveId.setTranid(afnt.getId().getTranid());
		pveId.setPolicyid(policyid);
		pveId.setYear(afnt.getId().getYear());
		pveId.setMonth(afnt.getId().getMonth());
		pveId.setDate(afnt.getId().getDate());
		pveId.setStarthour(afnt.getId().getStarthour());
		pveId.setDayofyear(afnt.getId().getDayofyear());
		pveId.setId(afnt.getId().getId());	
		
		pve.setId(pveId);
		
		return pve;	
	}

	/**
	 * Builds a tier-3 row from a tier-2 row with the same field-by-field copy. The policy id and
	 * risk type come from the arguments. The result is not persisted.
	 */
	public static Policyviolationeventstier3 convertTier2ToTier3(Policyviolationeventstier2 pve2,long policyid, Long riskTypeid){
		Policyviolationeventstier3 pve3 = new Policyviolationeventstier3();
		pve3.setUserid(pve2.getUserid());
		pve3.setEmployeeid(pve2.getEmployeeid());
		pve3.setTranname(pve2.getTranname());
		pve3.setResourceid(pve2.getResourceid());
		pve3.setResourcename(pve2.getResourcename());
		pve3.setAccountname(pve2.getAccountname());
		pve3.setActivitytransaction(pve2.getActivitytransaction());
		pve3.setFreq(pve2.getFreq());
		pve3.setDatetime(pve2.getDatetime());
		pve3.setDay(pve2.getDay());
		pve3.setWeek(pve2.getWeek());		
		pve3.setEntityid(pve2.getEntityid());
		pve3.setCalendardate(pve2.getCalendardate());
		pve3.setIsholiday(pve2.getIsholiday());		
		pve3.setStartdatetime(pve2.getStartdatetime());
		pve3.setEnddatetime(pve2.getEnddatetime());
		pve3.setSiemid(pve2.getSiemid());
		pve3.setParentresourceid(pve2.getParentresourceid());
		pve3.setAdditionaldetails(pve2.getAdditionaldetails());
		pve3.setResourcegroupid(pve2.getResourcegroupid());
		pve3.setApplicationprotocol(pve2.getApplicationprotocol());
		pve3.setDestinationhostname(pve2.getDestinationhostname());
		pve3.setDestinationprocessid(pve2.getDestinationprocessid());
		pve3.setDestinationmacaddress(pve2.getDestinationmacaddress());
		pve3.setDestinationntdomain(pve2.getDestinationntdomain());
		pve3.setDestinationuserprivileges(pve2.getDestinationuserprivileges());
		pve3.setDestinationprocessname(pve2.getDestinationprocessname());
		pve3.setDestinationport(pve2.getDestinationport());
		pve3.setDestinationaddress(pve2.getDestinationaddress());					
		pve3.setDestinationdnsdomain(pve2.getDestinationdnsdomain());
		pve3.setDestinationuserid(pve2.getDestinationuserid());
		pve3.setDestinationusername(pve2.getDestinationusername());
		pve3.setDeviceaction(pve2.getDeviceaction());
		pve3.setDeviceeventcategory(pve2.getDeviceeventcategory());
		pve3.setDeviceaddress(pve2.getDeviceaddress());
		pve3.setDevicehostname(pve2.getDevicehostname());
		pve3.setDeviceprocessid(pve2.getDeviceprocessid());
		pve3.setDeviceinboundinterface(pve2.getDeviceinboundinterface());
		pve3.setDeviceoutboundinterface(pve2.getDeviceoutboundinterface());
		pve3.setDeviceprocessname(pve2.getDeviceprocessname());
		pve3.setDeviceseverity(pve2.getDeviceseverity());
		pve3.setFilename(pve2.getFilename());
		pve3.setFilesize(pve2.getFilesize());
		pve3.setBytesin(pve2.getBytesin());
		pve3.setBytesout(pve2.getBytesout());
		pve3.setMessage(pve2.getMessage());
		pve3.setEventoutcome(pve2.getEventoutcome());
		pve3.setTransportprotocol(pve2.getTransportprotocol());
		pve3.setRequesturl(pve2.getRequesturl());
		pve3.setSourcehostname(pve2.getSourcehostname());
		pve3.setSourcemacaddress(pve2.getSourcemacaddress());
		pve3.setSourcentdomain(pve2.getSourcentdomain());
		pve3.setSourceprocessid(pve2.getSourceprocessid());
		pve3.setSourceprocessname(pve2.getSourceprocessname());
		pve3.setSourceport(pve2.getSourceport());
		pve3.setSourceuserprivileges(pve2.getSourceuserprivileges());
		pve3.setSourceaddress(pve2.getSourceaddress());
		pve3.setBaseventid(pve2.getBaseventid());
		pve3.setBaseeventcount(pve2.getBaseeventcount());
		pve3.setEmailsubject(pve2.getEmailsubject());
		pve3.setEmailsender(pve2.getEmailsender());
		pve3.setEmailsenderdomain(pve2.getEmailsenderdomain());
		pve3.setEmailrecipient(pve2.getEmailrecipient());				
		pve3.setEmailrecipientdomain(pve2.getEmailrecipientdomain());
		pve3.setEmailrecipienttype(pve2.getEmailrecipienttype());
		pve3.setFilecreatetime(pve2.getFilecreatetime());
		pve3.setFilemodificationtime(pve2.getFilemodificationtime());
		pve3.setFilepath(pve2.getFilepath());
		pve3.setFiletype(pve2.getFiletype());
		pve3.setOldfilename(pve2.getOldfilename());
		pve3.setOldfilepath(pve2.getOldfilepath());
		pve3.setOldfilesize(pve2.getOldfilesize());
		pve3.setOldfiletype(pve2.getOldfiletype());
		pve3.setRequestclientapplication(pve2.getRequestclientapplication());
		pve3.setRequestcontext(pve2.getRequestcontext());
		pve3.setRequestmethod(pve2.getRequestmethod());
		pve3.setTransalatedipaddress(pve2.getTransalatedipaddress());
		pve3.setTranslatedport(pve2.getTranslatedport());
		pve3.setCustomstring1(pve2.getCustomstring1());
		pve3.setCustomstring2(pve2.getCustomstring2());
		pve3.setCustomstring3(pve2.getCustomstring3());
		pve3.setCustomnumber1(pve2.getCustomnumber1());
		pve3.setCustomnumber2(pve2.getCustomnumber2());
		pve3.setCustomnumber3(pve2.getCustomnumber3());
		pve3.setSessionid(pve2.getSessionid());
		pve3.setLocation(pve2.getLocation());
		// The risk type is replaced by the argument, not copied from the tier-2 row.
		pve3.setRisktypeid(riskTypeid); 
		pve3.setDerivedtranid(pve2.getDerivedtranid());
		
		Policyviolationeventstier3Id pve3Id = new Policyviolationeventstier3Id();
		// pve2.getId() must be non-null, for the same reason as in the tier-2 conversion.
		pve3Id.setActivityaccountid(pve2.getId().getActivityaccountid());
		pve3Id.setNwaddress(pve2.getId().getNwaddress());
		pve3Id.setTranid(pve2.getId().getTranid());
		// As in the tier-2 conversion, the caller's policy id replaces the tier-2 one in the key.
		// The other key parts and the derived transaction id are carried over unchanged.
		pve3Id.setPolicyid(policyid);
		pve3Id.setYear(pve2.getId().getYear());
		pve3Id.setMonth(pve2.getId().getMonth());
		pve3Id.setDate(pve2.getId().getDate());
		pve3Id.setStarthour(pve2.getId().getStarthour());
		pve3Id.setDayofyear(pve2.getId().getDayofyear());
		pve3Id.setId(pve2.getId().getId());	
		
		pve3.setId(pve3Id);
		
		return pve3;		
	}
	
}
