/*
 * Defines a Binder IPC contract with one call that passes a long play time and an optional
 * LatinMusicData2. Stub.asInterface returns the local implementation in-process, or a Proxy around
 * a remote binder. The Proxy writes the interface token, the long, a null marker and the payload
 * into a Parcel, and Stub.onTransact reads them back in that order before calling the
 * implementation. A static default implementation, set at most once, takes the call when the
 * remote side does not recognise the transaction code.
 */
package com.midetro.music.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServicePlayTimeClient extends IInterface {
    void updatePlayTime(long playTime, LatinMusicData2 latinMusicData2) throws RemoteException;

    abstract class Stub extends Binder implements IServicePlayTimeClient {
        /**
         * Stub and Proxy both use this constant, so the two sides always match.
         */
        private static final String DESCRIPTOR = "com.midetro.music.play.IServicePlayTimeClinent";
        /**
         * This must equal the code the peer uses for updatePlayTime. If the numbers differ, the
         * call falls through to Binder's default handling.
         */
        static final int TRANSACTION_updatePlayTime = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder and the Stub itself when it lives in this process.
         * Otherwise it returns a new Proxy wrapping the binder.
         */
        public static IServicePlayTimeClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IServicePlayTimeClient)) ? new IServicePlayTimeClient.Stub.Proxy(obj) : (IServicePlayTimeClient) queryLocalInterface;
        }

        public static IServicePlayTimeClient getDefaultImpl() {
            return IServicePlayTimeClient.Stub.Proxy.sDefaultImpl;
        }

        /**
         * A null argument returns false without storing anything. Once a value is stored, every
         * later call throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IServicePlayTimeClient iServicePlayTimeClient) {
            if (IServicePlayTimeClient.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iServicePlayTimeClient == null) {
                return false;
            } else {
                IServicePlayTimeClient.Stub.Proxy.sDefaultImpl = iServicePlayTimeClient;
                return true;
            }
        }


        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_updatePlayTime) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the long is read before the null marker,
            // matching the Proxy's write order. A marker of 0 passes null; any other value builds
            // a LatinMusicData2 from the rest of the parcel.
            updatePlayTime(data.readLong(), data.readInt() != 0 ? LatinMusicData2.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IServicePlayTimeClient {
            public static IServicePlayTimeClient sDefaultImpl;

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


            public void updatePlayTime(long playTime, LatinMusicData2 latinMusicData2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(playTime);
                    // The 1/0 marker tells onTransact whether a LatinMusicData2 follows, so a null
                    // argument arrives as null on the receiving side.
                    if (latinMusicData2 != null) {
                        data.writeInt(1);
                        latinMusicData2.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The default implementation is used only when transact returns false, meaning
                    // the remote did not handle the code, and one is registered. Otherwise
                    // readException rethrows any exception the remote reported.
                    if (this.mRemote.transact(Stub.TRANSACTION_updatePlayTime, data, reply, 0) || IServicePlayTimeClient.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        IServicePlayTimeClient.Stub.getDefaultImpl().updatePlayTime(playTime, latinMusicData2);
                    }
                } finally {
                    // Parcels are pooled, so both are recycled in finally on every path, including
                    // thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Both methods do nothing and asBinder returns null, so a call rerouted here has no effect.
     */
    class DefaultImpl implements IServicePlayTimeClient {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void updatePlayTime(long playTime, LatinMusicData2 latinMusicData2) throws RemoteException {

        }
    }
}
