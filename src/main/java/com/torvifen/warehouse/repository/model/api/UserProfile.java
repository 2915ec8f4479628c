/*
 * User identity with username, email, first name and surname, a role and an account.
 */
package com.torvifen.warehouse.repository.model.api;

public class UserProfile {

    public Long id;
    public String username;
    public String email;
    public String name;
    public String surname;
    public Role role;
    public Account account;

    public UserProfile() {
    }

}
