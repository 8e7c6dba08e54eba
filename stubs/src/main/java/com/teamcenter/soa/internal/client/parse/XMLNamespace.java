// Small replacement of the imported client framework's XMLNamespace annotation.
package com.teamcenter.soa.internal.client.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The namespace of a service interface, sent with each of its requests.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XMLNamespace {
    String value();
}
