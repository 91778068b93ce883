/*
 * Declares an empty singleton object that has no members.
 */
package com.wellevia.lightversion.ui.local_parts

object Constants
