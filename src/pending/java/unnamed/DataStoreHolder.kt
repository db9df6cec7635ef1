/*
 * Builds a preference store for fileName through a DataStoreDelegate, using a scope on a
 * background dispatcher with a supervisor job, and offers a blocking edit. Creation uses
 * double-checked locking: delegate.instance is read without the lock, then checked again inside
 * synchronized(delegate.lock) before the file storage, migrations and StoreImpl are built and
 * wrapped twice in StoreWrapper.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.EmptyCoroutineContext

class DataStoreHolder(context: Context, val fileName: String) {
    val threadLocal = ThreadLocal<Any?>()
    val dataStore: PreferenceStore

    init {
        val produceMigrations: Function1<Any?, Any?> = ContextLambda(this, 25)
        val scope = CoroutineScopes.create(BackgroundDispatcher.instance.plus(Jobs.newSupervisorJob()))
        val delegate = DataStoreDelegate(fileName, produceMigrations, scope)
        // Lazily creates the store once per delegate, guarded by the delegate's lock
        dataStore = delegate.instance ?: synchronized(delegate.lock) {
            if (delegate.instance == null) {
                val applicationContext = context.applicationContext
                // Migrations come from ContextLambda invoked with the application context, not the
                // context that was passed in.
                val migrations = produceMigrations.invoke(applicationContext) as List<*>
                val fileProducer = FileProducer(9, applicationContext, delegate)
                val storage = FileStorage(FileSystemAccess.SYSTEM, PathLambda(fileProducer, 16))
                val corruptionHandler = NoOpHandler(4)
                val initializers = listOf(SuspendBlock(migrations, null, 18))
                val store = StoreImpl(storage, initializers, corruptionHandler, scope)
                val wrapped = StoreWrapper(store, 1)
                delegate.instance = StoreWrapper(wrapped, 1)
            }
            delegate.instance!!
        }
    }

    fun edit(transform: Function1<Any?, Any?>) {
        val block = SuspendBlock(this, transform, null, 27)
        // The call blocks the calling thread until the suspend block finishes. Its StoreSnapshot
        // result is cast and then discarded.
        BlockingRunner.run(EmptyCoroutineContext, block) as StoreSnapshot
    }
}
