/*
 * Client-side binder proxy. Each of its three methods writes a wrapped object, a string and an int
 * version into a request parcel from the base class; createCacheWithTarget also appends a second
 * wrapped object. It then passes the parcel to zzB with method code 2, 4 or 8 and reads the
 * returned parcel into a RemoteHandle. The order of writes must match the order in which the
 * receiving side reads them.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class CacheFactoryProxy extends zza {
    public final RemoteHandle createCache(WrappedObject wrapper, String str, int version) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(version);
        return RemoteHandleStub.readHandle(zzB(2, parcel));
    }

    public final RemoteHandle createCacheForKey(WrappedObject wrapper, String str, int version) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(version);
        return RemoteHandleStub.readHandle(zzB(4, parcel));
    }

    public final RemoteHandle createCacheWithTarget(WrappedObject wrapper, String str, int version, WrappedObject target) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(version);
        zzc.zze(parcel, target);
        return RemoteHandleStub.readHandle(zzB(8, parcel));
    }

    public CacheFactoryProxy(IBinder binder, String str) {
        super(binder, str);
    }
}
