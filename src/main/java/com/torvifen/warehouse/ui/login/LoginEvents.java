/*
 * Empty marker events that move LoginActivity from credentials to sales points and then to the
 * menu.
 */
package com.torvifen.warehouse.ui.login;

public class LoginEvents {

    public static class SalesPointsRequestedEvent {}

    public static class LoginSuccessEvent {}
}
