/*
 * Minimal department model that carries only the id of its tax.
 */
package com.torvifen.warehouse.repository.model.api;

public class Department {

    public String idTax;

}
