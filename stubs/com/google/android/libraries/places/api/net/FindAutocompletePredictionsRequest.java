// Stand-in for the Places SDK's FindAutocompletePredictionsRequest, written for this project: the query text, the
// countries (ISO codes) that bound the search, and the area whose places rank first.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.LocationBias;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final List<String> countries;
    private final LocationBias locationBias;

    private FindAutocompletePredictionsRequest(Builder b) {
        query = b.query;
        countries = b.countries;
        locationBias = b.locationBias;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public List<String> getCountries() {
        return countries;
    }

    public LocationBias getLocationBias() {
        return locationBias;
    }

    /**
     * This builder takes only a query, countries and a location bias; the SDK's builder also takes
     * a session token and a location restriction, among others.
     */
    public static final class Builder {
        private String query;
        private List<String> countries = new ArrayList<>();
        private LocationBias locationBias;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = new ArrayList<>();
            for (String c : Arrays.asList(countries)) this.countries.add(c.toUpperCase(Locale.ROOT));
            return this;
        }

        public Builder setLocationBias(LocationBias locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
