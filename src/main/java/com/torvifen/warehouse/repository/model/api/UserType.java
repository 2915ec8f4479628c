/*
 * Four user kinds, USER_APP, USER_FO, USER_ECOMMERCE and USER_API, told apart by name only.
 */
package com.torvifen.warehouse.repository.model.api;

public enum UserType {

    USER_APP,
    USER_FO,
    USER_ECOMMERCE,
    USER_API;

}
