/*
 * Declares an empty result model tagged with the AddCard path.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/AddCard")
public class AddCardResult extends BaseModel {
}
