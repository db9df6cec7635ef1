/*
 * Runs one of three jobs on an installations manager, chosen by kind. Kinds 0 and 1 both just call
 * runTask. Any other kind reads the stored installation entry, then either registers it or
 * refreshes its token, writes back the result and reports the outcome. Reading and writing each
 * happen under the shared static LOCK and a lock from AppConfigRepository. The network-facing
 * steps run between those two locked sections, so neither lock is held while they run.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationRunnable implements Runnable {
   public final int kind;
   public final InstallationsManager owner;

   public InstallationRunnable(InstallationsManager owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      InstallationsManager owner = this.owner;
      switch(kind) {
      case 0:
         owner.runTask();
         return;
      case 1:
         owner.runTask();
         return;
      default: {
         Object lock = InstallationsManager.LOCK;
         InstallationEntry storedEntry;
         synchronized(lock) {
            AppInstance app = owner.app;
            // ensureActive is called before the context is used for the lock, on both the read and
            // the write path.
            app.ensureActive();
            AppConfigRepository fileLock = AppConfigRepository.acquire(app.context);

            try {
               storedEntry = owner.store.readEntry();
            } finally {
               // acquire can return null, in which case nothing is released. The finally block
               // releases the lock even when readEntry throws.
               if(fileLock != null) {
                  fileLock.release();
               }
            }
         }

         InstallationEntry updatedEntry;
         try {
            int status = storedEntry.status;
            // Statuses 3 and 5 always go through registration. Any other status is refreshed only
            // when the validator asks for it; otherwise the job stops without writing or
            // notifying.
            if(status != 5 && status != 3) {
               if(!owner.validator.shouldRefresh(storedEntry)) {
                  return;
               }

               updatedEntry = owner.refreshToken(storedEntry);
            } else {
               updatedEntry = owner.registerId(storedEntry);
            }
         } catch (InstallationsException e) {
            owner.notifyFailure(e);
            return;
         }

         synchronized(lock) {
            AppInstance app = owner.app;
            app.ensureActive();
            AppConfigRepository fileLock = AppConfigRepository.acquire(app.context);

            try {
               owner.store.writeEntry(updatedEntry);
            } finally {
               if(fileLock != null) {
                  fileLock.release();
               }
            }
         }

         synchronized(owner) {
            if(owner.listeners.size() != 0 && !TextUtils.equals(storedEntry.id, updatedEntry.id)) {
               Iterator iterator = owner.listeners.iterator();
               if(iterator.hasNext()) {
                  if(iterator.next() == null) {
                     throw null;
                  }

                  throw new ClassCastException();
               }
            }
         }

         // Only status 4 updates cachedId. The update holds the owner's monitor, the same one the
         // listener check above takes.
         if(updatedEntry.status == 4) {
            String id = updatedEntry.id;
            synchronized(owner) {
               owner.cachedId = id;
            }
         }

         // Status 5 fails with an InstallationsException, and statuses 1 and 2 fail with an
         // IOException. Every other status is passed to notifyState as a valid entry.
         int status = updatedEntry.status;
         if(status == 5) {
            owner.notifyFailure(new InstallationsException());
         } else if(status != 2 && status != 1) {
            owner.notifyState(updatedEntry);
         } else {
            owner.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
         }

         return;
      }
      }
   }
}
