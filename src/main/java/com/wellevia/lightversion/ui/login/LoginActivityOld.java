/*
 * Declares an empty class with no fields or methods.
 */
package com.wellevia.lightversion.ui.login;

public class LoginActivityOld {
}
