/*
 * Holds one cached row of the resource table: the resource's name, target address and colour code,
 * with the group it belongs to given both by id and by name. Unset strings read null and unset ids
 * read 0.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * A resource of a resource group, cached in the resource table.
 */
public class Resource implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	private String name;
	private String resourceGroupName;
	private String targetIp;
	private String colorCode;
	/**
	 * The group id and resourceGroupName are set independently, so nothing checks that they name
	 * the same group.
	 */
	private long resourceGroupId;
	private long typeId;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResourceGroupName() {
		return resourceGroupName;
	}

	public void setResourceGroupName(String resourceGroupName) {
		this.resourceGroupName = resourceGroupName;
	}

	public String getTargetIp() {
		return targetIp;
	}

	public void setTargetIp(String targetIp) {
		this.targetIp = targetIp;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public long getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(long resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public long getTypeId() {
		return typeId;
	}

	public void setTypeId(long typeId) {
		this.typeId = typeId;
	}
}
