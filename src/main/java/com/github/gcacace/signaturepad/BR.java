/*
 * Gives each bindable property name a fixed integer id, counting from _all at 0 up to viewModel at
 * 13, so code can refer to properties by number.
 */
package com.github.gcacace.signaturepad;

public class BR {
  public static final int _all = 0;

  public static final int canContinue = 1;

  public static final int columnCount = 2;

  public static final int controller = 3;

  public static final int data = 4;

  public static final int date = 5;

  public static final int emptyStateDrawable = 6;

  public static final int issuesCounter = 7;

  public static final int showEmptyState = 8;

  public static final int showEmptyStateMessage = 9;

  public static final int state = 10;

  public static final int sumbitEnabled = 11;

  public static final int user = 12;

  public static final int viewModel = 13;
}
