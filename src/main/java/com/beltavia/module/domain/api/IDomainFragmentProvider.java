/*
 * Supplies one module's contribution to one or more domain models. It provides XML fragments for
 * the domain, consistency, attachment anchors and import configs. It also provides factories for
 * processors, functions and enumerations, along with language resources, context values and an
 * upgrader. Fragment URLs are looked up by domain model id, except import config fragments, which
 * are keyed by the config ids from getImportConfigFragmentIds.
 */
package com.beltavia.module.domain.api;

import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.domain.IDomainContextValue;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

public interface IDomainFragmentProvider {

    /**
     * Property key names for a fragment's version and module.
     */
    public static final String PropNameVersion = "domain.fragment.version";
    public static final String PropNameModule = "domain.fragment.module";

    public List<String> getDomainModelIds();

    public String getModule();

    public String getVersion();

    public String getDefaultLanguage();

    public List<String> getSupportedLanguages();

    public List<String> getDependencies();

    public IProcessorFactory getProcessorFactory();
    
    public IFunctionFactory getFunctionFactory();

    public URL getDomainFragmentXML(String domainModelId);

    public URL getConsistencyFragmentXML(String domainModelId);

    public URL getAttachmentAnchorsFragmentXML(String domainModelId);

    public List<AnchorModelDto> getAnchorModelDtoList();

    public URL getImportConfigFragmentXML(String configId);

    public Set<String> getImportConfigFragmentIds();

    public ResourceBundle getResourceBundle(String baseName, Locale locale);
    
    IEnumerationProviderFactory getEnumerationProviderFactory();

    IMetaDataExtractor getMetaDataExtractor(String domainModelId);
    
    public Collection<IDomainContextValue> getDomainContextValues();

    IDataModelUpgrader getDataModelUpgrader();
}
