/*
 * Empty result type whose annotation names the "/RegistrationDevice" path; no fields.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/RegistrationDevice")
public class RegisterDeviceResult extends BaseModel{
}
