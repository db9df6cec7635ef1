// Stand-in for the Places SDK's LocationBias, written for this project: an area whose places rank first.
package com.google.android.libraries.places.api.model;

public interface LocationBias {}
