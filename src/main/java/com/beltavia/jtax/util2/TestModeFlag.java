package com.beltavia.jtax.util2;

public class TestModeFlag {

    /**
     * Check if the flag "test-tool" has been set as system property. Add -Dtest-tool=true to enable test-mode.
     */
    public static final boolean isTestMode(){
        // True only for "true" in any case; an unset property gives false.
        return Boolean.parseBoolean(System.getProperty("test-tool"));
    }
    
}
