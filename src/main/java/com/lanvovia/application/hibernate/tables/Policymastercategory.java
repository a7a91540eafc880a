/*
 * Maps one row of the policymastercategory table as a JPA entity whose identity is the composite
 * PolicymastercategoryId, holding a policy id and a category id, embedded in place. The other
 * columns are a risk type id, a category text and a risk threat id, all plain nullable values. The
 * key annotation sits on a getter, so the provider reads and writes state through these getters
 * and setters rather than through the fields. Renaming an accessor therefore renames the mapped
 * property.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity @Table(name = "policymastercategory")
public class Policymastercategory  implements Serializable {

	private PolicymastercategoryId id;
	private Long risktypeid;
	private String category;
	private Long riskthreatid;

	public Policymastercategory() {
	}
	public Policymastercategory(PolicymastercategoryId id) {
		this.id = id;
    }

	public Policymastercategory(PolicymastercategoryId id, Long risktypeid, String category, Long riskthreatid) {
        this.id = id;
        this.risktypeid = risktypeid;
        this.category = category;
        this.riskthreatid = riskthreatid;
    }

	/**
	 * The overrides restate the key's two columns as non-null, and each name must match a property
	 * name in PolicymastercategoryId.
	 */
	@EmbeddedId
	@AttributeOverrides( {
		@AttributeOverride(name="policyid", column=@Column(name="policyid", nullable=false) ),
		@AttributeOverride(name="categoryid", column=@Column(name="categoryid", nullable=false) ) } )
    public PolicymastercategoryId getId() {
        return this.id;
    }

    public void setId(PolicymastercategoryId id) {
        this.id = id;
    }

    /**
     * A boxed Long, so a row with no risk type maps to null rather than 0.
     */
    @Column(name = "risktypeid")
    public Long getRisktypeid() {
        return this.risktypeid;
    }

    public void setRisktypeid(Long risktypeid) {
        this.risktypeid = risktypeid;
    }

    /**
     * Length 45 is the column size JPA uses for schema generation, and nothing here shortens a
     * longer string.
     */
    @Column(name = "category", length = 45)
    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Column(name = "riskthreatid")
    public Long getRiskthreatid() {
        return this.riskthreatid;
    }

    public void setRiskthreatid(Long riskthreatid) {
        this.riskthreatid = riskthreatid;
    }

}
