/*
 * Declares an empty public class with no fields or methods.
 */
package com.wellevia.lightversion;

public class DataBindingTriggerClass {

}
