/*
 * Builds slash-separated domain paths for form controls by layering the document title, then the
 * control's binding-rule path, then the control's own path. An absolute segment replaces
 * everything before it. getControlPath feeds each level through combinePath. The overloads without
 * a flag take the standalone mode from AppConfig. The replace helpers then rewrite a finished path
 * with regular expressions.
 */
package com.beltavia.jtax.forms.files;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.util2.TextUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainPaths {
	private static final Logger logger = LoggerFactory.getLogger(DomainPaths.class);

	public static String getControlPath(AbstractControl control) {
		return getControlPath(control, AppConfig.isStandaloneDesigner());
	}

	/**
	 * If the control's own domain path is blank, combinePath returns "", so the whole result is ""
	 * even when the title and binding path were set.
	 */
	public static String getControlPath(AbstractControl control, boolean standalone) {
		String path = control.getForm().getDocument().getTitle();
		if (control.getBindingRule() != null) {
			path = combinePath(path, control.getBindingRule().getDomainPath(), standalone);
		}
		return combinePath(path, control.getDomainPath(), standalone);
	}

	public static String combinePath(String domain, String path) {
		return combinePath(domain, path, AppConfig.isStandaloneDesigner());
	}

	/**
	 * A blank path gives "". For example, ("Tax", "a/b") gives "Tax/a/b" and ("Tax/", "/x") gives
	 * "/x".
	 */
	public static String combinePath(String domain, String path, boolean standalone) {
		String result = "";
		if (TextUtils.isNotBlank(path)) {
			// is absolute path? if so, use it
			if (path.startsWith("/")) {
				result = path;
			} else {
				String p = domain;

				if (TextUtils.isNotBlank(p) && !p.endsWith("/")) {
					p = p + "/";
				}

				// An empty base path is treated as missing.
				final boolean emptyPath = TextUtils.isBlank(p);
				if (emptyPath) {
					p = null;
				}

				if (p != null) {
					result = p + path;
				} else {
					// In standalone mode the relative path stays visible behind a placeholder
					// prefix; otherwise the result stays "" and only dev mode logs a stack trace.
					if (standalone) {
						final String placeHolder;

						if (TextUtils.isBlank(p)) {
							placeHolder = "[empty base path]/";
						} else {
							placeHolder = p;
						}

						result = placeHolder + path;
					} else {
						if (AppConfig.getInstance() != null && AppConfig.getInstance().isDevModeDetected()) {
							logger.warn("Unexpected.", new Exception(
									"Base domain path is empty and local domain path is not an absolute path." +
											" domainPath: " + path));
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Each key is a regular expression and each value a replacement string, so "$" and "\" in
	 * values are special; a null map returns the path unchanged.
	 */
	public static String replaceVariables(String path, Map<String, String> variables) {
		String result = path;
		if (variables != null) {
			for (String k : variables.keySet()) {
				result = result.replaceAll(k, variables.get(k));
			}
		}
		return result;
	}

	public static String replacePattern(String path, String patternToFind, String patternToReplace) {
		if (TextUtils.isNotBlank(path)) {
			return path.replaceAll(patternToFind, patternToReplace);
		}
		return path;
	}

}
