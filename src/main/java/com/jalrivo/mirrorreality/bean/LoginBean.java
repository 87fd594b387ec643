/*
 * Wraps the user record returned in a login response.
 */
package com.jalrivo.mirrorreality.bean;

public class LoginBean extends Bean {
    public UserBean customerDto;
}
