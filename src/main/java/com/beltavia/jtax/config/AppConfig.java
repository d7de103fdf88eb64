/*
 * Holds one application's configuration. Static fields keep command-line settings and the shared
 * instance that getInstance returns. The constructor fixes version, developer mode, module, app
 * type, tax year and headless mode. It then parses the minor version, reads the dev-mode sign file
 * and reads the alternative submission file, and these two files set the dev, internal-use and
 * eFiling test fields. Path and name builders join module, app type and year with a lazily
 * resolved library path and data root. Many flags are plain get/set fields, but several getters
 * also read system properties such as kantonVersion, lightVersion, windows.app and ide each time
 * they are called.
 */
package com.beltavia.jtax.config;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.util2.DateParser;
import com.beltavia.jtax.util2.Platform;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.SimpleFormatter;
import java.util.logging.XMLFormatter;

import javax.swing.filechooser.FileSystemView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Describes the current application configuration.
 * 
 * Always query the configuration per instance reference! Only
 * use static calls for the following things:
 * 
 * - Static Ids, e.g. for serialVersionUID
 * - Essential application startup configuration
 *
 */
public class AppConfig implements ColorStyled {
	
	private static final Logger logger = LoggerFactory.getLogger(AppConfig.class);
	
	/**
	 * Log line pattern: a label left-aligned in 30 characters, then " : " and the value. For
	 * example, formatting "silent mode" and "ON" pads the label to 30 characters before " : ON".
	 */
	public static final String logFormat = "%-30s : %s";
	
	public static boolean debugEnabled = false;
	
	
	/**
	 * Suffixes added directly to getBasePackage with no separator, so the base package's trailing
	 * slash supplies it.
	 */
	private static final String actionSuffix = "Action";
	private static final String resourceSuffix = "Resource";
	
	/**
	 * Both base paths end in a slash, so callers append module codes or suffixes straight after
	 * them.
	 */
	public static final String APP_PACKAGE_PATH = "com/beltavia/app/";
	public static final String DESIGNER_PACKAGE_PATH = "com/beltavia/designer/";
	
	// package prefixes
	public static final String EV_PREFIX = "_ev_";
	/**
	 * isEarlyIsolation puts this segment between the module code and ".tax.data.TaxData" to name
	 * the class it probes.
	 */
	public static final String FV_PREFIX = "_fv_";
	
	// keys in the eFiling test properties
	public static final String BASE_URL_FOR_TEST_KEY = "BASE_URL_FOR_TEST";
	/**
	 * Keys read by loadTestProperties from the sign file, from the alternative submission file, or
	 * from system properties under the same names.
	 */
	public static final String USE_MOCK_SUBMISSION_KEY = "USE_MOCK_SUBMISSION";
	public static final String ALLOW_UNTRUSTED_CERTS_KEY = "EFILING_ALLOW_UNTRUSTED_CERTIFICATES";
	
	/**
	 * resolveDataRoot reads data.root only after the custom, IDE, Windows-app and existing-data
	 * checks. Its Windows-app branch writes this property.
	 */
	private static final String DATA_ROOT_PROPERTY = "data.root";
	/**
	 * When set, this property wins over every other data-root source. Environment variables in its
	 * value are expanded first.
	 */
	private static final String CUSTOM_DATA_ROOT_PROPERTY = "custom.data.root";
	
	/** sub directory with forms folders  **/
	private static final String FORMS_DIR = "forms";
	
	private static final String BACKGROUNDS_DIR = "backgrounds";
	
	// sub folders of forms
	private static final String UJ_DIR = "uj";
	private static final String VJ_DIR = "vj";
	private static final String COMMON_DIR = "common";
	
	/** reports sub folder below the uj/vj forms folder */
	private static final String REPORTS_DIR = "reports";
	
	/**
	 * Used only by getContextHelpPath, for IDE developer launches with a minor version above 1 and
	 * uj requested.
	 */
	public static final String FORMS_UJ_DIR = "forms_uj";
	
	/** For minor version 1 the forms directory is called forms without uj/vj. */
	public static final String FORMS_FOLDER = FORMS_DIR;
	
	private static final String ASSISTENTS_DIR = "assistents";
	
	/** help sub folder below the uj/vj forms folder **/
	private static final String HELP_DIR = "help";
	
	/** context help is under forms **/
	protected static final String CONTEXT_HELP_DIR = "context_help";
	
	private static final String DATA_DIR = "data";
	/**
	 * Last fallback in resolveDataRoot, taken relative to the library path. It is used only if the
	 * directory already exists.
	 */
	private static final String DATA_ROOT_DIR = "dataroot";
	
	/** directory for domain model xml in app */
	private static final String DOMAIN_MODEL_DIR = "domainModel";
	
	/**
	 * getDomainFilePath and getDomainFilePathForName choose between this folder and
	 * DOMAIN_MODEL_DIR by their importFile argument.
	 */
	private static final String DOMAIN_IMPORT_DIR = "domainImport";
	
	
	// command line data settings
	private static int yearOverride;
	/**
	 * getDefaultModuleCode and getDefaultModuleId dereference this field, so setDefaultModule must
	 * run before either of them.
	 */
	private static ModuleCode defaultModule;
	private static AppType defaultAppType;
	private static String overrideName;
	private static boolean debugFlag;
	private static boolean silentFlag;
	
	/**
	 * Stays null until assigned. isStandaloneDesigner reads a null instance as designer mode
	 * unless a headless config was built.
	 */
	protected static AppConfig instance;
	public static AppConfig getInstance() {
		return instance;
	}
	
	
	public static int getYearOverride() {
		return yearOverride;
	}
	
	public static void setYearOverride(int yearOverride) {
		AppConfig.yearOverride = yearOverride;
	}

	/**
	 * Throws NullPointerException if setDefaultModule has not been called yet.
	 */
	public static String getDefaultModuleCode() {
		return defaultModule.getCode();
	}
	
	public static byte getDefaultModuleId() {
		return defaultModule.getId();
	}
	
	/**
	 * The code string is converted with ModuleCode.fromCode when it is set, not when it is read.
	 */
	public static void setDefaultModule(String module) {
		AppConfig.defaultModule = ModuleCode.fromCode(module);
	}

	public static AppType getDefaultAppType() {
		return defaultAppType;
	}

	/**
	 * Same pattern as setDefaultModule: the string goes through AppType.fromCode once and the
	 * result is stored.
	 */
	public static void setDefaultAppType(String appType) {
		AppConfig.defaultAppType = AppType.fromCode(appType);
	}

	public static String getOverrideName() {
		return overrideName;
	}

	public static void setOverrideName(String overrideName) {
		AppConfig.overrideName = overrideName;
	}

	public static boolean isDebugFlag() {
		return debugFlag;
	}

	public static void setDebugFlag(boolean debug) {
		AppConfig.debugFlag = debug;
	}

	public static boolean isSilentFlag() {
		return silentFlag;
	}

	public static void setSilentFlag(boolean silent) {
		AppConfig.silentFlag = silent;
	}


	// version string (e.g. 3.0.252)
	private String version = "";
	/**
	 * Second dot-separated part of version, set by parseMinorVersion. It stays -1 if parsing
	 * fails, for example when version has no dot.
	 */
	private int minorVersion = -1;
	
	// custom information, freely available
	private String customTag = "";
	
	
	// module
	private ModuleCode module;
	// app type
	private AppType appType;

	
	// tax year information
	private int taxYear;

	// effective tax year, overrides the tax year if set
	private int taxYearOverride = 0;
	
	private boolean developerMode = false;
	
	
	// lazily resolved library path
	private String libraryPath = null;
	/**
	 * Static, so the first isIdeLaunch call decides the answer for every instance for the rest of
	 * the run.
	 */
	private static Boolean ideCache = null;
	
	/**
	 * Three states: null means setUsingCommonModules was never called, and isUsingCommonModules
	 * then warns and answers false.
	 */
	private Boolean usingCommonModules = null;
	
	private String primaryPath = null;
	private String secondaryPath = null;
	
	
	/**
	 * Filled by getDataRootDir. dataRootSource records which resolveDataRoot branch produced the
	 * value and stays null until a branch sets it.
	 */
	private File dataRootDir = null;
	private String dataRootSource = null;
	
	private boolean submissionEnabled = false;
	
	
	// security / accreditation flags 
	private boolean devModeDetected = false;
	
	private boolean internalUsageOnly = false;
	
	
	private boolean testVersion = false;
	
	
	// holds startup flags
	private boolean headless;
	private boolean interactive = false;
	
	
	/**
	 * Same as the six-argument constructor with headless false.
	 */
	public AppConfig(String version, boolean developerMode, ModuleCode module, AppType appType, int taxYear) {
		this(version, developerMode, module, appType, taxYear, false);
	}
	
	public AppConfig(String version, boolean developerMode, ModuleCode module, AppType appType, int taxYear,
			boolean headless) {
		
		this.version = version;
		
		this.developerMode = developerMode;
		
		this.module = module;
		this.appType = appType;
		this.taxYear = taxYear;
		
		this.headless = headless;
		// Only switches the static flag on. No code here switches it off, so one headless config
		// makes isStandaloneDesigner false for the rest of the run.
		if (headless) {
			globalHeadless = true;
		}
		
		// appType must already be assigned, because parseMinorVersion checks the range only for NP
		// and JP types.
		parseMinorVersion();
		
		// Must come before the alternative submission file, which is read only when developerMode
		// is set or this call has set devModeDetected.
		loadDevModeSignFile();
		// This runs after the sign file is read. When this file exists in developer or dev mode, its loadTestProperties
		// call sets the URL, certificate and mock settings last. Keys it lacks reset the URL to
		// null and the flags to false.
		loadAlternativeSubmissionFile();
		
		
	}

	
	/**
	 * Multi-user mode: set if the file is locked.
	 */
	private boolean fileLocked;
	
	private boolean resumeMode = false;
	
	
	private boolean multiUser;
	
	private boolean remoteSync;
	
	private boolean autoRefresh;
	
	// additional ui flags
	
	private boolean showDetails = false;
	
	private boolean strictValidation = false;

	
	private String basePathSeparator = ".";
	private boolean start;
	/**
	 * Static counterpart of the instance headless field. Only the constructor sets it.
	 */
	private static boolean globalHeadless;
	
	
	public final String getVersion() {
		return version;
	}
	
	
	public String getCustomTag() {
		return customTag;
	}

	public void setCustomTag(String customTag) {
		this.customTag = customTag;
	}

	public final ModuleCode getModule() {
		return module;
	}
	
	public final String getModuleCode(){
		return module.getCode();
	}
	
	public final int getTaxYear() {
		return taxYear;
	}
	
	// not cached
	public final DateParser getTaxCalendar() {
		// Built anew on each call, from the base tax year rather than getEffectiveTaxYear.
		return new DateParser(DateParser.DATE_PATTERN, getTaxYear(), TimeZone.getDefault());
	}
	
	/** 
	 * Discriminator for the type of application. 
	 */
	public final boolean isNotLaType() {
		// A switch on a null appType throws NullPointerException, so the app type must be set.
		// Only TYPE_LA gives false.
		switch(getAppType()) {
		case TYPE_LA : return false;
		default: return true;
		}
	}
	
	public final boolean isNpOrJpType() {
		switch(getAppType()) {
		case TYPE_NP : case TYPE_JP : return true;
		default: return false;
		}
	}
	
	/**
	 * Accepts exactly the same cases as isNpOrJpType: TYPE_NP and TYPE_JP.
	 */
	public final boolean isNpOrJpKind() {
		switch(getAppType()) {
		case TYPE_NP : case TYPE_JP : return true;
		default: return false;
		}
	}
	
	public final File getDataRootDir() {
		// Only a non-null result is cached. If resolveDataRoot returns null, every later call
		// tries to resolve again.
		if(dataRootDir == null){
			this.dataRootDir = resolveDataRoot();
		}
		return dataRootDir;
	}
	
	/**
	 * Checks sources in fixed order: custom.data.root, IDE launch, windows.app, an existing "data"
	 * folder under the library path, the data.root property, then the platform-dependent hardcoded
	 * "dataroot" folder. The first one that applies decides the result.
	 */
	private File resolveDataRoot() {
		try{
			File result = null;
			
			// if custom property is set, always use the custom data root
			String customDataRoot = System.getProperty(CUSTOM_DATA_ROOT_PROPERTY);
			if(customDataRoot != null) {
				dataRootSource = "CUSTOM DATA ROOT PROPERTY";
				result = new File(TextUtils.expandEnvVariables(customDataRoot));
				
			} else if(isIdeLaunch()){
				dataRootSource = "IDE";
				result = new File(getLibraryPath());
				
			}else if(isWindowsApp()){
				// The Windows app root is the folder named by the app.name system property inside
				// the default directory of FileSystemView. If app.name is unset, the File
				// constructor throws NullPointerException, which the catch below turns into null.
				FileSystemView fsv = FileSystemView.getFileSystemView();
				File documents = fsv.getDefaultDirectory();
				String name = System.getProperty("app.name");
				dataRootSource = "Windows App Predefined";
				// This branch also stores the canonical path in the data.root system property, so
				// later readers of that property see the same root.
				result = new File(documents, name);
				// set permanently
				System.setProperty(DATA_ROOT_PROPERTY, result.getCanonicalPath());
			}else{
				// if no data root is given, see if local data dir is to be used
				File dataDir = new File(getLibraryPath(), DATA_DIR);
				// A "data" folder under the library path means the library path itself is the data
				// root.
				if(dataDir.exists()) {
					dataRootSource = "EXISTING DATA DIR";
					result = new File(getLibraryPath());
					
				} else {
					String parentWorkspacePath = System.getProperty(DATA_ROOT_PROPERTY);
					if(parentWorkspacePath != null) {
						dataRootSource = "DATA ROOT PROPERTY";
						result = new File(TextUtils.expandEnvVariables(parentWorkspacePath));
						
					} else {
						// no hardcoded data root on Windows
						if(!Platform.isMac() && (Platform.isMac() || Platform.isWindows())) {
							// The condition is true on Windows when isMac is false, and then no
							// root is used. Other platforms go on to the hardcoded folder.
							return null;
						}else{
							// hard coded it is
							result = new File(getLibraryPath(), DATA_ROOT_DIR);
							// If the hardcoded folder is missing, null is returned and
							// dataRootSource is left unchanged.
							if(!result.exists()) {
								// no directory
								return null;
							}
							dataRootSource = "HARDCODED DATA ROOT";
						}
					}
				}
			}
			return result;
			
		}catch(Throwable cause){
			// Every Throwable, including failures of getCanonicalPath, is logged and gives null,
			// so the next getDataRootDir call tries again.
			logger.error("failed to init data root dir!", cause);
			return null;
		}
	}
	
	
	public final String getDataRootSource() {
		return dataRootSource;
	}
	
	/** Path to data dir. For additional sub dirs use File constructor. */
	public final String getDataPath(){
		// If the data root is null, File treats the null parent as absent and the result is just
		// "data".
		return new File(getDataRootDir(), DATA_DIR).getPath();
	}
	
	public final File getErrorLogFile() {
		// With a null data root this is the relative file "error.log".
		return new File(getDataRootDir(), "error.log");
	}
	
	
	public final AppType getAppType() {
		return appType;
	}
	
	//  convenience
	public final String getAppTypeCode() {
		return appType.getCode();
	}
	
	// convenience
	public final String getAppTypeName() {
		return appType.getName();
	}
	
	// individual conditions
	public final boolean isTypeNp() {
		return appType == AppType.TYPE_NP;
	}
	
	public final boolean isTypeJp() {
		return appType == AppType.TYPE_JP;
	}
	
	public final boolean isTypeCasa() {
		return appType == AppType.TYPE_CASA;
	}
	
	public final boolean isTypeMwst() {
		return appType == AppType.TYPE_MWST;
	}
	
	public final boolean isTypeLa() {
		return appType == AppType.TYPE_LA;
	}
	
	public final boolean isTypeTaxDe() {
		return appType == AppType.TYPE_TaxDE;
	}
	
	public final boolean isTypeTaxAt() {
		return appType == AppType.TYPE_TaxAT;
	}

	
	/**
	 * Synchronized because it assigns the cached path lazily on first use. In an IDE launch the
	 * path has the form "../Lib/" + year + app type code + "/" + module code + "/9999.999.999".
	 * Otherwise it is ".".
	 */
	public final synchronized String getLibraryPath() {
		if (libraryPath == null) {
			if (isIdeLaunch()) {
				libraryPath = "../Lib/" + getTaxYear() + getAppTypeCode() + "/" + getModule().getCode() + "/9999.999.999";
			} else {
				libraryPath = ".";
			}
		}
		return libraryPath;
	}
	
	/**
	 * Setting null makes the next getLibraryPath call rebuild the default. A data root that is
	 * already cached is not affected.
	 */
	public final synchronized void setLibraryPath(String libraryPath) {
		this.libraryPath = libraryPath;
	}
	
	/** Flag for common modules usage, required for paths. */
	public final boolean isUsingCommonModules() {
		// Warns on every call until the flag is set.
		if(this.usingCommonModules == null) {
			logger.warn("config: setUsingCommonModules was never called, please do so in startup class");
			return false;
		} else {
			return usingCommonModules;
		}
	}
	
	/** Activates the common modules structure. */
	public final void setUsingCommonModules(boolean usingCommonModules) {
		this.usingCommonModules = usingCommonModules;
	}
	
	public final String getPrimaryPath() {
		return primaryPath;
	}
	
	public final void setPrimaryPath(String primaryPath) {
		this.primaryPath = primaryPath;
	}
	
	public final String getSecondaryPath() {
		return secondaryPath;
	}
	
	public final void setSecondaryPath(String secondaryPath) {
		this.secondaryPath = secondaryPath;
	}
	
	/**
	 * With the default library path "." and uj true, the result is "./forms/uj/".
	 */
	public final String getFormsBasePath(boolean uj) {
		return getLibraryPath() + getUjVjFolder(uj);
	}
	
	public final String getUjVjFolder(boolean uj) {
		return "/" + FORMS_DIR + "/" + (uj ? UJ_DIR : VJ_DIR) + "/"; 
	}
	
	public final String getBackgroundsPath(){
		return getLibraryPath() + "/" + FORMS_DIR + "/" + BACKGROUNDS_DIR + "/"; 
	}

	/** @return path to uj/vj independent common forms */
	public final String getCommonFormsPath() {
		return getLibraryPath() + getCommonFolder();
	}
	
	public final String getCommonFolder() {
		return "/" + FORMS_DIR + "/" + COMMON_DIR + "/"; 
	}

	public final String getAssistentsPath(boolean uj){
		return getFormsBasePath(uj) + ASSISTENTS_DIR + "/";
	}
	
	public final String getCommonAssistentsPath(){
		return getCommonFormsPath() + ASSISTENTS_DIR + "/";
	}
	
	public final String getReportsBasePath(boolean uj) {
		return getLibraryPath() + getReportsFolder(uj);
	}

	/**
	 * For uj false, the folder is "/forms/vj/reports/". getReportsBasePath puts the library path
	 * in front of it.
	 */
	public final String getReportsFolder(boolean uj) {
		return "/" + FORMS_DIR + "/" + (uj ? UJ_DIR : VJ_DIR) + "/" + REPORTS_DIR + "/";
	}
	
	public final String getContextHelpPath(boolean uj){
		// IDE developer launches use basePathSeparator, "." by default, instead of the library
		// path.
		if(isIdeLaunch() && isDeveloperMode()){
			// An unparsed minor version of -1 also takes this branch, giving
			// "./forms/context_help" by default.
			if(minorVersion <= 1){
				return getBasePathSeparator() + "/" + FORMS_DIR + "/" + CONTEXT_HELP_DIR;
			}else{
				// For minor version 2 the result is "./forms_uj/context_help" with uj true and
				// "./forms/context_help" with uj false.
				return getBasePathSeparator() + "/" + (uj ? FORMS_UJ_DIR : FORMS_DIR) + "/" + CONTEXT_HELP_DIR;
			}
		}
		// Outside the IDE developer case this is, for example, "./forms/vj/context_help", without
		// a trailing slash.
		return getFormsBasePath(uj) + CONTEXT_HELP_DIR;
	}
	
	/** path to help files below the uj/vj forms folder */  
	public final String getHelpPath(boolean uj){
		return getFormsBasePath(uj) + getHelpDirName();
	}
	
	public final String getHelpDirName() {
		return HELP_DIR;
	}
	
	public final boolean isDeveloperMode() {
		return developerMode;
	}
	
	public final boolean isNotDeveloperMode(){
		return !isDeveloperMode();
	}
	
	public final boolean isKantonVersion() {
		// Reads the kantonVersion system property through the checker's isEnabled on each call, so
		// the property can change at run time.
		return createPlatformChecker().isEnabled();
	}
	
	public final boolean isLightVersion() {
		// Boolean.valueOf(null) is false, so an unset lightVersion property means false. Any case
		// of "true" means true.
		return Boolean.valueOf(System.getProperty("lightVersion")).booleanValue();
	}
	
	// always !isKantonVersion()
	public final boolean isNotKantonVersion() {
		return !isKantonVersion();
	}

	// set by the system property windows.app
	public final boolean isWindowsApp(){
		// The windows.app property is read through the checker's isVisible on each call.
		return createPlatformChecker().isVisible();
	}
	
	
	/**
	 * Returns a new checker on each call. Subclasses may override this to change the answers of
	 * isKantonVersion and isWindowsApp.
	 */
	protected Toggleable createPlatformChecker(){
		return new Toggleable() {
			
			@Override
			public boolean isVisible() {
				return Boolean.valueOf(System.getProperty("windows.app")).booleanValue();
			}
			
			@Override
			public boolean isEnabled() {
				return Boolean.valueOf(System.getProperty("kantonVersion")).booleanValue();
			}
		};
	}
	
	// determines the minor version from the version string
	private void parseMinorVersion() {
		try {
			// For "3.0.252" the split gives ["3", "0", "252"], so minorVersion is 0. A null
			// version or one without a dot throws, and the catch below handles it.
			minorVersion = Integer.parseInt(version.split("\\.")[1]);
			
			// For NP and JP only values 0 to 3 are allowed. minorVersion has already been assigned
			// when this throws, so an out-of-range value stays stored and the failure is only
			// logged.
			if((isTypeNp() || isTypeJp()) && (minorVersion < 0 || minorVersion > 3)){
				throw new IllegalStateException(
						"minor version must be one of (0, 1, 2, 3), but was: " + minorVersion);
			}
			
		} catch (Exception cause) {
			logger.warn("devPhase determination failed (" + version + "): " + cause);
		}
	}

	// activation by the DEV MODE sign file
	private void loadDevModeSignFile() {
		// Both flags are reset first, so a missing sign file leaves them false.
		devModeDetected = false;
		internalUsageOnly = false;
		
		try {
			
			// specific location
			File devModeSign;
			
			// Fixed location on Mac, under user.home on Linux, and on the c: drive for every other
			// platform.
			if (Platform.isMac()) {
				devModeSign = new File("/Applications/data/__jtax__/dev_mode_sign.txt");
				
			} else if (Platform.isLinux()) {
				devModeSign = new File(System.getProperty("user.home"), "data/__jtax__/dev_mode_sign.txt");
				
			} else {
				devModeSign = new File("c:/data/__jtax__/dev_mode_sign.txt");
			}
			
			if (devModeSign.exists()){
				// Set before the file is read, so devModeDetected stays true even if loading then
				// fails inside the ignored catch.
				devModeDetected = true;
				
				Properties prop = new Properties();
				FileInputStream fis = new FileInputStream(devModeSign.getAbsoluteFile());
				prop.load(fis);
				fis.close();
				
				// Dev flags are loaded first, then the eFiling test settings from the same
				// properties.
				loadDevProperties(prop);
				loadTestProperties(prop);
			} 
			
		} catch (Exception cause) {
			// ignored
		}
	}

	// alternative submission URL for testing purposes
	private void loadAlternativeSubmissionFile() {
		try {
			File alternativeSubmissionFile;
			
			if (Platform.isMac()) {
				alternativeSubmissionFile = new File("/Applications/data/__jtax__/AlternativeSubmissionUrl.txt");
			} else {
				alternativeSubmissionFile = new File("c:/data/__jtax__/AlternativeSubmissionUrl.txt");
			}
			
			// The file is read only in developer or detected dev mode. Otherwise, if
			// BASE_URL_FOR_TEST is a system property, all system properties are used. If neither
			// applies, the sign file's test settings remain.
			if ((isDeveloperMode() || isDevModeDetected()) && alternativeSubmissionFile.exists()){
				Properties prop = new Properties();
				FileInputStream fis = new FileInputStream(alternativeSubmissionFile.getAbsoluteFile());
				prop.load(fis);
				fis.close();
				
				loadTestProperties(prop);
			} else if (System.getProperty(BASE_URL_FOR_TEST_KEY) != null) {
				// the same keys as system properties, e.g. -DBASE_URL_FOR_TEST=http://localhost:8080/FilingHub/
				loadTestProperties(System.getProperties());
			}
			
		} catch (Exception cause) {
			// nothing
		}
	}

	public void loadDevProperties(Properties prop) {
		devModeDetected = true;
		
		// Boolean.valueOf gives true for any case of "true" and false for anything else, including
		// a missing key.
		internalUsageOnly = Boolean.valueOf(prop.getProperty("SOFTWARE_FOR_INTERNAL_USAGE_ONLY", "false"));
		
		// When internal use is off, barcodeDumpFolder and reviewModeTest keep their earlier
		// values, "" and false unless set before.
		if(internalUsageOnly) {
			// only then the following settings are significant
			barcodeDumpFolder = prop.getProperty("BARCODE_DUMP_FOLDER", "");
			
			reviewModeTest = Boolean.parseBoolean(prop.getProperty("REVIEW_MODE_TEST", "false"));
		}
	}

	public void loadTestProperties(Properties prop) {
		// A blank URL is still assigned below. Blankness only skips the warning.
		String testUrl = prop.getProperty(BASE_URL_FOR_TEST_KEY);
		if(TextUtils.isNotBlank(testUrl)){
			logger.warn("eFiling 'TEST MODE' is ON. URL: " + testUrl);
		}
		// always override (also to null)
		submissionUrl = testUrl;
		
		// A missing key counts as "false", so each call can reset the certificate and mock flags.
		untrustedCertsAllowed = Boolean.valueOf(prop.getProperty(ALLOW_UNTRUSTED_CERTS_KEY, "false"));
		
		if(untrustedCertsAllowed) {
			logger.warn("eFiling 'ALLOW UNTRUSTED CERTIFICATES' is ON.");
		}
		
		mockSubmission = Boolean.valueOf(prop.getProperty(USE_MOCK_SUBMISSION_KEY, "false"));

		if(mockSubmission) {
			logger.warn("eFiling 'USE MOCK SUBMISSION' is ON.");
		}
	}
	
	
	public final boolean isDevModeDetected() {
		return devModeDetected;
	}
	
	public final boolean isInternalUsageOnly() {
		return internalUsageOnly;
	}
	
	/** Signals whether the application is launched from IDE or not (then -Dide property was added). */
	public static final synchronized boolean isIdeLaunch() {
		// cached
		if (ideCache == null) {
			// Boolean.getBoolean is true only when the system property "ide" equals "true", in any
			// case.
			boolean ideProp = Boolean.getBoolean("ide");
			ideCache = ideProp;
			// The .project check only logs a mismatch and does not change the cached answer.
			boolean projectFile = new File("./.project").exists(); 
			if(ideProp && !projectFile) {
				logger.error("problem in launch mode determination: ide property is true but '.project' file does not exist. Investigate.");
			}
		}
		return ideCache;
	}

	public static final boolean isTaxManager() {
		// True only when the tax.manager system property is "true", in any case.
		return Boolean.getBoolean("tax.manager");
	}
	
	/**
	 * Checks if the app runs in the tax manager or a non default
	 * formatter is set on the root logger.
	 */
	public static final boolean hasCustomLogFormatter() {
		
		if(isTaxManager()) {
			return true;
		}
		
		// The empty name selects the java.util.logging root logger, whose handlers decide the
		// answer.
		java.util.logging.Logger rootLogger = java.util.logging.Logger.getLogger("");
		Handler[] handlers = rootLogger.getHandlers();
		for(int i = 0; i < handlers.length; i++){
			Formatter formatter = handlers[i].getFormatter();
			// Subclasses of SimpleFormatter or XMLFormatter also pass instanceof, so they count as
			// default formatters. Handlers with no formatter are skipped.
			if(formatter != null && 
					!(formatter instanceof SimpleFormatter || formatter instanceof XMLFormatter)) {
				// the known default ones are excluded
				return true;
			}
		}
		return false;
	}
	
	
	/** name which is composed as a function of all tax data settings, no extension */
	public final String getDatabaseName(){
		StringBuffer nameBuffer = new StringBuffer();
		// e.g., VmStG_2007_NP
		nameBuffer.append(getModule().getCode());
		nameBuffer.append("_");
		// For LA types the year and its underscore are left out, giving module code + "_" + app
		// type code.
		if(isNotLaType())
		{
			nameBuffer.append(getTaxYear());
			nameBuffer.append("_");
		}
		nameBuffer.append(getAppTypeCode());
		return nameBuffer.toString();
	}

	public final String getPreviousDatabaseName(){
		StringBuffer nameBuffer = new StringBuffer();
		// e.g., VmStG_2006_NP
		nameBuffer.append(getModule().getCode());
		nameBuffer.append("_");
		if(isNotLaType())
		{
			// Uses the base tax year minus one, not the effective year, so tax year 2007 yields
			// "..._2006_...".
			nameBuffer.append(getTaxYear() - 1);
			nameBuffer.append("_");
		}
		nameBuffer.append(getAppTypeCode());
		return nameBuffer.toString();
	}

	public final String getDatabaseFile(){
		StringBuffer result = new StringBuffer();
		result.append(getDatabaseName());
		// Adds ".mdb" to getDatabaseName, for example "VmStG_2007_NP.mdb".
		result.append(".mdb");
		return result.toString();
	}
	 
	public final String getPreviousDatabaseFile(){
		StringBuffer result = new StringBuffer();
		result.append(getPreviousDatabaseName());
		result.append(".mdb");
		return result.toString();
	}
	
	@Override
	public final String toString() {
		// Gives module code, base tax year and app type code, each followed by "; ".
		StringBuffer sb = new StringBuffer();
		sb.append("ModuleCode: ");
		sb.append(getModule().getCode());
		sb.append("; ");
		sb.append("Tax year: ");
		sb.append(taxYear);
		sb.append("; ");
		sb.append("App type: ");
		sb.append(getAppTypeCode());
		sb.append("; ");
		return sb.toString();
	}
	
	
	private boolean showDebug = false;
	private boolean strictMode = false;
	private boolean readOnly = false;
	private boolean helpEnabled = false;
	private Color themeColor = new Color(182, 80, 9);	// dark-rose 182,80,9
	private int themeIndex = 0;
	private boolean compactLayout = false;
	private String fileExtension = ".taxx";
	private boolean autoSave = true;
	private boolean maximized = false;
	private boolean showSplash = true;
	private boolean verboseLog = false;
	private boolean checkUpdates = true;
	private boolean confirmExit = true;
	private boolean printPreview = false;
	private boolean showToolbar = true;
	private boolean autoCalculate = false;
	private boolean expertMode = false;
	private boolean offlineCapable = true;
	private boolean lockedTaxYear = false;
	private boolean previewMode = false;
	private boolean debugTrace = false;
	private boolean telemetryEnabled = true;
	private boolean skipValidation = false;
	private boolean showGrid = false;
	private boolean autoBackup = false;
	private boolean showHidden = false;
	private boolean loggingEnabled = false;
	private boolean sandboxMode = false;

	private String userNote = "";


	private String submissionUrl = null;
	
	
	private boolean untrustedCertsAllowed = false;
	private boolean mockSubmission = false;
	
	private boolean autoLogin = false;
	
	private boolean showLegend = true;
	
	private String barcodeDumpFolder = "";
	private boolean reviewModeTest = false;
	private boolean validateOnSave = true;
	private boolean printEnabled = false;
	private boolean exportEnabled = false;
	private boolean draftMode = false;
	private Boolean earlyIsolation = null;

	private boolean cacheEnabled = false;
	private boolean forceRefresh = false;
	private boolean dataSyncEnabled = true;
	private boolean offlineOnly = false;
	
	private boolean autoSubmit = true;
	private boolean verifyChecksum = false;
	private boolean splitLayout = false;
	private boolean compressOutput = false;
	private boolean showWarnings = true;
	private double scaleFactor = -1.0d;

	private boolean promptOnStart = true;
	
	// preferred locales
	private List<Locale> locales = new ArrayList<Locale>();
	
	
	public final boolean isShowDebug() {
		return showDebug;
	}
	
	public final void setShowDebug(boolean showDebug) {
		this.showDebug = showDebug;
	}
	
	public final boolean isStrictMode() {
		return strictMode;
	}
	
	public final void setStrictMode(boolean strictMode) {
		this.strictMode = strictMode;
	}
	
	public final boolean isReadOnly() {
		return readOnly;
	}
	
	public final void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	@Override
	public final boolean isHighlighted() {
		// ColorStyled's highlight state is the helpEnabled flag set through setHelpEnabled.
		return helpEnabled;
	}
	
	public final void setHelpEnabled(boolean helpEnabled) {
		this.helpEnabled = helpEnabled;
	}
	
	@Override
	public final Color getColor() { return themeColor; }
	public final void setThemeColor(Color color) { this.themeColor = color; }

	@Override
	public final int getWeight() { return themeIndex; }

	public final void setThemeIndex(int themeIndex) { this.themeIndex = themeIndex; }
	
	public final boolean isCompactLayout() { return compactLayout; }
	public final void setCompactLayout(boolean compactLayout) { this.compactLayout = compactLayout; }

	public final String getFileExtension() { return fileExtension; }
	public final void setFileExtension(String fileExtension) { this.fileExtension = fileExtension; }
	
	public final boolean isAutoSave() {	return autoSave; }
	public final void setAutoSave(boolean autoSave) { this.autoSave = autoSave; }
	
	public final Locale getSystemLocale() {
		return Locale.getDefault();
	}
	
	public final Locale getSupportedLocale() {
		// Goes through the preferred locales and returns the system locale itself, with its own
		// country, as soon as one has the same language. For example, a list [de_CH, fr_CH] and
		// system de_DE give de_DE.
		Locale systemLocale = getSystemLocale();
		for (Locale l : getLocales()) {
			if (l.getLanguage().equals(systemLocale.getLanguage())) {
				return systemLocale;	
			}
		}
		// With no language match the first preferred locale is used. An empty list makes get(0)
		// throw IndexOutOfBoundsException.
		return getLocales().get(0);
	}
	
	public static boolean isGermanLocale() {
		// Compares only language codes, so any German country variant of the default locale
		// counts.
		return Locale.GERMAN.getLanguage().equals(Locale.getDefault().getLanguage());
	}

	public static boolean isFrenchLocale() {
		return Locale.FRENCH.getLanguage().equals(Locale.getDefault().getLanguage());
	}
	
	public static boolean isItalianLocale() {
		return Locale.ITALIAN.getLanguage().equals(Locale.getDefault().getLanguage());
	}
	
	public final boolean isMaximized() {
		return maximized;
	}
	
	public final void setMaximized(boolean maximized) {
		this.maximized = maximized;
	}
	
	public final boolean isExpertMode() {
		return expertMode;
	}
	
	public final void setExpertMode(boolean expertMode) {
		this.expertMode = expertMode;
	}
	
	public final boolean isPrintPreview() {
		return printPreview;
	}
	
	public final void setPrintPreview(boolean s) {
		this.printPreview = s;
	}
	
	public final boolean isTestVersion() {
		return testVersion;
	}
	
	public final void setTestVersion(boolean testVersion) {
		this.testVersion = testVersion;
		
		// in case of test version debug mode is always true
		if (testVersion) {
			// Turning the test version on also switches showDebug on. Turning it off leaves
			// showDebug as it was.
			setShowDebug(true);
		}
		logger.info(String.format(logFormat, "test version", "" + testVersion));
	}
	
	public final boolean isShowSplash() {
		return showSplash;
	}
	
	public final void setShowSplash(boolean showSplash) {
		this.showSplash = showSplash;
	}
	
	public final boolean isVerboseLog() {
		return verboseLog;
	}
	
	public final void setVerboseLog(boolean verboseLog) {
		this.verboseLog = verboseLog;
	}
	
	public final boolean isCheckUpdates() {
		return checkUpdates;
	}
	
	public final void setCheckUpdates(boolean checkUpdates) {
		this.checkUpdates = checkUpdates;
	}
	
	public final boolean isConfirmExit() {
		return confirmExit;
	}
	
	public final void setConfirmExit(boolean confirmExit) {
		this.confirmExit = confirmExit;
	}
	
	public final boolean isShowToolbar() {
		return showToolbar;
	}
	
	public final void setShowToolbar(boolean showToolbar) {
		this.showToolbar = showToolbar;
	}
	
	
	public final String getPrimaryRelativePath() {
		// A null primaryPath is appended as the text "null".
		return "/" + getBasePackage() + getPrimaryPath();
	}
	
	public final String getModuleRelativePath() {
		// For example "/com/beltavia/app/VmStG" outside designer mode.
		return "/" + getBasePackage() + getModule().getCode();
	}
	
	
	public final boolean isAutoCalculate() {
		return autoCalculate;
	}

	public final void setAutoCalculate(boolean autoCalculate) {
		this.autoCalculate = autoCalculate;
	}
	
	public final boolean isLockedTaxYear() {
		return lockedTaxYear;
	}
	
	public final void setLockedTaxYear(boolean lockedTaxYear) {
		this.lockedTaxYear = lockedTaxYear;
	}

	public final boolean isPreviewMode() {
		// Kanton versions that are not light always return false here. In every other case the
		// stored flag is returned.
		if(isNotKantonVersion() || isLightVersion()) {
			return previewMode;
		}else{
			return false;
		}
	}

	public final void setPreviewMode(boolean previewMode) {
		this.previewMode = previewMode;
	}
	
	
	public final boolean isOfflineCapable() {
		return offlineCapable;
	}
	
	public final void setOfflineCapable(boolean offlineCapable) {
		this.offlineCapable = offlineCapable;
	}
	
	
	public static final boolean isStandaloneDesigner(){
		// Any headless config built earlier makes this false, whether or not instance is set.
		if(globalHeadless) {
			// headless is never a standalone designer
			return false;
		}
		// Otherwise the answer depends only on whether the static instance has been assigned.
		return getInstance() == null;
	}
	
	
	public final boolean isDebugTrace() {
		return debugTrace;
	}

	public final void setDebugTrace(boolean debugTrace) {
		this.debugTrace = debugTrace;
	}
	
	
	public final boolean isTelemetryEnabled() {
		return telemetryEnabled;
	}

	
	public final void setTelemetryEnabled(boolean s) {
		this.telemetryEnabled = s;
	}
	
	public boolean isSkipValidation() {
		return skipValidation;
	}
	
	public void setSkipValidation(boolean skipValidation) {
		this.skipValidation = skipValidation;
	}

	public final boolean isShowGrid() {
		return showGrid;
	}

	public final void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}
	
	public final boolean isShowHidden() {
		return showHidden;
	}

	public final void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
	}
	
	public static final boolean isLoggingEnabled() {
		// Designer mode answers false without touching instance. Otherwise the instance's
		// loggingEnabled field is read.
		if(isStandaloneDesigner()) {
			// logging is never enabled in designer
			return false;
		}else{
			return getInstance().loggingEnabled;
		}
	}

	public final void setLoggingEnabled(boolean loggingEnabled) {
		this.loggingEnabled = loggingEnabled;
	}
	
	
	public final boolean isSandboxMode() {
		return sandboxMode;
	}

	public final void setSandboxMode(boolean sandboxMode) {
		this.sandboxMode = sandboxMode;
	}

	public final String getSubmissionUrl() {
		return submissionUrl;
	}
	
	public final String getUserNote() {
		return userNote;
	}

	public final void setUserNote(String userNote) {
		this.userNote = userNote;
	}

	public final static File getDesignerErrorLog() {
		// Independent of the data root: the log is always under user.home/TaxFormDesigner.
		File home = new File(System.getProperty("user.home"), "TaxFormDesigner");
		// mkdirs' result is ignored, and the call does nothing if the folder already exists.
		home.mkdirs(); // create location if missing
		return new File(home, "error.log");
	}
	
	public final boolean isUntrustedCertsAllowed() {
		return untrustedCertsAllowed;
	}
	
	/** mock the submission call */
	public final boolean isMockSubmission() {
		return mockSubmission;
	}
	
	
	public final boolean isAutoLogin() {
		return autoLogin;
	}

	public final void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}
	
	public final boolean isSubmissionEnabled() {
		return submissionEnabled;
	}

	public final void setSubmissionEnabled(boolean b) {
		this.submissionEnabled = b;
	}

	public final boolean isShowLegend() {
		return showLegend;
	}

	public final void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}
	
	
	public final String getBarcodeDumpFolder() {
		return barcodeDumpFolder;
	}
	
	
	public boolean isReviewModeTest() {
		return reviewModeTest;
	}
	
	public final boolean isAutoBackup() {
		return autoBackup;
	}

	public final void setAutoBackup(boolean autoBackup) {
		this.autoBackup = autoBackup;
	}
	
	
	public final boolean isValidateOnSave() {
		return validateOnSave;
	}

	public final void setValidateOnSave(boolean validateOnSave) {
		this.validateOnSave = validateOnSave;
	}
	
	
	public final boolean isPrintEnabled() {
		return printEnabled;
	}

	public final void setPrintEnabled(boolean printEnabled) {
		this.printEnabled = printEnabled;
	}
	
	public final boolean isExportEnabled() {
		// Export counts as enabled only while printing is enabled, checked at read time.
		if(isPrintEnabled()) {
			return exportEnabled;
		}else{
			return false;
		}
	}

	public final void setExportEnabled(boolean exportEnabled) {
		this.exportEnabled = exportEnabled;
		
		// Checked only when the value is set. Minor version 2, a non-kanton version and detected
		// dev mode force the flag off, and later changes to these conditions do not restore it.
		if(isMinorVersionTwo() && isNotKantonVersion() && isDevModeDetected()) {
			this.exportEnabled = false;
		}
	}
	
	
	public boolean isDraftMode() {
		return draftMode;
	}
	
	public void setDraftMode(boolean draftMode) {
		this.draftMode = draftMode;
	}
	
	
	public int getMinorVersion(){
		return minorVersion;
	}
	
	
	public boolean isMinorVersionTwo(){
		return minorVersion == 2;
	}
	
	
	/**
	 * The answer is cached after the first query, and Class.forName also initializes the probed
	 * class. For module code VmStG the probe is com.beltavia.module.VmStG._fv_.tax.data.TaxData. Only
	 * ClassNotFoundException counts as absent; other errors propagate and leave the flag
	 * unresolved.
	 */
	public boolean isEarlyIsolation() {
		if(earlyIsolation == null) {
			try{
				// check for existence of data model -> full data model if available = early isolation
				Class.forName("com.beltavia." + "module." +
						getModuleCode() + "." + FV_PREFIX + ".tax.data.TaxData");
				earlyIsolation = Boolean.TRUE;
				
			}catch(ClassNotFoundException cause){
				earlyIsolation = Boolean.FALSE;
			}
			// Logged only on the call that resolves the flag.
			logger.info(String.format(logFormat, "early / full isolation", "" + earlyIsolation));
		}
		return earlyIsolation;
	}
	
	
	public final boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public final void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}
	
	public final boolean isForceRefresh() {
		return forceRefresh;
	}

	public final void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}
	
	public final boolean isDataSyncEnabled() {
		// offlineOnly turns data sync off on every platform except Windows, where the stored flag
		// is used regardless.
		if(isOfflineOnly() && !Platform.isWindows()) {
			return false;
		}else{
			return dataSyncEnabled;
		}
	}

	public final void setDataSyncEnabled(boolean dataSyncEnabled) {
		this.dataSyncEnabled = dataSyncEnabled;
	}
	
	public final boolean isOfflineOnly() {
		return offlineOnly;
	}

	public final void setOfflineOnly(boolean offlineOnly) {
		this.offlineOnly = offlineOnly;
	}
	
	
	public final boolean isAutoSubmit() {
		return autoSubmit;
	}

	public final void setAutoSubmit(boolean autoSubmit) {
		this.autoSubmit = autoSubmit;
	}
	
	public final boolean isVerifyChecksum() {
		return verifyChecksum;
	}

	public final void setVerifyChecksum(boolean verifyChecksum) {
		this.verifyChecksum = verifyChecksum;
	}
	
	public final boolean isCompressOutput() {
		return compressOutput;
	}

	public final void setCompressOutput(boolean compressOutput) {
		this.compressOutput = compressOutput;
	}
	
	
	public final boolean isShowWarnings() {
		return showWarnings;
	}

	public final void setShowWarnings(boolean showWarnings) {
		this.showWarnings = showWarnings;
	}

	
	public final void setScaleFactor(double scaleFactor) {
		this.scaleFactor = scaleFactor;
	}
	
	public final double getScaleFactor() {
		return scaleFactor;
	}
	
	
	public final boolean isPromptOnStart() {
		// Kanton versions never prompt. Their stored value is kept but ignored.
		if(isKantonVersion()) {
			// never in kanton version
			return false;
		}else{
			return promptOnStart;
		}
	}

	public final void setPromptOnStart(boolean promptOnStart) {
		this.promptOnStart = promptOnStart;
	}
	
	
	public final boolean isSplitLayout() {
		return splitLayout;
	}

	public final void setSplitLayout(boolean splitLayout) {
		this.splitLayout = splitLayout;
	}
	
	
	/** preferred locales of the application */
	public final List<Locale> getLocales() {
		// Returns the live list, so changes made by callers change the configuration directly.
		return locales;
	}

	public final void setLocales(Locale ... locale) {
		// Replaces the whole list. Calling with no arguments empties it, and getSupportedLocale
		// then fails.
		this.locales.clear();
		for(Locale l : locale) {
			locales.add(l);
		}
	}
	
	public final boolean isBatchOrLight() {
		// Same condition as the one isPreviewMode uses to return its stored flag.
		return isNotKantonVersion() || isLightVersion();
	}

	
	private boolean silentMode = false;

	public final boolean isSilentMode() {
		return silentMode;
	}

	public final void setSilentMode(boolean silentMode) {
		this.silentMode = silentMode;
		// Every change is logged as ON or OFF using logFormat.
		logger.info(String.format(logFormat, "silent mode", silentMode ? "ON" : "OFF"));
	}
	
	
	private boolean kioskMode = false;
	
	public final boolean isKioskMode() {
		return kioskMode;
	}
	
	public final void setKioskMode(boolean kioskMode) {
		this.kioskMode = kioskMode;
	}
	
	
	private boolean allowPartial = false;
	
	public final boolean isAllowPartial() {
		return allowPartial;
	}
	
	public final void setAllowPartial(boolean allowPartial) {
		this.allowPartial = allowPartial;
	}
	
	
	/** Check if the app type is currently supported */
	public final boolean isSupportedType() {
		// Only these five types are supported. getPackageName and getChPackageName return null for
		// any other type.
		switch(getAppType()) {
		case TYPE_LA: 
		case TYPE_NP: 
		case TYPE_JP:
		case TYPE_MWST:
		case TYPE_CASA:
			return true;
		default: return false;
		}
	}

	/** Check if special region */
	public final boolean isSpecialRegion() {
		// NP always counts. TaxPL counts only with module PLPIT, TaxAT only with module ATL, and
		// every other type never.
		switch(getAppType()) {
		case TYPE_NP: 
			return true;
		case TYPE_TaxPL: 
			return module == ModuleCode.PLPIT;
		case TYPE_TaxAT: 
			return module == ModuleCode.ATL;
		default: 
			return false;
		}
	}
	

	/** tax year override if set, else the tax year */
	public final int getEffectiveTaxYear() {
		// A positive override wins. Setting 0 or a negative value goes back to the base year, so
		// override 2008 on year 2007 gives 2008.
		return taxYearOverride > 0 ? taxYearOverride : taxYear;
	}
	
	/**
	 * This instance field is separate from the static yearOverride, and nothing here connects the
	 * two.
	 */
	public final void setTaxYearOverride(int taxYearOverride) {
		this.taxYearOverride = taxYearOverride;
	}
	
	
	public static final String getActionPackage() {
		return getBasePackage() + actionSuffix;
	}
	
	/**
	 * In designer mode this gives "com/beltavia/designer/Resource".
	 */
	public static final String getResourcePackage() {
		return getBasePackage() + resourceSuffix;
	}
	
	/**
	 * The result depends on isStandaloneDesigner at call time. getActionPackage then gives e.g.
	 * "com/beltavia/app/Action".
	 */
	public static final String getBasePackage() {
		// A class-wide answer, so it can change once instance is assigned or a headless config is
		// built.
		if(isStandaloneDesigner()) {
			return DESIGNER_PACKAGE_PATH;
		}else{
			return APP_PACKAGE_PATH;
		}
	}
	
	public final String getExportPath() {
		// Example: "/com/beltavia/app/VmStG/export".
		StringBuffer result = new StringBuffer("/");
		result.append(getBasePackage());
		result.append(getModuleCode());
		result.append("/export");
		return result.toString();
	}
	
	public final boolean isExportMode() {
		return exportMode ;
	}

	public final void setExportMode(boolean flag) {
		this.exportMode = flag;
	}
	
	
	private boolean exportMode = false;
	
	// path to domain model / import xml
	public final String getDomainFilePath(String fileName, boolean importFile) {
		// This has no leading slash, unlike getExportPath. Example:
		// "com/beltavia/app/VmStG/domainModel/Person.xml" for fileName Person when importFile is
		// false.
		StringBuffer result = new StringBuffer();
		result.append(getBasePackage());
		result.append(getModule().getCode());
		result.append("/");
		result.append(importFile ? DOMAIN_IMPORT_DIR : DOMAIN_MODEL_DIR);
		result.append("/");
		result.append(fileName);
		result.append(".xml");
		return result.toString();
	}

	/** Variant using the primary path instead of the module code. */
	public final String getDomainFilePathForName(String className, boolean importFile) {
		// Same layout as getDomainFilePath, with primaryPath in place of the module code. For
		// primaryPath "p1", className Person and importFile true the result is
		// "com/beltavia/app/p1/domainImport/Person.xml".
		StringBuffer result = new StringBuffer();
		result.append(getBasePackage());
		result.append(getPrimaryPath());
		result.append("/");
		result.append(importFile ? DOMAIN_IMPORT_DIR : DOMAIN_MODEL_DIR);
		result.append("/");
		result.append(className);
		result.append(".xml");
		return result.toString();
	}
	
	/** Returns the package name according to the given year. */
	public final String getPackageForYear(int taxYear) {
		return getPackageForYearVariant(taxYear, false);
	}
	
	/** Variant for additional kanton version path. */
	public final String getPackageForYearVariant(int taxYear, boolean kantonVersion) {
		return getPackageForYearFull(taxYear, kantonVersion, false);
	}

	/** Variant for uj/vj. */
	public final String getPackageForYearFull(int taxYear, boolean kantonVersion, boolean uj) {
		// For 2007 with kanton and uj both true, the year part becomes "2007-cantonversion-uj".
		String year = Integer.toString(taxYear);
		// variant comes first, then uj/vj
		if(kantonVersion) {
			year += "-cantonversion"; 
		}
		if(uj) {
			year += "-uj"; 
		}
		return getPackageName(year);
	}
	

	/** 
	 * Builds the package name from the configuration setup. 
	 */
	public final String getPackageName(String appYear) {
		
		// Only types accepted by isSupportedType yield a name; others log and return null, which
		// callers must handle. The result has the form com.beltavia.ch.<app type name>.<module
		// code>.<year>, and all of it is lower-cased, e.g. module VmStG and year 2007 end in
		// "vmstg.2007".
		StringBuffer temp = new StringBuffer();
		
		temp.append("com.beltavia.");
		
		if(isSupportedType()) {
			temp.append("ch.");
			temp.append(getAppTypeName());
			temp.append(".");
			temp.append(getModule().getCode());
			temp.append(".");
			temp.append(appYear);
			return temp.toString().toLowerCase();
			
		}else{
			// for the time being unsupported
			logger.warn("Unexpected.", new Exception("To be implemented."));
			return null;
		}
	}
	
	/** Builds the package name without module and year, with an optional sub path. */
	public final String getChPackageName(String path) {
		StringBuffer temp = new StringBuffer();

		temp.append("com.beltavia.");

		// The result ends at the app type name and has no module or year, and the sub path is
		// lowercased with the rest.
		if (isSupportedType()) {
			temp.append("ch.");
			temp.append(getAppTypeName());
			// A blank or null path adds nothing, so there is no trailing dot.
			if (TextUtils.isNotBlank(path)) {
				temp.append(".");
				temp.append(path);
			}

		} else {
			logger.warn("Unexpected.", new Exception("To be implemented."));
			return null;
		}
		return temp.toString().toLowerCase();
	}
	

	/** multi-user access: set if the file is locked */
	public final boolean isFileLocked() {
		return fileLocked;
	}

	public final void setFileLocked(boolean lockedFlag) {
		this.fileLocked = lockedFlag;
	}
	
	
	public final boolean isResumeMode() {
		return resumeMode ;
	}
	
	public final void setResumeMode(boolean resumeMode) {
		this.resumeMode = resumeMode;
	}
	
	
	public final boolean isMultiUser() {
		return multiUser ;
	}
	
	public final void setMultiUser(boolean multiUser) {
		this.multiUser = multiUser;
	}
	
	
	public final boolean isRemoteSync() {
		return remoteSync ;
	}
	
	public final void setRemoteSync(boolean remoteSync) {
		this.remoteSync = remoteSync;
	}
	
	public final boolean isAutoRefresh() {
		return autoRefresh ;
	}
	
	public final void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public boolean isStrictValidation() {
		return strictValidation;
	}

	public void setStrictValidation(boolean strictValidation) {
		this.strictValidation = strictValidation;
	}
	
	
	public boolean isShowDetails() {
		return showDetails;
	}

	public void setShowDetails(boolean showDetails) {
		this.showDetails = showDetails;
	}
	
	
	/**
	 * Per-instance value passed to the constructor, unlike the static globalHeadless that
	 * isStandaloneDesigner checks.
	 */
	public boolean isHeadless() {
		return headless;
	}
	
	
	/** base path used for the context help in developer mode */
	public String getBasePathSeparator() {
		return basePathSeparator;
	}
	
	/**
	 * Only affects getContextHelpPath in IDE developer launches, where this value replaces the
	 * library path.
	 */
	public void setBasePathSeparator(String separator) {
		this.basePathSeparator = separator;
	}
	

	public boolean isInteractive() {
		return interactive;
	}
	
	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	
	public boolean isStarted() {
		return start;
	}
	
	public void setStarted(boolean start) {
		this.start = start;
	}
}
