/*
 * Collects error, warning and info messages for a named run, stamping each with the current
 * context name and node path, and renders them as sorted text. Callers open a context with
 * startContext, which resets the level and node stack, then push path segments and trim them back
 * with setLevel while adding messages. fillLocation copies the current context and node path into
 * each message at the moment it is added, so later changes to the stack do not alter it.
 * formatMessages joins errors, then warnings, then infos, each sorted by path. The log also holds
 * string properties and constraint declarations into which other declarations are merged.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.MergeContext;
import com.beltavia.core.domain.Mergeable;
import com.beltavia.core.domain.Messages;
import com.beltavia.core.domain.jaxb.ConstraintDeclarationsType;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class MessageLog implements MergeContext {

    private static final String        ERROR_PREFIX   = " --> Error: ";
    private static final String        WARNING_PREFIX = " --> Warning: ";
    private static final String        INFO_PREFIX    = " --> Info: ";
    /**
     * A single shared comparator is enough because it holds no state.
     */
    private static final MessageComparator comparator = new MessageComparator();

    private final List<Messages>       errors;
    private final List<Messages>       warnings;
    private final List<Messages>                  infos;
    private final String               name;
    private final Map<String, String>  properties;
    /**
     * Context name set by startContext and copied into every message added afterwards; null until
     * the first context starts.
     */
    private       String               path;
    /**
     * Node path segments, truncated by setLevel and emptied by startContext.
     */
    private       List<String>         pathStack;
    private       int                  level;
    private       Mergeable declarations;

    public MessageLog(final String name) {
        this.name = name;
        this.errors = new LinkedList<Messages>();
        this.warnings = new LinkedList<Messages>();
        this.infos = new LinkedList<Messages>();
        this.properties = new HashMap<String, String>();
        this.path = null;
        this.pathStack = new LinkedList<String>();
        this.level = 0;
        declarations = createDeclarations();
    }

    

    @Override
    public void pushPath(final String paramValue) {
        // Appends without touching level, so level and stack size can differ until the next
        // setLevel call.
        this.pathStack.add(paramValue);
    }
    
    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public void setLevel(final int level) {
        // Negative levels clamp to 0, and the loop drops trailing segments until the stack size
        // equals the level. For example, with four segments, setLevel(2) removes index 2 twice and
        // leaves the first two. A level above the stack size leaves the stack unchanged, because
        // nothing is added.
        this.level = Math.max(0,level);
        while (this.pathStack.size() > this.level) {
            this.pathStack.remove(this.level);
        }
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean hasErrors() {
        return (this.errors.size() > 0);
    }

    @Override
    public boolean hasMessages() {
        return (this.errors.size() > 0) 
                || (this.warnings.size() > 0)
                || (this.infos.size() > 0);
    }

    @Override
    public String formatMessages(final boolean errorsOnly) {
        if (!hasMessages()) {
            // Returns null rather than an empty string when nothing was logged. If errorsOnly is
            // true and only warnings or infos exist, the result is just a single newline.
            return null;
        }

        final StringBuilder sb = new StringBuilder();

        // Sorting works on the live lists, so the stored order of errors, warnings and infos
        // changes after each call.
        final List<Messages> messageList = new LinkedList<Messages>(doSortMessages(this.errors));
        if (!errorsOnly) {
            messageList.addAll(doSortMessages(this.warnings));
            messageList.addAll(doSortMessages(this.infos));
        }

        sb.append('\n');
        for (final Messages next : messageList) {
            final String prefix = getPrefix(next);

            // Each line uses the caller-supplied path, not the node path, for example "a/b -->
            // Warning: text".
            sb.append(next.getPath()).append(prefix).append(next.getText()).append('\n');
        }

        return sb.toString();
    }

    /**
     * Fuegt eine Fehler-Meldung hinzu.
     * 
     * @param path Der Pfad
     * @param msg Die Fehler-Meldung
     */
    @Override
    public void addError(String path, Messages msg) {
        if  (null != msg) {
            // The severity is overwritten here, so getPrefix later matches the list the message
            // was stored in.
            msg.setSeverity(Messages.Severity.ERROR);
            fillLocation (path, msg);
            this.errors.add(msg);        
        }
    }

    /**
     * Fuegt eine Warn-Meldung hinzu.
     * 
     * @param path Der Pfad
     * @param msg Die Warn-Meldung
     */
    @Override
    public void addWarning(String path, Messages msg) {
        if  (null != msg) {
            msg.setSeverity(Messages.Severity.WARNING);
            fillLocation (path, msg);
            this.warnings.add(msg);        
        }
    }

    /**
     * Fuegt eine Info-Meldung hinzu.
     * 
     * @param path Der Pfad
     * @param msg Die Info-Meldung
     */
    public void addInfo(String path, Messages msg) {
        if  (null != msg) {
            msg.setSeverity(Messages.Severity.INFO);
            fillLocation (path, msg);
            this.infos.add(msg);        
        }
    }

    @Override
    public void startContext(final String name) {
        this.path = name;
        this.level = 0;
        // Clears the stack in place and resets the level, so segments from a previous context
        // never leak into the next one.
        this.pathStack.clear();
    }

    @Override
    public void setProperty(final String name, final String value) {
        this.properties.put(name, value);
    }

    @Override
    public String getProperty(final String name) {
        // A null name always yields null, even if setProperty stored a value under a null key.
        if (null != name) {
            return this.properties.get(name);
        }
        return null;
    }

    
    @Override
    public Mergeable getDeclarations() {
        return declarations;
    }

    @Override
    public void mergeDeclarations(Mergeable declarations) {
        // Passes this log as the merge context, so the merge works against this log's own
        // declarations.
        this.declarations.mergeIn(this, declarations);
    }

    /**
     * Gives each of the five constraint sections a fresh, non-null instance before any merge
     * happens.
     */
    private Mergeable createDeclarations() {
        ConstraintDeclarations decls = new ConstraintDeclarations();

        decls.setConstraintsDecimal(new ConstraintDeclarationsType.ConstraintsDecimal());
        decls.setConstraintsDate(new ConstraintDeclarationsType.ConstraintsDate());
        decls.setConstraintsString(new ConstraintDeclarationsType.ConstraintsString());
        decls.setConstraintsArray(new ConstraintDeclarationsType.ConstraintsArray());
        decls.setConstraintsArrayEntry(new ConstraintDeclarationsType.ConstraintsArrayEntry());
        return decls;
    }


    private void fillLocation(String path, Messages msg) {
        msg.setContextName(this.path);
        msg.setNodePath(doBuildPath());
        // The caller's path is stored separately from the node path built from the stack.
        msg.setPath(path);
    }


    private String doBuildPath() {
        final StringBuilder path = new StringBuilder();
        for (String next : this.pathStack) {
            if (null != next) {
                path.append(next).append("/");
            }
            else {
                // Building stops at the first null segment; for example, ["a", "b", null, "c"]
                // yields "a/b/".
                break;
            }
        }
        return path.toString();
    }

    
    private String getPrefix(final Messages msg) {
        final Messages.Severity level = msg.getSeverity();
        if (null != level) {
            switch (level) {
                case ERROR:
                    return ERROR_PREFIX;
                case WARNING:
                    return WARNING_PREFIX;
                case INFO:
                    return INFO_PREFIX;
                default:
                    // Unrecognised severities, and null severities handled below, both fall back
                    // to the error prefix.
                    return ERROR_PREFIX;
            }
        }
        return ERROR_PREFIX;
    }


    @SuppressWarnings("unchecked")
    private Collection<? extends Messages> doSortMessages(final List<Messages> messages) {
        if ((null != messages) && (messages.size()>0)) {
            // Collections.sort is stable, so messages with equal paths keep the order in which
            // they were added.
            Collections.sort(messages, comparator);
            return messages;
        }

        // Empty or null lists map to an immutable empty list, which formatMessages only reads
        // from.
        return Collections.EMPTY_LIST;
    }

    private static final class MessageComparator implements Comparator {

        public int compareMessages(final Messages paramArg0, final Messages paramArg1) {
            // Null messages sort before non-null ones. Next, null paths sort before non-null ones.
            // Then paths compare ignoring case, so "B/x" sorts after "a/y".
            if ((null == paramArg0) && (null == paramArg1)) {
                return 0;
            } else if (null == paramArg1) {
                return 1;
            } else if (null == paramArg0) {
                return -1;
            }

            final String str0 = paramArg0.getPath();
            final String str1 = paramArg1.getPath();

            if ((null == str0) && (null == str1)) {
                return 0;
            } else if (null == str1) {
                return 1;
            } else if (null == str0) {
                return -1;
            }

            return str0.compareToIgnoreCase(str1);
        }
        
        @Override
        public int compare(Object paramArg0, Object paramArg1) {
            return compareMessages((Messages) paramArg0, (Messages) paramArg1);
        }

    }

}
