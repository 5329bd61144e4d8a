/*
 * JAX-WS server factory preset for JSON over the plain CXF HTTP binding. It switches the service
 * factory to unwrapped style and installs Jettison mapped XML reader and writer factories, so the
 * XML data binding reads and writes JSON. It also sets a text/plain content type. Endpoints are
 * then created through the inherited create methods.
 */
package com.mitenex.core.http;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;

import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.jaxws.support.JaxWsServiceFactoryBean;
import org.codehaus.jettison.mapped.MappedXMLInputFactory;
import org.codehaus.jettison.mapped.MappedXMLOutputFactory;

public class JsonJaxWsServerFactoryBean extends JaxWsServerFactoryBean {
	
	public JsonJaxWsServerFactoryBean(){
		this(new JaxWsServiceFactoryBean());
	}
	
	public JsonJaxWsServerFactoryBean(JaxWsServiceFactoryBean serviceFactory){
		super(serviceFactory);
		// Unwrapped style maps each operation's parameters straight onto the message body instead
		// of inside a wrapper element.
		serviceFactory.setWrapped(false);
		Map<String, Object> properties = new HashMap<String, Object>();
		HashMap<String, String> nstojns = new HashMap<String, String>();
        // Elements in this namespace get the jra prefix in their JSON keys.
        nstojns.put("http://cxf.apache.org/jra", "jra");  // namespace to the json prefix
		MappedXMLInputFactory xif = new MappedXMLInputFactory(nstojns);
		properties.put(XMLInputFactory.class.getName(), xif);

        MappedXMLOutputFactory xof = new MappedXMLOutputFactory(nstojns);
        properties.put(XMLOutputFactory.class.getName(), xof);

        properties.put("Content-Type", "text/plain");
        setProperties(properties);
		setBindingId("http://apache.org/cxf/binding/http");
        setTransportId("http://schemas.xmlsoap.org/wsdl/http/");
        // Pins the bus returned by getBus at construction time.
        setBus(getBus());	
        System.out.print("aaa");
	}
}
