/*
 * Checks that each fragment registered by a domain fragment provider can be loaded and carries the
 * id it is registered under. validateAll delegates to validateDomainFragments. That method walks
 * the domain, consistency and attachment anchors fragment maps in turn and unmarshals each URL
 * with a fresh marshaller. Each failure is logged as a warning and clears a local flag instead of
 * stopping, so a single call reports every bad fragment.
 */
package com.beltavia.module.domain.ch;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.registry.AttachmentAnchorsModelRegistryException;
import com.beltavia.core.attachment.anchors.definition.registry.impl.AttachmentAnchorsModelMarshaller;
import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.consistency.registry.ConsistencyModelRegistryException;
import com.beltavia.core.consistency.registry.impl.ConsistencyModelMarshaller;
import com.beltavia.core.domain.IRawDomainModel;
import com.beltavia.core.domain.registry.DomainModelRegistryException;
import com.beltavia.core.domain.registry.IDomainFragmentProvider;
import com.beltavia.core.domain.registry.impl.DomainModelMarshaller;

import java.net.URL;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The domain fragment provider validator.
 *
 */
public class DomainFragmentProviderValidator {
	/**
	 * The warnings are the only record of which fragment failed, because both methods return just
	 * a boolean.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(
			DomainFragmentProviderValidator.class.getName());

	/**
	 * Checks are combined with &=, so any failing check makes the result false; only one check is
	 * run here.
	 */
	public static boolean validateAll(IDomainFragmentProvider provider) {
		boolean valid = true;
		valid &= validateDomainFragments(provider);
		return valid;
	}
	
	
	
	/**
	 * Returns true only when every entry in all three maps loads and matches its key, so a
	 * provider whose maps are all empty yields true.
	 */
	public static boolean validateDomainFragments(IDomainFragmentProvider provider) {
		boolean valid = true;
		for (String id: provider.getDomainFragments().keySet()) {
			URL url = provider.getDomainFragments().get(id);
			// A key whose URL is null is counted as missing and skipped, since there is nothing to
			// unmarshal.
			if (url == null) {
				LOGGER.warn("Domain model fragmemt with id \"{}\" not found in resource path \"{}\".", id, url);
				valid = false;
				continue;
			}
			
			DomainModelMarshaller marshaller = new DomainModelMarshaller();
			try {
				IRawDomainModel fragment = marshaller.unmarshall(url, true);
				// Every fragment may carry exactly its registered id. A master fragment may also
				// be registered under its id plus "-cantonversion", "-uj" or "-cantonversion-uj".
				// For example, id "com.beltavia.ch.years" accepts the key "com.beltavia.ch.years-uj" but
				// not "com.beltavia.ch.years-uj-cantonversion".
				if (Objects.equals(id, fragment.getId())) continue;
				if (fragment.isMaster() && Objects.equals(id, fragment.getId() + "-cantonversion")) continue;
				if (fragment.isMaster() && Objects.equals(id, fragment.getId() + "-uj")) continue;
				if (fragment.isMaster() && Objects.equals(id, fragment.getId() + "-cantonversion-uj")) continue;

				// Reached only when none of the four accepted key forms matched the fragment's id.
				LOGGER.warn("Domain model id and resource name are not in sync (resource \"{}\")", url);
				valid = false;;
			} catch (DomainModelRegistryException e) {
				LOGGER.warn("Invalid domain model fragment resource \"{}\"", url, e);
				valid = false;
			}			
		}
		
		
		for (String id: provider.getConsistencyFragments().keySet()) {
			URL url = provider.getConsistencyFragments().get(id);
			if (url == null) {
				LOGGER.warn("Consistency model fragmemt with id \"{}\" not found in resource path \"{}\".", id, url);
				valid = false;
				continue;
			}
			
			ConsistencyModelMarshaller marshaller = new ConsistencyModelMarshaller();
			try {
				IConsistencyModel fragment = marshaller.unmarshal(url, true);
				// Consistency fragments allow no suffix. For example, the key "a-uj" fails for a
				// fragment whose id is "a", even if that fragment is a master.
				if (!Objects.equals(id, fragment.getId())) {
					LOGGER.warn("Domain model id and resource name are not in sync (resource \"{}\")", url);
					valid = false;;
				}
			} catch (ConsistencyModelRegistryException e) {
				LOGGER.warn("Invalid consistency model fragment resource \"{}\"", url, e);
				valid = false;
			}			
		}
		
		
		for (String id: provider.getAttachmentAnchorsFragments().keySet()) {
			URL url = provider.getAttachmentAnchorsFragments().get(id);
			if (url == null) {
				LOGGER.warn("Attachment anchors model fragmemt with id \"{}\" not found in resource path \"{}\".", id, url);
				valid = false;
				continue;
			}
			
			AttachmentAnchorsModelMarshaller marshaller = new AttachmentAnchorsModelMarshaller();
			try {
				IAttachmentAnchorsModel fragment = marshaller.unmarshal(url, true);
				// Attachment anchors fragments also need an exact key match.
				if (!Objects.equals(id, fragment.getId())) {
					LOGGER.warn("Domain model id and resource name are not in sync (resource \"{}\")", url);
					valid = false;;
				}
			} catch (AttachmentAnchorsModelRegistryException e) {
				LOGGER.warn("Invalid attachment anchors model fragment resource \"{}\"", url, e);
				valid = false;
			}			
		}
		
		
		// False if any fragment in any of the three maps was missing, unparsable or mismatched.
		return valid;
	}
	
	
}
