/*
 * Turns Firestore snapshot events into values pushed to a shared DriverFlowHolder, with the kind
 * field choosing one of four conversions inside onEvent. Kind 0 reads a single booking document,
 * kind 1 reads a booking query sorted newest first, kind 2 reads pricing documents layered over
 * PricingTable.defaultRates, and any other kind reads a user document wrapped in a ValueHolder.
 * Each branch ends in exactly one repository.emit call, so every event, including a failed one,
 * produces a value. Errors are logged under a per-repository tag and replaced by that branch's
 * fallback value.
 */
package unnamed;

import com.beldania.laynfleet.core.model.Booking;
import com.beldania.laynfleet.core.model.PricingRate;
import com.beldania.laynfleet.core.model.VehicleType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Result;
import kotlin.collections.EmptyList;

public final class FirestoreRepositoryCallback implements EventListener {
   /**
    * Selects the branch in onEvent; every value other than 0, 1 and 2 takes the user-document
    * branch.
    */
   public final int kind;
   public final DriverFlowHolder repository;

   /**
    * Fixes kind to 2, the pricing branch.
    */
   public FirestoreRepositoryCallback(DriverFlowHolder repository, PricingTable pricingTable) {
      this.kind = 2;
      this.repository = repository;
   }

   public FirestoreRepositoryCallback(DriverFlowHolder repository, int kind) {
      this.kind = kind;
      this.repository = repository;
   }

   /**
    * The value is cast to DocumentSnapshot or QuerySnapshot according to kind, so the listener
    * must be registered on the matching Firestore reference type or the cast fails.
    */
   @Override
   public final void onEvent(Object value, FirebaseFirestoreException error) {
      // Shared fallback: it is emitted by the booking-list branch on error or a null snapshot, and
      // the pricing branch uses it in place of an absent document list so the isEmpty check covers
      // both cases.
      List emptyList = EmptyList.INSTANCE;
      switch (this.kind) {
         case 0: {
            DocumentSnapshot snapshot = (DocumentSnapshot)value;
            // An error and a missing document both emit null, so observers cannot tell the two
            // apart from the emitted value.
            if (error != null) {
               ApiTracer.logError("FirestoreBookingRepository", error);
               this.repository.emit(null);
            } else if (snapshot != null && snapshot.exists()) {
               Booking booking = AppHelpers.toBooking(snapshot);
               this.repository.emit(booking);
            } else {
               this.repository.emit(null);
            }
            return;
         }
         case 1: {
            QuerySnapshot snapshots = (QuerySnapshot)value;
            if (error != null) {
               ApiTracer.logError("FirestoreBookingRepository", error);
               this.repository.emit(emptyList);
            } else if (snapshots == null) {
               this.repository.emit(emptyList);
            } else {
               List docs = snapshots.getDocuments();
               ArrayList bookings = new ArrayList<>();
               int size = docs.size();
               int index = 0;
               // Documents that toBooking maps to null are dropped, so the emitted list can be
               // shorter than the query result.
               while (index < size) {
                  Object item = docs.get(index);
                  index++;
                  Booking booking = AppHelpers.toBooking((DocumentSnapshot)item);
                  if (booking != null) {
                     bookings.add(booking);
                  }
               }
               // Comparing b against a orders by createdAt descending: bookings created at 100 and
               // 300 come out as 300, then 100.
               List sorted = kotlin.collections.CollectionsKt.sortedWith(bookings, (a, b) -> Long.compare(((Booking) b).getCreatedAt(), ((Booking) a).getCreatedAt()));
               this.repository.emit(sorted);
            }
            return;
         }
         case 2: {
            QuerySnapshot snapshots = (QuerySnapshot)value;
            if (error != null) {
               ApiTracer.logError("FirestorePricingRepository", error);
               // A read failure emits NullMarker.INSTANCE, which differs from the defaults emitted
               // when the collection is empty.
               this.repository.emit(NullMarker.INSTANCE);
            } else {
               List docs;
               if (snapshots != null) {
                  docs = snapshots.getDocuments();
               } else {
                  docs = null;
               }
               if (docs == null) {
                  docs = emptyList;
               }
               // An empty or absent collection yields the default table unchanged.
               if (docs.isEmpty()) {
                  this.repository.emit(PricingTable.defaultRates);
               } else {
                  // Starting from a copy of the defaults means any type with no document keeps its
                  // default rate; in a LinkedHashMap, replacing an existing key keeps its
                  // position, so overrides stay in the defaults' order and types absent from the
                  // defaults are appended.
                  Map rates = new LinkedHashMap<>();
                  for (Map.Entry entry : PricingTable.defaultRates.entrySet()) {
                     rates.put((VehicleType) entry.getKey(), (PricingRate) entry.getValue());
                  }
                  for (DocumentSnapshot doc : (List<DocumentSnapshot>) docs) {
                     // fall back to the document id when the type field is missing
                     String typeName = doc.getString("vehicleType");
                     if (typeName == null) {
                        String id = doc.getId();
                        // A document with id "van" and no vehicleType field is looked up as "VAN";
                        // a vehicleType field value is used exactly as stored, with no case
                        // change.
                        typeName = id.toUpperCase(Locale.ROOT);
                     }
                     Object parsed;
                     try {
                        // valueOf throws for any name that is not a constant; that failure becomes
                        // null below, so the document is skipped and the loop continues.
                        parsed = VehicleType.valueOf(typeName);
                     } catch (Throwable e) {
                        parsed = new Result.Failure(e);
                     }
                     if (parsed instanceof Result.Failure) {
                        parsed = null;
                     }
                     VehicleType type = (VehicleType) parsed;
                     PricingRate rate;
                     if (type == null) {
                        rate = null;
                     } else {
                        PricingRate defaults = (PricingRate) PricingTable.defaultRates.get(type);
                        // A type missing from the defaults gets an all-zero base, so every field
                        // its document omits becomes 0.
                        if (defaults == null) {
                           defaults = new PricingRate(type, 0.0, 0.0, 0.0, 0.0, 0, 0L, "", null);
                        }
                        Object ratePerKm = doc.get("ratePerKm");
                        // Each numeric field accepts any Number, whether Firestore returns a long
                        // or a double, and falls back to the base rate's value when the field is
                        // absent or not numeric.
                        double ratePerKmValue = ratePerKm instanceof Number ? ((Number) ratePerKm).doubleValue() : defaults.getRatePerKm();
                        Object minimumFare = doc.get("minimumFare");
                        double minimumFareValue = minimumFare instanceof Number ? ((Number) minimumFare).doubleValue() : defaults.getMinimumFare();
                        Object returnTripPercent = doc.get("returnTripPercent");
                        double returnTripPercentValue = returnTripPercent instanceof Number ? ((Number) returnTripPercent).doubleValue() : defaults.getReturnTripPercent();
                        Object waitRatePerMinute = doc.get("waitRatePerMinute");
                        double waitRatePerMinuteValue = waitRatePerMinute instanceof Number ? ((Number) waitRatePerMinute).doubleValue() : defaults.getWaitRatePerMinute();
                        Object freeWaitMinutes = doc.get("freeWaitMinutes");
                        // intValue truncates, so a stored 2.7 becomes 2 free minutes.
                        int freeWaitMinutesValue = freeWaitMinutes instanceof Number ? ((Number) freeWaitMinutes).intValue() : defaults.getFreeWaitMinutes();
                        Long updatedAt = doc.getLong("updatedAt");
                        String updatedBy = doc.getString("updatedByProposalId");
                        // A missing updatedAt becomes 0 and a missing updatedByProposalId becomes
                        // an empty string, while activeProposalId is passed through and may be
                        // null.
                        rate = new PricingRate(type,
                                ratePerKmValue,
                                minimumFareValue,
                                returnTripPercentValue,
                                waitRatePerMinuteValue,
                                freeWaitMinutesValue,
                                updatedAt != null ? updatedAt.longValue() : 0L,
                                updatedBy == null ? "" : updatedBy,
                                doc.getString("activeProposalId"));
                     }
                     if (rate != null) {
                        // Keyed by the built rate's getVehicleType, so a later document for the
                        // same key replaces an earlier one.
                        rates.put(rate.getVehicleType(), rate);
                     }
                  }
                  this.repository.emit(rates);
               }
            }
            return;
         }
         default: {
            DocumentSnapshot snapshot = (DocumentSnapshot)value;
            // Unlike the other branches, an error does not stop processing: it is logged and the
            // snapshot is still converted, and a null snapshot yields a ValueHolder holding null.
            if (error != null) {
               ApiTracer.logError("FirestoreUserRepository", error);
            }
            ValueHolder result = new ValueHolder(snapshot != null ? ComposeUtils.toUser(snapshot) : null);
            this.repository.emit(result);
            return;
         }
      }
   }
}
