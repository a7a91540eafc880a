/*
 * Forms the two-part key, a policy id and a category id, that Policymastercategory embeds as its
 * identity. Both parts are primitive longs, so a key built with the no-argument constructor holds
 * 0 and 0 and never null. equals and hashCode read only these two values, so equal keys always
 * hash alike.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PolicymastercategoryId implements Serializable {

	private long policyid;
	private long categoryid;

	public PolicymastercategoryId() {
	}

	public PolicymastercategoryId(long policyid, long categoryid) {
        this.policyid = policyid;
        this.categoryid = categoryid;
    }

	@Column(name = "policyid", nullable = false)
    public long getPolicyid() {
        return this.policyid;
    }

    public void setPolicyid(long policyid) {
        this.policyid = policyid;
    }

    @Column(name = "categoryid", nullable = false)
    public long getCategoryid() {
        return this.categoryid;
    }

    public void setCategoryid(long categoryid) {
        this.categoryid = categoryid;
    }

    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof PolicymastercategoryId) ) return false;
		PolicymastercategoryId castOther = ( PolicymastercategoryId ) other; 

		return (this.getPolicyid()==castOther.getPolicyid())
 && (this.getCategoryid()==castOther.getCategoryid());
   }
    
    /**
     * For policyid 1 and categoryid 2 this gives 17*37+1 = 630, then 630*37+2 = 23312. The int
     * cast keeps only the low 32 bits of each id, so ids that differ only above those bits share a
     * hash yet stay unequal.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + (int) this.getPolicyid();
        result = 37 * result + (int) this.getCategoryid();
        return result;
    }

}
