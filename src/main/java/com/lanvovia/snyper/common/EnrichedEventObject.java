/*
 * Holds one event record as a flat, mutable bean of several hundred nullable fields, each reached
 * only through a plain getter and setter pair, plus a map and several lists that collect results
 * attached to the event after it is built. When Jackson writes an instance, it reads the getters
 * and leaves out empty values because of the class-level NON_EMPTY rule. Avro reflection reads the
 * fields directly and skips the collection fields marked @AvroIgnore. A few getters turn null into
 * a fixed default, and a few fields start non-null, so those values appear in JSON output even
 * when no setter ran. addViolation and addEventId create their lists on first use, so callers can
 * append without calling the matching setter first; no other method depends on call order.
 */
package com.lanvovia.snyper.common;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.lanvovia.snyper.policy.beans.violations.Violation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.avro.reflect.AvroIgnore;

/**
 * With NON_EMPTY, Jackson writes no key for a property whose getter returns null, an empty String,
 * or an empty collection or map. For example, setEventid("") produces the same JSON as never
 * calling setEventid. Jackson reads values through the public getters, not the private fields. So
 * the properties whose getters replace null with a default (hour, invalid, ignored,
 * invalidEventAction, directImport) are still written when their fields were never set. The rule
 * covers every property in the class.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class EnrichedEventObject implements Serializable {

    /**
     * Kept apart from the eventIds list further down. addEventId fills only that list and never
     * reads or writes this field, so the two can hold unrelated values.
     */
    private String eventid;
    /**
     * Stored as given. Nothing in this class splits it into year, month, hour and the other
     * calendar fields below, so those are filled separately and may disagree with it.
     */
    private Long eventtime;
    /**
     * jobid and jobstarttime are plain nullable Longs with no link between them. Nothing here
     * checks that a start time is set whenever a job id is.
     */
    private Long jobid;
    private Long jobstarttime;
    /**
     * Nullable and not validated. It has no tie to the accounttype, accountstatus and other
     * account* fields declared at the end of the class.
     */
    private String accountname;
    /**
     * The field may be null, but getInvalidEventAction reports null as 0. Code that reads through
     * the getter cannot tell an unset value from an explicit 0. Jackson output therefore carries
     * the 0 rather than dropping the key as null.
     */
    private Integer invalidEventAction;
    /**
     * Null here is reported as false by getDirectImport, so Jackson writes false even when no
     * caller set the flag.
     */
    private Boolean directImport;
    /**
     * year, week, month, dayofyear, dayofweek, dayofmonth, hour and minute are independent
     * Integers with no range checks. No code in the class derives them from eventtime or tenantTz.
     * Only hour has a null fallback in its getter; the others return null when unset.
     */
    private Integer year;
    private Integer week;
    private Integer month;
    private Integer dayofyear;
    private Integer dayofweek;
    private Integer dayofmonth;
    private Integer hour;
    private Integer minute;
    /**
     * Starts at 1 on every new instance, so a record built without setTenantid still carries
     * tenant 1. Because the value is non-null, NON_EMPTY never drops it from JSON. Only an
     * explicit setTenantid(null) makes the key disappear.
     */
    private Long tenantid = 1l;
    /**
     * Starts with a fixed non-empty name, so it is always written by Jackson unless a caller sets
     * it to null or an empty string. Changing this default changes the tenant name of every record
     * whose producer never sets one.
     */
    private String tenantname = "Lanvovia";
    /**
     * ingestionnodeid, collectionmethod and mediatype are free-form Strings with no allowed-value
     * check.
     */
    private String ingestionnodeid;
    private String collectionmethod;
    /**
     * Holds whatever Long the caller supplies. This class fixes no unit or epoch for it, or for
     * any other Long time field.
     */
    private Long collectiontimestamp;
    /**
     * Unlike invalid and ignored, this getter has no null fallback. A caller that unboxes
     * getEncrypted() in a condition throws NullPointerException when the field was never set.
     */
    private Boolean encrypted;
    private String mediatype;
    /**
     * customfield1 to customfield3 are separate from the u_customfield*, customstring*,
     * resourcecustomfield* and devicecustomstring* fields. Writing to one family never fills
     * another.
     */
    private String customfield1;
    private String customfield2;
    private String customfield3;
    /**
     * Kept as a raw String; nothing here parses it or uses it to compute the calendar fields.
     */
    private String tenantTz;
    @AvroIgnore
    private Map<String, String> analytics;
    /**
     * Stays null until setViolations or addViolation runs. With NON_EMPTY, Jackson writes no key
     * either while it is null or while it is an empty list.
     */
    @AvroIgnore
    private List<Violation> violations;
    /**
     * Unlike violations, this list has no add helper. A caller must install a list with
     * setAeePolicies before it can append to getAeePolicies(), or it gets a NullPointerException.
     */
    @AvroIgnore
    private List<Long> aeePolicies;
    @AvroIgnore
    private List<String> eventIds;
    /**
     * Has no add helper and is never touched by addViolation, so it holds only what
     * setTier2Violations installs.
     */
    @AvroIgnore
    private List<Violation> tier2Violations;
    /**
     * Like tier2Violations, this is set only through its setter and is separate from the list that
     * addViolation grows.
     */
    @AvroIgnore
    private List<Violation> customViolations;

    /**
     * Returns the raw field, which may be null. Jackson derives the JSON key from this getter's
     * name, so renaming a getter renames its key.
     */
    public String getEventid() {
        return eventid;
    }

    /**
     * Stores the value without trimming or checking it. An empty string behaves like null in JSON
     * output because of NON_EMPTY.
     */
    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public Long getEventtime() {
        return eventtime;
    }

    public void setEventtime(Long eventtime) {
        this.eventtime = eventtime;
    }

    public Long getJobid() {
        return jobid;
    }

    public void setJobid(Long jobid) {
        this.jobid = jobid;
    }

    public Long getJobstarttime() {
        return jobstarttime;
    }

    public void setJobstarttime(Long jobstarttime) {
        this.jobstarttime = jobstarttime;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getWeek() {
        return week;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getDayofyear() {
        return dayofyear;
    }

    public void setDayofyear(Integer dayofyear) {
        this.dayofyear = dayofyear;
    }

    public Integer getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(Integer dayofweek) {
        this.dayofweek = dayofweek;
    }

    public Integer getDayofmonth() {
        return dayofmonth;
    }

    public void setDayofmonth(Integer dayofmonth) {
        this.dayofmonth = dayofmonth;
    }

    /**
     * The conditional has type int, so hour is unboxed only in the non-null branch and the result
     * is boxed again; the method therefore never returns null. For example, a new instance returns
     * 0, which looks the same as an event stored with hour 0.
     */
    public Integer getHour() {
        return hour == null ? 0 : hour;
    }

    /**
     * Accepts null, which getHour then reports as 0. No range check is done, so a value such as 25
     * or -1 is stored and returned unchanged.
     */
    public void setHour(Integer hour) {
        this.hour = hour;
    }

    /**
     * Unlike getHour, this can return null. Callers that unbox it must check first.
     */
    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    /**
     * rawevent is declared near the end of the class, below these accessors. Java lets method
     * bodies refer to fields declared later, so the position has no effect on behaviour.
     */
    public String getRawevent() {
        return rawevent;
    }

    public void setRawevent(String rawevent) {
        this.rawevent = rawevent;
    }

    /**
     * Same int/boolean conditional pattern as getHour: unset returns false, never null. The field
     * itself stays null, so Avro reflection and Java serialization see null, while Jackson,
     * reading this getter, sees false.
     */
    public Boolean getInvalid() {
        return invalid == null ? false : invalid;
    }

    /**
     * Passing null does not clear the flag in any visible way: getInvalid reports false for both
     * null and an explicit false.
     */
    public void setInvalid(Boolean invalid) {
        this.invalid = invalid;
    }

    /**
     * Null is reported as false, matching getInvalid. Both flags are independent, and nothing here
     * prevents an event from being marked invalid and ignored at once.
     */
    public Boolean getIgnored() {
        return ignored == null ? false : ignored;
    }

    public void setIgnored(Boolean ignored) {
        this.ignored = ignored;
    }

    /**
     * errormessage is plain text with no tie to invalid. Setting a message does not mark the event
     * invalid, and marking it invalid does not require a message.
     */
    public String getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    /**
     * The field starts at -1L, so this returns -1 rather than null until setU_id runs. Code that
     * treats null as "not set" will never see that case here.
     */
    public Long getU_id() {
        return u_id;
    }

    /**
     * Overwrites the -1 default. Passing null makes getU_id return null, and Jackson then drops
     * the key.
     */
    public void setU_id(Long u_id) {
        this.u_id = u_id;
    }

    /**
     * The u_ String fields from here on are stored and returned as given. None is trimmed,
     * normalised or checked against another field.
     */
    public String getU_employeeid() {
        return u_employeeid;
    }

    public void setU_employeeid(String u_employeeid) {
        this.u_employeeid = u_employeeid;
    }

    public String getU_firstname() {
        return u_firstname;
    }

    public void setU_firstname(String u_firstname) {
        this.u_firstname = u_firstname;
    }

    public String getU_middlename() {
        return u_middlename;
    }

    public void setU_middlename(String u_middlename) {
        this.u_middlename = u_middlename;
    }

    public String getU_lastname() {
        return u_lastname;
    }

    public void setU_lastname(String u_lastname) {
        this.u_lastname = u_lastname;
    }

    public String getU_department() {
        return u_department;
    }

    public void setU_department(String u_department) {
        this.u_department = u_department;
    }

    public String getU_division() {
        return u_division;
    }

    public void setU_division(String u_division) {
        this.u_division = u_division;
    }

    public String getU_location() {
        return u_location;
    }

    public void setU_location(String u_location) {
        this.u_location = u_location;
    }

    public String getU_manageremployeeid() {
        return u_manageremployeeid;
    }

    public void setU_manageremployeeid(String u_manageremployeeid) {
        this.u_manageremployeeid = u_manageremployeeid;
    }

    public String getU_workemail() {
        return u_workemail;
    }

    public void setU_workemail(String u_workemail) {
        this.u_workemail = u_workemail;
    }

    public String getU_workphone() {
        return u_workphone;
    }

    public void setU_workphone(String u_workphone) {
        this.u_workphone = u_workphone;
    }

    public String getU_title() {
        return u_title;
    }

    public void setU_title(String u_title) {
        this.u_title = u_title;
    }

    public String getU_employeetype() {
        return u_employeetype;
    }

    public void setU_employeetype(String u_employeetype) {
        this.u_employeetype = u_employeetype;
    }

    /**
     * Returns a nullable Integer with no fallback, unlike getHour. The meaning of its values is
     * not fixed anywhere in this class.
     */
    public Integer getU_status() {
        return u_status;
    }

    public void setU_status(Integer u_status) {
        this.u_status = u_status;
    }

    /**
     * Independent of u_mergeuniquecode further down; setting one never updates the other.
     */
    public String getU_uniquecode() {
        return u_uniquecode;
    }

    public void setU_uniquecode(String u_uniquecode) {
        this.u_uniquecode = u_uniquecode;
    }

    /**
     * Any Double, including negative values or NaN, is stored unchanged; no scale is enforced
     * here.
     */
    public Double getU_riskscore() {
        return u_riskscore;
    }

    public void setU_riskscore(Double u_riskscore) {
        this.u_riskscore = u_riskscore;
    }

    /**
     * u_customfield1 to u_customfield20 are Strings. 21 to 23 switch to Double and 24 to 30 are
     * Strings again, so callers must match each slot's type.
     */
    public String getU_customfield1() {
        return u_customfield1;
    }

    public void setU_customfield1(String u_customfield1) {
        this.u_customfield1 = u_customfield1;
    }

    public String getU_customfield2() {
        return u_customfield2;
    }

    public void setU_customfield2(String u_customfield2) {
        this.u_customfield2 = u_customfield2;
    }

    public String getU_customfield3() {
        return u_customfield3;
    }

    public void setU_customfield3(String u_customfield3) {
        this.u_customfield3 = u_customfield3;
    }

    public String getU_customfield4() {
        return u_customfield4;
    }

    public void setU_customfield4(String u_customfield4) {
        this.u_customfield4 = u_customfield4;
    }

    public String getU_customfield5() {
        return u_customfield5;
    }

    public void setU_customfield5(String u_customfield5) {
        this.u_customfield5 = u_customfield5;
    }

    public String getU_customfield6() {
        return u_customfield6;
    }

    public void setU_customfield6(String u_customfield6) {
        this.u_customfield6 = u_customfield6;
    }

    public String getU_customfield7() {
        return u_customfield7;
    }

    public void setU_customfield7(String u_customfield7) {
        this.u_customfield7 = u_customfield7;
    }

    public String getU_customfield8() {
        return u_customfield8;
    }

    public void setU_customfield8(String u_customfield8) {
        this.u_customfield8 = u_customfield8;
    }

    public String getU_customfield9() {
        return u_customfield9;
    }

    public void setU_customfield9(String u_customfield9) {
        this.u_customfield9 = u_customfield9;
    }

    public String getU_customfield10() {
        return u_customfield10;
    }

    public void setU_customfield10(String u_customfield10) {
        this.u_customfield10 = u_customfield10;
    }

    public String getU_customfield11() {
        return u_customfield11;
    }

    public void setU_customfield11(String u_customfield11) {
        this.u_customfield11 = u_customfield11;
    }

    public String getU_customfield12() {
        return u_customfield12;
    }

    public void setU_customfield12(String u_customfield12) {
        this.u_customfield12 = u_customfield12;
    }

    public String getU_customfield13() {
        return u_customfield13;
    }

    public void setU_customfield13(String u_customfield13) {
        this.u_customfield13 = u_customfield13;
    }

    public String getU_customfield14() {
        return u_customfield14;
    }

    public void setU_customfield14(String u_customfield14) {
        this.u_customfield14 = u_customfield14;
    }

    public String getU_customfield15() {
        return u_customfield15;
    }

    public void setU_customfield15(String u_customfield15) {
        this.u_customfield15 = u_customfield15;
    }

    public String getU_customfield16() {
        return u_customfield16;
    }

    public void setU_customfield16(String u_customfield16) {
        this.u_customfield16 = u_customfield16;
    }

    public String getU_customfield17() {
        return u_customfield17;
    }

    public void setU_customfield17(String u_customfield17) {
        this.u_customfield17 = u_customfield17;
    }

    public String getU_customfield18() {
        return u_customfield18;
    }

    public void setU_customfield18(String u_customfield18) {
        this.u_customfield18 = u_customfield18;
    }

    public String getU_customfield19() {
        return u_customfield19;
    }

    public void setU_customfield19(String u_customfield19) {
        this.u_customfield19 = u_customfield19;
    }

    public String getU_customfield20() {
        return u_customfield20;
    }

    public void setU_customfield20(String u_customfield20) {
        this.u_customfield20 = u_customfield20;
    }

    /**
     * Returns Double, unlike the String slots on either side. Jackson writes it as a JSON number,
     * not a quoted string.
     */
    public Double getU_customfield21() {
        return u_customfield21;
    }

    public void setU_customfield21(Double u_customfield21) {
        this.u_customfield21 = u_customfield21;
    }

    public Double getU_customfield22() {
        return u_customfield22;
    }

    public void setU_customfield22(Double u_customfield22) {
        this.u_customfield22 = u_customfield22;
    }

    public Double getU_customfield23() {
        return u_customfield23;
    }

    public void setU_customfield23(Double u_customfield23) {
        this.u_customfield23 = u_customfield23;
    }

    /**
     * From u_customfield24 on, the slots return String again.
     */
    public String getU_customfield24() {
        return u_customfield24;
    }

    public void setU_customfield24(String u_customfield24) {
        this.u_customfield24 = u_customfield24;
    }

    public String getU_customfield25() {
        return u_customfield25;
    }

    public void setU_customfield25(String u_customfield25) {
        this.u_customfield25 = u_customfield25;
    }

    public String getU_customfield26() {
        return u_customfield26;
    }

    public void setU_customfield26(String u_customfield26) {
        this.u_customfield26 = u_customfield26;
    }

    public String getU_customfield27() {
        return u_customfield27;
    }

    public void setU_customfield27(String u_customfield27) {
        this.u_customfield27 = u_customfield27;
    }

    public String getU_customfield28() {
        return u_customfield28;
    }

    public void setU_customfield28(String u_customfield28) {
        this.u_customfield28 = u_customfield28;
    }

    public String getU_customfield29() {
        return u_customfield29;
    }

    public void setU_customfield29(String u_customfield29) {
        this.u_customfield29 = u_customfield29;
    }

    public String getU_customfield30() {
        return u_customfield30;
    }

    public void setU_customfield30(String u_customfield30) {
        this.u_customfield30 = u_customfield30;
    }

    /**
     * Held as a String, not a Boolean, so it can hold any text; callers decide how to read it.
     */
    public String getU_promoted() {
        return u_promoted;
    }

    public void setU_promoted(String u_promoted) {
        this.u_promoted = u_promoted;
    }

    /**
     * The u_ date fields such as this one are Longs with no unit fixed in this class and no
     * ordering checks between them.
     */
    public Long getU_createdate() {
        return u_createdate;
    }

    public void setU_createdate(Long u_createdate) {
        this.u_createdate = u_createdate;
    }

    public String getU_usergroup() {
        return u_usergroup;
    }

    public void setU_usergroup(String u_usergroup) {
        this.u_usergroup = u_usergroup;
    }

    public String getU_street() {
        return u_street;
    }

    public void setU_street(String u_street) {
        this.u_street = u_street;
    }

    public String getU_city() {
        return u_city;
    }

    public void setU_city(String u_city) {
        this.u_city = u_city;
    }

    /**
     * Written on one line but behaves the same as the multi-line accessors around it.
     */
    public String getU_province() { return u_province; }

    public void setU_province(String u_province) { this.u_province = u_province; }

    public String getU_zipcode() {
        return u_zipcode;
    }

    public void setU_zipcode(String u_zipcode) {
        this.u_zipcode = u_zipcode;
    }

    public String getU_userstate() {
        return u_userstate;
    }

    public void setU_userstate(String u_userstate) {
        this.u_userstate = u_userstate;
    }

    public String getU_region() {
        return u_region;
    }

    public void setU_region(String u_region) {
        this.u_region = u_region;
    }

    public String getU_country() {
        return u_country;
    }

    public void setU_country(String u_country) {
        this.u_country = u_country;
    }

    public String getU_approveremployeeid() {
        return u_approveremployeeid;
    }

    public void setU_approveremployeeid(String u_approveremployeeid) {
        this.u_approveremployeeid = u_approveremployeeid;
    }

    public String getU_delegateemployeeid() {
        return u_delegateemployeeid;
    }

    public void setU_delegateemployeeid(String u_delegateemployeeid) {
        this.u_delegateemployeeid = u_delegateemployeeid;
    }

    public String getU_technicalapproverid() {
        return u_technicalapproverid;
    }

    public void setU_technicalapproverid(String u_technicalapproverid) {
        this.u_technicalapproverid = u_technicalapproverid;
    }

    public String getU_extension() {
        return u_extension;
    }

    public void setU_extension(String u_extension) {
        this.u_extension = u_extension;
    }

    public String getU_fax() {
        return u_fax;
    }

    public void setU_fax(String u_fax) {
        this.u_fax = u_fax;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_pager() {
        return u_pager;
    }

    public void setU_pager(String u_pager) {
        this.u_pager = u_pager;
    }

    public String getU_jobcode() {
        return u_jobcode;
    }

    public void setU_jobcode(String u_jobcode) {
        this.u_jobcode = u_jobcode;
    }

    public String getU_comments() {
        return u_comments;
    }

    public void setU_comments(String u_comments) {
        this.u_comments = u_comments;
    }

    public String getU_createdby() {
        return u_createdby;
    }

    public void setU_createdby(String u_createdby) {
        this.u_createdby = u_createdby;
    }

    public String getU_costcentername() {
        return u_costcentername;
    }

    public void setU_costcentername(String u_costcentername) {
        this.u_costcentername = u_costcentername;
    }

    public String getU_costcentercode() {
        return u_costcentercode;
    }

    public void setU_costcentercode(String u_costcentercode) {
        this.u_costcentercode = u_costcentercode;
    }

    /**
     * u_enabledate, u_disabledate, u_deletedate and u_updatedate are independent. A disable date
     * earlier than an enable date is stored without complaint.
     */
    public Long getU_enabledate() {
        return u_enabledate;
    }

    public void setU_enabledate(Long u_enabledate) {
        this.u_enabledate = u_enabledate;
    }

    public Long getU_disabledate() {
        return u_disabledate;
    }

    public void setU_disabledate(Long u_disabledate) {
        this.u_disabledate = u_disabledate;
    }

    public Long getU_deletedate() {
        return u_deletedate;
    }

    public void setU_deletedate(Long u_deletedate) {
        this.u_deletedate = u_deletedate;
    }

    public Long getU_updatedate() {
        return u_updatedate;
    }

    public void setU_updatedate(Long u_updatedate) {
        this.u_updatedate = u_updatedate;
    }

    /**
     * u_sunrisedate and u_sunsetdate are independent Longs; no check that one precedes the other.
     */
    public Long getU_sunrisedate() {
        return u_sunrisedate;
    }

    public void setU_sunrisedate(Long u_sunrisedate) {
        this.u_sunrisedate = u_sunrisedate;
    }

    public Long getU_sunsetdate() {
        return u_sunsetdate;
    }

    public void setU_sunsetdate(Long u_sunsetdate) {
        this.u_sunsetdate = u_sunsetdate;
    }

    public String getU_criticality() {
        return u_criticality;
    }

    public void setU_criticality(String u_criticality) {
        this.u_criticality = u_criticality;
    }

    public String getU_domintlin() {
        return u_domintlin;
    }

    public void setU_domintlin(String u_domintlin) {
        this.u_domintlin = u_domintlin;
    }

    public String getU_nameprefix() {
        return u_nameprefix;
    }

    public void setU_nameprefix(String u_nameprefix) {
        this.u_nameprefix = u_nameprefix;
    }

    public String getU_namesuffix() {
        return u_namesuffix;
    }

    public void setU_namesuffix(String u_namesuffix) {
        this.u_namesuffix = u_namesuffix;
    }

    public String getU_preferredname() {
        return u_preferredname;
    }

    public void setU_preferredname(String u_preferredname) {
        this.u_preferredname = u_preferredname;
    }

    public String getU_secondaryphone() {
        return u_secondaryphone;
    }

    public void setU_secondaryphone(String u_secondaryphone) {
        this.u_secondaryphone = u_secondaryphone;
    }

    public String getU_statusdescription() {
        return u_statusdescription;
    }

    public void setU_statusdescription(String u_statusdescription) {
        this.u_statusdescription = u_statusdescription;
    }

    /**
     * u_vacationstart and u_vacationend are not compared. An end before the start, or only one of
     * the pair being set, is kept as given.
     */
    public Long getU_vacationstart() {
        return u_vacationstart;
    }

    public void setU_vacationstart(Long u_vacationstart) {
        this.u_vacationstart = u_vacationstart;
    }

    public Long getU_vacationend() {
        return u_vacationend;
    }

    public void setU_vacationend(Long u_vacationend) {
        this.u_vacationend = u_vacationend;
    }

    public String getU_networkid() {
        return u_networkid;
    }

    public void setU_networkid(String u_networkid) {
        this.u_networkid = u_networkid;
    }

    public String getU_workpager() {
        return u_workpager;
    }

    public void setU_workpager(String u_workpager) {
        this.u_workpager = u_workpager;
    }

    public String getU_workextensionnumber() {
        return u_workextensionnumber;
    }

    public void setU_workextensionnumber(String u_workextensionnumber) {
        this.u_workextensionnumber = u_workextensionnumber;
    }

    public String getU_workfax() {
        return u_workfax;
    }

    public void setU_workfax(String u_workfax) {
        this.u_workfax = u_workfax;
    }

    public String getU_employeestatuscode() {
        return u_employeestatuscode;
    }

    public void setU_employeestatuscode(String u_employeestatuscode) {
        this.u_employeestatuscode = u_employeestatuscode;
    }

    public String getU_locationcode() {
        return u_locationcode;
    }

    public void setU_locationcode(String u_locationcode) {
        this.u_locationcode = u_locationcode;
    }

    public String getU_locationname() {
        return u_locationname;
    }

    public void setU_locationname(String u_locationname) {
        this.u_locationname = u_locationname;
    }

    public String getU_mailcode() {
        return u_mailcode;
    }

    public void setU_mailcode(String u_mailcode) {
        this.u_mailcode = u_mailcode;
    }

    /**
     * u_hiredate, u_rehiredate, u_recenthiredate, u_terminationdate and u_lastdayworked are
     * separate nullable Longs. Nothing here keeps them in order.
     */
    public Long getU_hiredate() {
        return u_hiredate;
    }

    public void setU_hiredate(Long u_hiredate) {
        this.u_hiredate = u_hiredate;
    }

    public Long getU_rehiredate() {
        return u_rehiredate;
    }

    public void setU_rehiredate(Long u_rehiredate) {
        this.u_rehiredate = u_rehiredate;
    }

    public Long getU_recenthiredate() {
        return u_recenthiredate;
    }

    public void setU_recenthiredate(Long u_recenthiredate) {
        this.u_recenthiredate = u_recenthiredate;
    }

    public Long getU_terminationdate() {
        return u_terminationdate;
    }

    public void setU_terminationdate(Long u_terminationdate) {
        this.u_terminationdate = u_terminationdate;
    }

    public Long getU_lastdayworked() {
        return u_lastdayworked;
    }

    public void setU_lastdayworked(Long u_lastdayworked) {
        this.u_lastdayworked = u_lastdayworked;
    }

    /**
     * u_contractstartdate and u_contractenddate follow the same rule: stored as given, with no
     * ordering check.
     */
    public Long getU_contractstartdate() {
        return u_contractstartdate;
    }

    public void setU_contractstartdate(Long u_contractstartdate) {
        this.u_contractstartdate = u_contractstartdate;
    }

    public Long getU_contractenddate() {
        return u_contractenddate;
    }

    public void setU_contractenddate(Long u_contractenddate) {
        this.u_contractenddate = u_contractenddate;
    }

    public String getU_employeetypedescription() {
        return u_employeetypedescription;
    }

    public void setU_employeetypedescription(String u_employeetypedescription) {
        this.u_employeetypedescription = u_employeetypedescription;
    }

    public String getU_regtempin() {
        return u_regtempin;
    }

    public void setU_regtempin(String u_regtempin) {
        this.u_regtempin = u_regtempin;
    }

    public String getU_fulltimeparttimein() {
        return u_fulltimeparttimein;
    }

    public void setU_fulltimeparttimein(String u_fulltimeparttimein) {
        this.u_fulltimeparttimein = u_fulltimeparttimein;
    }

    /**
     * The u_manager name parts are kept separately from u_manageremployeeid. Nothing here looks
     * one up from the other.
     */
    public String getU_managerfirstname() {
        return u_managerfirstname;
    }

    public void setU_managerfirstname(String u_managerfirstname) {
        this.u_managerfirstname = u_managerfirstname;
    }

    public String getU_managerlastname() {
        return u_managerlastname;
    }

    public void setU_managerlastname(String u_managerlastname) {
        this.u_managerlastname = u_managerlastname;
    }

    public String getU_managermiddlename() {
        return u_managermiddlename;
    }

    public void setU_managermiddlename(String u_managermiddlename) {
        this.u_managermiddlename = u_managermiddlename;
    }

    public String getU_orgunitnumber() {
        return u_orgunitnumber;
    }

    public void setU_orgunitnumber(String u_orgunitnumber) {
        this.u_orgunitnumber = u_orgunitnumber;
    }

    public String getU_companycode() {
        return u_companycode;
    }

    public void setU_companycode(String u_companycode) {
        this.u_companycode = u_companycode;
    }

    public String getU_companynumber() {
        return u_companynumber;
    }

    public void setU_companynumber(String u_companynumber) {
        this.u_companynumber = u_companynumber;
    }

    public String getU_hierarchy() {
        return u_hierarchy;
    }

    public void setU_hierarchy(String u_hierarchy) {
        this.u_hierarchy = u_hierarchy;
    }

    public Long getU_lastperformancereviewdate() {
        return u_lastperformancereviewdate;
    }

    public void setU_lastperformancereviewdate(Long u_lastperformancereviewdate) {
        this.u_lastperformancereviewdate = u_lastperformancereviewdate;
    }

    public String getU_lastperformancereviewresult() {
        return u_lastperformancereviewresult;
    }

    public void setU_lastperformancereviewresult(String u_lastperformancereviewresult) {
        this.u_lastperformancereviewresult = u_lastperformancereviewresult;
    }

    public String getU_standardhours() {
        return u_standardhours;
    }

    public void setU_standardhours(String u_standardhours) {
        this.u_standardhours = u_standardhours;
    }

    public String getU_shiftcode() {
        return u_shiftcode;
    }

    public void setU_shiftcode(String u_shiftcode) {
        this.u_shiftcode = u_shiftcode;
    }

    public String getU_shiftname() {
        return u_shiftname;
    }

    public void setU_shiftname(String u_shiftname) {
        this.u_shiftname = u_shiftname;
    }

    public String getU_lanid() {
        return u_lanid;
    }

    public void setU_lanid(String u_lanid) {
        this.u_lanid = u_lanid;
    }

    /**
     * The field starts as the String "-1", while u_id starts as the Long -1. Both defaults are
     * non-null, so Jackson writes both keys on an instance that never had them set.
     */
    public String getU_userid() {
        return u_userid;
    }

    public void setU_userid(String u_userid) {
        this.u_userid = u_userid;
    }

    public Long getU_transferreddate() {
        return u_transferreddate;
    }

    public void setU_transferreddate(Long u_transferreddate) {
        this.u_transferreddate = u_transferreddate;
    }

    public Long getU_datasourceid() {
        return u_datasourceid;
    }

    public void setU_datasourceid(Long u_datasourceid) {
        this.u_datasourceid = u_datasourceid;
    }

    /**
     * Stored as text, like rg_timezoneoffset and tenantTz. No offset arithmetic is done anywhere
     * in this class.
     */
    public String getU_timezoneoffset() {
        return u_timezoneoffset;
    }

    public void setU_timezoneoffset(String u_timezoneoffset) {
        this.u_timezoneoffset = u_timezoneoffset;
    }

    /**
     * Has no null fallback. Unboxing the result without a null check throws when the field was
     * never set.
     */
    public Boolean getU_encrypted() {
        return u_encrypted;
    }

    public void setU_encrypted(Boolean u_encrypted) {
        this.u_encrypted = u_encrypted;
    }

    /**
     * A free-form String. This class does not parse it or check it against which fields actually
     * hold encrypted or masked text; the same goes for u_maskedfields.
     */
    public String getU_encryptedfields() {
        return u_encryptedfields;
    }

    public void setU_encryptedfields(String u_encryptedfields) {
        this.u_encryptedfields = u_encryptedfields;
    }

    public String getU_maskedfields() {
        return u_maskedfields;
    }

    public void setU_maskedfields(String u_maskedfields) {
        this.u_maskedfields = u_maskedfields;
    }

    public Boolean getU_masked() {
        return u_masked;
    }

    public void setU_masked(Boolean u_masked) {
        this.u_masked = u_masked;
    }

    /**
     * Kept as a plain Long with no unit fixed here. Nothing updates it automatically when other u_
     * fields change.
     */
    public Long getU_lastsynctime() {
        return u_lastsynctime;
    }

    public void setU_lastsynctime(Long u_lastsynctime) {
        this.u_lastsynctime = u_lastsynctime;
    }

    public String getU_mergeuniquecode() {
        return u_mergeuniquecode;
    }

    public void setU_mergeuniquecode(String u_mergeuniquecode) {
        this.u_mergeuniquecode = u_mergeuniquecode;
    }

    /**
     * One-line accessor pair. Like the other Boolean getters without a fallback, it can return
     * null.
     */
    public Boolean getU_skipencryption() { return u_skipencryption; }

    public void setU_skipencryption(Boolean u_skipencryption) { this.u_skipencryption = u_skipencryption; }

    /**
     * The rg_ fields start null, with no defaults, unlike u_id. A record that never had them set
     * emits none of these keys in JSON.
     */
    public Long getRg_id() {
        return rg_id;
    }

    public void setRg_id(Long rg_id) {
        this.rg_id = rg_id;
    }

    public String getRg_name() {
        return rg_name;
    }

    public void setRg_name(String rg_name) {
        this.rg_name = rg_name;
    }

    public String getRg_type() {
        return rg_type;
    }

    public void setRg_type(String rg_type) {
        this.rg_type = rg_type;
    }

    public String getRg_vendor() {
        return rg_vendor;
    }

    public void setRg_vendor(String rg_vendor) {
        this.rg_vendor = rg_vendor;
    }

    public String getRg_functionality() {
        return rg_functionality;
    }

    public void setRg_functionality(String rg_functionality) {
        this.rg_functionality = rg_functionality;
    }

    /**
     * A Long with no link to any u_ field. Nothing here resolves it to another record.
     */
    public Long getRg_ownerid() {
        return rg_ownerid;
    }

    public void setRg_ownerid(Long rg_ownerid) {
        this.rg_ownerid = rg_ownerid;
    }

    /**
     * Like u_riskscore, any Double is accepted with no range check.
     */
    public Double getRg_riskscore() {
        return rg_riskscore;
    }

    public void setRg_riskscore(Double rg_riskscore) {
        this.rg_riskscore = rg_riskscore;
    }

    /**
     * A String, while tpi_criticality is a Double. Code comparing criticality values across these
     * groups must convert between them.
     */
    public String getRg_criticality() {
        return rg_criticality;
    }

    public void setRg_criticality(String rg_criticality) {
        this.rg_criticality = rg_criticality;
    }

    public String getRg_deviceid() {
        return rg_deviceid;
    }

    public void setRg_deviceid(String rg_deviceid) {
        this.rg_deviceid = rg_deviceid;
    }

    public String getRg_timezoneoffset() {
        return rg_timezoneoffset;
    }

    public void setRg_timezoneoffset(String rg_timezoneoffset) {
        this.rg_timezoneoffset = rg_timezoneoffset;
    }

    /**
     * rg_aggregatelevel and rg_category are free-form Strings; no allowed values are enforced
     * here.
     */
    public String getRg_aggregatelevel() {
        return rg_aggregatelevel;
    }

    public void setRg_aggregatelevel(String rg_aggregatelevel) {
        this.rg_aggregatelevel = rg_aggregatelevel;
    }

    public Long getRg_resourcetypeid() {
        return rg_resourcetypeid;
    }

    public void setRg_resourcetypeid(Long rg_resourcetypeid) {
        this.rg_resourcetypeid = rg_resourcetypeid;
    }

    public Long getRg_clusterid() {
        return rg_clusterid;
    }

    public void setRg_clusterid(Long rg_clusterid) {
        this.rg_clusterid = rg_clusterid;
    }

    public String getRg_ipaddress() {
        return rg_ipaddress;
    }

    public void setRg_ipaddress(String rg_ipaddress) {
        this.rg_ipaddress = rg_ipaddress;
    }

    public String getRg_category() {
        return rg_category;
    }

    public void setRg_category(String rg_category) {
        this.rg_category = rg_category;
    }

    /**
     * An Integer with no range check; a negative or zero value is stored as given.
     */
    public Integer getRg_amountroundupvalue() {
        return rg_amountroundupvalue;
    }

    public void setRg_amountroundupvalue(Integer rg_amountroundupvalue) {
        this.rg_amountroundupvalue = rg_amountroundupvalue;
    }

    /**
     * A nullable Boolean with no fallback. rg_syslogenabled and rg_syslogport are independent, so
     * a port can be set while the flag is false or null.
     */
    public Boolean getRg_syslogenabled() {
        return rg_syslogenabled;
    }

    public void setRg_syslogenabled(Boolean rg_syslogenabled) {
        this.rg_syslogenabled = rg_syslogenabled;
    }

    /**
     * Any Integer, including negative values or values above 65535, is stored unchanged.
     */
    public Integer getRg_syslogport() {
        return rg_syslogport;
    }

    public void setRg_syslogport(Integer rg_syslogport) {
        this.rg_syslogport = rg_syslogport;
    }

    public Long getRg_customerid() {
        return rg_customerid;
    }

    public void setRg_customerid(Long rg_customerid) {
        this.rg_customerid = rg_customerid;
    }

    public Integer getRg_parentstatus() {
        return rg_parentstatus;
    }

    public void setRg_parentstatus(Integer rg_parentstatus) {
        this.rg_parentstatus = rg_parentstatus;
    }

    /**
     * rg_parentid and rg_parentstatus are independent. Nothing checks that a status accompanies a
     * parent id, or that the id differs from rg_id.
     */
    public Long getRg_parentid() {
        return rg_parentid;
    }

    public void setRg_parentid(Long rg_parentid) {
        this.rg_parentid = rg_parentid;
    }

    /**
     * Nullable Boolean; unboxing an unset value throws NullPointerException.
     */
    public Boolean getRg_retainedaccessentitlements() {
        return rg_retainedaccessentitlements;
    }

    public void setRg_retainedaccessentitlements(Boolean rg_retainedaccessentitlements) {
        this.rg_retainedaccessentitlements = rg_retainedaccessentitlements;
    }

    /**
     * Separate from rg_name and resourcehostname. Setting any of them leaves the others untouched.
     */
    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    /**
     * ipaddress, sourceaddress, destinationaddress, deviceaddress and translatedipaddress are
     * plain Strings. No address format is checked and no address is parsed.
     */
    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    /**
     * Returns a String, while baseeventcount is an Integer. Callers needing a number must parse
     * this one themselves.
     */
    public String getEventcount() {
        return eventcount;
    }

    public void setEventcount(String eventcount) {
        this.eventcount = eventcount;
    }

    /**
     * siemid, flowsiemid and alertid are independent opaque Strings.
     */
    public String getSiemid() {
        return siemid;
    }

    public void setSiemid(String siemid) {
        this.siemid = siemid;
    }

    public String getFlowsiemid() {
        return flowsiemid;
    }

    public void setFlowsiemid(String flowsiemid) {
        this.flowsiemid = flowsiemid;
    }

    public String getAlertid() {
        return alertid;
    }

    public void setAlertid(String alertid) {
        this.alertid = alertid;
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

    /**
     * Process id fields in this class are Integers with no range check.
     */
    public Integer getDestinationprocessid() {
        return destinationprocessid;
    }

    public void setDestinationprocessid(Integer destinationprocessid) {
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

    /**
     * Any Integer is accepted; no port range is enforced here or on the other port fields.
     */
    public Integer getDestinationport() {
        return destinationport;
    }

    public void setDestinationport(Integer destinationport) {
        this.destinationport = destinationport;
    }

    public String getDestinationaddress() {
        return destinationaddress;
    }

    public void setDestinationaddress(String destinationaddress) {
        this.destinationaddress = destinationaddress;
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

    public String getDeviceeventcategory() {
        return deviceeventcategory;
    }

    public void setDeviceeventcategory(String deviceeventcategory) {
        this.deviceeventcategory = deviceeventcategory;
    }

    public String getDeviceaddress() {
        return deviceaddress;
    }

    public void setDeviceaddress(String deviceaddress) {
        this.deviceaddress = deviceaddress;
    }

    public String getDevicehostname() {
        return devicehostname;
    }

    public void setDevicehostname(String devicehostname) {
        this.devicehostname = devicehostname;
    }

    public Integer getDeviceprocessid() {
        return deviceprocessid;
    }

    public void setDeviceprocessid(Integer deviceprocessid) {
        this.deviceprocessid = deviceprocessid;
    }

    /**
     * filename, filepath and filetype are stored separately; nothing splits a path into name and
     * type.
     */
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * An Integer, so it holds values only up to Integer.MAX_VALUE. A caller converting from a long
     * must narrow it first.
     */
    public Integer getFilesize() {
        return filesize;
    }

    public void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }

    /**
     * bytesin and bytesout are Integers with the same int-range limit as filesize; any sum of them
     * is left to callers.
     */
    public Integer getBytesin() {
        return bytesin;
    }

    public void setBytesin(Integer bytesin) {
        this.bytesin = bytesin;
    }

    public Integer getBytesout() {
        return bytesout;
    }

    public void setBytesout(Integer bytesout) {
        this.bytesout = bytesout;
    }

    /**
     * message is unrelated to rawevent and errormessage; each is set on its own.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEventoutcome() {
        return eventoutcome;
    }

    public void setEventoutcome(String eventoutcome) {
        this.eventoutcome = eventoutcome;
    }

    public String getTransportprotocol() {
        return transportprotocol;
    }

    public void setTransportprotocol(String transportprotocol) {
        this.transportprotocol = transportprotocol;
    }

    /**
     * requesturl is stored as given; nothing here parses or decodes it.
     */
    public String getRequesturl() {
        return requesturl;
    }

    public void setRequesturl(String requesturl) {
        this.requesturl = requesturl;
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

    public Integer getSourceprocessid() {
        return sourceprocessid;
    }

    public void setSourceprocessid(Integer sourceprocessid) {
        this.sourceprocessid = sourceprocessid;
    }

    public String getSourceprocessname() {
        return sourceprocessname;
    }

    public void setSourceprocessname(String sourceprocessname) {
        this.sourceprocessname = sourceprocessname;
    }

    public Integer getSourceport() {
        return sourceport;
    }

    public void setSourceport(Integer sourceport) {
        this.sourceport = sourceport;
    }

    public String getSourceuserprivileges() {
        return sourceuserprivileges;
    }

    public void setSourceuserprivileges(String sourceuserprivileges) {
        this.sourceuserprivileges = sourceuserprivileges;
    }

    public String getSourceaddress() {
        return sourceaddress;
    }

    public void setSourceaddress(String sourceaddress) {
        this.sourceaddress = sourceaddress;
    }

    /**
     * transactionstring1 to transactionstring6 are six independent String slots. The numeric slots
     * further down stop at five.
     */
    public String getTransactionstring1() {
        return transactionstring1;
    }

    public void setTransactionstring1(String transactionstring1) {
        this.transactionstring1 = transactionstring1;
    }

    public String getTransactionstring2() {
        return transactionstring2;
    }

    public void setTransactionstring2(String transactionstring2) {
        this.transactionstring2 = transactionstring2;
    }

    public String getTransactionstring3() {
        return transactionstring3;
    }

    public void setTransactionstring3(String transactionstring3) {
        this.transactionstring3 = transactionstring3;
    }

    public String getTransactionstring4() {
        return transactionstring4;
    }

    public void setTransactionstring4(String transactionstring4) {
        this.transactionstring4 = transactionstring4;
    }

    public String getTransactionstring5() {
        return transactionstring5;
    }

    public void setTransactionstring5(String transactionstring5) {
        this.transactionstring5 = transactionstring5;
    }

    public String getTransactionstring6() {
        return transactionstring6;
    }

    public void setTransactionstring6(String transactionstring6) {
        this.transactionstring6 = transactionstring6;
    }

    public String getCategoryobject() {
        return categoryobject;
    }

    public void setCategoryobject(String categoryobject) {
        this.categoryobject = categoryobject;
    }

    public String getCategorybehavior() {
        return categorybehavior;
    }

    public void setCategorybehavior(String categorybehavior) {
        this.categorybehavior = categorybehavior;
    }

    /**
     * Held as a String, unlike the Long time fields, so its format is whatever the caller
     * supplied.
     */
    public String getCategorizedtime() {
        return categorizedtime;
    }

    public void setCategorizedtime(String categorizedtime) {
        this.categorizedtime = categorizedtime;
    }

    /**
     * transactionnumber1 to transactionnumber5 are Doubles. Jackson writes them as JSON numbers,
     * and NaN is stored without a check.
     */
    public Double getTransactionnumber1() {
        return transactionnumber1;
    }

    public void setTransactionnumber1(Double transactionnumber1) {
        this.transactionnumber1 = transactionnumber1;
    }

    public Double getTransactionnumber2() {
        return transactionnumber2;
    }

    public void setTransactionnumber2(Double transactionnumber2) {
        this.transactionnumber2 = transactionnumber2;
    }

    public Double getTransactionnumber3() {
        return transactionnumber3;
    }

    public void setTransactionnumber3(Double transactionnumber3) {
        this.transactionnumber3 = transactionnumber3;
    }

    public Double getTransactionnumber4() {
        return transactionnumber4;
    }

    public void setTransactionnumber4(Double transactionnumber4) {
        this.transactionnumber4 = transactionnumber4;
    }

    public Double getTransactionnumber5() {
        return transactionnumber5;
    }

    public void setTransactionnumber5(Double transactionnumber5) {
        this.transactionnumber5 = transactionnumber5;
    }

    /**
     * baseeventid is one String and is independent of the eventIds list.
     */
    public String getBaseeventid() {
        return baseeventid;
    }

    public void setBaseeventid(String baseeventid) {
        this.baseeventid = baseeventid;
    }

    /**
     * An Integer, unlike eventcount, which is a String.
     */
    public Integer getBaseeventcount() {
        return baseeventcount;
    }

    public void setBaseeventcount(Integer baseeventcount) {
        this.baseeventcount = baseeventcount;
    }

    public String getDestinationdnsdomain() {
        return destinationdnsdomain;
    }

    public void setDestinationdnsdomain(String destinationdnsdomain) {
        this.destinationdnsdomain = destinationdnsdomain;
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

    /**
     * The email fields are independent Strings. Nothing derives emailsenderdomain from
     * emailsender, or emailrecipientdomain from emailrecipient.
     */
    public String getEmailsubject() {
        return emailsubject;
    }

    public void setEmailsubject(String emailsubject) {
        this.emailsubject = emailsubject;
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

    /**
     * filecreatetime and filemodificationtime are independent Longs with no ordering check.
     */
    public Long getFilecreatetime() {
        return filecreatetime;
    }

    public void setFilecreatetime(Long filecreatetime) {
        this.filecreatetime = filecreatetime;
    }

    public Long getFilemodificationtime() {
        return filemodificationtime;
    }

    public void setFilemodificationtime(Long filemodificationtime) {
        this.filemodificationtime = filemodificationtime;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    /**
     * The oldfile fields mirror the file fields, but nothing copies values between the two sets. A
     * rename event must fill both explicitly.
     */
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

    public Integer getOldfilesize() {
        return oldfilesize;
    }

    public void setOldfilesize(Integer oldfilesize) {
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

    public String getTranslatedipaddress() {
        return translatedipaddress;
    }

    public void setTranslatedipaddress(String translatedipaddress) {
        this.translatedipaddress = translatedipaddress;
    }

    /**
     * translatedport and destinationtranslatedport are separate Integers that never update each
     * other.
     */
    public Integer getTranslatedport() {
        return translatedport;
    }

    public void setTranslatedport(Integer translatedport) {
        this.translatedport = translatedport;
    }

    /**
     * A plain String with no tie to any other id field here.
     */
    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * customstring1 to customstring3 pair by number with customnumber1 to customnumber3, but this
     * class does not link them.
     */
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
     * customnumber1 to customnumber3 are nullable Doubles with no fallback.
     */
    public Double getCustomnumber1() {
        return customnumber1;
    }

    public void setCustomnumber1(Double customnumber1) {
        this.customnumber1 = customnumber1;
    }

    public Double getCustomnumber2() {
        return customnumber2;
    }

    public void setCustomnumber2(Double customnumber2) {
        this.customnumber2 = customnumber2;
    }

    public Double getCustomnumber3() {
        return customnumber3;
    }

    public void setCustomnumber3(Double customnumber3) {
        this.customnumber3 = customnumber3;
    }

    public String getResourcecomments() {
        return resourcecomments;
    }

    public void setResourcecomments(String resourcecomments) {
        this.resourcecomments = resourcecomments;
    }

    /**
     * resourcecustomfield1 to resourcecustomfield8 are String slots, separate from rg_ fields and
     * from the other custom families.
     */
    public String getResourcecustomfield1() {
        return resourcecustomfield1;
    }

    public void setResourcecustomfield1(String resourcecustomfield1) {
        this.resourcecustomfield1 = resourcecustomfield1;
    }

    public String getResourcecustomfield2() {
        return resourcecustomfield2;
    }

    public void setResourcecustomfield2(String resourcecustomfield2) {
        this.resourcecustomfield2 = resourcecustomfield2;
    }

    public String getResourcecustomfield3() {
        return resourcecustomfield3;
    }

    public void setResourcecustomfield3(String resourcecustomfield3) {
        this.resourcecustomfield3 = resourcecustomfield3;
    }

    public String getResourcecustomfield4() {
        return resourcecustomfield4;
    }

    public void setResourcecustomfield4(String resourcecustomfield4) {
        this.resourcecustomfield4 = resourcecustomfield4;
    }

    public String getResourcecustomfield5() {
        return resourcecustomfield5;
    }

    public void setResourcecustomfield5(String resourcecustomfield5) {
        this.resourcecustomfield5 = resourcecustomfield5;
    }

    public String getResourcecustomfield6() {
        return resourcecustomfield6;
    }

    public void setResourcecustomfield6(String resourcecustomfield6) {
        this.resourcecustomfield6 = resourcecustomfield6;
    }

    public String getResourcecustomfield7() {
        return resourcecustomfield7;
    }

    public void setResourcecustomfield7(String resourcecustomfield7) {
        this.resourcecustomfield7 = resourcecustomfield7;
    }

    public String getResourcecustomfield8() {
        return resourcecustomfield8;
    }

    public void setResourcecustomfield8(String resourcecustomfield8) {
        this.resourcecustomfield8 = resourcecustomfield8;
    }

    /**
     * resourcehierarchy and resourcehierarchyname are independent Strings; no lookup connects
     * them.
     */
    public String getResourcehierarchy() {
        return resourcehierarchy;
    }

    public void setResourcehierarchy(String resourcehierarchy) {
        this.resourcehierarchy = resourcehierarchy;
    }

    public String getResourcehierarchyname() {
        return resourcehierarchyname;
    }

    public void setResourcehierarchyname(String resourcehierarchyname) {
        this.resourcehierarchyname = resourcehierarchyname;
    }

    public String getResourcestatus() {
        return resourcestatus;
    }

    public void setResourcestatus(String resourcestatus) {
        this.resourcestatus = resourcestatus;
    }

    public String getResourcehostname() {
        return resourcehostname;
    }

    public void setResourcehostname(String resourcehostname) {
        this.resourcehostname = resourcehostname;
    }

    /**
     * eventcountry, eventregion, eventcity, eventlatitude, eventlongitude and postalcode form one
     * place group. No code here fills it from an address or hostname.
     */
    public String getEventcountry() {
        return eventcountry;
    }

    public void setEventcountry(String eventcountry) {
        this.eventcountry = eventcountry;
    }

    public String getEventregion() {
        return eventregion;
    }

    public void setEventregion(String eventregion) {
        this.eventregion = eventregion;
    }

    public String getEventcity() {
        return eventcity;
    }

    public void setEventcity(String eventcity) {
        this.eventcity = eventcity;
    }

    /**
     * No range check: a latitude outside -90..90, or NaN, is stored and written unchanged. The
     * same holds for every latitude and longitude field below.
     */
    public Double getEventlatitude() {
        return eventlatitude;
    }

    public void setEventlatitude(Double eventlatitude) {
        this.eventlatitude = eventlatitude;
    }

    public Double getEventlongitude() {
        return eventlongitude;
    }

    public void setEventlongitude(Double eventlongitude) {
        this.eventlongitude = eventlongitude;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    /**
     * The six-field place pattern (country, region, city, latitude, longitude, postalcode) repeats
     * for source, destination, resource and device hostnames, and for source, destination and
     * device addresses. Each group is filled on its own.
     */
    public String getSourcehostnamecountry() {
        return sourcehostnamecountry;
    }

    public void setSourcehostnamecountry(String sourcehostnamecountry) {
        this.sourcehostnamecountry = sourcehostnamecountry;
    }

    public String getSourcehostnameregion() {
        return sourcehostnameregion;
    }

    public void setSourcehostnameregion(String sourcehostnameregion) {
        this.sourcehostnameregion = sourcehostnameregion;
    }

    public String getSourcehostnamecity() {
        return sourcehostnamecity;
    }

    public void setSourcehostnamecity(String sourcehostnamecity) {
        this.sourcehostnamecity = sourcehostnamecity;
    }

    public Double getSourcehostnamelatitude() {
        return sourcehostnamelatitude;
    }

    public void setSourcehostnamelatitude(Double sourcehostnamelatitude) {
        this.sourcehostnamelatitude = sourcehostnamelatitude;
    }

    public Double getSourcehostnamelongitude() {
        return sourcehostnamelongitude;
    }

    public void setSourcehostnamelongitude(Double sourcehostnamelongitude) {
        this.sourcehostnamelongitude = sourcehostnamelongitude;
    }

    public String getSourcehostnamepostalcode() {
        return sourcehostnamepostalcode;
    }

    public void setSourcehostnamepostalcode(String sourcehostnamepostalcode) {
        this.sourcehostnamepostalcode = sourcehostnamepostalcode;
    }

    /**
     * Destination hostname place group. It is independent of the destination address group further
     * down, even when both come from the same host.
     */
    public String getDestinationhostnamecountry() {
        return destinationhostnamecountry;
    }

    public void setDestinationhostnamecountry(String destinationhostnamecountry) {
        this.destinationhostnamecountry = destinationhostnamecountry;
    }

    public String getDestinationhostnameregion() {
        return destinationhostnameregion;
    }

    public void setDestinationhostnameregion(String destinationhostnameregion) {
        this.destinationhostnameregion = destinationhostnameregion;
    }

    public String getDestinationhostnamecity() {
        return destinationhostnamecity;
    }

    public void setDestinationhostnamecity(String destinationhostnamecity) {
        this.destinationhostnamecity = destinationhostnamecity;
    }

    public Double getDestinationhostnamelatitude() {
        return destinationhostnamelatitude;
    }

    public void setDestinationhostnamelatitude(Double destinationhostnamelatitude) {
        this.destinationhostnamelatitude = destinationhostnamelatitude;
    }

    public Double getDestinationhostnamelongitude() {
        return destinationhostnamelongitude;
    }

    public void setDestinationhostnamelongitude(Double destinationhostnamelongitude) {
        this.destinationhostnamelongitude = destinationhostnamelongitude;
    }

    public String getDestinationhostnamepostalcode() {
        return destinationhostnamepostalcode;
    }

    public void setDestinationhostnamepostalcode(String destinationhostnamepostalcode) {
        this.destinationhostnamepostalcode = destinationhostnamepostalcode;
    }

    /**
     * Resource hostname place group; nothing copies it from resourcehostname.
     */
    public String getResourcehostnamecountry() {
        return resourcehostnamecountry;
    }

    public void setResourcehostnamecountry(String resourcehostnamecountry) {
        this.resourcehostnamecountry = resourcehostnamecountry;
    }

    public String getResourcehostnameregion() {
        return resourcehostnameregion;
    }

    public void setResourcehostnameregion(String resourcehostnameregion) {
        this.resourcehostnameregion = resourcehostnameregion;
    }

    public String getResourcehostnamecity() {
        return resourcehostnamecity;
    }

    public void setResourcehostnamecity(String resourcehostnamecity) {
        this.resourcehostnamecity = resourcehostnamecity;
    }

    public Double getResourcehostnamelatitude() {
        return resourcehostnamelatitude;
    }

    public void setResourcehostnamelatitude(Double resourcehostnamelatitude) {
        this.resourcehostnamelatitude = resourcehostnamelatitude;
    }

    public Double getResourcehostnamelongitude() {
        return resourcehostnamelongitude;
    }

    public void setResourcehostnamelongitude(Double resourcehostnamelongitude) {
        this.resourcehostnamelongitude = resourcehostnamelongitude;
    }

    public String getResourcehostnamepostalcode() {
        return resourcehostnamepostalcode;
    }

    public void setResourcehostnamepostalcode(String resourcehostnamepostalcode) {
        this.resourcehostnamepostalcode = resourcehostnamepostalcode;
    }

    /**
     * Device hostname place group, separate from the device address group.
     */
    public String getDevicehostnamecountry() {
        return devicehostnamecountry;
    }

    public void setDevicehostnamecountry(String devicehostnamecountry) {
        this.devicehostnamecountry = devicehostnamecountry;
    }

    public String getDevicehostnameregion() {
        return devicehostnameregion;
    }

    public void setDevicehostnameregion(String devicehostnameregion) {
        this.devicehostnameregion = devicehostnameregion;
    }

    public String getDevicehostnamecity() {
        return devicehostnamecity;
    }

    public void setDevicehostnamecity(String devicehostnamecity) {
        this.devicehostnamecity = devicehostnamecity;
    }

    public Double getDevicehostnamelatitude() {
        return devicehostnamelatitude;
    }

    public void setDevicehostnamelatitude(Double devicehostnamelatitude) {
        this.devicehostnamelatitude = devicehostnamelatitude;
    }

    public Double getDevicehostnamelongitude() {
        return devicehostnamelongitude;
    }

    public void setDevicehostnamelongitude(Double devicehostnamelongitude) {
        this.devicehostnamelongitude = devicehostnamelongitude;
    }

    public String getDevicehostnamepostalcode() {
        return devicehostnamepostalcode;
    }

    public void setDevicehostnamepostalcode(String devicehostnamepostalcode) {
        this.devicehostnamepostalcode = devicehostnamepostalcode;
    }

    /**
     * Source address place group. Nothing resolves sourceaddress into these fields.
     */
    public String getSourceaddresscountry() {
        return sourceaddresscountry;
    }

    public void setSourceaddresscountry(String sourceaddresscountry) {
        this.sourceaddresscountry = sourceaddresscountry;
    }

    public String getSourceaddressregion() {
        return sourceaddressregion;
    }

    public void setSourceaddressregion(String sourceaddressregion) {
        this.sourceaddressregion = sourceaddressregion;
    }

    public String getSourceaddresscity() {
        return sourceaddresscity;
    }

    public void setSourceaddresscity(String sourceaddresscity) {
        this.sourceaddresscity = sourceaddresscity;
    }

    public Double getSourceaddresslatitude() {
        return sourceaddresslatitude;
    }

    public void setSourceaddresslatitude(Double sourceaddresslatitude) {
        this.sourceaddresslatitude = sourceaddresslatitude;
    }

    public Double getSourceaddresslongitude() {
        return sourceaddresslongitude;
    }

    public void setSourceaddresslongitude(Double sourceaddresslongitude) {
        this.sourceaddresslongitude = sourceaddresslongitude;
    }

    public String getSourceaddresspostalcode() {
        return sourceaddresspostalcode;
    }

    public void setSourceaddresspostalcode(String sourceaddresspostalcode) {
        this.sourceaddresspostalcode = sourceaddresspostalcode;
    }

    /**
     * Destination address place group, filled only through these setters.
     */
    public String getDestinationaddresscountry() {
        return destinationaddresscountry;
    }

    public void setDestinationaddresscountry(String destinationaddresscountry) {
        this.destinationaddresscountry = destinationaddresscountry;
    }

    public String getDestinationaddressregion() {
        return destinationaddressregion;
    }

    public void setDestinationaddressregion(String destinationaddressregion) {
        this.destinationaddressregion = destinationaddressregion;
    }

    public String getDestinationaddresscity() {
        return destinationaddresscity;
    }

    public void setDestinationaddresscity(String destinationaddresscity) {
        this.destinationaddresscity = destinationaddresscity;
    }

    public Double getDestinationaddresslatitude() {
        return destinationaddresslatitude;
    }

    public void setDestinationaddresslatitude(Double destinationaddresslatitude) {
        this.destinationaddresslatitude = destinationaddresslatitude;
    }

    public Double getDestinationaddresslongitude() {
        return destinationaddresslongitude;
    }

    public void setDestinationaddresslongitude(Double destinationaddresslongitude) {
        this.destinationaddresslongitude = destinationaddresslongitude;
    }

    public String getDestinationaddresspostalcode() {
        return destinationaddresspostalcode;
    }

    public void setDestinationaddresspostalcode(String destinationaddresspostalcode) {
        this.destinationaddresspostalcode = destinationaddresspostalcode;
    }

    /**
     * Device address place group, the last of the repeated place sets.
     */
    public String getDeviceaddresscountry() {
        return deviceaddresscountry;
    }

    public void setDeviceaddresscountry(String deviceaddresscountry) {
        this.deviceaddresscountry = deviceaddresscountry;
    }

    public String getDeviceaddressregion() {
        return deviceaddressregion;
    }

    public void setDeviceaddressregion(String deviceaddressregion) {
        this.deviceaddressregion = deviceaddressregion;
    }

    public String getDeviceaddresscity() {
        return deviceaddresscity;
    }

    public void setDeviceaddresscity(String deviceaddresscity) {
        this.deviceaddresscity = deviceaddresscity;
    }

    public Double getDeviceaddresslatitude() {
        return deviceaddresslatitude;
    }

    public void setDeviceaddresslatitude(Double deviceaddresslatitude) {
        this.deviceaddresslatitude = deviceaddresslatitude;
    }

    public Double getDeviceaddresslongitude() {
        return deviceaddresslongitude;
    }

    public void setDeviceaddresslongitude(Double deviceaddresslongitude) {
        this.deviceaddresslongitude = deviceaddresslongitude;
    }

    public String getDeviceaddresspostalcode() {
        return deviceaddresspostalcode;
    }

    public void setDeviceaddresspostalcode(String deviceaddresspostalcode) {
        this.deviceaddresspostalcode = deviceaddresspostalcode;
    }

    /**
     * zone and classification are free-form Strings; no allowed values are checked.
     */
    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    /**
     * The tpi_ fields are independent and nullable. Most are Strings; tpi_date and tpi_version are
     * Long, and tpi_criticality is Double.
     */
    public String getTpi_addr() {
        return tpi_addr;
    }

    public void setTpi_addr(String tpi_addr) {
        this.tpi_addr = tpi_addr;
    }

    public String getTpi_domain() {
        return tpi_domain;
    }

    public void setTpi_domain(String tpi_domain) {
        this.tpi_domain = tpi_domain;
    }

    public String getTpi_type() {
        return tpi_type;
    }

    public void setTpi_type(String tpi_type) {
        this.tpi_type = tpi_type;
    }

    public String getTpi_src() {
        return tpi_src;
    }

    public void setTpi_src(String tpi_src) {
        this.tpi_src = tpi_src;
    }

    /**
     * A Long with no unit fixed in this class, like the other time fields.
     */
    public Long getTpi_date() {
        return tpi_date;
    }

    public void setTpi_date(Long tpi_date) {
        this.tpi_date = tpi_date;
    }

    public String getTpi_text() {
        return tpi_text;
    }

    public void setTpi_text(String tpi_text) {
        this.tpi_text = tpi_text;
    }

    public String getTpi_category() {
        return tpi_category;
    }

    public void setTpi_category(String tpi_category) {
        this.tpi_category = tpi_category;
    }

    public String getTpi_reason() {
        return tpi_reason;
    }

    public void setTpi_reason(String tpi_reason) {
        this.tpi_reason = tpi_reason;
    }

    public String getTpi_description() {
        return tpi_description;
    }

    public void setTpi_description(String tpi_description) {
        this.tpi_description = tpi_description;
    }

    public String getTpi_filename() {
        return tpi_filename;
    }

    public void setTpi_filename(String tpi_filename) {
        this.tpi_filename = tpi_filename;
    }

    public String getTpi_action() {
        return tpi_action;
    }

    public void setTpi_action(String tpi_action) {
        this.tpi_action = tpi_action;
    }

    /**
     * A Double here, while u_criticality and rg_criticality are Strings.
     */
    public Double getTpi_criticality() {
        return tpi_criticality;
    }

    public void setTpi_criticality(Double tpi_criticality) {
        this.tpi_criticality = tpi_criticality;
    }

    /**
     * A Long counter stored as given; nothing increments it.
     */
    public Long getTpi_version() {
        return tpi_version;
    }

    public void setTpi_version(Long tpi_version) {
        this.tpi_version = tpi_version;
    }

    public String getTpi_malware() {
        return tpi_malware;
    }

    public void setTpi_malware(String tpi_malware) {
        this.tpi_malware = tpi_malware;
    }

    public String getTpi_risk() {
        return tpi_risk;
    }

    public void setTpi_risk(String tpi_risk) {
        this.tpi_risk = tpi_risk;
    }

    public String getTpi_recommendation() {
        return tpi_recommendation;
    }

    public void setTpi_recommendation(String tpi_recommendation) {
        this.tpi_recommendation = tpi_recommendation;
    }

    public String getTpi_resolution() {
        return tpi_resolution;
    }

    public void setTpi_resolution(String tpi_resolution) {
        this.tpi_resolution = tpi_resolution;
    }

    /**
     * Stored as one String. This class does not split it into separate items.
     */
    public String getTpi_indicators() {
        return tpi_indicators;
    }

    public void setTpi_indicators(String tpi_indicators) {
        this.tpi_indicators = tpi_indicators;
    }

    public String getAccountcriticality() {
        return accountcriticality;
    }

    public void setAccountcriticality(String accountcriticality) {
        this.accountcriticality = accountcriticality;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public Long getAccountcreateddate() {
        return accountcreateddate;
    }

    public void setAccountcreateddate(Long accountcreateddate) {
        this.accountcreateddate = accountcreateddate;
    }

    public Long getAccountdisableddate() {
        return accountdisableddate;
    }

    public void setAccountdisableddate(Long accountdisableddate) {
        this.accountdisableddate = accountdisableddate;
    }

    /**
     * accountwhitelisted and accountblacklisted are separate nullable Booleans. Nothing prevents
     * both from being true, and unboxing either when unset throws NullPointerException.
     */
    public Boolean getAccountwhitelisted() {
        return accountwhitelisted;
    }

    public void setAccountwhitelisted(Boolean accountwhitelisted) {
        this.accountwhitelisted = accountwhitelisted;
    }

    public Boolean getAccountblacklisted() {
        return accountblacklisted;
    }

    public void setAccountblacklisted(Boolean accountblacklisted) {
        this.accountblacklisted = accountblacklisted;
    }

    /**
     * Independent of encrypted and u_encrypted. Each flag is set on its own, with no fallback for
     * null.
     */
    public Boolean getAccountencrypted() {
        return accountencrypted;
    }

    public void setAccountencrypted(Boolean accountencrypted) {
        this.accountencrypted = accountencrypted;
    }

    public String getAccountowner() {
        return accountowner;
    }

    public void setAccountowner(String accountowner) {
        this.accountowner = accountowner;
    }

    public String getAccountstatus() {
        return accountstatus;
    }

    public void setAccountstatus(String accountstatus) {
        this.accountstatus = accountstatus;
    }

    /**
     * Same pattern as getHour: null becomes 0. The field keeps null, so Avro reflection and Java
     * serialization still see null.
     */
    public Integer getInvalidEventAction() {
        return invalidEventAction == null ? 0 : invalidEventAction;
    }

    public void setInvalidEventAction(Integer invalidEventAction) {
        this.invalidEventAction = invalidEventAction;
    }

    /**
     * Null becomes false through the boolean-typed conditional, so the method never returns null.
     */
    public Boolean getDirectImport() {
        return directImport == null ? false : directImport;
    }

    public void setDirectImport(Boolean directImport) {
        this.directImport = directImport;
    }

    /**
     * Returns 1 on a new instance because of the field initializer, not null.
     */
    public Long getTenantid() {
        return tenantid;
    }

    public void setTenantid(Long tenantid) {
        this.tenantid = tenantid;
    }

    /**
     * Returns the built-in default name until setTenantname runs.
     */
    public String getTenantname() {
        return tenantname;
    }

    public void setTenantname(String tenantname) {
        this.tenantname = tenantname;
    }

    public String getIngestionnodeid() {
        return ingestionnodeid;
    }

    public void setIngestionnodeid(String ingestionnodeid) {
        this.ingestionnodeid = ingestionnodeid;
    }

    public String getCollectionmethod() {
        return collectionmethod;
    }

    public void setCollectionmethod(String collectionmethod) {
        this.collectionmethod = collectionmethod;
    }

    public Long getCollectiontimestamp() {
        return collectiontimestamp;
    }

    public void setCollectiontimestamp(Long collectiontimestamp) {
        this.collectiontimestamp = collectiontimestamp;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getMediatype() {
        return mediatype;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public String getCustomfield1() {
        return customfield1;
    }

    public void setCustomfield1(String customfield1) {
        this.customfield1 = customfield1;
    }

    public String getCustomfield2() {
        return customfield2;
    }

    public void setCustomfield2(String customfield2) {
        this.customfield2 = customfield2;
    }

    public String getCustomfield3() {
        return customfield3;
    }

    public void setCustomfield3(String customfield3) {
        this.customfield3 = customfield3;
    }

    /**
     * ehash is declared further down with rawevent. No method here computes it from rawevent or
     * any other field.
     */
    public String getEhash() {
        return ehash;
    }

    public void setEhash(String ehash) {
        this.ehash = ehash;
    }

    /**
     * Returns the stored map itself, not a copy. Changes a caller makes through it change this
     * event.
     */
    public Map<String, String> getAnalytics() {
        return analytics;
    }

    /**
     * Keeps the caller's map as given, so later changes to that map show through getAnalytics.
     */
    public void setAnalytics(Map<String, String> analytics) {
        this.analytics = analytics;
    }

    /**
     * May return null before any setter or addViolation call, and returns the stored list itself
     * when set.
     */
    public List<Violation> getViolations() {
        return violations;
    }

    /**
     * Keeps the caller's list as given, and addViolation later appends to that same list. The
     * caller sees those additions. A list that rejects add, such as one from List.of, makes
     * addViolation throw UnsupportedOperationException.
     */
    public void setViolations(List<Violation> violations) {
        this.violations = violations;
    }

    public List<Long> getAeePolicies() {
        return aeePolicies;
    }

    public void setAeePolicies(List<Long> aeePolicies) {
        this.aeePolicies = aeePolicies;
    }

    /**
     * Appends to violations only, never to tier2Violations or customViolations. Nulls and
     * duplicates are kept; for example, two calls with the same object on a new instance leave a
     * list of size 2 holding it twice.
     */
    public void addViolation(Violation violation) {
        // Creating the list on first use lets callers append without setting it first. It also
        // keeps violations null, and so out of JSON, until something is added.
        if (this.violations == null) {
            this.violations = new ArrayList<>();
        }
        this.violations.add(violation);
    }

    public List<String> getEventIds() {
        return eventIds;
    }

    /**
     * Keeps the caller's list as given; addEventId later appends into it.
     */
    public void setEventIds(List<String> eventIds) {
        this.eventIds = eventIds;
    }

    /**
     * Appends without checking for null or duplicates, and never reads or changes the eventid
     * field.
     */
    public void addEventId(String eventId) {
        // Same first-use creation as addViolation, so eventIds stays null until the first id
        // arrives.
        if (this.eventIds == null) {
            this.eventIds = new ArrayList<>();
        }
        this.eventIds.add(eventId);
    }

    /**
     * rawevent, ehash, invalid, errormessage and ignored sit here rather than with the other
     * fields; Java allows fields to be declared after the methods that use them.
     */
    private String rawevent;
    private String ehash;
    /**
     * Left null by default; only getInvalid turns that into false, so code reading the field
     * directly sees null.
     */
    private Boolean invalid;
    private String errormessage;
    private Boolean ignored;

    public String getTenantTz() {
        return tenantTz;
    }

    public void setTenantTz(String tenantTz) {
        this.tenantTz = tenantTz;
    }

    /**
     * devicecustomipv6address1 to devicecustomipv6address4 are Strings with no address format
     * check.
     */
    private String devicecustomipv6address1;
    private String devicecustomipv6address2;
    private String devicecustomipv6address3;
    private String devicecustomipv6address4;
    /**
     * devicecustomfloatingpoint1 to devicecustomfloatingpoint4 are nullable Doubles, each paired
     * by number with a label String declared just below.
     */
    private Double devicecustomfloatingpoint1;
    private Double devicecustomfloatingpoint2;
    private Double devicecustomfloatingpoint3;
    private Double devicecustomfloatingpoint4;
    /**
     * The label names differ in form: the first is devicecustomfloatingpoint1label, the rest add a
     * repeated digit (devicecustomfloatingpoint2label2 and so on). The getters, and so the JSON
     * keys, follow these names exactly.
     */
    private String devicecustomfloatingpoint1label;
    private String devicecustomfloatingpoint2label2;
    private String devicecustomfloatingpoint3label3;
    private String devicecustomfloatingpoint4label4;
    /**
     * devicecustomstring1 to devicecustomstring5 are here; devicecustomstring6 is declared after
     * its accessors further down.
     */
    private String devicecustomstring1;
    private String devicecustomstring2;
    private String devicecustomstring3;
    private String devicecustomstring4;
    private String devicecustomstring5;

    public String getDevicecustomipv6address1() {
        return devicecustomipv6address1;
    }

    public void setDevicecustomipv6address1(String devicecustomipv6address1) {
        this.devicecustomipv6address1 = devicecustomipv6address1;
    }

    public String getDevicecustomipv6address2() {
        return devicecustomipv6address2;
    }

    public void setDevicecustomipv6address2(String devicecustomipv6address2) {
        this.devicecustomipv6address2 = devicecustomipv6address2;
    }

    public String getDevicecustomipv6address3() {
        return devicecustomipv6address3;
    }

    public void setDevicecustomipv6address3(String devicecustomipv6address3) {
        this.devicecustomipv6address3 = devicecustomipv6address3;
    }

    public String getDevicecustomipv6address4() {
        return devicecustomipv6address4;
    }

    public void setDevicecustomipv6address4(String devicecustomipv6address4) {
        this.devicecustomipv6address4 = devicecustomipv6address4;
    }

    public Double getDevicecustomfloatingpoint1() {
        return devicecustomfloatingpoint1;
    }

    public void setDevicecustomfloatingpoint1(Double devicecustomfloatingpoint1) {
        this.devicecustomfloatingpoint1 = devicecustomfloatingpoint1;
    }

    public Double getDevicecustomfloatingpoint2() {
        return devicecustomfloatingpoint2;
    }

    public void setDevicecustomfloatingpoint2(Double devicecustomfloatingpoint2) {
        this.devicecustomfloatingpoint2 = devicecustomfloatingpoint2;
    }

    public Double getDevicecustomfloatingpoint3() {
        return devicecustomfloatingpoint3;
    }

    public void setDevicecustomfloatingpoint3(Double devicecustomfloatingpoint3) {
        this.devicecustomfloatingpoint3 = devicecustomfloatingpoint3;
    }

    public Double getDevicecustomfloatingpoint4() {
        return devicecustomfloatingpoint4;
    }

    public void setDevicecustomfloatingpoint4(Double devicecustomfloatingpoint4) {
        this.devicecustomfloatingpoint4 = devicecustomfloatingpoint4;
    }

    /**
     * The accessor names match the field names, including the repeated digit in labels 2 to 4.
     * Renaming any of them changes the Jackson key.
     */
    public String getDevicecustomfloatingpoint1label() {
        return devicecustomfloatingpoint1label;
    }

    public void setDevicecustomfloatingpoint1label(String devicecustomfloatingpoint1label) {
        this.devicecustomfloatingpoint1label = devicecustomfloatingpoint1label;
    }

    public String getDevicecustomfloatingpoint2label2() {
        return devicecustomfloatingpoint2label2;
    }

    public void setDevicecustomfloatingpoint2label2(String devicecustomfloatingpoint2label2) {
        this.devicecustomfloatingpoint2label2 = devicecustomfloatingpoint2label2;
    }

    public String getDevicecustomfloatingpoint3label3() {
        return devicecustomfloatingpoint3label3;
    }

    public void setDevicecustomfloatingpoint3label3(String devicecustomfloatingpoint3label3) {
        this.devicecustomfloatingpoint3label3 = devicecustomfloatingpoint3label3;
    }

    public String getDevicecustomfloatingpoint4label4() {
        return devicecustomfloatingpoint4label4;
    }

    public void setDevicecustomfloatingpoint4label4(String devicecustomfloatingpoint4label4) {
        this.devicecustomfloatingpoint4label4 = devicecustomfloatingpoint4label4;
    }

    public String getDevicecustomstring1() {
        return devicecustomstring1;
    }

    public void setDevicecustomstring1(String devicecustomstring1) {
        this.devicecustomstring1 = devicecustomstring1;
    }

    public String getDevicecustomstring2() {
        return devicecustomstring2;
    }

    public void setDevicecustomstring2(String devicecustomstring2) {
        this.devicecustomstring2 = devicecustomstring2;
    }

    public String getDevicecustomstring3() {
        return devicecustomstring3;
    }

    public void setDevicecustomstring3(String devicecustomstring3) {
        this.devicecustomstring3 = devicecustomstring3;
    }

    public String getDevicecustomstring4() {
        return devicecustomstring4;
    }

    public void setDevicecustomstring4(String devicecustomstring4) {
        this.devicecustomstring4 = devicecustomstring4;
    }

    public String getDevicecustomstring5() {
        return devicecustomstring5;
    }

    public void setDevicecustomstring5(String devicecustomstring5) {
        this.devicecustomstring5 = devicecustomstring5;
    }

    /**
     * Reads a field declared just below this method, which Java permits.
     */
    public String getDevicecustomstring6() {
        return devicecustomstring6;
    }

    public void setDevicecustomstring6(String devicecustomstring6) {
        this.devicecustomstring6 = devicecustomstring6;
    }

    /**
     * The sixth device custom string slot. Its position after the accessors has no effect on
     * behaviour.
     */
    private String devicecustomstring6;

    /**
     * endtime and starttime are independent Longs. Nothing checks that start precedes end, or ties
     * either to eventtime.
     */
    private Long endtime;
    private Long starttime;
    private String sourceuserid;
    private String sourceusername;
    private String destinationservicename;
    private String destinationtranslatedaddress;
    /**
     * An Integer with no range check, separate from translatedport.
     */
    private Integer destinationtranslatedport;
    /**
     * devicecustomdate1 and devicecustomdate2 are Longs with no unit fixed here.
     */
    private Long devicecustomdate1;
    private Long devicecustomdate2;
    private String devicedirection;
    private String devicednsdomain;
    private String deviceexternalid;
    private String devicefacility;
    private String devicemacaddress;
    private String devicentdomain;
    /**
     * filehash and oldfilehash are free-form Strings; nothing here computes or compares them.
     */
    private String filehash;
    private String filepermission;
    /**
     * The oldfile time and permission fields mirror the current file fields, with no copying
     * between them.
     */
    private Long oldfilecreatetime;
    private String oldfilehash;
    private String oldfileid;
    private Long oldfilemodificationtime;
    private String oldfilepermission;
    /**
     * sourcednsdomain and sourceservicename are independent nullable Strings, like their
     * destination and device counterparts.
     */
    private String sourcednsdomain;
    private String sourceservicename;

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public String getSourceuserid() {
        return sourceuserid;
    }

    public void setSourceuserid(String sourceuserid) {
        this.sourceuserid = sourceuserid;
    }

    public String getSourceusername() {
        return sourceusername;
    }

    public void setSourceusername(String sourceusername) {
        this.sourceusername = sourceusername;
    }

    public String getDestinationservicename() {
        return destinationservicename;
    }

    public void setDestinationservicename(String destinationservicename) {
        this.destinationservicename = destinationservicename;
    }

    public String getDestinationtranslatedaddress() {
        return destinationtranslatedaddress;
    }

    public void setDestinationtranslatedaddress(String destinationtranslatedaddress) {
        this.destinationtranslatedaddress = destinationtranslatedaddress;
    }

    public Integer getDestinationtranslatedport() {
        return destinationtranslatedport;
    }

    public void setDestinationtranslatedport(Integer destinationtranslatedport) {
        this.destinationtranslatedport = destinationtranslatedport;
    }

    public Long getDevicecustomdate1() {
        return devicecustomdate1;
    }

    public void setDevicecustomdate1(Long devicecustomdate1) {
        this.devicecustomdate1 = devicecustomdate1;
    }

    public Long getDevicecustomdate2() {
        return devicecustomdate2;
    }

    public void setDevicecustomdate2(Long devicecustomdate2) {
        this.devicecustomdate2 = devicecustomdate2;
    }

    public String getDevicedirection() {
        return devicedirection;
    }

    public void setDevicedirection(String devicedirection) {
        this.devicedirection = devicedirection;
    }

    public String getDevicednsdomain() {
        return devicednsdomain;
    }

    public void setDevicednsdomain(String devicednsdomain) {
        this.devicednsdomain = devicednsdomain;
    }

    public String getDeviceexternalid() {
        return deviceexternalid;
    }

    public void setDeviceexternalid(String deviceexternalid) {
        this.deviceexternalid = deviceexternalid;
    }

    public String getDevicefacility() {
        return devicefacility;
    }

    public void setDevicefacility(String devicefacility) {
        this.devicefacility = devicefacility;
    }

    public String getDevicemacaddress() {
        return devicemacaddress;
    }

    public void setDevicemacaddress(String devicemacaddress) {
        this.devicemacaddress = devicemacaddress;
    }

    public String getDevicentdomain() {
        return devicentdomain;
    }

    public void setDevicentdomain(String devicentdomain) {
        this.devicentdomain = devicentdomain;
    }

    public String getFilehash() {
        return filehash;
    }

    public void setFilehash(String filehash) {
        this.filehash = filehash;
    }

    public String getFilepermission() {
        return filepermission;
    }

    public void setFilepermission(String filepermission) {
        this.filepermission = filepermission;
    }

    public Long getOldfilecreatetime() {
        return oldfilecreatetime;
    }

    public void setOldfilecreatetime(Long oldfilecreatetime) {
        this.oldfilecreatetime = oldfilecreatetime;
    }

    public String getOldfilehash() {
        return oldfilehash;
    }

    public void setOldfilehash(String oldfilehash) {
        this.oldfilehash = oldfilehash;
    }

    public String getOldfileid() {
        return oldfileid;
    }

    public void setOldfileid(String oldfileid) {
        this.oldfileid = oldfileid;
    }

    public Long getOldfilemodificationtime() {
        return oldfilemodificationtime;
    }

    public void setOldfilemodificationtime(Long oldfilemodificationtime) {
        this.oldfilemodificationtime = oldfilemodificationtime;
    }

    public String getOldfilepermission() {
        return oldfilepermission;
    }

    public void setOldfilepermission(String oldfilepermission) {
        this.oldfilepermission = oldfilepermission;
    }

    public String getSourcednsdomain() {
        return sourcednsdomain;
    }

    public void setSourcednsdomain(String sourcednsdomain) {
        this.sourcednsdomain = sourcednsdomain;
    }

    public String getSourceservicename() {
        return sourceservicename;
    }

    public void setSourceservicename(String sourceservicename) {
        this.sourceservicename = sourceservicename;
    }

    /**
     * Returns null unless setTier2Violations has run. addViolation never fills this list.
     */
    public List<Violation> getTier2Violations() {
        return tier2Violations;
    }

    public void setTier2Violations(List<Violation> tier2Violations) {
        this.tier2Violations = tier2Violations;
    }

    /**
     * categoryoutcome and categoryseverity are declared at the very end of the class. They are
     * free-form Strings with no allowed values checked.
     */
    public String getCategoryoutcome() {
        return categoryoutcome;
    }

    public void setCategoryoutcome(String categoryoutcome) {
        this.categoryoutcome = categoryoutcome;
    }

    public String getCategoryseverity() {
        return categoryseverity;
    }

    public void setCategoryseverity(String categoryseverity) {
        this.categoryseverity = categoryseverity;
    }

    /**
     * Returns the stored list itself, or null when unset; no add helper exists for it.
     */
    public List<Violation> getCustomViolations() {
        return customViolations;
    }

    public void setCustomViolations(List<Violation> customViolations) {
        this.customViolations = customViolations;
    }

    /**
     * Starts at -1L rather than null, so Jackson always writes it and getU_id reports -1 until
     * set.
     */
    private Long u_id = -1L;
    private String u_employeeid;
    private String u_firstname;
    private String u_middlename;
    private String u_lastname;
    private String u_department;
    private String u_division;
    private String u_location;
    private String u_manageremployeeid;
    private String u_workemail;
    private String u_workphone;
    private String u_title;
    private String u_employeetype;
    private Integer u_status;
    /**
     * u_uniquecode and u_mergeuniquecode are separate fields; nothing here merges or compares
     * them.
     */
    private String u_uniquecode;
    private Double u_riskscore;
    private String u_customfield1;
    private String u_customfield2;
    private String u_customfield3;
    private String u_customfield4;
    private String u_customfield5;
    private String u_customfield6;
    private String u_customfield7;
    private String u_customfield8;
    private String u_customfield9;
    private String u_customfield10;
    private String u_customfield11;
    private String u_customfield12;
    private String u_customfield13;
    private String u_customfield14;
    private String u_customfield15;
    private String u_customfield16;
    private String u_customfield17;
    private String u_customfield18;
    private String u_customfield19;
    private String u_customfield20;
    /**
     * These three slots are Doubles, unlike the String u_customfield slots around them.
     */
    private Double u_customfield21;
    private Double u_customfield22;
    private Double u_customfield23;
    private String u_customfield24;
    private String u_customfield25;
    private String u_customfield26;
    private String u_customfield27;
    private String u_customfield28;
    private String u_customfield29;
    private String u_customfield30;
    private String u_promoted;
    private Long u_createdate;
    private String u_usergroup;
    private String u_street;
    private String u_city;
    private String u_province;
    private String u_zipcode;
    private String u_userstate;
    private String u_region;
    private String u_country;
    private String u_approveremployeeid;
    private String u_delegateemployeeid;
    private String u_technicalapproverid;
    private String u_extension;
    private String u_fax;
    private String u_mobile;
    private String u_pager;
    private String u_jobcode;
    private String u_comments;
    private String u_createdby;
    private String u_costcentername;
    private String u_costcentercode;
    private Long u_enabledate;
    private Long u_disabledate;
    private Long u_deletedate;
    private Long u_updatedate;
    private Long u_sunrisedate;
    private Long u_sunsetdate;
    private String u_criticality;
    private String u_domintlin;
    private String u_nameprefix;
    private String u_namesuffix;
    private String u_preferredname;
    private String u_secondaryphone;
    private String u_statusdescription;
    private Long u_vacationstart;
    private Long u_vacationend;
    private String u_networkid;
    private String u_workpager;
    private String u_workextensionnumber;
    private String u_workfax;
    private String u_employeestatuscode;
    private String u_locationcode;
    private String u_locationname;
    private String u_mailcode;
    private Long u_hiredate;
    private Long u_rehiredate;
    private Long u_recenthiredate;
    private Long u_terminationdate;
    private Long u_lastdayworked;
    private Long u_contractstartdate;
    private Long u_contractenddate;
    private String u_employeetypedescription;
    private String u_regtempin;
    private String u_fulltimeparttimein;
    private String u_managerfirstname;
    private String u_managerlastname;
    private String u_managermiddlename;
    private String u_orgunitnumber;
    private String u_companycode;
    private String u_companynumber;
    private String u_hierarchy;
    private Long u_lastperformancereviewdate;
    private String u_lastperformancereviewresult;
    private String u_standardhours;
    private String u_shiftcode;
    private String u_shiftname;
    private String u_lanid;
    /**
     * Starts as the String "-1", so Jackson writes it on every instance whose producer never sets
     * it.
     */
    private String u_userid = "-1";
    private Long u_transferreddate;
    private Long u_datasourceid;
    private String u_timezoneoffset;
    /**
     * The u_ encryption and masking flags start null with no fallback; unboxing an unset one
     * throws NullPointerException.
     */
    private Boolean u_encrypted;
    private String u_encryptedfields;
    private String u_maskedfields;
    private Boolean u_masked;
    private Long u_lastsynctime;
    private String u_mergeuniquecode;
    private Boolean u_skipencryption;

    /**
     * All rg_ fields start null, with no initializers.
     */
    private Long rg_id;
    private String rg_name;
    private String rg_type;
    private String rg_vendor;
    private String rg_functionality;
    private Long rg_ownerid;
    private Double rg_riskscore;
    private String rg_criticality;
    private String rg_deviceid;
    private String rg_timezoneoffset;
    private String rg_aggregatelevel;
    private Long rg_resourcetypeid;
    private Long rg_clusterid;
    private String rg_ipaddress;
    private String rg_category;
    private Integer rg_amountroundupvalue;
    private Boolean rg_syslogenabled;
    private Integer rg_syslogport;
    private Long rg_customerid;
    private Integer rg_parentstatus;
    private Long rg_parentid;
    private Boolean rg_retainedaccessentitlements;

    /**
     * These fields describe the event itself and all start null. None has a getter fallback, so
     * unset ones leave no JSON key.
     */
    private String resourcename;
    private String resourcetype;
    private String ipaddress;
    private String others;
    /**
     * A String, kept apart from the Integer baseeventcount.
     */
    private String eventcount;
    private String siemid;
    private String flowsiemid;
    private String alertid;
    private String applicationprotocol;
    private String destinationhostname;
    private Integer destinationprocessid;
    private String destinationmacaddress;
    private String destinationntdomain;
    private String destinationuserprivileges;
    private String destinationprocessname;
    private Integer destinationport;
    private String destinationaddress;
    private String destinationuserid;
    private String destinationusername;
    private String deviceaction;
    private String deviceeventcategory;
    private String deviceaddress;
    private String devicehostname;
    private Integer deviceprocessid;
    private String filename;
    private Integer filesize;
    private Integer bytesin;
    private Integer bytesout;
    private String message;
    private String eventoutcome;
    private String transportprotocol;
    private String requesturl;
    private String sourcehostname;
    private String sourcemacaddress;
    private String sourcentdomain;
    private Integer sourceprocessid;
    private String sourceprocessname;
    private Integer sourceport;
    private String sourceuserprivileges;
    private String sourceaddress;
    private String transactionstring1;
    private String transactionstring2;
    private String transactionstring3;
    private String transactionstring4;
    private String transactionstring5;
    private String transactionstring6;
    private String categoryobject;
    private String categorybehavior;
    private String categorizedtime;
    private Double transactionnumber1;
    private Double transactionnumber2;
    private Double transactionnumber3;
    private Double transactionnumber4;
    private Double transactionnumber5;
    private String baseeventid;
    private Integer baseeventcount;
    private String destinationdnsdomain;
    private String deviceinboundinterface;
    private String deviceoutboundinterface;
    private String deviceprocessname;
    private String deviceseverity;
    private String emailsubject;
    private String emailsender;
    private String emailsenderdomain;
    private String emailrecipient;
    private String emailrecipientdomain;
    private String emailrecipienttype;
    private Long filecreatetime;
    private Long filemodificationtime;
    private String filepath;
    private String filetype;
    private String oldfilename;
    private String oldfilepath;
    private Integer oldfilesize;
    private String oldfiletype;
    private String requestclientapplication;
    private String requestcontext;
    private String requestmethod;
    private String translatedipaddress;
    private Integer translatedport;
    private String sessionid;
    private String customstring1;
    private String customstring2;
    private String customstring3;
    private Double customnumber1;
    private Double customnumber2;
    private Double customnumber3;
    private String resourcecomments;
    private String resourcecustomfield1;
    private String resourcecustomfield2;
    private String resourcecustomfield3;
    private String resourcecustomfield4;
    private String resourcecustomfield5;
    private String resourcecustomfield6;
    private String resourcecustomfield7;
    private String resourcecustomfield8;
    private String resourcehierarchy;
    private String resourcehierarchyname;
    private String resourcestatus;
    private String resourcehostname;

    /**
     * The event place group, filled only through its setters.
     */
    private String eventcountry;
    private String eventregion;
    private String eventcity;
    private Double eventlatitude;
    private Double eventlongitude;
    private String postalcode;

    /**
     * Repeated place groups for hostnames and addresses, each starting null and independent of the
     * others.
     */
    private String sourcehostnamecountry;
    private String sourcehostnameregion;
    private String sourcehostnamecity;
    private Double sourcehostnamelatitude;
    private Double sourcehostnamelongitude;
    private String sourcehostnamepostalcode;
    private String destinationhostnamecountry;
    private String destinationhostnameregion;
    private String destinationhostnamecity;
    private Double destinationhostnamelatitude;
    private Double destinationhostnamelongitude;
    private String destinationhostnamepostalcode;
    private String resourcehostnamecountry;
    private String resourcehostnameregion;
    private String resourcehostnamecity;
    private Double resourcehostnamelatitude;
    private Double resourcehostnamelongitude;
    private String resourcehostnamepostalcode;
    private String devicehostnamecountry;
    private String devicehostnameregion;
    private String devicehostnamecity;
    private Double devicehostnamelatitude;
    private Double devicehostnamelongitude;
    private String devicehostnamepostalcode;
    private String sourceaddresscountry;
    private String sourceaddressregion;
    private String sourceaddresscity;
    private Double sourceaddresslatitude;
    private Double sourceaddresslongitude;
    private String sourceaddresspostalcode;
    private String destinationaddresscountry;
    private String destinationaddressregion;
    private String destinationaddresscity;
    private Double destinationaddresslatitude;
    private Double destinationaddresslongitude;
    private String destinationaddresspostalcode;
    private String deviceaddresscountry;
    private String deviceaddressregion;
    private String deviceaddresscity;
    private Double deviceaddresslatitude;
    private Double deviceaddresslongitude;
    private String deviceaddresspostalcode;

    /**
     * zone and classification start null; no defaults are applied.
     */
    private String zone;
    private String classification;
    /**
     * The tpi_ fields all start null and are mixed in type: Strings, plus Long tpi_date and
     * tpi_version and Double tpi_criticality.
     */
    private String tpi_addr;
    private String tpi_domain;
    private String tpi_type;
    private String tpi_src;
    private Long tpi_date;
    private String tpi_text;
    private String tpi_category;
    private String tpi_reason;
    private String tpi_description;
    private String tpi_filename;
    private String tpi_action;
    private Double tpi_criticality;
    private Long tpi_version;
    private String tpi_malware;
    private String tpi_risk;
    private String tpi_recommendation;
    private String tpi_resolution;
    private String tpi_indicators;

    /**
     * The account fields start null, and the Boolean ones have no getter fallback.
     */
    private String accountcriticality;
    private String accounttype;
    private Long accountcreateddate;
    private Long accountdisableddate;
    private Boolean accountwhitelisted;
    private Boolean accountblacklisted;
    private Boolean accountencrypted;
    private String accountowner;
    private String accountstatus;
    /**
     * Declared after every accessor. Their getters and setters appear earlier, near the violation
     * lists.
     */
    private String categoryoutcome;
    private String categoryseverity;

}
