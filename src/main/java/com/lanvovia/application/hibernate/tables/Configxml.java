/*
 * Carries one configuration entry as three strings (a key, a value and a glossary) in a
 * serializable bean with no logic beyond getters and setters. Callers can start from nothing, the
 * key alone, or key and value, and fill the rest in later.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

public class Configxml  implements Serializable {


     private String xmlkey;
     private String xmlvalue;
     private String glossary;
     
     
     

    public Configxml() {
    }

	
    /**
     * Value and glossary stay null until their setters run.
     */
    public Configxml(String xmlkey) {
        this.xmlkey = xmlkey;
    }
    public Configxml(String xmlkey, String xmlvalue) {
       this.xmlkey = xmlkey;
       this.xmlvalue = xmlvalue;
    }
   
    public String getXmlkey() {
        return this.xmlkey;
    }
    
    public void setXmlkey(String xmlkey) {
        this.xmlkey = xmlkey;
    }
    public String getXmlvalue() {
        return this.xmlvalue;
    }
    
    public void setXmlvalue(String xmlvalue) {
        this.xmlvalue = xmlvalue;
    }


	public String getGlossary() {
		return glossary;
	}


	public void setGlossary(String glossary) {
		this.glossary = glossary;
	}




}
