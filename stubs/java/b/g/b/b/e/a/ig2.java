// Ad stand-in: the native ad loader's builder (listeners are added, then M1() builds it).
package b.g.b.b.e.a;

import android.os.RemoteException;

public interface ig2 {

    void Z1(x4 loadListener) throws RemoteException;

    void W5(cf2 adListener) throws RemoteException;

    ig2 M1() throws RemoteException;
}
