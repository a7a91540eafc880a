/*
 * Converts JAXB-bound objects to and from XML strings, either one object or a whole list. A list
 * is wrapped in JAXBWrapper under a JAXBElement whose root tag is the element class's simple name
 * plus "List". Reading a list unwraps that wrapper whatever the root tag is. Each public method
 * builds a new JAXBContext per call, and all reading goes through a StAX reader from
 * createSafeInputFactory. Failures are logged and turned into null.
 */
package com.lanvovia.application.common;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class JAXBUtilImpl
{
    public static final String LIST_APPENDER = "List";
    private static final Logger LOGGER = Logger.getLogger(JAXBUtilImpl.class);

    public static String pojosToXml(final List<?> pojoList, final Class pojoClass) {
        if (pojoList == null) {
            // A null list yields an empty root element without touching JAXB, e.g. class Foo gives
            // "<FooList/>".
            return new StringBuilder().append("<").append(pojoClass.getSimpleName()).append("List").append("/>").toString();
        }
        try {
            final JAXBContext context = JAXBContext.newInstance(JAXBWrapper.class, pojoClass);
            final Marshaller m = context.createMarshaller();
            m.setProperty("jaxb.formatted.output", true);
            m.setProperty("com.sun.xml.bind.xmlDeclaration", Boolean.FALSE);
            // Trimming drops leading or trailing whitespace, such as a final line break that
            // formatted output can add.
            return marshal(m, pojoList, pojoClass.getSimpleName() + "List").trim();
        }
        catch (JAXBException e) {
            JAXBUtilImpl.LOGGER.error("Error while converting pojo to xml ", e);
            return null;
        }
    }

    public static String pojosToXml(final List<?> pojoList, final Class[] pojoClass) {
        if (pojoList == null) {
            // The first class in the array names the root, so the array must not be empty, and its
            // first entry plays the role of the element class.
            return new StringBuilder().append("<").append(pojoClass[0].getSimpleName()).append("List").append("/>").toString();
        }
        try {
            // Unlike the single-class overload, JAXBWrapper is not added here, so the array has to
            // list it along with every class the marshaller meets.
            final JAXBContext context = JAXBContext.newInstance(pojoClass);
            final Marshaller m = context.createMarshaller();
            m.setProperty("jaxb.formatted.output", true);
            m.setProperty("com.sun.xml.bind.xmlDeclaration", Boolean.FALSE);
            return marshal(m, pojoList, pojoClass[0].getSimpleName() + "List").trim();
        }
        catch (JAXBException e) {
            JAXBUtilImpl.LOGGER.error("Error while converting pojo to xml ", e);
            return null;
        }
    }

    private static String marshal(final Marshaller m, final List<?> pojoList, final String name) throws JAXBException {
        final QName qName = new QName(name);
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        final JAXBWrapper wrapper = new JAXBWrapper((List)pojoList);
        // Wrapping in a JAXBElement supplies the root name as a QName with no namespace, so the
        // root tag comes from name rather than from the wrapper class.
        final JAXBElement<JAXBWrapper> root = new JAXBElement<JAXBWrapper>(qName, JAXBWrapper.class, wrapper);
        m.marshal(root, os);
        return os.toString();
    }

    public static String pojoToXml(final Object pojo, final Class pojoClass) {
        if (pojo == null) {
            // A null object gives an empty element named after the class, e.g. "<Foo/>".
            return "<" + pojoClass.getSimpleName() + "/>";
        }
        try {
            final JAXBContext context = JAXBContext.newInstance(pojoClass);
            final Marshaller m = context.createMarshaller();
            m.setProperty("jaxb.formatted.output", true);
            m.setProperty("com.sun.xml.bind.xmlDeclaration", Boolean.FALSE);
            return marshal(m, pojo, pojoClass.getSimpleName(), pojoClass).trim();
        }
        catch (JAXBException e) {
            JAXBUtilImpl.LOGGER.error("Error while converting pojo to xml ", e);
            return null;
        }
    }

    private static String marshal(final Marshaller m, final Object pojo, final String name, final Class pojoClass) throws JAXBException {
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The name and class arguments go unused and the object is marshalled as is, so its class
        // must be writable as a root element; otherwise pojoToXml logs the JAXBException and
        // returns null.
        m.marshal(pojo, os);
        return os.toString();
    }

    public static <T> List<T> xmlToPojos(final String xml, final Class<T> pojoClass) {
        if (xml == null || xml.isEmpty()) {
            // Null or empty input gives a new empty list, while parse or binding failures give
            // null, so callers get different results for no data and for bad data.
            return new ArrayList<T>();
        }
        try {
            final JAXBContext context = JAXBContext.newInstance(JAXBWrapper.class, pojoClass);
            final Unmarshaller u = context.createUnmarshaller();
            return unmarshalWrapper(u, (Class<T>)pojoClass, xml);
        }
        catch (JAXBException e) {
            JAXBUtilImpl.LOGGER.error("Error while converting xml to pojo", e);
        }
        catch (XMLStreamException e2) {
            JAXBUtilImpl.LOGGER.error("Error while converting xml to pojo ", e2);
        }
        return null;
    }

    public static <T> List<T> xmlToPojos(final String xml, final Class[] pojoClass) {
        // Only null is checked here, so an empty string goes on to the parser, fails to parse, and
        // yields null.
        if (xml == null) {
            return new ArrayList<T>();
        }
        try {
            final JAXBContext context = JAXBContext.newInstance(pojoClass);
            final Unmarshaller u = context.createUnmarshaller();
            return unmarshalWrapper(u, (Class<T>)pojoClass[0], xml);
        }
        catch (JAXBException | XMLStreamException e) {
            JAXBUtilImpl.LOGGER.error("Error while converting pojo to xml ", e);
            return null;
        }
    }

    private static <T> List<T> unmarshalWrapper(final Unmarshaller u, final Class<T> pojoClass, final String xml) throws JAXBException, XMLStreamException {
        final StringReader reader = new StringReader(xml);
        final XMLInputFactory factory = createSafeInputFactory();
        // Passing the declared type makes the unmarshaller bind whatever root element it finds to
        // JAXBWrapper, which is why the "...List" root names written by marshal can be read back.
        final JAXBWrapper wrapper = (JAXBWrapper)u.unmarshal(factory.createXMLStreamReader(reader), JAXBWrapper.class).getValue();
        return (List<T>)wrapper.getItems();
    }

    public static Object xmlToPojo(final String xml, final Class pojoClass) {
        if (xml == null) {
            // Null input returns a plain new Object, not an instance of pojoClass, so callers that
            // cast the result must check for null input first.
            return new Object();
        }
        try {
            final JAXBContext context = JAXBContext.newInstance(pojoClass);
            final Unmarshaller u = context.createUnmarshaller();
            return unmarshalBean(u, xml);
        }
        catch (JAXBException e) {
            JAXBUtilImpl.LOGGER.error("Error while converting pojo to xml ", e);
        }
        catch (XMLStreamException e2) {
            JAXBUtilImpl.LOGGER.error("Error while converting pojo to xml ", e2);
        }
        return null;
    }

    private static Object unmarshalBean(final Unmarshaller u, final String xml) throws JAXBException, XMLStreamException {
        final StringReader reader = new StringReader(xml);
        final XMLInputFactory factory = createSafeInputFactory();
        // Without a declared type, the root element itself must map to a class in the context,
        // such as one annotated as a root element.
        final Object object = u.unmarshal(factory.createXMLStreamReader(reader));
        return object;
    }

    // DTDs and external entities are disabled to prevent XXE
    private static XMLInputFactory createSafeInputFactory() {
        // A fresh factory is made on each call, so the properties set below apply only to readers
        // from this instance.
        final XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        return factory;
    }
}
