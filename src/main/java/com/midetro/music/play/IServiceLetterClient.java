package com.midetro.music.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with two sides. Stub receives calls and Proxy sends them. Both sides must use
 * the same transaction codes, argument order and descriptor string.
 */
public interface IServiceLetterClient extends IInterface {


    void setFlutterResult(String str) throws RemoteException;

    void setRatingLike(int i) throws RemoteException;


    void updateMusicPlayStatus(int i) throws RemoteException;

    void updatePlayStatusAndData(LatinMusicData2 latinMusicData2) throws RemoteException;

    abstract class Stub extends Binder implements IServiceLetterClient {
        /**
         * The same descriptor literal is repeated throughout this class. Any change must be made
         * to every copy, and the service side must match it exactly, or enforceInterface rejects
         * the call.
         */
        private static final String DESCRIPTOR = "com.midetro.music.play.IServiceLetterClinent";
        /**
         * These codes must match the numbers passed to transact in Proxy and the branches in
         * onTransact.
         */
        static final int TRANSACTION_setFlutterResult = 4;
        static final int TRANSACTION_setRatingLike = 3;
        static final int TRANSACTION_updateMusicPlayStatus = 2;
        static final int TRANSACTION_updatePlayStatusAndData = 1;

        public Stub() {
            attachInterface(this, "com.midetro.music.play.IServiceLetterClinent");
        }


        /**
         * Returns null for a null binder. In the same process it returns the local object
         * directly; otherwise it wraps the binder in a Proxy.
         */
        public static IServiceLetterClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("com.midetro.music.play.IServiceLetterClinent");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IServiceLetterClient)) ? new IServiceLetterClient.Stub.Proxy(obj) : (IServiceLetterClient) queryLocalInterface;
        }


        public static IServiceLetterClient getDefaultImpl() {
            return IServiceLetterClient.Stub.Proxy.sDefaultImpl;
        }


        /**
         * The default implementation can be set only once. A second call throws even if its
         * argument is null, and a null first call returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(IServiceLetterClient iServiceM4aLetterClient) {
            if (IServiceLetterClient.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iServiceM4aLetterClient == null) {
                return false;
            } else {
                IServiceLetterClient.Stub.Proxy.sDefaultImpl = iServiceM4aLetterClient;
                return true;
            }
        }


        /**
         * Each known code first checks the interface token, then reads arguments in the order
         * Proxy wrote them. Any other code goes to Binder's default handling.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            LatinMusicData2 musicData = null;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 1598968902) {
                                return super.onTransact(i, parcel, parcel2, i2);
                            }
                            // For this code the reply carries only the descriptor, and no
                            // interface token is checked.
                            parcel2.writeString("com.midetro.music.play.IServiceLetterClinent");
                            return true;
                        }
                        parcel.enforceInterface("com.midetro.music.play.IServiceLetterClinent");
                        setFlutterResult(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    }
                    parcel.enforceInterface("com.midetro.music.play.IServiceLetterClinent");
                    setRatingLike(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                parcel.enforceInterface("com.midetro.music.play.IServiceLetterClinent");
                updateMusicPlayStatus(parcel.readInt());
                parcel2.writeNoException();
                return true;
            }
            parcel.enforceInterface("com.midetro.music.play.IServiceLetterClinent");
            // A 0 flag means the sender passed null; otherwise the parcelable follows. This must
            // mirror the flag written in updatePlayStatusAndData below.
            if (parcel.readInt() != 0) {
                musicData = LatinMusicData2.CREATOR.createFromParcel(parcel);
            }
            updatePlayStatusAndData(musicData);
            parcel2.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IServiceLetterClient {
            /**
             * Static and shared by every proxy of this interface.
             */
            public static IServiceLetterClient sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.midetro.music.play.IServiceLetterClinent";
            }


            public void setFlutterResult(String jsonData) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.midetro.music.play.IServiceLetterClinent");
                    obtain.writeString(jsonData);
                    // When transact returns false and a default implementation is set, the call
                    // runs on that local object instead. Otherwise readException rethrows any
                    // exception the remote side wrote.
                    if (this.mRemote.transact(4, obtain, obtain2, 0) || IServiceLetterClient.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        IServiceLetterClient.Stub.getDefaultImpl().setFlutterResult(jsonData);
                    }
                } finally {
                    // Both parcels are recycled even when the transaction or the fallback throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void setRatingLike(int rating) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.midetro.music.play.IServiceLetterClinent");
                    obtain.writeInt(rating);
                    if (this.mRemote.transact(3, obtain, obtain2, 0) || IServiceLetterClient.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        IServiceLetterClient.Stub.getDefaultImpl().setRatingLike(rating);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void updateMusicPlayStatus(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.midetro.music.play.IServiceLetterClinent");
                    obtain.writeInt(i);
                    if (this.mRemote.transact(2, obtain, obtain2, 0) || IServiceLetterClient.Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        IServiceLetterClient.Stub.getDefaultImpl().updateMusicPlayStatus(i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void updatePlayStatusAndData(LatinMusicData2 latinMusicData2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.midetro.music.play.IServiceLetterClinent");
                    if (latinMusicData2 != null) {
                        obtain.writeInt(1);
                        latinMusicData2.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Same fallback rule as the other methods, written in inverted form.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && IServiceLetterClient.Stub.getDefaultImpl() != null) {
                        IServiceLetterClient.Stub.getDefaultImpl().updatePlayStatusAndData(latinMusicData2);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation. asBinder returns null, so it has no binder behind it.
     */
    class DefaultImpl implements IServiceLetterClient {

        @Override
        public void updatePlayStatusAndData(LatinMusicData2 latinMusicData2) throws RemoteException {

        }

        @Override
        public void setFlutterResult(String jsonData) throws RemoteException {

        }

        @Override
        public void setRatingLike(int rating) throws RemoteException {

        }

        @Override
        public void updateMusicPlayStatus(int i) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
