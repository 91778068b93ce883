package com.wellevia.savers;

/**
 * R of the com.wellevia.savers namespace. The app builds one resource table, so each field is the
 * app's own resource of that name.
 */
public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_app_review = com.wellevia.lightversion.R.drawable.ic_app_review;

    private drawable() {
    }
  }
}
