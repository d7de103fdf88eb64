/*
 * Loads, once and on first use, a classpath XML resource listing shares, and exposes a map from
 * both the ISIN and the valor of each share to its country. The nested holder class is initialised
 * only when inconsistentShares is first called, which makes the load lazy and runs it once. If
 * unmarshalling fails, the IllegalStateException from the static block surfaces as an
 * ExceptionInInitializerError on that first call, and later calls get NoClassDefFoundError.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.core.util.JAXBMarshaller;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.InconsistentShare;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.InconsistentShares;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;

public class InconsistentSecurityIdProvider {

    private static final String BLACKLIST_SHARES_XML = "/importer/transformation/inconsistent_securities.xml";


    private InconsistentSecurityIdProvider() {
    }

    private static class Holder {

        private static final Map<String, String> isinAndValors;

        static {
            try {
                isinAndValors = getIsinAndValors();
            } catch (SAXException | JAXBException ex) {
                throw new IllegalStateException(ex);
            }
        }

        private static Map<String, String> getIsinAndValors() throws JAXBException, SAXException {
            InconsistentShares inconsistentShares = unmarshalShares();
            Map<String, String> isinAndValors = new HashMap<>();
            // Both identifiers go into one map, so a repeated ISIN or valor keeps the country of
            // the share listed last.
            for (InconsistentShare share : inconsistentShares.getShares()) {
                isinAndValors.put(share.getIsin(), share.getCountry());
                isinAndValors.put(share.getValor(), share.getCountry());
            }
            return isinAndValors;
        }

        private static InconsistentShares unmarshalShares() throws JAXBException, SAXException {
            JAXBMarshaller<InconsistentShares> marshaller = new JAXBMarshaller<>(InconsistentShares.class, null);
            // getResourceAsStream returns null when the resource is not on the classpath.
            InputStream is =
                    InconsistentSecurityIdProvider.class.getResourceAsStream(BLACKLIST_SHARES_XML);
            return marshaller.unmarshal(new StreamSource(is), false);
        }

    }

    public static Map<String, String> inconsistentShares() {
        // Returns the same HashMap on each call, so a change made by one caller is seen by all
        // others.
        return Holder.isinAndValors;
    }
}
