/*
 * Delivery channels, each carrying the numeric code that FormRegistry passes as tag30 to most
 * barcode providers.
 */
package com.beltavia.module.forms;

public enum DeliveryChannel {
    TAX_OFFICE(70 + 1), // TAG 30 := 71
    ETAX_ONLINE(70 + 8), // TAG 30 := 78
    ETAX_DESKTOP(70 + 9); // TAG 30 := 79

    private int code;

    DeliveryChannel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
