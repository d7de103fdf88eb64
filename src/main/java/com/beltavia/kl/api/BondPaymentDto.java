package com.beltavia.kl.api;

/**
 * DTO Objekt für Zahlungen für Anleihe
 */
public class BondPaymentDto extends PaymentDto {
}
