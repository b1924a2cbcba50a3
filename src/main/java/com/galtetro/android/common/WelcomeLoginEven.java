/*
 * Defines a single shared string key constant, CHECK_PWD_PARAMS.
 */
package com.galtetro.android.common;

public class WelcomeLoginEven {
    public static final String CHECK_PWD_PARAMS = "check_pwd_params";
}
