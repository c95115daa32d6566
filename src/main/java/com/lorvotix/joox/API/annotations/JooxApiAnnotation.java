/*
 * Runtime-retained annotation with a required string value, plus optional arrays of key names and
 * BaseModel subclasses that default to empty.
 */
package com.lorvotix.joox.API.annotations;

import com.lorvotix.joox.bases.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JooxApiAnnotation {
    String value();
    String[] arrayKeys() default {};
    Class<? extends BaseModel>[] arrayTypes() default {};
}
