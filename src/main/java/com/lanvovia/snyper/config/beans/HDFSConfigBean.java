/*
 * Holds HDFS settings: two pairs of site-file locations that all start at a shared default path,
 * an HDFS user, and one Folder per FOLDER_TYPE kept in a map keyed by type. The copy constructor
 * copies this class's fields and five inherited ones. getKerberosBean applies the same
 * KERBEROS-and-configured check as the other component beans and throws SnyperException when it
 * fails.
 */
package com.lanvovia.snyper.config.beans;

import com.lanvovia.snyper.authentication.beans.KerberosBean;
import com.lanvovia.snyper.common.SnyperException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class HDFSConfigBean extends AbstractConfig {

	public enum FOLDER_TYPE {
		WORKING, PRODUCT, POLICY_OUTPUT, INVALID_EVENTS, PROXY
	};

	private String hdfsSite = "file:///etc/hadoop/conf/hdfs-site.xml";
	private String coreSite = "file:///etc/hadoop/conf/core-site.xml";
	private String hdfsSiteCluster = "file:///etc/hadoop/conf/hdfs-site.xml";
	private String coreSiteCluster = "file:///etc/hadoop/conf/core-site.xml";
	private String hdfsUser;

	/**
	 * Holds at most one Folder per type; the field is final, so its contents change only through
	 * addFolder, removeFolder, the copy constructor or the live map returned by getFolders.
	 */
	private final Map<FOLDER_TYPE, Folder> folders = new HashMap<FOLDER_TYPE, Folder>();

	public HDFSConfigBean() {
	}

	/**
	 * Shallow copy: the Kerberos, LDAP and truststore beans and each Folder are shared with the
	 * source, while the folders map is a new HashMap, so editing a Folder's name through the copy
	 * also changes the source. A null argument leaves every field at its default.
	 */
	public HDFSConfigBean(HDFSConfigBean hdfsConfigBean) {
		if (hdfsConfigBean != null) {
			this.enabled = hdfsConfigBean.enabled;
			this.authType = hdfsConfigBean.authType;
			this.kerberosBean = hdfsConfigBean.kerberosBean;
			this.ldapBean = hdfsConfigBean.ldapBean;
			this.kerberosWithTruststoreBean = hdfsConfigBean.kerberosWithTruststoreBean;
			this.hdfsSite = hdfsConfigBean.hdfsSite;
			this.coreSite = hdfsConfigBean.coreSite;
			this.hdfsSiteCluster = hdfsConfigBean.hdfsSiteCluster;
			this.coreSiteCluster = hdfsConfigBean.coreSiteCluster;
			this.hdfsUser = hdfsConfigBean.hdfsUser;
			this.folders.putAll(hdfsConfigBean.folders);
		}
	}

	public Map<FOLDER_TYPE, Folder> getFolders() {
		return folders;
	}

	/**
	 * Keys by the folder's own type, so adding a second WORKING folder replaces the first one; a
	 * null folder throws NullPointerException before anything is stored.
	 */
	public void addFolder(Folder folder) {
		folders.put(folder.getType(), folder);
	}

	/**
	 * Returns the folder that was removed, or null when no folder of that type was present.
	 */
	public Folder removeFolder(FOLDER_TYPE folderType) {
		return folders.remove(folderType);
	}

	public Folder getFolder(FOLDER_TYPE folderType) {
		return folders.get(folderType);
	}

	public String getHdfsSite() {
		return hdfsSite;
	}

	public void setHdfsSite(String hdfsSite) {
		this.hdfsSite = hdfsSite;
	}

	public String getCoreSite() {
		return coreSite;
	}

	public void setCoreSite(String coreSite) {
		this.coreSite = coreSite;
	}

	public String getHdfsSiteCluster() {
		return hdfsSiteCluster;
	}

	public void setHdfsSiteCluster(String hdfsSiteCluster) {
		this.hdfsSiteCluster = hdfsSiteCluster;
	}

	public String getCoreSiteCluster() {
		return coreSiteCluster;
	}

	public void setCoreSiteCluster(String coreSiteCluster) {
		this.coreSiteCluster = coreSiteCluster;
	}

	public static class Folder implements Serializable {
		private String name;
		private FOLDER_TYPE type;

		public Folder() {
		}

		public Folder(FOLDER_TYPE type, String name) {
			super();
			this.type = type;
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Marshalled as an XML attribute on the folder element rather than as a child element.
		 */
		@XmlAttribute
		public FOLDER_TYPE getType() {
			return type;
		}

		public void setType(FOLDER_TYPE type) {
			this.type = type;
		}
	}

	public String getHdfsUser() {
		return hdfsUser;
	}

	public void setHdfsUser(String hdfsUser) {
		this.hdfsUser = hdfsUser;
	}

	@Override
	public KerberosBean getKerberosBean() throws SnyperException {
		if (authType != HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS) {
			throw new SnyperException("Authencation type is not Kerberos");
		} else if (kerberosBean == null || !kerberosBean.isConfigured()) {
			throw new SnyperException("Kerberos not configured");
		} else {
			return kerberosBean;
		}
	}
}
