/*
 * Contract that turns a form code and a sort id into barcode text.
 */
package com.beltavia.tax.form.barcode;

interface BarcodeGenerator {
    String generate(FormCode formCode, int sortId);
}
