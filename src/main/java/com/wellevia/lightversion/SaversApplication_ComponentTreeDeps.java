/*
 * Declares an empty final class with no fields or methods.
 */
package com.wellevia.lightversion;

public final class SaversApplication_ComponentTreeDeps {
}
