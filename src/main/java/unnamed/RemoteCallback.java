/*
 * Declares no members of its own and only inherits IInterface's asBinder contract.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
}
