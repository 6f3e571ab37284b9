/*
 * Gson fills these fields by name from the JSON at a login's href, so each field name must match
 * its JSON key exactly; Profile and Role take the nested object and array.
 */
package com.appsfoundry.scoop.model;

import java.util.List;

/**
 * The signed-in user as the server sends it from the href of a login.
 */
public class CurrentUserResponse {
    public int id;
    public String email;
    public String firstName;
    public String lastName;
    public boolean isVerified;
    public Profile profile;
    public List<Role> roles;

    public static class Profile {
        public String gender;
        public String birthdate;
    }

    public static class Role {
        public int id;
    }
}
