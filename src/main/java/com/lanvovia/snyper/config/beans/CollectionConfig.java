/*
 * Wraps a list of FunctionalityConfig entries under the XML root element collectionConfig, and its
 * main method round-trips one entry through JAXBUtilImpl to show the mapping.
 */
package com.lanvovia.snyper.config.beans;

import com.lanvovia.application.common.JAXBUtilImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * No accessor type is given, so JAXB's default binds the getFs/setFs pair, and each list entry
 * becomes one fs element.
 */
@XmlRootElement
public class CollectionConfig implements Serializable {
	private List<FunctionalityConfig> fs = new ArrayList<FunctionalityConfig>();

	public List<FunctionalityConfig> getFs() {
		return fs;
	}

	public void setFs(List<FunctionalityConfig> fs) {
		this.fs = fs;
	}
	
	
	/**
	 * Builds one entry named fs1 holding a single functionality and prints its XML from pojoToXml.
	 * It then parses a hand-written document of the same shape with xmlToPojo and prints the first
	 * entry's name and list.
	 */
	public static void main(String[] args) {
		CollectionConfig cf = new CollectionConfig();
		List<FunctionalityConfig> ll = new ArrayList<FunctionalityConfig>();
		FunctionalityConfig fs = new FunctionalityConfig();
		List<String> flist = new ArrayList<String>();
		flist.add("Firewall");
		fs.setFunctionalityList(flist);
		fs.setAggregatedEnabled(false);
		fs.setFunctionalityConfigName("fs1");
		ll.add(fs);
		cf.setFs(ll);
		
		String pojoToXml = JAXBUtilImpl.pojoToXml(cf, CollectionConfig.class);
		
		System.out.println(pojoToXml);
		// Each repeated functionalityList element becomes one string in the list, so this text
		// yields one entry whose list holds Firewall; whitespace-only text between elements is
		// ignored.
		String xml = "<collectionConfig>     \n"
				+ "<fs>        \n" + 
				"<functionalityConfigName>fs1</functionalityConfigName> \n" + 
				"\t<aggregatedEnabled>false</aggregatedEnabled>         " + 
				"\t\t<functionalityList>Firewall</functionalityList>     \n" + 
				"</fs> " + 
				"</collectionConfig>";
		
		CollectionConfig cc = (CollectionConfig) JAXBUtilImpl.xmlToPojo(xml, CollectionConfig.class);
		
		System.out.println(cc.getFs().get(0).getFunctionalityConfigName());
		
		System.out.println(cc.getFs().get(0).getFunctionalityList());
	}
}
