/*
 * Gson writes and reads these fields by name, so renaming one leaves its value unread in users
 * stored earlier. Gender and roleId are plain ints here.
 */
package com.appsfoundry.scoop.model;

/**
 * The signed-in user as the app stores it, encrypted, under "UserInformation".
 */
public class UserResponse {
    public String accessToken;
    public String refreshToken;
    public int expiresIn;
    public String email;
    public String firstName;
    public String lastName;
    public int gender;
    public String birthdate;
    public boolean isVerified;
    public int roleId;
    public int userId;
    public String referralCode;
    public String scope;
}
