/*
 * Declares an empty class with no members or behavior of its own.
 */
package com.wellevia.lightversion

class CustomNotificationsFactory
