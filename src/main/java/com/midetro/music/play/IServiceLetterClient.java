/*
 * Defines a Binder IPC contract with four one-argument calls: a JSON string, a music id for a
 * rating, a play status code, and a LatinMusicData2 payload. A caller wraps an IBinder with
 * Stub.asInterface and gets either the local object or a Proxy. The Proxy packs each argument into
 * a Parcel under a transaction code, and the receiving Stub.onTransact reads it back in the same
 * order and calls the concrete implementation. Proxy.sDefaultImpl can be set once through
 * Stub.setDefaultImpl and serves the whole process as a fallback when the remote side does not
 * handle a code.
 */
package com.midetro.music.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceLetterClient extends IInterface {


    void setFlutterResult(String jsonData) throws RemoteException;

    void setRatingLike(int musicId) throws RemoteException;


    void updateMusicPlayStatus(int status) throws RemoteException;

    void updatePlayStatusAndData(LatinMusicData2 latinMusicData2) throws RemoteException;

    abstract class Stub extends Binder implements IServiceLetterClient {
        /**
         * The service side must match this descriptor exactly, or enforceInterface rejects the
         * call.
         */
        private static final String DESCRIPTOR = "com.midetro.music.play.IServiceLetterClinent";
        /**
         * Transaction codes are the wire identity of each method. The Proxy and onTransact must
         * use the same number, so renumbering any of them breaks calls to or from a peer built
         * with the old values.
         */
        static final int TRANSACTION_setFlutterResult = 4;
        static final int TRANSACTION_setRatingLike = 3;
        static final int TRANSACTION_updateMusicPlayStatus = 2;
        static final int TRANSACTION_updatePlayStatusAndData = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface on the same binder
            // return it. That is how asInterface skips Parcel marshalling when caller and service
            // share a process.
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder. In the same process, queryLocalInterface finds the Stub
         * and it is returned directly. For a remote binder, or a local object that does not
         * implement this interface, a new Proxy is created on each call.
         */
        public static IServiceLetterClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IServiceLetterClient)) ? new IServiceLetterClient.Stub.Proxy(obj) : (IServiceLetterClient) queryLocalInterface;
        }


        public static IServiceLetterClient getDefaultImpl() {
            return IServiceLetterClient.Stub.Proxy.sDefaultImpl;
        }


        /**
         * Only the first non-null implementation is stored. A null argument returns false and
         * leaves the slot empty. Once a value is stored, any later call throws
         * IllegalStateException, even with a null argument.
         */
        public static boolean setDefaultImpl(IServiceLetterClient iServiceLetterClient) {
            if (IServiceLetterClient.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iServiceLetterClient == null) {
                return false;
            } else {
                IServiceLetterClient.Stub.Proxy.sDefaultImpl = iServiceLetterClient;
                return true;
            }
        }


        /**
         * Each known code first checks the interface token the Proxy wrote, then reads the
         * arguments in the Proxy's write order, calls the implementation and writes a no-exception
         * header. INTERFACE_TRANSACTION replies with the descriptor without a token check, and any
         * other code goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            LatinMusicData2 musicData = null;
            if (code != TRANSACTION_updatePlayStatusAndData) {
                if (code != TRANSACTION_updateMusicPlayStatus) {
                    if (code != TRANSACTION_setRatingLike) {
                        if (code != TRANSACTION_setFlutterResult) {
                            if (code != INTERFACE_TRANSACTION) {
                                return super.onTransact(code, data, reply, flags);
                            }
                            reply.writeString(DESCRIPTOR);
                            return true;
                        }
                        data.enforceInterface(DESCRIPTOR);
                        setFlutterResult(data.readString());
                        reply.writeNoException();
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    setRatingLike(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                updateMusicPlayStatus(data.readInt());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // The leading int is a null marker written by the Proxy. A value of 0 means the caller
            // passed null, so musicData stays null; any other value means a LatinMusicData2
            // follows and is read with its CREATOR.
            if (data.readInt() != 0) {
                musicData = LatinMusicData2.CREATOR.createFromParcel(data);
            }
            updatePlayStatusAndData(musicData);
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IServiceLetterClient {
            /**
             * This field is static, so every Proxy of this interface shares it; only
             * setDefaultImpl writes it.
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
                return DESCRIPTOR;
            }


            public void setFlutterResult(String jsonData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(jsonData);
                    // A false result from transact means the remote did not handle the code. Only
                    // then, and only if a default implementation is registered, does the call run
                    // locally on it. Otherwise readException rethrows any exception the remote
                    // wrote into the reply. Flag 0 makes the caller wait for that reply.
                    if (this.mRemote.transact(Stub.TRANSACTION_setFlutterResult, data, reply, 0) || IServiceLetterClient.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        IServiceLetterClient.Stub.getDefaultImpl().setFlutterResult(jsonData);
                    }
                } finally {
                    // Both parcels come from a pool via obtain, so they are returned in finally
                    // even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setRatingLike(int musicId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(musicId);
                    if (this.mRemote.transact(Stub.TRANSACTION_setRatingLike, data, reply, 0) || IServiceLetterClient.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        IServiceLetterClient.Stub.getDefaultImpl().setRatingLike(musicId);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateMusicPlayStatus(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    if (this.mRemote.transact(Stub.TRANSACTION_updateMusicPlayStatus, data, reply, 0) || IServiceLetterClient.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        IServiceLetterClient.Stub.getDefaultImpl().updateMusicPlayStatus(status);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void updatePlayStatusAndData(LatinMusicData2 latinMusicData2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 null marker that onTransact reads before the payload. For
                    // example, a null argument sends only the token and a 0, and the Stub passes
                    // null to the implementation.
                    if (latinMusicData2 != null) {
                        data.writeInt(1);
                        latinMusicData2.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The fallback rule is the same as in the other methods, with the condition
                    // inverted. The default implementation runs only when transact returns false
                    // and one is registered; otherwise the reply's exception header is read.
                    if (!this.mRemote.transact(Stub.TRANSACTION_updatePlayStatusAndData, data, reply, 0) && IServiceLetterClient.Stub.getDefaultImpl() != null) {
                        IServiceLetterClient.Stub.getDefaultImpl().updatePlayStatusAndData(latinMusicData2);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every method body is empty and asBinder returns null, so calls routed to this implementation
     * do nothing.
     */
    class DefaultImpl implements IServiceLetterClient {

        @Override
        public void updatePlayStatusAndData(LatinMusicData2 latinMusicData2) throws RemoteException {

        }

        @Override
        public void setFlutterResult(String jsonData) throws RemoteException {

        }

        @Override
        public void setRatingLike(int musicId) throws RemoteException {

        }

        @Override
        public void updateMusicPlayStatus(int status) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
