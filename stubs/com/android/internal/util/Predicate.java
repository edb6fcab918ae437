// Stand-in for the Android framework's hidden com.android.internal.util.Predicate: Fresco 0.9.0's image pipeline
// implements it, but Android removed it (API 28), so the android-all 15 jar that Robolectric runs lacks it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
