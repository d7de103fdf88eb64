package com.beltavia.jtax.pdf.dedupe;

import com.beltavia.jtax.pdf.cos.PdfDictionary;
import com.beltavia.jtax.pdf.cos.PdfObject;
import com.beltavia.jtax.pdf.cos.PdfReference;
import com.beltavia.jtax.pdf.cos.PageMetrics;
import com.beltavia.jtax.util2.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dedupe the JBIG2Globals data.
 * <br/>
 * 
 * Ultimately it compares a whole indirect object structure, including child dictionaries, 
 * and returns true if they are deep equivalent, that is recursively equivalent. 
 * It converts each PDFObject to a byte array for the comparison.
 * 
 * Then it replaces the duplicate JBIG2Globals object reference
 * with the first equivalent global found.
 *
 */
class GlobalsDeduplicator {
    private static final Logger logger = LoggerFactory.getLogger(GlobalsDeduplicator.class.getName());

    private static final String GLOBALS_KEY= "JBIG2Globals";
    
    /**
     * Distinct JBIG2Globals values kept so far, in the order first seen; later equal values are
     * replaced by these.
     */
    private List<PdfObject> globals;
    /**
     * Dictionaries already walked, to stop cycles and repeat visits; matched with equals by a
     * linear scan.
     */
    private List<PdfObject> visited;
    private PageMetrics resolver;
    
    /**
     * Initialise.
     * @param resolver
     */
    public GlobalsDeduplicator(PageMetrics resolver) {
        globals = new ArrayList<PdfObject>();
        visited = new ArrayList<PdfObject>();
        this.resolver = resolver;
    }
    
    /**
     * Find JBIG2Globals in the tree and dedupe them.
     * @param object
     */
    public void dedupeJbig2Globals(final PdfObject object) {
        
        // Only visited is cleared per call; globals is kept, so a later call can still match
        // globals found earlier.
        visited.clear();
        List<PdfDictionary> jbig2GlobalsList = new ArrayList<PdfDictionary>();
        
        // Collect the dictionaries that contain a JBIG2Globals entry.
        collectGlobalStreams(object, jbig2GlobalsList);

        for (PdfDictionary jbig2Globals: jbig2GlobalsList) {

            // Find if this global matches any we already have
            PdfObject jbig2GlobalDict = jbig2Globals.get(GLOBALS_KEY);
            
            if (jbig2GlobalDict != null) {
                PdfObject existingGlobal = findEquivalentGlobal(jbig2GlobalDict);                
                if (existingGlobal != null) {
                    // Points this dictionary at the first equivalent global, so both share one
                    // object.
                    jbig2Globals.put(GLOBALS_KEY, existingGlobal);
                } else {
                    globals.add(jbig2GlobalDict);
                }
            }
        }
    }
    
    /**
     * Find JBIG2Globals, and collect their parent dictionary.
     * @param object
     * @param globalsList
     */
    private void collectGlobalStreams(PdfObject object,  List<PdfDictionary> globalsList) {

        PdfObject referent = object;
        if (object instanceof PdfReference) {
            // Resolve references, so JBIG2Globals are found at any depth in the tree
            referent = resolver.resolve(object);
        }
        if (referent instanceof PdfDictionary) {

            if (visited.contains(referent)) {
                return;
            }
            visited.add(referent);

            PdfDictionary dict = (PdfDictionary) referent;
            if (dict.containsKey(GLOBALS_KEY)) {
                // it contains a JBIG2Globals stream, so save it
                if (globalsList.contains(dict) == false) {
                    globalsList.add(dict);
                }
                // Children of a dictionary that holds JBIG2Globals are not searched further.
                return; // and grab no more
            }                
        }

        // Non-dictionary objects are walked through their children, so arrays and similar
        // containers are searched too.
        if (referent != null) {
            Iterator<PdfObject> it = referent.children();
            while(it.hasNext()) {
                collectGlobalStreams(it.next(), globalsList);
            }
        }
    }
    

    /**
     * Given a JBIG2Globals object, find an equivalent global, 
     * i.e. one whose fields and sub structures are all the same.
     * @param object
     * @return equivalent global, or null if there is none
     */
    private PdfObject findEquivalentGlobal(PdfObject object) {
        PdfObject existingGlobal = null;
        for (PdfObject global: globals) {
            // Linear scan that serializes both objects on each try, so the cost grows with the
            // number of distinct globals.
            if (isSameSerialized(global, object)) {
                existingGlobal = global;
                break;
            }      
        }     
        return existingGlobal;
    }

    /**
     * De-duplicate entries in a deep object structure. Entries referencing dictionaries with
     * the same key are given the value of the first such entry found.
     * @param object
     */
    public void dedupeSharedEntries(final PdfObject object) {
        
        visited.clear();
        // Maps the indirect-ref key of a referenced dictionary to the first entry seen with that
        // key.
        Map<String, Map.Entry<String, PdfObject>> map = new HashMap<>();
        collectEntries(object,map);
    }

    /**
     * Collect PDF object entries.
     */
    private void collectEntries(PdfObject object, Map<String, Map.Entry<String, PdfObject>> map) {

        PdfObject referent = object;
        if (object instanceof PdfReference) {
            referent = resolver.resolve(object);
        }

        if (referent instanceof PdfDictionary) {

            if (visited.contains(referent)) {
                return;
            }
            visited.add(referent);

            PdfDictionary dict = (PdfDictionary) referent;
            List<KeyRef> sharedList = collectNamedEntries(dict);
            for (KeyRef keyRef: sharedList) {
                if (keyRef == null) continue;
                String key = keyRef.getKey();                  
                if (map.containsKey(key)) {
                    Map.Entry<String, PdfObject> mapEntry = map.get(key);
                    // A later entry whose dictionary has the same key takes the first entry's
                    // value, so both point to the same object.
                    keyRef.getEntry().setValue(mapEntry.getValue());
                } else {
                    map.put(key, keyRef.getEntry());
                }             
            }                
        } 

        Iterator<PdfObject> it = referent.children();
        while(it.hasNext()) {
            collectEntries(it.next(), map);
        }
    }

    /**
     * Collect the entries that reference a dictionary with a non-blank key.
     */
    private List<KeyRef> collectNamedEntries(PdfDictionary dict) {
       
       List<KeyRef> list = new ArrayList<>();
        Iterator<Map.Entry<String,PdfObject>> it = dict.entryIterator();
        while (it.hasNext()) {
            Map.Entry<String,PdfObject> entry = it.next();
            if (entry.getValue() instanceof PdfReference) {
                PdfReference ref = (PdfReference)entry.getValue();
                PdfObject pdfObject = resolver.resolve(ref);                
                if (pdfObject instanceof PdfDictionary) {
                    PdfDictionary subDict = (PdfDictionary)pdfObject;
                    // Only referenced dictionaries with a non-blank getIndirectRef() take part;
                    // all other entries keep their values.
                    String key = subDict.getIndirectRef();
                    if (TextUtils.isNotBlank(key)) {
                        list.add(new KeyRef(key, entry));
                    }
                }
            }
        }        
        return list;
    }
    
    /**
     * Utility class.
     */
    private class KeyRef {

        private String key; 
        private Map.Entry<String,PdfObject> entry;
        
        public KeyRef(String key, Map.Entry<String,PdfObject> entry) {
            this.key = key;
            this.entry = entry;
        }
        
        public String getKey() {
            return key;
        }

        public Map.Entry<String, PdfObject> getEntry() {
            return entry;
        }
        
    }
    
    /**
     * Compares two objects, including all sub structure, by their serialized form.
     * @param object
     * @param otherObject
     * @return true, if sames structure
     */
    public boolean isSameSerialized(PdfObject object, PdfObject otherObject) {
        PdfObject objectA = object;
        PdfObject objectB = otherObject;
        
        if (object instanceof PdfReference) {
            // References are compared by their targets, so two references to equal content count
            // as the same.
            objectA = ((PdfReference)object).getTarget();
        }

        if (otherObject instanceof PdfReference) {
            objectB = ((PdfReference)otherObject).getTarget();
        }

        byte[] bytesA = serialize(objectA);
        byte[] bytesB = serialize(objectB);
        
        return Arrays.equals(bytesA, bytesB);
    }
    
    /**
     * Serialization of a PDFObject (quick and cheap inefficient way).
     * @param object
     * @return byte array, or null if serialization failed
     */
    public byte[] serialize(PdfObject object) {
        // Any exception during serialization is logged and null is returned.
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(bout);
            object.serialize(dout);
            bout.close();
            bytes = bout.toByteArray();
        }
        catch(Exception ex) {
            logger.warn("Failed to serialize PDFObject.", ex);
        }
        return bytes;
    }
}
