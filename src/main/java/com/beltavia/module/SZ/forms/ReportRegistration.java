/*
 * A Listener that, on each change of the component store, puts a new anonymous
 * AbstractReportProvider under the JasperReportSource key. The provider is switched off for
 * internal prints. It reads the tax year and module code from AppConfig each time its parameters
 * are asked for. It builds its data document through buildDocument every time the data source
 * creates one, so each report run parses the XML again.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.registry.Listener;
import com.beltavia.jtax.report.jasper.AbstractReportProvider;
import com.beltavia.jtax.report.jasper.JasperReportSource;
import com.beltavia.jtax.report.jasper.ReportParameter;
import com.beltavia.jtax.report.jasper.xml.XmlDataSourceProvider;
import com.beltavia.jtax.xml.registry.ComponentStore;
import com.beltavia.module.SZ.attachment.AttachmentSource;
import com.beltavia.module.SZ.attachment.AttachmentXmlBuilder;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * When the print's document model is ready, registers in it the source of the SZ dynamic forms
 * (JasperReportSource). Their data is the print engine's data XML with the attachments list of the
 * anchor provider appended to its root.
 */
class ReportRegistration implements Listener {
	private static final Logger LOG = LoggerFactory.getLogger(ReportRegistration.class);

	private final boolean internal;
	private final AppConfig settings;
	private final XmlSource xmlSource;
	private final AttachmentSource attachmentSource;

	ReportRegistration(boolean internal, AppConfig settings, XmlSource xmlSource, AttachmentSource attachmentSource) {
		this.internal = internal;
		this.settings = settings;
		this.xmlSource = xmlSource;
		this.attachmentSource = attachmentSource;
	}

	@Override
	public void onChange(ComponentStore sender) {
		// A null sender is ignored. Every other change event creates a new provider instance
		// rather than reusing an earlier one.
		if (sender != null) {
			sender.put(JasperReportSource.class, new AbstractReportProvider() {
				@Override
				protected boolean isReportEnabled() {
					return !internal;
				}

				@Override
				protected Map<ReportParameter, ?> getParameters() {
					// The EnumMap lists the parameters in ReportParameter's declaration order. The
					// settings are read on each call, so later changes to AppConfig reach the next
					// report run.
					Map<ReportParameter, Object> map = new EnumMap<ReportParameter, Object>(ReportParameter.class);
					map.put(ReportParameter.TAX_YEAR, settings.getTaxYear());
					map.put(ReportParameter.TAX_MODULE_CODE, settings.getModule().getCode());
					map.put(ReportParameter.REPORT_PATH, "./reports/");
					return map;
				}

				@Override
				public XmlDataSourceProvider getDataSourceProvider() {
					return new XmlDataSourceProvider() {
						@Override
						protected Document createDocument(Locale locale) {
							// The locale is ignored, so every locale gets the same document.
							return buildDocument();
						}
					};
				}
			});
		}
	}

	/**
	 * The data XML with the attachments list appended; null (logged) when either cannot be read.
	 */
	Document buildDocument() {
		try (InputStream in = xmlSource.openStream()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace-aware parsing keeps the namespace URIs of the data elements as the XML
			// declares them.
			factory.setNamespaceAware(true);
			Document data = factory.newDocumentBuilder().parse(in);
			Document attachments = new AttachmentXmlBuilder().toDom(attachmentSource);
			// importNode copies the attachments root and its whole subtree into the data document.
			// Appending a node from the other document directly would raise WRONG_DOCUMENT_ERR.
			data.getDocumentElement().appendChild(data.importNode(attachments.getDocumentElement(), true));
			return data;
		} catch (Exception e) {
			LOG.warn("Unexpected. Cannot build the data of the dynamic forms.", e);
			return null;
		}
	}
}
