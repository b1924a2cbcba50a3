package com.galtetro.android.utils;

public class PasswdStength {

    /**
     * 1 weak, 2 medium, 3 strong: how many of digits, lower-case and upper-case letters the
     * password uses (the same measure as the register screen), at least 1.
     */
    public static int getPasswordLevel(String password) {
        boolean digit = false, lower = false, upper = false;
        for (char c : password.toCharArray()) {
            digit |= c >= '0' && c <= '9';
            lower |= c >= 'a' && c <= 'z';
            upper |= c >= 'A' && c <= 'Z';
        }
        return Math.max((digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0), 1);
    }
}
