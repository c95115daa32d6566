/*
 * Model with no fields of its own, tagged only with its JooxApiAnnotation path.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/MakeAsRead")
public class MarkMessageReadResult extends BaseModel {
}
