/*
 * When a task succeeds, passes a value from its result to owner.complete. Kind 0 takes the key of
 * a KeyedValue result, and any other kind takes the value of a ResultHolder. A result of any other
 * type makes the cast throw ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskSuccessListener implements OnSuccessListener {
   public final int kind;
   public final FirestoreSource owner;

   public TaskSuccessListener(FirestoreSource owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onSuccess(Object result) {
      int kind = this.kind;
      FirestoreSource owner = this.owner;
      switch(kind) {
      case 0:
         KeyedValue keyed = (KeyedValue)result;
         owner.complete(keyed.key);
         return;
      default:
         owner.complete(((ResultHolder)result).value);
      }
   }
}
