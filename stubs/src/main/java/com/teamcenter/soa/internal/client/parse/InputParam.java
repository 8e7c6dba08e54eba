// Small replacement of the imported client framework's InputParam annotation.
package com.teamcenter.soa.internal.client.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The names under which an operation's parameters travel, in order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InputParam {
    String[] names();
}
