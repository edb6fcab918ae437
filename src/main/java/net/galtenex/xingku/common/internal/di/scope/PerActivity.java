/*
 * Injection scope kept at runtime; a binding marked with it is held once for each component of
 * that scope.
 */
package net.galtenex.xingku.common.internal.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME) public @interface PerActivity {
}
