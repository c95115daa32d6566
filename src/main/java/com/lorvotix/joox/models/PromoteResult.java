/*
 * Empty result type whose annotation names the "/Promote" path; no fields.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/Promote")
public class PromoteResult extends BaseModel{
}
