package com.lanvovia.application.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;

/**
 * Root of a list that JAXBUtilImpl writes or reads. The items are bound by their own root
 * elements, so one wrapper serves every item class in the context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class JAXBWrapper<T> {
    /**
     * With lax, items whose root element the context knows become objects; the others stay DOM
     * elements.
     */
    @XmlAnyElement(lax = true)
    private List<T> items;

    public JAXBWrapper() {
        items = new ArrayList<T>();
    }

    /**
     * The list is held, not copied.
     */
    public JAXBWrapper(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
