/*
 * Static helpers that cast an object to an unhandled-key listener, build a delegate-last class
 * loader, and read per-class values from two class-keyed caches, so callers reach these platform
 * types through plain static calls.
 */
package com.google.android.gms.common.util;

import android.view.View$OnUnhandledKeyEventListener;

import dalvik.system.DelegateLastClassLoader;

import kotlin.reflect.jvm.internal.ClassValueCache$initClassValue$1;

import kotlinx.coroutines.internal.ClassValueCtorCache$cache$1;

public final class zzb$$ExternalSyntheticApiModelOutline0 {
    public static View$OnUnhandledKeyEventListener m(Object obj) {
        // A null obj passes through as null, while an object of any other type throws
        // ClassCastException.
        return (View$OnUnhandledKeyEventListener) obj;
    }

    public static DelegateLastClassLoader m(String appPath, ClassLoader originalClassLoader) {
        // The new loader searches appPath before its parent, originalClassLoader.
        return new DelegateLastClassLoader(appPath, originalClassLoader);
    }

    public static Object m(ClassValueCache$initClassValue$1 classValueCache$initClassValue$1, Class cls) {
        return classValueCache$initClassValue$1.get(cls);
    }

    public static Object m(ClassValueCtorCache$cache$1 classValueCtorCache$cache$1, Class cls) {
        return classValueCtorCache$cache$1.get(cls);
    }

    public static void m() {
    }
}
