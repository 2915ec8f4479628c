/*
 * Wrapper that holds a single string id.
 */
package com.torvifen.warehouse.repository.model.api;

public class Id {

    public String id;

}
