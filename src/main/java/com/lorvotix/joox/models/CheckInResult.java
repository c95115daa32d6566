/*
 * Result model with no fields, tagged only with its JooxApiAnnotation path.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/SongkickEventCheckin")
public class CheckInResult extends BaseModel {
}
