package com.midetro.music.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with the single call setTimeDown, carrying one int.
 */
public interface IServiceTimeDownClient extends IInterface {
    void setTimeDown(int i) throws RemoteException;

    abstract class Stub extends Binder implements IServiceTimeDownClient {
        /**
         * Every copy of this descriptor literal must stay identical, and the remote side must
         * match it, for enforceInterface to accept the call.
         */
        private static final String DESCRIPTOR = "com.midetro.music.play.IServiceTimeDownClinent";
        static final int TRANSACTION_setTimeDown = 1;

        public Stub() {
            attachInterface(this, "com.midetro.music.play.IServiceTimeDownClinent");
        }


        public static IServiceTimeDownClient asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.midetro.music.play.IServiceTimeDownClinent");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IServiceTimeDownClient)) ? new IServiceTimeDownClient.Stub.Proxy(iBinder) : (IServiceTimeDownClient) queryLocalInterface;
        }

        public static IServiceTimeDownClient getDefaultImpl() {
            return IServiceTimeDownClient.Stub.Proxy.sDefaultImpl;
        }


        /**
         * One-time setter. A second call throws, and a null argument returns false without setting
         * anything.
         */
        public static boolean setDefaultImpl2(IServiceTimeDownClient iServiceTimeDownClient) {
            if (IServiceTimeDownClient.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iServiceTimeDownClient == null) {
                return false;
            } else {
                IServiceTimeDownClient.Stub.Proxy.sDefaultImpl = iServiceTimeDownClient;
                return true;
            }
        }


        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 carries the int argument. The other handled code replies with the descriptor
            // only, and anything else goes to Binder.
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("com.midetro.music.play.IServiceTimeDownClinent");
                return true;
            }
            parcel.enforceInterface("com.midetro.music.play.IServiceTimeDownClinent");
            setTimeDown(parcel.readInt());
            parcel2.writeNoException();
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
                return "com.midetro.music.play.IServiceTimeDownClinent";
            }


            public void setTimeDown(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.midetro.music.play.IServiceTimeDownClinent");
                    obtain.writeInt(i);
                    // If transact returns false and a default implementation exists, the call is
                    // handled locally instead.
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || IServiceTimeDownClient.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        IServiceTimeDownClient.Stub.getDefaultImpl().setTimeDown(i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op fallback whose asBinder returns null.
     */
    class DefaultImpl implements IServiceTimeDownClient {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void setTimeDown(int i) throws RemoteException {

        }
    }
}
