/*
 * Injection qualifier kept at runtime; it separates bindings marked with it from unqualified
 * bindings of the same type.
 */
package net.galtenex.xingku.common.internal.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface ForApplication {
}
