/*
 * Checks every file in a directory whose name starts with "map_links". Each file is parsed as XML,
 * and the text of each link's src and dest must name a known control. Ids are upper-cased and
 * looked up in up to three control sets, in order primary, secondary, tertiary, and a null set is
 * skipped. Unknown ids and incomplete links are logged as warnings. A file that fails to parse
 * makes validateLinks throw, and the files after it are left unchecked.
 */
package com.beltavia.jtax.binding;

import com.beltavia.jtax.value.ValueConstants;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validation of map_links files. Es wird versucht, Inkonsistenzen zu
 * finden.
 * 
 */
public class MapLinkValidator
{
	private static final Logger logger = LoggerFactory.getLogger(MapLinkValidator.class);

	private boolean loaded;
	private File linkDir;
	private ValueConstants primaryControls;
	private ValueConstants secondaryControls;
	private ValueConstants tertiaryControls;

	public MapLinkValidator(File linkDir, ValueConstants primaryControls, ValueConstants secondaryControls,
			ValueConstants tertiaryControls)
	{
		this.linkDir = linkDir;
		this.primaryControls = primaryControls;
		this.secondaryControls = secondaryControls;
		this.tertiaryControls = tertiaryControls;
	}

	public void validateLinks() throws Exception
	{
		// Set on entry, so isLoaded is true even if a later file fails to parse.
		this.loaded = true;
		File[] files = this.linkDir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Only the prefix is tested, so "map_links_fr.xml" and "map_links.bak" are both
				// picked up and parsed as XML.
				return name.startsWith("map_links");
			}
		});
		for (int i = 0; i < files.length; i++) {
			validateLinkFile(files[i]);
		}
	}

	private void validateLinkFile(File file) throws Exception
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = builder.build(file);
		// Only direct "link" children of the root element are checked.
		List links = doc.getRootElement().getChildren("link");
		for (Iterator iter = links.iterator(); iter.hasNext();) {
			Element link = (Element) iter.next();
			String srcId = link.getChildText("src");
			String destId = link.getChildText("dest");
			// If either end is missing, the link is reported and neither id is checked.
			if (srcId == null || destId == null) {
				logger.warn("src element: '" + srcId + "', dest element: '" + destId + "'. file: "
						+ file.getAbsolutePath());
			} else {
				checkControlId(srcId, file);
				checkControlId(destId, file);
			}
		}
	}

	/**
	 * The first set that holds the upper-cased key ends the search. If all three sets are null,
	 * every id is reported as unknown.
	 */
	private void checkControlId(String srcId, File file)
	{
		String upperId = srcId.toUpperCase();
		boolean ok = false;
		if (this.primaryControls != null) {
			if (this.primaryControls.getIds().containsKey(upperId)) {
				ok = true;
			}
		}
		if (!ok && this.secondaryControls != null) {
			if (this.secondaryControls.getIds().containsKey(upperId)) {
				ok = true;
			}
		}
		if (!ok && this.tertiaryControls != null) {
			if (this.tertiaryControls.getIds().containsKey(upperId)) {
				ok = true;
			}
		}
		if (!ok) {
			logger.warn("unknown control id '" + srcId + "' in map link file '" + file.getAbsolutePath() + "'");
		}
	}

	public boolean isLoaded()
	{
		return this.loaded;
	}
}
