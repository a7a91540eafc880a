/*
 * Holds one violation record as a mutable bean. It carries the policy and check that produced it,
 * risk figures, a group of numeric inputs, ten free string slots and a ViolationDisplayConfigBean
 * reference. Each setter stores its argument unchanged and each getter returns it, so no field is
 * computed or checked here. compareTo orders instances by the event time inherited from
 * EnrichedEventObject. toString prints every field declared here, in declaration order.
 */
package com.lanvovia.snyper.policy.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.io.Serializable;
import java.util.UUID;

/**
 * Ordering uses only the inherited event time, never pk or any field declared here, so two
 * distinct violations with the same event time compare as 0.
 */
public class Violation extends EnrichedEventObject implements Serializable,Comparable<Violation>{

	/**
	 * Every field uses a wrapper type, so it starts as null until set (except pk and source) and
	 * toString prints it as "null".
	 */
	private Long ucode;
	/**
	 * Each new instance gets its own random UUID string, so separately built violations get
	 * different pk values unless setPk copies one in. Java deserialization restores the stored pk
	 * instead of running this initializer.
	 */
	private String pk = UUID.randomUUID().toString();
	private Long policyid;
	private String policyname;
	
	private Long  generationtime;
	private String cq;
	/**
	 * Default used when no setter is called; setSource replaces it, including with null.
	 */
	private String source = "SNYPER";
	private Double riskscore;
	private Long riskthreatid;
	private String riskthreatname;
	private Long risktypeid;
	/**
	 * categoryid is an Integer while the other ids here are Long, so moving a value between them
	 * needs an explicit conversion.
	 */
	private Integer categoryid;
	private String category;
	private Long policyjobid;
	private String violationinfo;
	private String violator;
	
	private String entityid;
	private String derivedtransaction;
	
	private Long checkid;
	private String checkname;
	
	
	/**
	 * These numbers are only stored and printed; nothing in this class derives one from another,
	 * so keeping them consistent is up to whoever fills them.
	 */
	private Double freq;
	private Double baseline;
	private Double sigma;
	private Double sigmaweightprod;

	private Boolean isamount;

	private Long daysofresource;
	
	private Double thinfilefactor;
	private Double clusterquality;
	private Double weight;
	private Double cqreductionfactor;
	
	private Double  varianceraw;
	private Double variancevolumeadjusted; 

	private Long datapoints;

	/**
	 * Three states: null until set, then true or false. Unboxing an unset value, as in if
	 * (v.getValid()), throws NullPointerException.
	 */
	private Boolean valid;
	private String glossary;
	private String policytype;
    /**
     * Ten generic string slots with no fixed meaning in this class; each has its own getter,
     * setter and toString entry.
     */
    private String violationfield1;
    private String violationfield2;
    private String violationfield3;
    private String violationfield4;
    private String violationfield5;
    private String violationfield6;
    private String violationfield7;
    private String violationfield8;
    private String violationfield9;
    private String violationfield10;
    
    /**
     * No access modifier, so classes in this package can read or replace it directly without the
     * setter.
     */
    ViolationDisplayConfigBean  displayConfigBean ;
	
	
	
	public Long getUcode() {
		return ucode;
	}

	public void setUcode(Long ucode) {
		this.ucode = ucode;
	}
	
	public String getPk() {
		return pk;
	}

	/**
	 * Replaces the UUID generated at construction; the new value is not checked for format or
	 * uniqueness.
	 */
	public void setPk(String pk) {
		this.pk = pk;
	}
	
	public Long getPolicyid() {
		return policyid;
	}

	public void setPolicyid(Long policyid) {
		this.policyid = policyid;
	}

	public String getPolicyname() {
		return policyname;
	}

	public void setPolicyname(String policyname) {
		this.policyname = policyname;
	}
	
	public Long getGenerationtime() {
		return generationtime;
	}
	public void setGenerationtime(Long generationtime) {
		this.generationtime = generationtime;
	}
	
	public String getCq() {
		return cq;
	}
	public void setCq(String cq) {
		this.cq = cq;
	}
	

	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	

	public Double getRiskscore() {
		return riskscore;
	}
	public void setRiskscore(Double riskscore) {
		this.riskscore = riskscore;
	}
	
	public Long getRiskthreatid() {
		return riskthreatid;
	}
	public void setRiskthreatid(Long riskthreatid) {
		this.riskthreatid = riskthreatid;
	}
	
	public String getRiskthreatname() {
		return riskthreatname;
	}

	public void setRiskthreatname(String riskthreatname) {
		this.riskthreatname = riskthreatname;
	}

	public Long getRisktypeid() {
		return risktypeid;
	}
	public void setRisktypeid(Long risktypeid) {
		this.risktypeid = risktypeid;
	}

	
	public Integer getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(Integer categoryid) {
		this.categoryid = categoryid;
	}
	
	public Long getPolicyjobid() {
		return policyjobid;
	}
	public void setPolicyjobid(Long policyjobid) {
		this.policyjobid = policyjobid;
	}
	public String getViolationinfo() {
		return violationinfo;
	}
	public void setViolationinfo(String violationinfo) {
		this.violationinfo = violationinfo;
	}
	
	

	public String getViolator() {
		return violator;
	}
	
	

	public void setViolator(String violator) {
		this.violator = violator;
	}

	

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getViolationfield1() {
		return violationfield1;
	}

	public void setViolationfield1(String violationfield1) {
		this.violationfield1 = violationfield1;
	}
	
	
	public String getViolationfield2() {
		return violationfield2;
	}

	public void setViolationfield2(String violationfield2) {
		this.violationfield2 = violationfield2;
	}
	
	
	public String getViolationfield3() {
		return violationfield3;
	}

	public void setViolationfield3(String violationfield3) {
		this.violationfield3 = violationfield3;
	}
	
	
	public String getViolationfield4() {
		return violationfield4;
	}

	public void setViolationfield4(String violationfield4) {
		this.violationfield4 = violationfield4;
	}
	
	
	public String getViolationfield5() {
		return violationfield5;
	}

	public void setViolationfield5(String violationfield5) {
		this.violationfield5 = violationfield5;
	}
	
	
	public String getViolationfield6() {
		return violationfield6;
	}

	public void setViolationfield6(String violationfield6) {
		this.violationfield6 = violationfield6;
	}
	

	public String getViolationfield7() {
		return violationfield7;
	}

	public void setViolationfield7(String violationfield7) {
		this.violationfield7 = violationfield7;
	}
	

	public String getViolationfield8() {
		return violationfield8;
	}

	public void setViolationfield8(String violationfield8) {
		this.violationfield8 = violationfield8;
	}
	

	public String getViolationfield9() {
		return violationfield9;
	}

	public void setViolationfield9(String violationfield9) {
		this.violationfield9 = violationfield9;
	}
	
	
	public String getViolationfield10() {
		return violationfield10;
	}

	public void setViolationfield10(String violationfield10) {
		this.violationfield10 = violationfield10;
	}

	public String getEntityid() {
		return entityid;
	}

	public void setEntityid(String entityid) {
		this.entityid = entityid;
	}
	
	public String getDerivedtransaction() {
		return derivedtransaction;
	}
	public void setDerivedtransaction(String derivedtransaction) {
		this.derivedtransaction = derivedtransaction;
	}

	public Long getCheckid() {
		return checkid;
	}

	public void setCheckid(Long checkid) {
		this.checkid = checkid;
	}

	public String getCheckname() {
		return checkname;
	}

	public void setCheckname(String checkname) {
		this.checkname = checkname;
	}

	public Double getFreq() {
		return freq;
	}

	public void setFreq(Double freq) {
		this.freq = freq;
	}

	public Double getBaseline() {
		return baseline;
	}

	public void setBaseline(Double baseline) {
		this.baseline = baseline;
	}

	public Double getSigma() {
		return sigma;
	}

	public void setSigma(Double sigma) {
		this.sigma = sigma;
	}

	public Double getSigmaweightprod() {
		return sigmaweightprod;
	}

	public void setSigmaweightprod(Double sigmaweightprod) {
		this.sigmaweightprod = sigmaweightprod;
	}

	public Boolean getIsamount() {
		return isamount;
	}

	public void setIsamount(Boolean isamount) {
		this.isamount = isamount;
	}

	public Long getDaysofresource() {
		return daysofresource;
	}

	public void setDaysofresource(Long daysofresource) {
		this.daysofresource = daysofresource;
	}

	public Double getThinfilefactor() {
		return thinfilefactor;
	}

	public void setThinfilefactor(Double thinfilefactor) {
		this.thinfilefactor = thinfilefactor;
	}
	
	public Double getClusterquality() {
		return clusterquality;
	}

	public void setClusterquality(Double clusterquality) {
		this.clusterquality = clusterquality;
	}

	public Double getWeight() {
		return weight;
	}

	
	public void setWeight(Double weight) {
		this.weight = weight;
	}	

	public Double getCqreductionfactor() {
		return cqreductionfactor;
	}

	public void setCqreductionfactor(Double cqreductionfactor) {
		this.cqreductionfactor = cqreductionfactor;
	}

	public Double getVarianceraw() {
		return varianceraw;
	}

	public void setVarianceraw(Double varianceraw) {
		this.varianceraw = varianceraw;
	}

	public Double getVariancevolumeadjusted() {
		return variancevolumeadjusted;
	}

	public void setVariancevolumeadjusted(Double variancevolumeadjusted) {
		this.variancevolumeadjusted = variancevolumeadjusted;
	}

	public Long getDatapoints() {
		return datapoints;
	}

	public void setDatapoints(Long datapoints) {
		this.datapoints = datapoints;
	}
	
	public Boolean getValid() {
		return valid;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
	}

	public String getGlossary() {
		return glossary;
	}

	public void setGlossary(String glossary) {
		this.glossary = glossary;
	}
	
	public String getPolicytype() {
		return policytype;
	}

	public void setPolicytype(String policytype) {
		this.policytype = policytype;
	}
	
	
	public ViolationDisplayConfigBean getDisplayConfigBean() {
		return displayConfigBean;
	}

	public void setDisplayConfigBean(ViolationDisplayConfigBean displayConfigBean) {
		this.displayConfigBean = displayConfigBean;
	}

	
	// orders violations by event time
	@Override
	public int compareTo(Violation v){

		// Returns 1, -1 or 0 from the comparison instead of subtracting, so a large time gap
		// cannot overflow an int. For example, this at 2000 and v at 1000 returns 1, which puts
		// this after v in an ascending sort.
		if(this.getEventtime()>v.getEventtime()) {
			return 1;
		}else if(this.getEventtime()<v.getEventtime()) {
			return -1;
		}else {
			// Equal times give 0, so a stable sort such as Collections.sort keeps violations with
			// the same time in their input order.
			return 0;
		}
		
	}
	
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		// The whole text is built by one concatenation and appended once.
		// ViolationDisplayConfigBean declares no toString, so its entry shows Object's default
		// class name and hash code, or null when unset.
		sb.append("Violation{"
				+ "ucode=" + ucode 
				+ ", pk=" + pk
				+ ", policyid=" + policyid
				+ ", policyname=" + policyname 
				+ ", generationtime=" + generationtime 
				+ ", cq="+ cq
				+ ", source="+ source
				+ ", riskscore="+ riskscore
				+ ", riskthreatid="+ riskthreatid
				+ ", riskthreatname="+ riskthreatname
				+ ", risktypeid="+ risktypeid
				+ ", categoryid=" + categoryid
				+ ", category=" + category
				+ ", policyjobid="+ policyjobid 
				+ ", violationinfo=" + violationinfo
				+ ", violator=" + violator
				
				+ ", entityid=" + entityid
				+ ", derivedtransaction=" + derivedtransaction
				
				+ ", checkid=" + checkid
				+ ", checkname="+ checkname
				+ ", freq=" + freq
				+ ", baseline="+ baseline
				+ ", sigma="+ sigma
				+ ", sigmaweightprod="+ sigmaweightprod
				+ ", isamount="+ isamount
				+ ", daysofresource=" + daysofresource
				+ ", thinfilefactor=" + thinfilefactor
				+ ", clusterquality="+ clusterquality
				+", weight="+ weight
				+", cqreductionfactor="+ cqreductionfactor
				+", varianceraw="+ varianceraw
				+", variancevolumeadjusted="+ variancevolumeadjusted
				+", datapoints="+ datapoints 
				+", valid="+ valid 
				+", glossary="+ glossary 
				+", policytype="+ policytype 
				
				+", violationfield1="+ violationfield1 
				+", violationfield2="+ violationfield2 
				+", violationfield3="+ violationfield3 
				+", violationfield4="+ violationfield4 
				+", violationfield5="+ violationfield5 
				+", violationfield6="+ violationfield6 
				+", violationfield7="+ violationfield7 
				+", violationfield8="+ violationfield8 
				+", violationfield9="+ violationfield9 
				+", violationfield10="+ violationfield10 
				
				+ ", displayConfigBean=" + displayConfigBean
				+ '}');
		return sb.toString();
	}
	
	

}
