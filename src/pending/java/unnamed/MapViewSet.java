/*
 * A set view over a TreeBackedMap, used for two views chosen by kind. Kind 0 treats elements as
 * Map.Entry objects and matches both key and value, while any other kind treats elements as keys.
 * Both kinds share the owner's node lookup, removal, size and clear. Changes made through the view
 * therefore go straight to the map, and iteration goes through a NodeIterator in mode 0 or 1.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet extends AbstractSet {
   public final int kind;
   public final TreeBackedMap owner;

   public MapViewSet(TreeBackedMap owner, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void clear() {
      int kind = this.kind;
      TreeBackedMap owner = this.owner;
      switch(kind) {
      case 0:
         owner.clear();
         return;
      default:
         owner.clear();
      }
   }

   @Override
   public final boolean contains(Object o) {
      int kind = this.kind;
      TreeBackedMap owner = this.owner;
      switch(kind) {
      case 0: {
         boolean found = false;
         // A non-entry object, a null key, or a key that find cannot compare (it throws
         // ClassCastException) all count as absent rather than as an error.
         if(o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)o;
            Object key = entry.getKey();
            MapNode node;
            if(key != null) {
               try {
                  node = owner.find(key, false);
               } catch (ClassCastException e) {
                  node = null;
               }
            } else {
               node = null;
            }

            // The key must exist and its stored value must match under Objects.equals, so null
            // equals null. For example, the entry (k, 2) is not contained if k maps to 3.
            if(node != null && Objects.equals(node.value, entry.getValue())) {
               found = true;
            }
         }

         return found;
      }
      default:
         return owner.containsKey(o);
      }
   }

   @Override
   public final Iterator iterator() {
      int kind = this.kind;
      TreeBackedMap owner = this.owner;
      switch(kind) {
      case 0:
         return new NodeIterator(owner, 0);
      default:
         return new NodeIterator(owner, 1);
      }
   }

   @Override
   public final boolean remove(Object o) {
      int kind = this.kind;
      MapNode match = null;
      TreeBackedMap owner = this.owner;
      boolean removed = false;
      switch(kind) {
      // An entry is removed only when both its key and its value match, following the same rules
      // as contains.
      case 0:
         if(o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)o;
            Object key = entry.getKey();
            MapNode node;
            if(key != null) {
               try {
                  node = owner.find(key, false);
               } catch (ClassCastException e) {
                  node = null;
               }
            } else {
               node = null;
            }

            if(node != null && Objects.equals(node.value, entry.getValue())) {
               match = node;
            }

            if(match != null) {
               owner.removeNode(match, true);
               removed = true;
            }
         }

         return removed;
      default:
         // Key removal returns true exactly when a node was found and removed. Null keys and keys
         // that cannot be compared are ignored.
         if(o != null) {
            try {
               match = owner.find(o, false);
            } catch (ClassCastException e) {
            }
         }

         if(match != null) {
            owner.removeNode(match, true);
         }

         return match != null ? true : removed;
      }
   }

   @Override
   public final int size() {
      int kind = this.kind;
      TreeBackedMap owner = this.owner;
      switch(kind) {
      case 0:
         return owner.size;
      default:
         return owner.size;
      }
   }
}
