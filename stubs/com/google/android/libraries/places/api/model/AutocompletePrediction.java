// Stand-in for the Places SDK's AutocompletePrediction, written for this project: one place that matches a query,
// as texts; its coordinates come from a fetch by placeId.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private String primaryText = "";
    private String secondaryText = "";
    private String fullText = "";

    private AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The stand-in keeps no matched ranges, so the style marks nothing. */
    private static SpannableString styled(String text, CharacterStyle style) {
        return new SpannableString(text);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    public static final class Builder {
        private final AutocompletePrediction prediction;

        private Builder(String placeId) {
            prediction = new AutocompletePrediction(placeId);
        }

        public Builder setPrimaryText(String text) {
            prediction.primaryText = text;
            return this;
        }

        public Builder setSecondaryText(String text) {
            prediction.secondaryText = text;
            return this;
        }

        public Builder setFullText(String text) {
            prediction.fullText = text;
            return this;
        }

        public AutocompletePrediction build() {
            return prediction;
        }
    }
}
