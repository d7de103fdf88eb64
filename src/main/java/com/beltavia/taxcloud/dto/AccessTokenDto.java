/*
 * Mutable bean that carries one token string through its getter and setter; the token is null
 * until set.
 */
package com.beltavia.taxcloud.dto;

/**
 * Access token handed over when a data model is created on behalf of another user (DataModelDAO.createWithToken).
 */
public class AccessTokenDto {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
