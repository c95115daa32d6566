/*
 * Empty result type whose annotation names the "/SongkickEventPromote" path; it adds no fields.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/SongkickEventPromote")
public class PromoteEventResult extends BaseModel {
}
