/*
 * A Callable that builds one request and hands it to the owner's submit, returning whatever submit
 * returns. The constructor taking a RequestBody sets mode 0, the one taking a HashMap sets mode 1,
 * and call dispatches on that mode. Both modes call ensureReady on the owner's worker, cast to
 * WorkerState, before submit.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class FetchTask implements Callable {
    public final int mode;
    public final RequestDispatcher owner;
    public final Object payload;
    public final RequestKey key;

    public FetchTask(RequestDispatcher owner, RequestKey key, RequestBody payload) {
        this.mode = 0;
        this.owner = owner;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        RequestKey key = this.key;
        RequestDispatcher owner = this.owner;
        switch (this.mode) {
            case 0: {
                WorkerState worker = (WorkerState) owner.worker;
                // Only mode 0 passes the key to KeyValidator.validate, and it does so before the
                // worker is prepared.
                KeyValidator.validate(key);
                RequestBody request = (RequestBody) this.payload;
                worker.ensureReady();
                return owner.submit(new BodyRequest(RequestKind.DEFAULT, key, request));
            }
            default: {
                // The mode 1 constructor stores a HashMap as payload, so this cast holds.
                // FieldSet.of wraps it before the worker is prepared.
                FieldSet fields = FieldSet.of((HashMap) this.payload);
                ((WorkerState) owner.worker).ensureReady();
                return owner.submit(new FieldsRequest(RequestKind.DEFAULT, key, fields));
            }
        }
    }

    public FetchTask(RequestDispatcher owner, HashMap updates, RequestKey key) {
        this.mode = 1;
        this.owner = owner;
        this.payload = updates;
        this.key = key;
    }
}
