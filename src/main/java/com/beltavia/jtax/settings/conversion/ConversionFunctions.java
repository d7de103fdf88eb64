package com.beltavia.jtax.settings.conversion;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.resources.ResourceHelper;
import com.beltavia.jtax.resources.ResourceSource;
import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * A collection of functions that are e.g. applicable for use during conversion.
 */
public class ConversionFunctions {

    private static final Logger log = LoggerFactory.getLogger(ConversionFunctions.class);

    /**
     * Compares the value of the first argument with the given value. The values will be compared
     * regardless of their cases. For example if you pass arguments ['a', 'A'], match('a') you will get true.<p>
     * Arguments are required in this conversion.
     */
    public static Boolean matchesFirst(Conversion conversion, String value) {
        String[] arguments = conversion.getArguments();
        // When arguments are missing, a warning is logged and false is returned; nothing is
        // thrown. A null value also yields false, because equalsIgnoreCase(null) is false.
        if (arguments != null && arguments.length > 0) {
            if (arguments[0].equalsIgnoreCase(value)) {
                return true;
            }
        } else {
            log.warn("Unexpected.", new IllegalArgumentException("Arguments are required for this conversion: " + conversion));
        }
        return false;
    }

    /**
     * Compares all values of the arguments with the given value.
     * regardless of their cases. For example if you pass arguments ['a', 'b', 'c', 'd', 'e'], match('e') you will get true.<p>
     * Arguments are required in this conversion.
     */
    public static Boolean matchesAny(Conversion conversion, String value) {
        String[] arguments = conversion.getArguments();
        // Stops at the first argument that matches, ignoring case.
        if (arguments != null && arguments.length > 0) {
            for (String a : arguments) {
                if (a.equalsIgnoreCase(value)) {
                    return true;
                }
            }
        } else {
            log.warn("Unexpected.", new IllegalArgumentException("Arguments are required for this conversion: " + conversion));
        }
        return false;
    }


    /**
     * Converts a boolean value to another value.<p>
     * By default <code>true</code> will be mapped to <code>true</code> and <code>false</code> to <code>false</code>
     * unless you provide custom mapping arguments.
     */
    public static String mapBoolean(Conversion conversion, String domain) {
        final String customTrue;
        final String customFalse;

        String[] arguments = conversion.getArguments();
        // With no arguments the result is "true" or "false". With exactly two, the first stands
        // for true and the second for false. Any other count falls back to "TRUE" and "FALSE" and
        // logs a warning.
        if (arguments == null || arguments.length == 0) {
            customTrue = Boolean.TRUE.toString();
            customFalse = Boolean.FALSE.toString();
        } else if (arguments != null && arguments.length == 2) {
            customTrue = arguments[0];
            customFalse = arguments[1];
        } else {
            customTrue = "TRUE";
            customFalse = "FALSE";
            log.warn("Unexpected.",
                    new IllegalArgumentException("Incorrect arguments defined for this conversion: " + conversion));
        }
        if (TextUtils.isNotBlank(domain)) {
            // Boolean.valueOf is true only for "true" in any case. Any other non-blank text, such
            // as "yes", maps to customFalse.
            Boolean input = Boolean.valueOf(domain);
            return Boolean.TRUE.equals(input) ? customTrue : Boolean.FALSE.equals(input) ? customFalse : null;
        } else {
            // A blank or null domain maps to null.
            return null;
        }
    }

    /**
     * Returns the localized title of the value, using the resource key given as first argument.
     * If returnInputIfMissing is set (or the second argument is true) and no title exists,
     * the raw value is returned.
     */
    public static String translateResource(Conversion conversion, LocalizedResources resources, String value,
                                           boolean caseSensitive, boolean returnInputIfMissing) {
        String[] arguments = conversion.getArguments();
        if (arguments != null && arguments.length > 0) {
            String key = arguments[0];
            // A second argument of "true" (any case) switches the fallback on. A "false" argument
            // cannot switch off a fallback the caller has already requested.
            if (arguments.length > 1 && Boolean.TRUE == Boolean.valueOf(arguments[1])) {
                returnInputIfMissing = true;
            }
            String result;
            // With the fallback on, a value that has no title comes back unchanged instead of
            // being passed to getTitle.
            if (returnInputIfMissing && !ResourceHelper.hasTitle(resources, key, value, caseSensitive)) {
                result = value;
            } else {
                result = ResourceHelper.getTitle(resources, key, value, caseSensitive);
            }
            return result;
        } else {
            // Without a resource key nothing can be looked up, so the value is returned unchanged.
            log.warn("Unexpected.", new IllegalArgumentException("1 argument is required for this conversion: " + conversion));
            return value;
        }
    }

    /**
     * Replaces every {{...}} token of the input by its translation and returns the new string.
     * Should be used for simple templates like paths only. The conversion is not used.
     */
    public static String translateTemplate(Conversion conversion, LocalizedResources resources, String input) {
        // The reluctant group makes "{{a}} x {{b}}" match two tokens rather than one token
        // spanning from the first "{{" to the last "}}".
        String regex = "\\{\\{(.*?)\\}\\}";
        Matcher matcher = Pattern.compile(regex).matcher(input);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps "$" and "\" in translated text literal. Otherwise
            // appendReplacement would read them as group references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(translateToken(resources, matcher.group())));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Translates eg. {{Default¦StammData.Postfach-1.test}} to the local string if available. Else returns the
     * optional third part of the token or the input unchanged.
     *
     * @param resources the resources to lookup for
     * @param token     the token to lookup for with pattern String ¦ String . String
     * @return the translated token or original input
     */
    private static String translateToken(LocalizedResources resources, String token) {
        try {
            String tmp = token.replaceAll("\\{\\{", "").replaceAll("\\}\\}", "");
            // Parts are separated by the broken bar U+00A6. The key is the whole second part, dots
            // included.
            String[] args = tmp.split("\u00a6");
            String filename;
            try {
                filename = ResourceSource.fileForDomainType(args[0]);
            } catch (Exception ex) {
                log.warn("unexpected", ex);
                filename = args[0];
            }
            // A token without a second part throws here. The outer catch then returns the token
            // unchanged.
            String key = args[1];
            if (resources.hasAnyString(filename, key)) {
                return resources.resolveString(filename, key);
            } else {
                // A third part, when present, is the fallback text for a key that cannot be
                // resolved.
                if (args.length <= 2) {
                    return token;
                } else {
                    return args[2];
                }
            }
        } catch (Exception ex) {
            log.warn("Unexpected. Failed to parse resource id: " + token, ex);
            return token;
        }
    }


    /**
     * Formats the value with the mask given as first argument. If the value does not fit the mask
     * it is returned unchanged.
     */
    public static String formatMask(Conversion conversion, String value) {
        // The first argument is the mask. If the value does not fit, the ParseException is logged
        // and the input is returned as given.
        if (conversion.getArguments().length > 0) {
            String pattern = conversion.getArguments()[0];
            try {
                MaskFormatter mf = new MaskFormatter(pattern);
                mf.setStrict(true);
                value = mf.format(value);
            } catch (ParseException ex) {
                log.warn("unexpected", ex);
            }
        }
        return value;
    }


    public static void main(String[] arg) {
        // With null resources every lookup fails inside translateToken, so the tokens are printed
        // unchanged.
        System.err.println(translateTemplate(null, null, "1 Sample string with {{Default\u00a6StammData.Postfach-1.test}} resource.\r\n" +
                "2 Sample string with {{Default\u00a6StammData.Postfach-2.test}} resource.\r\n" +
                "3 Sample string with {{Default\u00a6StammData.Postfach-3.test}} resource.\r\n" +
                "4 Sample string with {{Default\u00a6StammData.Postfach-4.test}} resource."));
        try {
            MaskFormatter mf = new MaskFormatter("####-####");
            String value = mf.format("12345678");
            // Expected String: 1234-5678
            System.err.println(value);
            // This input already contains the mask literal "-", so format runs strictly and
            // consumes the "-" instead of inserting a second one.
            value = mf.format("1234-5678");
            // Expected String: 1234-5678
            System.err.println(value);
        } catch (ParseException ex) {
            log.warn("unexpected", ex);
        }
    }
}
