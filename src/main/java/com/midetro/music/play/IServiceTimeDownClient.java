/*
 * Defines a Binder IPC contract with one call that carries a single int. Stub.asInterface returns
 * the local implementation in-process, or wraps a remote binder in a Proxy. The Proxy writes the
 * interface token and the int under transaction code 1, and Stub.onTransact checks the token,
 * reads the int and calls setTimeDown. When transact returns false, a static default
 * implementation, set once, receives the call instead.
 */
package com.midetro.music.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceTimeDownClient extends IInterface {
    void setTimeDown(int timeDown) throws RemoteException;

    abstract class Stub extends Binder implements IServiceTimeDownClient {
        /**
         * The remote side must match this descriptor for enforceInterface to accept the call.
         */
        private static final String DESCRIPTOR = "com.midetro.music.play.IServiceTimeDownClinent";
        /**
         * This is the wire identifier of setTimeDown; the Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_setTimeDown = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder, the Stub itself when it is in this process, and
         * otherwise a new Proxy around the binder.
         */
        public static IServiceTimeDownClient asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IServiceTimeDownClient)) ? new IServiceTimeDownClient.Stub.Proxy(iBinder) : (IServiceTimeDownClient) queryLocalInterface;
        }

        public static IServiceTimeDownClient getDefaultImpl() {
            return IServiceTimeDownClient.Stub.Proxy.sDefaultImpl;
        }


        /**
         * The first non-null value is stored. A null argument returns false, and any call after a
         * value is stored throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IServiceTimeDownClient iServiceTimeDownClient) {
            if (IServiceTimeDownClient.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iServiceTimeDownClient == null) {
                return false;
            } else {
                IServiceTimeDownClient.Stub.Proxy.sDefaultImpl = iServiceTimeDownClient;
                return true;
            }
        }


        /**
         * A descriptor query is answered without a token check, and unknown codes go to Binder's
         * default handling. For setTimeDown, the token is verified before the int is read, since
         * the Proxy writes the token first.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_setTimeDown) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            setTimeDown(data.readInt());
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IServiceTimeDownClient {
            public static IServiceTimeDownClient sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }


            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            public void setTimeDown(int timeDown) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(timeDown);
                    // A false result means the remote did not handle the code, and the call goes
                    // to the default implementation if one is registered. Otherwise readException
                    // rethrows what the remote reported.
                    if (this.mRemote.transact(Stub.TRANSACTION_setTimeDown, data, reply, 0) || IServiceTimeDownClient.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        IServiceTimeDownClient.Stub.getDefaultImpl().setTimeDown(timeDown);
                    }
                } finally {
                    // Pooled parcels are recycled in finally, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * setTimeDown does nothing and asBinder returns null.
     */
    class DefaultImpl implements IServiceTimeDownClient {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void setTimeDown(int timeDown) throws RemoteException {

        }
    }
}
