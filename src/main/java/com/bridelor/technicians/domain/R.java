package com.bridelor.technicians.domain;

/**
 * R of the domain module's namespace. The app builds one resource table, so each field is the
 * app's own resource of that name.
 */
public final class R {
  private R() {
  }

  public static final class string {
    public static final int tech_id = com.wellevia.lightversion.R.string.tech_id;

    private string() {
    }
  }
}
