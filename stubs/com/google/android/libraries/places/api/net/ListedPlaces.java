// Stand-in written for this project: the places the Places SDK stand-in knows, real public places around the app's
// service area (centre -26.57537, 27.68133, South Africa) and a few beyond it, and the search over them.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ListedPlaces implements PlacesClient {
    /** id, name, area, country code, latitude, longitude. */
    private static final Object[][] PLACES = {
        {"listed-vanderbijlpark", "Vanderbijlpark", "Gauteng, South Africa", "ZA", -26.7117, 27.8379},
        {"listed-vereeniging", "Vereeniging", "Gauteng, South Africa", "ZA", -26.6731, 27.9261},
        {"listed-sebokeng", "Sebokeng", "Emfuleni, Gauteng, South Africa", "ZA", -26.5780, 27.8400},
        {"listed-evaton", "Evaton", "Emfuleni, Gauteng, South Africa", "ZA", -26.5250, 27.8440},
        {"listed-orange-farm", "Orange Farm", "Johannesburg, Gauteng, South Africa", "ZA", -26.4830, 27.8650},
        {"listed-fochville", "Fochville", "Merafong City, Gauteng, South Africa", "ZA", -26.4867, 27.4939},
        {"listed-carletonville", "Carletonville", "Merafong City, Gauteng, South Africa", "ZA", -26.3606, 27.3976},
        {"listed-westonaria", "Westonaria", "Rand West City, Gauteng, South Africa", "ZA", -26.3193, 27.6486},
        {"listed-potchefstroom", "Potchefstroom", "North West, South Africa", "ZA", -26.7145, 27.0970},
        {"listed-sasolburg", "Sasolburg", "Free State, South Africa", "ZA", -26.8136, 27.8169},
        {"listed-parys", "Parys", "Free State, South Africa", "ZA", -26.9008, 27.4551},
        {"listed-park-station", "Park Station", "Braamfontein, Johannesburg, South Africa", "ZA", -26.1966, 28.0420},
        {"listed-or-tambo", "OR Tambo International Airport", "Kempton Park, Gauteng, South Africa", "ZA", -26.1392, 28.2460},
        {"listed-durban", "Durban", "KwaZulu-Natal, South Africa", "ZA", -29.8587, 31.0218},
        {"listed-maseru", "Maseru", "Lesotho", "LS", -29.3151, 27.4869},
    };

    private static LatLng latLng(Object[] place) {
        return new LatLng((Double) place[4], (Double) place[5]);
    }

    /** Every word of the query starts a word of the place's name or area, ignoring case. */
    private static boolean matches(Object[] place, String[] queryWords) {
        // Unlike the server search, matching here is only a word-prefix test on the listed name
        // and area: "orange f" finds Orange Farm, while "range" finds nothing.
        List<String> words = Arrays.asList((place[1] + " " + place[2]).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
        for (String q : queryWords) {
            boolean found = false;
            for (String w : words) found |= w.startsWith(q);
            if (!found) return false;
        }
        return true;
    }

    /** Up to five places of the request's countries that match its query, those inside its bias rectangle first. */
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().toLowerCase(Locale.ROOT).trim();
        List<Object[]> found = new ArrayList<>();
        if (!query.isEmpty()) {
            String[] queryWords = query.split("[^\\p{L}\\p{N}]+");
            for (Object[] place : PLACES) {
                boolean inCountry = request.getCountries().isEmpty() || request.getCountries().contains((String) place[3]);
                if (inCountry && matches(place, queryWords)) found.add(place);
            }
        }
        if (request.getLocationBias() instanceof RectangularBounds) {
            RectangularBounds bias = (RectangularBounds) request.getLocationBias();
            // Unlike the server's relevance ranking, the order here is the list's own, with places
            // inside a rectangular bias moved first; List.sort is stable, so each group keeps that
            // order.
            found.sort((a, b) -> Boolean.compare(!bias.contains(latLng(a)), !bias.contains(latLng(b))));
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Object[] place : found.subList(0, Math.min(5, found.size()))) {
            predictions.add(AutocompletePrediction.builder((String) place[0])
                .setPrimaryText((String) place[1]).setSecondaryText((String) place[2]).setFullText(place[1] + ", " + place[2]).build());
        }
        // Tasks.forResult returns a task that is already complete, whereas the real client's task
        // completes only after a server call.
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    /** The place of that id, with only the fields the request asks for. */
    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] place : PLACES) {
            if (!place[0].equals(request.getPlaceId())) continue;
            List<Place.Field> fields = request.getPlaceFields();
            Place.Builder builder = Place.builder();
            if (fields.contains(Place.Field.ID)) builder.setId((String) place[0]);
            if (fields.contains(Place.Field.NAME)) builder.setName((String) place[1]);
            if (fields.contains(Place.Field.ADDRESS)) builder.setAddress(place[1] + ", " + place[2]);
            if (fields.contains(Place.Field.LAT_LNG)) builder.setLatLng(latLng(place));
            return Tasks.forResult(FetchPlaceResponse.newInstance(builder.build()));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place has the id " + request.getPlaceId())));
    }
}
