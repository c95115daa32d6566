/*
 * Artist subtype tied to /Venues, whose TrendingVenues and Venues arrays are listed in order with
 * TrendingVenue and Venue.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;

@JooxApiAnnotation(value = "/Venues",
                    arrayKeys = { "TrendingVenues", "Venues"},
                    arrayTypes = { TrendingVenue.class, Venue.class })
public class Venue extends Artist {
}
