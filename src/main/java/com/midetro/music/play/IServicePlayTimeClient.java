package com.midetro.music.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for a single call, updatePlayTime, passed between Stub and Proxy.
 */
public interface IServicePlayTimeClient extends IInterface {
    void updatePlayTime(long j, LatinMusicData2 latinMusicData) throws RemoteException;

    abstract class Stub extends Binder implements IServicePlayTimeClient {
        /**
         * Proxy uses this constant while Stub repeats the literal, so both must be kept identical.
         */
        private static final String DESCRIPTOR = "com.midetro.music.play.IServicePlayTimeClinent";
        static final int TRANSACTION_updatePlayTime = 1;

        public Stub() {
            attachInterface(this, "com.midetro.music.play.IServicePlayTimeClinent");
        }


        /**
         * Returns null for a null binder, the local object in the same process, and a Proxy
         * otherwise.
         */
        public static IServicePlayTimeClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("com.midetro.music.play.IServicePlayTimeClinent");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IServicePlayTimeClient)) ? new IServicePlayTimeClient.Stub.Proxy(obj) : (IServicePlayTimeClient) queryLocalInterface;
        }

        public static IServicePlayTimeClient getDefaultImpl() {
            return IServicePlayTimeClient.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Set at most once. A second call throws, and null is refused with false.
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


        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("com.midetro.music.play.IServicePlayTimeClinent");
                return true;
            }
            parcel.enforceInterface("com.midetro.music.play.IServicePlayTimeClinent");
            // Java evaluates arguments left to right, so the long is read before the null flag and
            // data. This matches the write order in Proxy.
            updatePlayTime(parcel.readLong(), parcel.readInt() != 0 ? LatinMusicData2.CREATOR.createFromParcel(parcel) : null);
            parcel2.writeNoException();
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


            public void updatePlayTime(long j, LatinMusicData2 latinMusicData2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeLong(j);
                    // A flag of 0 marks null data; 1 means the parcelable follows.
                    if (latinMusicData2 != null) {
                        obtain.writeInt(1);
                        latinMusicData2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Falls back to the default implementation only when transact returns false
                    // and one is set.
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || IServicePlayTimeClient.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        IServicePlayTimeClient.Stub.getDefaultImpl().updatePlayTime(j, latinMusicData2);
                    }
                } finally {
                    // Recycled in finally so the parcels are returned on every path.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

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
