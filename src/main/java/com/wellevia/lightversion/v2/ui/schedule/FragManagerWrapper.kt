/*
 * A FragmentManager subclass that passes each overridden call straight to the wrapped fm.
 * getFragment is the one exception. When fm throws IllegalStateException while restoring a
 * fragment from a bundle key, getFragment parses a position from the key. It then has createFrag
 * build a new fragment for that position instead of letting the exception propagate.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.io.FileDescriptor
import java.io.PrintWriter
import timber.log.Timber

/**
 * fm does the real work. createFrag maps a parsed position to a new Fragment and is called only
 * from getFragment's fallback.
 */
class FragManagerWrapper(val fm: FragmentManager, val createFrag: (Int) -> Fragment) : FragmentManager() {
    override fun saveFragmentInstanceState(f: Fragment): Fragment.SavedState? {
        return fm.saveFragmentInstanceState(f)
    }

    override fun findFragmentById(id: Int): Fragment? {
        return fm.findFragmentById(id)
    }

    override fun getFragments(): MutableList<Fragment?> {
        return fm.fragments
    }

    /**
     * Transactions come from fm, so any change they commit applies to fm's fragments, not to state
     * held by this wrapper.
     */
    override fun beginTransaction(): FragmentTransaction {
        return fm.beginTransaction()
    }

    override fun putFragment(bundle: Bundle, key: String, fragment: Fragment) {
        fm.putFragment(bundle, key, fragment)
    }

    override fun removeOnBackStackChangedListener(listener: OnBackStackChangedListener) {
        fm.removeOnBackStackChangedListener(listener)
    }

    /**
     * Only IllegalStateException is caught; any other exception from fm still propagates to the
     * caller.
     */
    override fun getFragment(bundle: Bundle, key: String): Fragment {
        return try {
            fm.getFragment(bundle, key)
        } catch (e: IllegalStateException) {
            Timber.w(e, "Gotcha! key= $key")
            // Drops the first two characters of the key and parses the rest, so a key whose tail
            // is "3" yields position 3. A tail that is not a number throws NumberFormatException
            // out of this method.
            val position = Integer.parseInt(key.substring(2))
            Timber.d("position: $position")
            createFrag.invoke(position)
        } as Fragment
    }

    override fun unregisterFragmentLifecycleCallbacks(cb: FragmentLifecycleCallbacks) {
        fm.unregisterFragmentLifecycleCallbacks(cb)
    }

    override fun getPrimaryNavigationFragment(): Fragment? {
        return fm.primaryNavigationFragment
    }

    /**
     * The back-stack queries and pops below read and change fm's stack directly, so their results
     * match fm's state.
     */
    override fun getBackStackEntryCount(): Int {
        return fm.backStackEntryCount
    }

    override fun isDestroyed(): Boolean {
        return fm.isDestroyed
    }

    override fun getBackStackEntryAt(index: Int): BackStackEntry {
        return fm.getBackStackEntryAt(index)
    }

    override fun executePendingTransactions(): Boolean {
        return fm.executePendingTransactions()
    }

    override fun popBackStackImmediate(): Boolean {
        return fm.popBackStackImmediate()
    }

    override fun popBackStackImmediate(name: String?, flags: Int): Boolean {
        return fm.popBackStackImmediate(name, flags)
    }

    override fun popBackStackImmediate(id: Int, flags: Int): Boolean {
        return fm.popBackStackImmediate(id, flags)
    }

    override fun findFragmentByTag(tag: String?): Fragment? {
        return fm.findFragmentByTag(tag)
    }

    override fun addOnBackStackChangedListener(listener: OnBackStackChangedListener) {
        fm.addOnBackStackChangedListener(listener)
    }

    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
        fm.dump(prefix, fd, writer, args)
    }

    override fun isStateSaved(): Boolean {
        return fm.isStateSaved
    }

    override fun popBackStack() {
        fm.popBackStack()
    }

    override fun popBackStack(name: String?, flags: Int) {
        fm.popBackStack(name, flags)
    }

    override fun popBackStack(id: Int, flags: Int) {
        fm.popBackStack(id, flags)
    }

    override fun registerFragmentLifecycleCallbacks(cb: FragmentLifecycleCallbacks, recursive: Boolean) {
        fm.registerFragmentLifecycleCallbacks(cb, recursive)
    }
}
