/*
 * Builds the SZ 2020 domain model for the tests and the documents they run on. modules()
 * constructs the loader for 2020 and calls init(); bindServices receives the CH, NP and NP-SZ
 * providers, gives them tax data, service factories and dependency ranges, and keeps them in ch,
 * np and sz. publish() reads those fields, so it needs a loader from modules(). It binds two
 * mocked Kursliste context services and the three providers into a DomainModelPublisher on a
 * mocked BundleContext, then picks the registered package whose model id is MODEL_ID. document()
 * turns the model into an initialised document, which set() and get() read and write by path.
 */
package com.beltavia.module.domain;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.publisher.impl.DomainModelPublisher;
import com.beltavia.etax.desktop.export.sz.DomainModelLoader;
import com.beltavia.kl.api.IKurslisteProvider;
import com.beltavia.kl.api.IKurslisteV2Provider;
import com.beltavia.module.domain.api.IDomainContextService;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.api.IDomainModelPackage;
import com.beltavia.module.domain.ch.impl.DomainFragmentProviderCH;
import com.beltavia.module.domain.ch.impl.TaxDataProvider;
import com.beltavia.module.domain.np.impl.DomainFragmentProviderNP;
import com.beltavia.module.domain.np.sz.impl.DomainFragmentProviderNpSZ;
import com.beltavia.tax.data2020.TaxRates;
import com.beltavia.utc.calc.factory.JobExpensesFactory;
import com.beltavia.utc.calc.factory.SecuritiesServiceFactory;
import com.beltavia.utc.calc.factory.SocialDeductionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

/**
 * The shipped SZ domain model com.beltavia.ch.np.sz.2020.1: the CH, NP and NP-SZ module providers
 * set up on their bundles as DomainModelLoader sets them up, with what the OSGi host binds into
 * them (the 2020 tax data, the tax calculation service factories, the module dependencies), and
 * published by DomainModelPublisher on a Mockito BundleContext with the host's context services.
 */
public final class SzModels extends DomainModelLoader {

	/**
	 * publish() compares this id with the id of every registered package's model; if none matches,
	 * publish() returns null and modelPackage stays null.
	 */
	public static final String MODEL_ID = "com.beltavia.ch.np.sz.2020.1";

	/**
	 * These are null until bindServices has run; publish() binds them and the tests reach their
	 * function factories and bundle contexts through them.
	 */
	public DomainFragmentProviderCH ch;
	public DomainFragmentProviderNP np;
	public DomainFragmentProviderNpSZ sz;
	/** The package of the SZ model the last publish() published (with its consistency model). */
	public IDomainModelPackage modelPackage;

	/**
	 * Private, so instances only come from modules(); 2020 is the same year as the data2020
	 * TaxRates and the [2020.0,2021.0) dependency ranges bound below.
	 */
	private SzModels() {
		super(2020);
	}

	/** The three module providers, initialised on their bundles. */
	public static SzModels modules() throws Exception {
		SzModels modules = new SzModels();
		// init() runs before the loader is returned, so callers never see a loader whose provider
		// fields were not yet handed out.
		modules.init();
		return modules;
	}

	@Override
	protected void bindServices(DomainFragmentProviderCH provCh, DomainFragmentProviderNP provNp, DomainFragmentProviderNpSZ provNpSZ) {
		// One TaxDataProvider serves both CH and NP, so both work on the same TaxRates instance.
		TaxDataProvider taxData = new TaxDataProvider();
		taxData.setTaxRates(new TaxRates());
		provCh.setTaxDataProvider(taxData);
		provNp.setTaxDataProvider(taxData);
		provNp.setSocialDeductionSvcFactory(new SocialDeductionFactory());
		provNp.setJobExpensesSvcFactory(new JobExpensesFactory());
		provNp.setSecuritySvcFactory(new SecuritiesServiceFactory());
		// The upper bounds are exclusive: NP accepts a ch module from 2020.0 up to but not
		// including 2021.0, and NP-SZ accepts ch.np in the same range.
		provNp.setDependencies(Arrays.asList("ch;version=[2020.0,2021.0)"));
		provNpSZ.setDependencies(Arrays.asList("ch.np;version=[2020.0,2021.0)"));
		// The fields are only assigned here; publish() iterates over exactly these three.
		ch = provCh;
		np = provNp;
		sz = provNpSZ;
	}

	/** The SZ model as DomainModelPublisher publishes it, with Kursliste services that know no security. */
	public IDomainModel publish() {
		// A bare Mockito mock answers getForYear with null for every year, so no security is found
		// in any price list.
		return publish(mock(IKurslisteV2Provider.class));
	}

	/**
	 * The SZ model as DomainModelPublisher publishes it, with the host's Kursliste services bound as
	 * domain context services: the given V2.1 price lists and a V1 one that knows no security.
	 */
	@SuppressWarnings("unchecked")
	public IDomainModel publish(IKurslisteV2Provider kurslisteV21) {
		// v2 has no stubs beyond its key, so every IKurslisteProvider method on it returns a
		// Mockito default; the keys "kurslisteV2" and "kurslisteV2.1" are the names under which
		// the publisher sees the two services.
		IDomainContextService v2 = mock(IDomainContextService.class, withSettings().extraInterfaces(IKurslisteProvider.class));
		when(v2.getKey()).thenReturn("kurslisteV2");
		IDomainContextService v21 = mock(IDomainContextService.class, withSettings().extraInterfaces(IKurslisteV2Provider.class));
		when(v21.getKey()).thenReturn("kurslisteV2.1");
		// Each getForYear call on the context service is forwarded with its year to the provider
		// passed in, so the caller's price lists answer while the publisher only sees an
		// IDomainContextService.
		when(((IKurslisteV2Provider) v21).getForYear(anyInt())).thenAnswer(call -> kurslisteV21.getForYear(call.getArgument(0)));
		IDomainContextService[] services = { v2, v21 };
		BundleContext context = mock(BundleContext.class);
		List<IDomainModelPackage> packages = new ArrayList<>();
		// Every IDomainModelPackage registration is appended to packages in call order and
		// answered with a mock registration; any other registerService call gets Mockito's default
		// null.
		when(context.registerService(eq(IDomainModelPackage.class), any(IDomainModelPackage.class), any())).thenAnswer(call -> {
			packages.add(call.getArgument(1));
			return mock(ServiceRegistration.class);
		});
		DomainModelPublisher publisher = new DomainModelPublisher();
		// The context must be set before binding, because each bind below hands the publisher only
		// a reference that it resolves through context.getService.
		publisher.setContext(context);
		// The context services are bound before any fragment provider, so they are already present
		// when the providers arrive.
		for (IDomainContextService service : services) {
			// Each reference is a fresh mock, stubbed so that context.getService returns exactly
			// the object bound with it.
			ServiceReference<IDomainContextService> ref = mock(ServiceReference.class);
			when(context.getService(ref)).thenReturn(service);
			publisher.bindDomainContextService(ref);
		}
		for (IDomainFragmentProvider provider : Arrays.<IDomainFragmentProvider> asList(ch, np, sz)) {
			ServiceReference<IDomainFragmentProvider> ref = mock(ServiceReference.class);
			when(context.getService(ref)).thenReturn(provider);
			publisher.bindFragmentProvider(ref);
		}
		// Cleared first so a publish that registers no matching package does not leave the
		// previous call's package behind; if several packages carried MODEL_ID, the last one
		// registered would win.
		modelPackage = null;
		for (IDomainModelPackage pack : packages) {
			if (MODEL_ID.equals(pack.getDomainModel().getId())) {
				modelPackage = pack;
			}
		}
		return modelPackage == null ? null : modelPackage.getDomainModel();
	}

	/** A new, initialised document of the model. */
	public static DocumentModel document(IDomainModel model) {
		// The data is tagged with the model id, initialised through a DataContext on its global
		// scope with fresh ConsistencyData, and then wrapped with the model; the same consistency
		// data is handed to the document so document and initialisation share it.
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId(model.getId());
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		DocumentModel doc = new DocumentModel(model, data);
		doc.setConsistencyData(context.getConsistencyData());
		return doc;
	}

	/** Sets a value of a structure of the document (an absolute path without arrays). */
	public static void set(DocumentModel doc, String path, Object value) {
		// The path is first turned into a model id of this document; elements of arrays are
		// reached through IModelArrayEntity instead, as the tests do.
		doc.getValueEntity(doc.createModelId(path)).updateValue(value);
	}

	/**
	 * Returns the value as stored; this method runs no deferred updates itself.
	 */
	public static Object get(DocumentModel doc, String path) {
		return doc.getValueEntity(doc.createModelId(path)).getValue();
	}
}
