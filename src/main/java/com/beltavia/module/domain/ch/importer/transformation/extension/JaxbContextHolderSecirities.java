/*
 * Same lazy holder scheme for the securities list type: the JAXB context is built once on the
 * first get call, and a failure becomes an IllegalStateException during class initialisation.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.module.domain.ch.importer.transformation.extension.domain.ListOfSecuritiesType;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class JaxbContextHolderSecirities {

    private JaxbContextHolderSecirities() {
    }

    private static class Holder {
        private static final JAXBContext jaxbContextSecurities;

        static {
            try {
                jaxbContextSecurities = JAXBContext.newInstance(ListOfSecuritiesType.class);
            } catch (JAXBException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    public static JAXBContext get() {
        return Holder.jaxbContextSecurities;
    }

}
