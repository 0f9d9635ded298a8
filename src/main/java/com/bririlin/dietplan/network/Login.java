package com.bririlin.dietplan.network;

/**
 * Gson request body of the e-mail login. The password is already encrypted by Security.
 */
public class Login {
    private String email;
    private String password;

    public Login(String _email, String _password) {
        email = _email;
        password = _password;
    }
}
