package com.mitenex.core.dynamic.table;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.ConfigHttpInfo;
import com.mitenex.remote.ConfigRemoteFactory;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * utility functions for maintaining the dynamic columns xml file.
 *
 */
public class DynamicColUtil 
{
	/**
	 * Stored document shape, as written by the update methods: <root available-cols="a,b,">
	 * followed by one child element per column, each with a col-code attribute and a single text
	 * value.
	 */
	private static final String _AVAILABLE_COLS = "available-cols";

	private static final String _COL_CODE = "col-code";

	

	/**
	 * Fallback document used whenever the input is null or has no "<root" substring, so the
	 * parsers always have a root to read.
	 */
	private static final String _EMPTY_ROOT_NODE = "<root />";

	private static final String _ROOT = "root";
	
	private static Log _log = LogFactoryUtil.getLog(DynamicColUtil.class);
	
	//the prefix of the section name for the dynamic column settings.
	public static final String DYNA_COLS = "dyna.cols.";
	public static final String DYNA_BACKUP_COLS = "dyna.backup.cols.";
	
	public static String getColsParameter(HttpServletRequest req, String pageName, String method) {
		
		// Column sections come from the config named DYNA_BACKUP_COLS plus the page name, for the
		// company of the current thread's principal. If that config has no entries, the result is
		// an empty string.
		List<ConfigHttpInfo> configs = ConfigRemoteFactory.findConfigsByName(PrincipalThreadLocal.getCompany(), DynamicColUtil.DYNA_BACKUP_COLS+pageName).getHttpInfoList();
		Map<String, String> showColsXMLMap = new HashMap<String, String>();
		String methodVal = "";
		if (Validator.isNotNull(method)) {
			
			methodVal = method;
		}
		if (Validator.isNotNull(configs)) {
			for (ConfigHttpInfo config : configs) {
				
				// The request parameter name is the method prefix followed by the section name,
				// e.g. "save" + "title" reads "savetitle". A repeated section overwrites its
				// earlier map entry, so each section is read once.
				showColsXMLMap.put(config.getSection(), req.getParameter(methodVal + config.getSection()));
			}
			
		}
		Iterator<String> it = showColsXMLMap.keySet().iterator();
		StringBuffer buf = new StringBuffer();
		while (it.hasNext()) {
			
			String key = it.next();
			String value = showColsXMLMap.get(key);
			if (Validator.isNotNull(value)) {
				
				// Each pass re-parses the previous result and adds one column. The first pass
				// turns "" into "<root />". Column order follows HashMap iteration, not config
				// order, and empty parameter values add nothing.
				buf = new StringBuffer(updateLocalization(buf.toString(), key, value, key));
			}
		}
		return buf.toString();
		
	}
	/**
	 * reads the xml and returns the value for the specific column. null if not set.
	 * 
	 * @param xml
	 * @param colCode
	 * @return
	 */
	public static String getValByCol(String xml, String colCode) {
		
		// Stays null when nothing matches, and also when xml is null or fails to parse, in which
		// case the exception is logged below.
		String ret = null;
		XMLStreamReader reader = null;
    	try {
    		XMLInputFactory  factory = XMLInputFactory.newInstance();
    		// DTD support and external entities are off, so a DOCTYPE in stored or
    		// request-supplied xml is not processed and no external content is resolved.
    		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    		// a column's text comes as one event, however long or escaped it is
    		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
    		
        	reader = factory.createXMLStreamReader(new StringReader(xml));
        	   	         
            
            // first tag.  either "<root>" or "<root/>"
            if (reader.hasNext()) {

            	// nextTag skips whitespace, comments and processing instructions to reach the root
            	// start tag. Any other leading content throws, which ends in the catch.
            	reader.nextTag();
            }
            // find attributes on root node.  for example, available-cols.
            // find nodes for cols.
        
            for (boolean done = false; !done && reader.hasNext();) {

                int 	event = reader.next();

            	if (event == XMLStreamReader.START_ELEMENT) {

    				//column code.
    				String tmpColCode = reader.getAttributeValue(null, _COL_CODE);
    				// A blank or missing col-code never matches, and neither does a null colCode.
    				if (tmpColCode!=null && !tmpColCode.trim().equals("") && tmpColCode.equals(colCode)) {
    					
    					String text = null;
    					while (reader.hasNext()) {
    						
    						event = reader.next();
    		                
    						if (event == XMLStreamReader.CHARACTERS || event == XMLStreamReader.CDATA) {
    	
    							text 	= reader.getText();

    		                    if (tmpColCode.equals(colCode)) {
    		                    	
    		                    	ret = text;
    		                    }
    		                    break;
    		                }
    		                else if (event == XMLStreamReader.END_ELEMENT) {
    		                	
    		                	break;
    		                }
    					}
    					// Stops at the first match that has a value. A matching element with no
    					// text leaves ret null, so scanning goes on and a later element with the
    					// same col-code can still supply the value.
    					if (Validator.isNotNull(ret)) break;
    				}
                }
                else {
                	
                	if (event == XMLStreamReader.END_DOCUMENT) {
                	
                		break;
                	}
                }
            }
    	}
    	catch (Exception e) {
    		
    		if (_log.isWarnEnabled()) {
                
    			_log.warn(e, e);
    		}
    	}
    	finally {
    		
    		if (reader != null) {

                try {
                	
                	reader.close();
                }
                catch (Exception e) {
                	
                }
            }
    	}
    	return ret;
	}
	
	/**
     * removes a column from the current set of columns.  The original must follow the structure of
     * available column xml node.  If null or initial column doesn't exist then it adds empty xml doc
     * 
     * @param xml
     * @param delNode
     * @return
     */
    public static String removeCol(String xml, String delNode, String colCode) {
    	
    	return removeCol(xml, delNode, colCode, false);
    }
	/**
     * removes a column from the current set of columns.  The original must follow the structure of
     * available column xml node.  If null or initial column doesn't exist then it adds empty xml doc
     * 
     * @param xml
     * @param delNode
     * @return
     */
    public static String removeCol(String xml, String delNode, String colCode, boolean isCDATA) 
    {
        // need to make sure we pass in a valid root element for our inner workings.  We put in an empty
        // root tag instead if one doesn't exist.
        xml 	= _sanitizeXML(xml);
        
        XMLStreamReader	reader	= null;
        XMLStreamWriter	writer	= null;
        
        try {
        
            XMLInputFactory 	factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            
            reader	= factory.createXMLStreamReader(new StringReader(xml));
            
            String availableCols 	= "";

            // first tag.  either "<root>" or "<root/>"
            if (reader.hasNext()) {

            	reader.nextTag();
            	// The attribute is null when the root lacks it; the check below then treats the
            	// column as absent.
            	availableCols = reader.getAttributeValue(null, _AVAILABLE_COLS);
            }
            
            // if the column is not in the list, we return the same content
            // otherwise, we create a new xml with all columns except the removed one
            if (availableCols==null || availableCols.indexOf(colCode)==-1) {
            	// just leave
            }
            else {
            	
                // The result always ends with the delimiter, e.g. remove("a,b,a", "a", ",") gives
                // "b,".
                availableCols = remove(availableCols, colCode, ",");

                StringWriter 			sw		= new StringWriter(xml.length());

                XMLOutputFactory 	wfactory	= XMLOutputFactory.newInstance();
                
                writer	= wfactory.createXMLStreamWriter(sw);

                writer.writeStartDocument();
                // The root is rebuilt with only available-cols, so any other root attributes are
                // dropped.
                writer.writeStartElement(_ROOT);
                writer.writeAttribute(_AVAILABLE_COLS, availableCols);

                _copyNonExempt(reader, writer, colCode, isCDATA);

                writer.writeEndElement();
                writer.writeEndDocument();
                writer.close();
                // Nulled after a successful close so the finally block does not close it a second
                // time.
                writer	= null;
                
                xml = sw.toString();
            }
        } 
        catch (Exception e) {
    
            if (_log.isWarnEnabled()) {

                _log.warn(e, e);
            }
        }
        finally {

            if (reader != null) {

                try {
                	
                	reader.close();
                }
                catch (Exception e) {
                	
                }
            }
            
            if (writer != null) {
    	
                try {
                	
                	writer.close();
                }
                catch (Exception e) {
                	
                }
            }
        }
        
        // The sanitized input comes back unchanged when the column is absent or any step throws. A
        // null input therefore returns "<root />".
        return xml;
    }
    
    /**
     * update adds the specified column localization data.  The original must follow the structure of
     * available column xml node.  If null or initial column doesn't exist then it adds empty xml doc
     * and the localization data.
     * 
     * @param xml
     * @param dataNode
     * @param dataXml
     * @param colCode
     * @return
     */
    public static String updateLocalization(String xml, String dataNode, String dataXml, String colCode) {
    	
    	return updateLocalization(xml, dataNode, dataXml, colCode, false);
    }
    
    /**
     * update adds the specified column localization data.  The original must follow the structure of
     * available column xml node.  If null or initial column doesn't exist then it adds empty xml doc
     * and the localization data.
     * 
     * @param xml The xml file to add the dynamic column to.
     * @param dataNode The name of the node that contains the localization data.
     * @param dataXml The data for this node as a new one is being added.
     * @param colCode The name of the column identifier to add.
     * @param isCDATA A boolean identifying if we surround the data by the CDATA declare or not.
     * @return
     */
    public static String updateLocalization(String xml, String dataNode, String dataXml, String colCode, boolean isCDATA) 
    {
        // need to make sure we pass in a valid root element for our inner workings.  We put in an empty
        // root tag instead if one doesn't exist.
        xml 	= _sanitizeXML(xml);
        
        XMLStreamReader	reader	= null;
        XMLStreamWriter	writer	= null;
        
        try {
        
            XMLInputFactory 	factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            
            reader	= factory.createXMLStreamReader(new StringReader(xml));
            
            String availableCols 	= "";
            
            // first tag.  either "<root>" or "<root/>"
            if (reader.hasNext()) {

            	reader.nextTag();
            	// The code is appended at the end with a trailing delimiter, e.g. "a,b" plus "c"
            	// gives "a,b,c,".
            	availableCols = reader.getAttributeValue(null, _AVAILABLE_COLS);
            	
            	// make sure we dont have null available col string, potentially if tag was "<root/>"
            	if (Validator.isNull(availableCols)) availableCols = "";
            		
            	// if the user has already chosen to use this column, we just replace the data entry      		
            	// otherwise, we add the new column code to the list of available columns
            	if (!contains(availableCols, colCode, ","))
            		availableCols = add(availableCols, colCode, ",", false);
            }

            StringWriter 			sw		= new StringWriter(xml.length());

            XMLOutputFactory 	wfactory	= XMLOutputFactory.newInstance();
            
            writer	= wfactory.createXMLStreamWriter(sw);

            writer.writeStartDocument();
            writer.writeStartElement(_ROOT);
            writer.writeAttribute(_AVAILABLE_COLS, availableCols);

            // Any existing entry with this col-code is dropped whatever its element name, and the
            // new one is written last. Updating a column therefore moves its element to the end
            // while its place in available-cols stays the same.
            _copyNonExempt(reader, writer, colCode, isCDATA);

            // write the new entry for the column
            if (isCDATA) {
            	
            	writer.writeStartElement(dataNode);
            	writer.writeAttribute(_COL_CODE, colCode);
            	writer.writeCData(dataXml);
                writer.writeEndElement();
            }
            else {
            	
            	// dataXml is written as escaped text, not inserted as markup.
            	writer.writeStartElement(dataNode);
              	writer.writeAttribute(_COL_CODE, colCode);
                writer.writeCharacters(dataXml);
                writer.writeEndElement();
            }

            writer.writeEndElement();
            writer.writeEndDocument();
            writer.close();
            writer	= null;
            
            xml = sw.toString();
        } 
        catch (Exception e) {

            // On failure the sanitized input is returned as if no update happened; only the log
            // records it.
            if (_log.isWarnEnabled()) {

                _log.warn(e, e);
            }
        }
        finally {

            if (reader != null) {

                try {
                	
                	reader.close();
                }
                catch (Exception e) {
                	
                }
            }
            
            if (writer != null) {

                try {
                	
                	writer.close();
                }
                catch (Exception e) {
                	
                }
            }
        }
        
        return xml;
    }
    
    /**
     * Expects the reader to be just past the root start tag. Each child carrying a col-code other
     * than the exempt one is rewritten with only its local name, its col-code and its text, which
     * the coalescing reader gives as one chunk. Elements without a col-code are not written, but their children are still
     * visited.
     */
    private static void _copyNonExempt(XMLStreamReader reader, XMLStreamWriter writer, String exemptColCode, boolean isCDATA) 
    throws XMLStreamException {

        for (boolean done = false; !done && reader.hasNext();) {

            int 	event = reader.next();

            if (event == XMLStreamReader.START_ELEMENT) {

                String 	tmpColCode = reader.getAttributeValue(null, _COL_CODE);

                if (Validator.isNull(tmpColCode) || tmpColCode.equals(exemptColCode)) {

                	continue;
                }
                else {

                    writer.writeStartElement(reader.getLocalName());
                    writer.writeAttribute(_COL_CODE, tmpColCode);
                    
                    while (reader.hasNext()) {
                
                        event = reader.next();
                        
                        if (event == XMLStreamReader.CHARACTERS || event == XMLStreamReader.CDATA) {
                        	
                        	// All copied values take one form, CDATA or escaped text, whichever
                        	// form they had in the input.
                        	if (isCDATA) {
                        		
                        		writer.writeCData(reader.getText());
                        	}
                        	else {
                        		
                        		writer.writeCharacters(reader.getText());
                        	}
                            
                            // The element's END_ELEMENT is then read by the outer loop, which
                            // ignores it.
                            break;
                        }
                        else if (event == XMLStreamReader.END_ELEMENT) {
                        	
                        	break;
                        }
                    }
                    writer.writeEndElement();
                }
            }
            else if (event == XMLStreamReader.END_DOCUMENT) {

                done 	= true;
            }
        }
    }
    

    /**
     * Only a substring test, not a parse. Input such as "<a><root/></a>" passes through unchanged.
     */
    private static String _sanitizeXML(String xml) 
    {
        if (Validator.isNull(xml) || xml.indexOf("<" + _ROOT) == -1) {

            xml	= _EMPTY_ROOT_NODE;
        }

        return xml;
    }
    
    /**
	 * Adds the string to the delimited list and returns the new list. Unless
	 * <code>appendIfExists</code> is set, no entry is added if it is already
	 * in the list.
	 *
	 * <p>
	 * For example, <code>add("foo,bar", "baz", ",", false);</code> returns
	 * <code>foo,bar,baz,</code>.
	 * </p>
	 *
	 * @param s the original string
	 * @param add the string to be added
	 * @param delimeter the desired delimiter
	 * @param appendIfExists whether to add the string even if it is already in the list
	 * @return the new string
	 */
	private static String add(String s, String add, String delimeter,
            boolean appendIfExists) {

        if ((add == null) || (delimeter == null)) {
            return null;
        }

        if (s == null) {
            s = "";
        }

        if (appendIfExists || !contains(s, add, delimeter)) {
            StringBuilder sb = new StringBuilder();

            sb.append(s);

            // An empty list gets no leading delimiter, e.g. add("", "a", ",", false) gives "a,",
            // and add("a,", "b", ",", false) gives "a,b,".
            if (Validator.isNull(s) ||
                s.endsWith(delimeter)) {

                sb.append(add);
                sb.append(delimeter);
            }
            else {
                sb.append(delimeter);
                sb.append(add);
                sb.append(delimeter);
            }

            s = sb.toString();
        }

        return s;
    }
    
    /**
	 * Returns <code>true</code> if the string is contained in the delimited
	 * list.
	 *
	 * <p>
	 * For example, <code>contains("foo,bar", "foo", ",");</code> returns
	 * <code>true</code>. <code>contains("foo,bar", "baz", ",");</code> returns
	 * <code>false</code>.
	 * </p>
	 *
	 * @param s the original string
	 * @param text the string to be matched
	 * @param delimeter the desired delimiter
	 * @return <code>true</code>If the string is contained in the delimited list;
	 */
	private static boolean contains(String s, String text, String delimeter) {

        if ((s == null) || (text == null) || (delimeter == null)) {
            return false;
        }

        StringBuilder sb = null;

        // A delimiter is appended first so the last item can be matched as ",bar," in "foo,bar,".
        if (!s.endsWith(delimeter)) {

            sb = new StringBuilder();

            sb.append(s);
            sb.append(delimeter);

            s = sb.toString();
        }

        sb = new StringBuilder();

        sb.append(delimeter);
        sb.append(text);
        sb.append(delimeter);

        String dtd = sb.toString();

        int pos = s.indexOf(dtd);

        if (pos == -1) {
            sb = new StringBuilder();

            sb.append(text);
            sb.append(delimeter);

            String td = sb.toString();

            // The first item has no leading delimiter, so it is matched as a prefix "foo,".
            if (s.startsWith(td)) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }
    
    /**
	 * Removes string from the delimited list. A non-empty result always ends
	 * with the delimiter.
	 *
	 * <p>
	 * For example, <code>remove("foo,bar", "baz", ",");</code> returns
	 * <code>foo,bar,</code>. <code>remove("foo,bar", "foo", ",");</code> returns
	 * <code>bar,</code>. <code>remove("foo,bar", "bar", ",");</code> returns
	 * <code>foo,</code>.
	 * </p>
	 *
	 * @param s the original string
	 * @param remove the string to be removed
	 * @param delimeter the desired delimiter
	 * @return the new string
	 */
	public static String remove(String s, String remove, String delimeter) {

        if ((s == null) || (remove == null) || (delimeter == null)) {
            return null;
        }

        if (Validator.isNotNull(s) &&
            (!s.endsWith(delimeter))) {
            s = s + delimeter;
        }

        StringBuilder sb = new StringBuilder();

        sb.append(delimeter);
        sb.append(remove);
        sb.append(delimeter);

        String drd = sb.toString();

        sb = new StringBuilder();

        sb.append(remove);
        sb.append(delimeter);

        String rd = sb.toString();

        // Removes every occurrence, one per pass. The loop ends because contains() is true only
        // when one of the two branches below finds a match. For "a,b,a,", the first pass drops
        // ",a," to give "a,b,", and the second strips the leading "a,".
        while (true) {
            if (!contains(s, remove, delimeter)) {
                return s;
            }

            int pos = s.indexOf(drd);

            if (pos != -1) {
                int x = pos + remove.length() + delimeter.length();
                int y = s.length();

                sb = new StringBuilder();

                sb.append(s.substring(0, pos));
                sb.append(s.substring(x, y));

                s = sb.toString();
            }
            else if (s.startsWith(rd)) {
                int x = remove.length() + delimeter.length();
                int y = s.length();

                s = s.substring(x, y);
            }
        }
    }
}
