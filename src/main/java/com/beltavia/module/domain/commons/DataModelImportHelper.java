/*
 * Static utilities that load import configurations into a registry, run XSLT transforms in memory,
 * and read a properties resource as an inverted map.
 */
package com.beltavia.module.domain.commons;

import com.beltavia.core.data.model.importer.DefaultImportConfigRegistry;
import com.beltavia.core.data.model.importer.ImportConfigRegistry;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.impl.ConfigMarshallerImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataModelImportHelper {

	private static final Logger LOGGER = LoggerFactory.getLogger(DataModelImportHelper.class);
	
	public static ImportConfigRegistry createImportConfigRegistry(Collection<URL> importConfigUrls) {
		DefaultImportConfigRegistry reg = new DefaultImportConfigRegistry();
		// One marshaller, initialised once, reads every URL, and each stream is closed after
		// reading. Null configs are skipped, and a null collection yields an empty registry. Any
		// failure, including I/O, is rethrown as RuntimeException, so one bad URL fails the whole
		// registry.
		try {
			if (importConfigUrls != null) {
				ConfigMarshallerImpl marshaller = new ConfigMarshallerImpl();
				marshaller.init();
				for(URL url : importConfigUrls) {
					try ( InputStream in = url.openStream() ) {
						Config config = marshaller.unmarshall(in);
						if (config != null) {
							reg.registerConfig(config);
						}
					}
				}
			}
		} catch (Throwable e) {
			throw new RuntimeException("Error creating importConfigRegistry", e);
		}
		return reg;
	}
	
	public static byte[] transform(InputStream in, URL xsltUrl) throws IOException, TransformerException {
		return transform(in, xsltUrl, Collections.emptyMap());
	}
	
	/**
	 * The stylesheet stream is closed here, but the caller keeps ownership of in, which is not.
	 * xsltParameters must not be null. Each call builds a fresh factory and compiles the
	 * stylesheet again.
	 */
	public static byte[] transform(InputStream in, URL xsltUrl, Map<String, Object> xsltParameters) throws IOException, TransformerException {
		StreamSource source = new StreamSource(in);
		try ( InputStream xsltIn = xsltUrl.openStream() ) {
		    StreamSource stylesource = new StreamSource(xsltIn);
		    TransformerFactory factory  = TransformerFactory.newInstance();
		    Transformer transformer = factory.newTransformer(stylesource);
		    
		    // Parameters must be set before transform runs for the stylesheet to see them.
		    for( Map.Entry<String, Object> entry : xsltParameters.entrySet()) {
		    	transformer.setParameter(entry.getKey(), entry.getValue());
		    }
		    
		    ByteArrayOutputStream transOut = new ByteArrayOutputStream();
		    StreamResult result  = new StreamResult(transOut);

		    transformer.transform(source, result);
		    
		    return transOut.toByteArray();
		}
	}

	/**
	 * inverts the map to map values to keys. map is loaded from java properties file
	 * @return an empty Map when an error occurs while loading the map
	 */
	public static Map<?,?> loadMapFromPropResource(URL resUrl){
		Map<Object, Object> result = new HashMap<>();
		// A null URL is rejected with an exception before any I/O, rather than giving an empty
		// map.
		if (resUrl==null) throw new IllegalArgumentException("resUrl must not be null");
		try{
			try(InputStreamReader rdr = new InputStreamReader(resUrl.openStream(), StandardCharsets.UTF_8)){
				Properties props = new java.util.Properties();
				props.load(rdr);
				for( Map.Entry<Object, Object> e: props.entrySet()){
					// Example: the line a=x yields x mapped to a. When two keys share a value, the
					// one iterated later wins, and Properties iteration order is unordered, so
					// which key survives is not defined.
					result.put(e.getValue(), e.getKey());
				}
			}
		} catch (IOException e) {
			LOGGER.debug("Can't open resource <{}>", resUrl);
		}
		return result;
	}
	
	
}
