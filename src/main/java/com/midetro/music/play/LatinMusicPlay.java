/*
 * Defines a cross-process contract for controlling music playback: thirty-six calls, a Stub the
 * serving side extends, a Proxy handed to remote callers, and a DefaultImpl whose methods do
 * nothing. A caller turns an IBinder into this interface with Stub.asInterface, which returns the
 * Stub itself when it lives in the same process and a Proxy otherwise. Each Proxy method writes
 * the interface token and its arguments into a Parcel, sends a numbered synchronous transaction
 * and reads back an exception header and then any result. The Stub's onTransact matches the
 * number, checks the token, reads the arguments in the same order, calls the abstract method and
 * writes the reply. The static default implementation, shared by all proxies, runs only when the
 * remote transact reports an unhandled code.
 */
package com.midetro.music.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface between MusicBinderController (client) and MusicPlayService (Stub in mBinder).
 * Stub and Proxy must agree on descriptor, transaction codes and argument order.
 */
public interface LatinMusicPlay extends IInterface {

    /**
     * Crosses the wire as an int that is 1 for true and 0 for false, followed by playId; the
     * receiving side treats any nonzero int as true.
     */
    void setRatingLike(boolean whetherLike, int playId) throws RemoteException;

    /**
     * A remote caller's list is flattened element by element through LatinMusicData2's parcel code
     * and rebuilt on the serving side, so the implementation gets new objects; an in-process
     * caller reaches the Stub directly and passes its own list.
     */
    void setLatinMusicData(List<LatinMusicData2> strData, boolean whetherLoadMoreData) throws RemoteException;

    /**
     * Position is written before the flag, and the Stub reads them in that order; both are ints on
     * the wire.
     */
    void setMusicPlayPoition(int position, boolean whetherPlay) throws RemoteException;

    /**
     * Carries no arguments beyond the interface token, yet the caller still blocks until the reply
     * arrives because the Proxy sends with flags 0.
     */
    void pause() throws RemoteException;

    void play() throws RemoteException;

    /**
     * The callback crosses as a binder reference rather than as data, which gives the serving side
     * a handle it can later call back through.
     */
    void registTimeDownListener(IServiceTimeDownClient callback) throws RemoteException;

    /**
     * Encoded exactly like the other two registration calls; only the transaction code tells them
     * apart.
     */
    void registPlayTimeListener(IServicePlayTimeClient callback) throws RemoteException;

    void registListener(IServiceLetterClient callback) throws RemoteException;

    /**
     * Uses the same wire layout as the matching registration call, so the serving side receives
     * the same client binder it was given at registration.
     */
    void unregistTimeDownListener(IServiceTimeDownClient callback) throws RemoteException;

    void unregistPlayTimeListener(IServicePlayTimeClient callback) throws RemoteException;

    void unregistListener(IServiceLetterClient callback) throws RemoteException;

    /**
     * The boolean result is returned as an int after the exception header, and the Proxy maps any
     * nonzero value to true.
     */
    boolean playStatus() throws RemoteException;

    boolean checkJumpPlayDetailsFlag() throws RemoteException;

    /**
     * Returns a boolean carried as an int; there are no arguments.
     */
    boolean checkMediaNull() throws RemoteException;

    void setJumpPlayDetailsFlag(boolean flag) throws RemoteException;

    /**
     * Returned as a 64-bit long, written after the exception header and read with readLong.
     */
    long getDuration() throws RemoteException;

    /**
     * May return null; the reply carries a presence int before the object so the Proxy can return
     * null without calling the parcel creator.
     */
    VolumeAdjustValue getVolumeData() throws RemoteException;

    /**
     * Takes no arguments and returns a boolean carried as an int, like the other switch call
     * below.
     */
    boolean switchBeatBpmPlay() throws RemoteException;

    boolean switchShoutBpmPlay() throws RemoteException;

    /**
     * The float passes through this layer unchanged; no range is checked here, so any limits
     * belong to the implementation.
     */
    void adjustMusicVolume(float volume) throws RemoteException;

    void adjustBeatBpmVolume(float volume) throws RemoteException;

    void adjustShoutBpmVolume(float volume) throws RemoteException;

    int getCurrentPlayItemPosition() throws RemoteException;

    /**
     * May return null; encoded with the same presence int as the volume data.
     */
    LatinMusicData2 getCurrentPlayData() throws RemoteException;

    /**
     * Both values are floats written speed first, then pitch; swapping the order on only one side
     * would not fail but would silently exchange the two values.
     */
    void setSpeed(float speed, float pitch) throws RemoteException;

    int getBufferedPercentage() throws RemoteException;

    /**
     * Returned as a float read with readFloat after the exception header.
     */
    float getSpeed() throws RemoteException;

    void nextPlay() throws RemoteException;

    void prePlay() throws RemoteException;

    void switchPlayMode() throws RemoteException;

    void switchPlayStatus() throws RemoteException;

    /**
     * Returned as a plain int; this layer gives no meaning to its values.
     */
    int getPlayMode() throws RemoteException;

    /**
     * The int is passed unchanged; no unit or range is checked in this layer.
     */
    void setTimingDurationStopPlay(int timing) throws RemoteException;

    void notifyActivityDateChange() throws RemoteException;

    void speedCompletion() throws RemoteException;

    /**
     * The position crosses as a 64-bit long.
     */
    void seekTo(long mesc) throws RemoteException;

    /**
     * Serving side of the contract: a subclass supplies the thirty-six methods, and this class
     * unpacks incoming transactions and calls them.
     */
    abstract class Stub extends Binder implements LatinMusicPlay {
        /**
         * Written as the first item of every request and checked by enforceInterface, so both ends
         * must hold the identical string or every call fails.
         */
        private static final String DESCRIPTOR = "com.midetro.music.play.LatinMusicPlay";

        /**
         * IBinder.FIRST_CALL_TRANSACTION is 1, so codes run from 1 for setRatingLike to 36 for
         * seekTo; Stub and Proxy both use these constants.
         */
        static final int TRANSACTION_setRatingLike = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setLatinMusicData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setMusicPlayPoition = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registTimeDownListener = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_registPlayTimeListener = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_registListener = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_unregistTimeDownListener = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_unregistPlayTimeListener = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_unregistListener = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_playStatus = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_checkJumpPlayDetailsFlag = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_checkMediaNull = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setJumpPlayDetailsFlag = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getVolumeData = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_switchBeatBpmPlay = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_switchShoutBpmPlay = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_adjustMusicVolume = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_adjustBeatBpmVolume = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_adjustShoutBpmVolume = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getCurrentPlayItemPosition = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getCurrentPlayData = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_setSpeed = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getBufferedPercentage = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getSpeed = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_nextPlay = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_prePlay = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_switchPlayMode = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_switchPlayStatus = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getPlayMode = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_setTimingDurationStopPlay = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_notifyActivityDateChange = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_speedCompletion = IBinder.FIRST_CALL_TRANSACTION + 34;
        /**
         * Inserting a call in the middle of this list renumbers every code after it, so both
         * processes must be built from the same version of this list.
         */
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 35;

        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets
         * queryLocalInterface find it and asInterface skip the Proxy for in-process callers.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Null for a null binder, the local object in the same process, a Proxy otherwise. */
        public static LatinMusicPlay asInterface(IBinder obj) {
            // A null binder, as from a failed bind, yields null rather than a Proxy around
            // nothing.
            if (obj == null) {
                return null;
            }
            // Returns the attached local object only when the binder lives in this process and was
            // registered under this exact descriptor.
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            // In-process calls go straight to the implementation with no Parcel copying, so the
            // default implementation fallback in the Proxy never applies to them.
            return (queryLocalInterface instanceof LatinMusicPlay) ? (LatinMusicPlay) queryLocalInterface : new LatinMusicPlay.Stub.Proxy(obj);
        }

        /**
         * Returns null until setDefaultImpl succeeds; every Proxy method checks it before falling
         * back.
         */
        public static LatinMusicPlay getDefaultImpl() {
            return LatinMusicPlay.Stub.Proxy.sDefaultImpl;
        }

        /** Set at most once; a second call throws, and null is refused with false. */
        public static boolean setDefaultImpl(LatinMusicPlay impl) {
            // Checked before the null test, so once an implementation is installed, even a null
            // argument throws instead of returning false.
            if (LatinMusicPlay.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                LatinMusicPlay.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * The Stub is itself the binder, so the Proxy's asBinder on the other side and this method
         * refer to the same object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Reads arguments in the order Proxy wrote them; unknown codes go to Binder. */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is a system code outside the numbered range, and a remote
            // getInterfaceDescriptor query arrives through it, so it is answered before the
            // switch.
            if (code == INTERFACE_TRANSACTION) {
                // Only the descriptor is replied; no interface token is checked.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Each case follows one pattern: check the token, read arguments in the Proxy's write
            // order, call the method, write the no-exception header, then any result.
            switch (code) {
                case TRANSACTION_setRatingLike: {
                    // Throws SecurityException when the token the Proxy wrote first does not match
                    // DESCRIPTOR, so a request for another interface never reaches the
                    // implementation.
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans are sent as ints; any nonzero value reads as true.
                    boolean whetherLike = data.readInt() != 0;
                    int playId = data.readInt();
                    setRatingLike(whetherLike, playId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLatinMusicData: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the count the Proxy's writeTypedList wrote; a count of -1 yields null,
                    // and zero yields an empty list.
                    List<LatinMusicData2> strData = data.createTypedArrayList(LatinMusicData2.CREATOR);
                    boolean whetherLoadMoreData = data.readInt() != 0;
                    setLatinMusicData(strData, whetherLoadMoreData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMusicPlayPoition: {
                    data.enforceInterface(DESCRIPTOR);
                    int position = data.readInt();
                    boolean whetherPlay = data.readInt() != 0;
                    setMusicPlayPoition(position, whetherPlay);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    play();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registTimeDownListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The client binder is wrapped into the callback interface before it reaches
                    // the implementation; a null binder in the Parcel stands for a null callback.
                    IServiceTimeDownClient callback = IServiceTimeDownClient.Stub.asInterface(data.readStrongBinder());
                    registTimeDownListener(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registPlayTimeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IServicePlayTimeClient callback = IServicePlayTimeClient.Stub.asInterface(data.readStrongBinder());
                    registPlayTimeListener(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IServiceLetterClient callback = IServiceLetterClient.Stub.asInterface(data.readStrongBinder());
                    registListener(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregistTimeDownListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IServiceTimeDownClient callback = IServiceTimeDownClient.Stub.asInterface(data.readStrongBinder());
                    unregistTimeDownListener(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregistPlayTimeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IServicePlayTimeClient callback = IServicePlayTimeClient.Stub.asInterface(data.readStrongBinder());
                    unregistPlayTimeListener(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregistListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IServiceLetterClient callback = IServiceLetterClient.Stub.asInterface(data.readStrongBinder());
                    unregistListener(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // The method runs before anything is written; if it throws, writeNoException
                    // is skipped and the Binder framework writes the exception for the Proxy's
                    // readException to rethrow.
                    boolean result = playStatus();
                    reply.writeNoException();
                    // The header must precede the result because the Proxy calls readException
                    // before reading the value.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_checkJumpPlayDetailsFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = checkJumpPlayDetailsFlag();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_checkMediaNull: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = checkMediaNull();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setJumpPlayDetailsFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean flag = data.readInt() != 0;
                    setJumpPlayDetailsFlag(flag);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    // Written with writeLong to match the Proxy's readLong; a mismatch in width
                    // would misread every later field.
                    long result = getDuration();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getVolumeData: {
                    data.enforceInterface(DESCRIPTOR);
                    VolumeAdjustValue result = getVolumeData();
                    reply.writeNoException();
                    // The presence int lets null cross the boundary: 1 means an object follows, 0
                    // means nothing follows.
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel the object is a return
                        // value.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_switchBeatBpmPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = switchBeatBpmPlay();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_switchShoutBpmPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = switchShoutBpmPlay();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_adjustMusicVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as a float to match the Proxy's writeFloat.
                    float volume = data.readFloat();
                    adjustMusicVolume(volume);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_adjustBeatBpmVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    float volume = data.readFloat();
                    adjustBeatBpmVolume(volume);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_adjustShoutBpmVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    float volume = data.readFloat();
                    adjustShoutBpmVolume(volume);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentPlayItemPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getCurrentPlayItemPosition();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getCurrentPlayData: {
                    data.enforceInterface(DESCRIPTOR);
                    LatinMusicData2 result = getCurrentPlayData();
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    // Speed is read first and pitch second, mirroring the Proxy's write order.
                    float speed = data.readFloat();
                    float pitch = data.readFloat();
                    setSpeed(speed, pitch);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBufferedPercentage: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getBufferedPercentage();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    float result = getSpeed();
                    reply.writeNoException();
                    reply.writeFloat(result);
                    return true;
                }
                case TRANSACTION_nextPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    nextPlay();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_prePlay: {
                    data.enforceInterface(DESCRIPTOR);
                    prePlay();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchPlayMode: {
                    data.enforceInterface(DESCRIPTOR);
                    switchPlayMode();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchPlayStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    switchPlayStatus();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPlayMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getPlayMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setTimingDurationStopPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    int timing = data.readInt();
                    setTimingDurationStopPlay(timing);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyActivityDateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    notifyActivityDateChange();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_speedCompletion: {
                    data.enforceInterface(DESCRIPTOR);
                    speedCompletion();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as a long to match the Proxy's writeLong.
                    long mesc = data.readLong();
                    seekTo(mesc);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not matched above go to Binder.onTransact, which answers only
                    // framework codes and reports the rest as unhandled, which is what triggers
                    // the Proxy's fallback.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Caller side of the contract for a binder in another process; every method packs its
         * arguments, sends one transaction and unpacks the reply.
         */
        private static class Proxy implements LatinMusicPlay {
            /** Shared by every proxy of this interface. */
            public static LatinMusicPlay sDefaultImpl;

            /**
             * The binder this Proxy sends all calls through; it is fixed at construction.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this object, so passing a Proxy along with
                // writeStrongBinder forwards the original service binder.
                return this.mRemote;
            }

            /**
             * Answers from the local constant without a transaction; it does not confirm what the
             * remote side implements.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setRatingLike(boolean whetherLike, int playId) throws RemoteException {
                // Parcels come from a pool and must be handed back with recycle, which the finally
                // block does on every path.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Must be the first write, because the Stub's enforceInterface reads the token
                    // before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(whetherLike ? 1 : 0);
                    data.writeInt(playId);
                    // transact returns false only if the code is unknown; then a set default impl runs locally.
                    if (!mRemote.transact(Stub.TRANSACTION_setRatingLike, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the original arguments; the reply Parcel is not
                        // read on this path.
                        Stub.getDefaultImpl().setRatingLike(whetherLike, playId);
                        return;
                    }
                    // Rethrows an exception the serving side reported in the reply header; on
                    // success it consumes the header and returns normally.
                    reply.readException();
                } finally {
                    // Runs on normal return, on the fallback return and when readException throws,
                    // so no pooled Parcel is leaked.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLatinMusicData(List<LatinMusicData2> strData, boolean whetherLoadMoreData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes -1 for a null list, otherwise the size followed by each element with
                    // a presence flag, matching createTypedArrayList on the Stub.
                    data.writeTypedList(strData);
                    data.writeInt(whetherLoadMoreData ? 1 : 0);
                    // Flags 0 make the call synchronous: the thread waits until the serving side
                    // has written the reply.
                    if (!mRemote.transact(Stub.TRANSACTION_setLatinMusicData, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLatinMusicData(strData, whetherLoadMoreData);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMusicPlayPoition(int position, boolean whetherPlay) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(position);
                    data.writeInt(whetherPlay ? 1 : 0);
                    if (!mRemote.transact(Stub.TRANSACTION_setMusicPlayPoition, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMusicPlayPoition(position, whetherPlay);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the Stub reads nothing more before calling
                    // pause.
                    if (!mRemote.transact(Stub.TRANSACTION_pause, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pause();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_play, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().play();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registTimeDownListener(IServiceTimeDownClient callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder; otherwise the callback's binder
                    // goes across.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_registTimeDownListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registTimeDownListener(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registPlayTimeListener(IServicePlayTimeClient callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_registPlayTimeListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registPlayTimeListener(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registListener(IServiceLetterClient callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_registListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registListener(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregistTimeDownListener(IServiceTimeDownClient callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_unregistTimeDownListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregistTimeDownListener(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregistPlayTimeListener(IServicePlayTimeClient callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the same binder as at registration, so the serving side can find the
                    // matching entry.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_unregistPlayTimeListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregistPlayTimeListener(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregistListener(IServiceLetterClient callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_unregistListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregistListener(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean playStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_playStatus, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // Returning from inside the try still runs the finally block, so the
                        // Parcels are recycled on the fallback path too.
                        return Stub.getDefaultImpl().playStatus();
                    }
                    reply.readException();
                    // The result is read before the finally block recycles the reply; reading
                    // after recycle would use a Parcel that may be reused.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkJumpPlayDetailsFlag() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_checkJumpPlayDetailsFlag, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkJumpPlayDetailsFlag();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkMediaNull() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_checkMediaNull, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkMediaNull();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setJumpPlayDetailsFlag(boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(flag ? 1 : 0);
                    if (!mRemote.transact(Stub.TRANSACTION_setJumpPlayDetailsFlag, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setJumpPlayDetailsFlag(flag);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getDuration, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDuration();
                    }
                    reply.readException();
                    // With no default implementation set and an unhandled code, the reply stays
                    // empty: readException finds no exception and this reads 0.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public VolumeAdjustValue getVolumeData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getVolumeData, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVolumeData();
                    }
                    reply.readException();
                    // A presence int of 0 returns null without touching the creator; a nonzero
                    // value rebuilds the object from the remaining reply data.
                    return reply.readInt() != 0 ? VolumeAdjustValue.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean switchBeatBpmPlay() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_switchBeatBpmPlay, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().switchBeatBpmPlay();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean switchShoutBpmPlay() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_switchShoutBpmPlay, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().switchShoutBpmPlay();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void adjustMusicVolume(float volume) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeFloat(volume);
                    if (!mRemote.transact(Stub.TRANSACTION_adjustMusicVolume, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().adjustMusicVolume(volume);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void adjustBeatBpmVolume(float volume) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeFloat(volume);
                    if (!mRemote.transact(Stub.TRANSACTION_adjustBeatBpmVolume, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().adjustBeatBpmVolume(volume);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void adjustShoutBpmVolume(float volume) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeFloat(volume);
                    if (!mRemote.transact(Stub.TRANSACTION_adjustShoutBpmVolume, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().adjustShoutBpmVolume(volume);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCurrentPlayItemPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getCurrentPlayItemPosition, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCurrentPlayItemPosition();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public LatinMusicData2 getCurrentPlayData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getCurrentPlayData, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCurrentPlayData();
                    }
                    reply.readException();
                    // Mirrors the Stub's presence flag: for a null result the Stub writes 0 and
                    // nothing else, so only the int is read.
                    return reply.readInt() != 0 ? LatinMusicData2.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSpeed(float speed, float pitch) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeFloat(speed);
                    // Pitch is written after speed; the Stub reads them in this order.
                    data.writeFloat(pitch);
                    if (!mRemote.transact(Stub.TRANSACTION_setSpeed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSpeed(speed, pitch);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getBufferedPercentage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getBufferedPercentage, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getBufferedPercentage();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public float getSpeed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getSpeed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSpeed();
                    }
                    reply.readException();
                    // Read with readFloat to match the Stub's writeFloat.
                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void nextPlay() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_nextPlay, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().nextPlay();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void prePlay() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_prePlay, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().prePlay();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void switchPlayMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_switchPlayMode, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().switchPlayMode();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void switchPlayStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_switchPlayStatus, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().switchPlayStatus();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPlayMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getPlayMode, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPlayMode();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTimingDurationStopPlay(int timing) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(timing);
                    // The int is sent unchanged; the Proxy adds no check on its value.
                    if (!mRemote.transact(Stub.TRANSACTION_setTimingDurationStopPlay, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTimingDurationStopPlay(timing);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyActivityDateChange() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_notifyActivityDateChange, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyActivityDateChange();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void speedCompletion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_speedCompletion, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().speedCompletion();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void seekTo(long mesc) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as a long to match the Stub's readLong.
                    data.writeLong(mesc);
                    if (!mRemote.transact(Stub.TRANSACTION_seekTo, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().seekTo(mesc);
                        return;
                    }
                    // Completes the void call only after the serving side has finished; an
                    // exception reported there surfaces here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /** No-op implementation; asBinder returns null. */
    class DefaultImpl implements LatinMusicPlay {
        /**
         * Each void method does nothing, so installing this class as the default turns unhandled
         * calls into silent no-ops.
         */
        @Override
        public void setRatingLike(boolean whetherLike, int playId) throws RemoteException {
        }

        @Override
        public void setLatinMusicData(List<LatinMusicData2> strData, boolean whetherLoadMoreData) throws RemoteException {
        }

        @Override
        public void setMusicPlayPoition(int position, boolean whetherPlay) throws RemoteException {
        }

        @Override
        public void pause() throws RemoteException {
        }

        @Override
        public void play() throws RemoteException {
        }

        /**
         * Ignores the callback; no registration is kept.
         */
        @Override
        public void registTimeDownListener(IServiceTimeDownClient callback) throws RemoteException {
        }

        @Override
        public void registPlayTimeListener(IServicePlayTimeClient callback) throws RemoteException {
        }

        @Override
        public void registListener(IServiceLetterClient callback) throws RemoteException {
        }

        @Override
        public void unregistTimeDownListener(IServiceTimeDownClient callback) throws RemoteException {
        }

        @Override
        public void unregistPlayTimeListener(IServicePlayTimeClient callback) throws RemoteException {
        }

        @Override
        public void unregistListener(IServiceLetterClient callback) throws RemoteException {
        }

        @Override
        public boolean playStatus() throws RemoteException {
            // The boolean queries all answer false, the same value the Proxy would read from an
            // empty reply.
            return false;
        }

        @Override
        public boolean checkJumpPlayDetailsFlag() throws RemoteException {
            return false;
        }

        @Override
        public boolean checkMediaNull() throws RemoteException {
            return false;
        }

        @Override
        public void setJumpPlayDetailsFlag(boolean flag) throws RemoteException {
        }

        @Override
        public long getDuration() throws RemoteException {
            // Zero stands in for the duration.
            return 0L;
        }

        @Override
        public VolumeAdjustValue getVolumeData() throws RemoteException {
            // Null, which callers must already handle because the remote call can also return
            // null.
            return null;
        }

        @Override
        public boolean switchBeatBpmPlay() throws RemoteException {
            return false;
        }

        @Override
        public boolean switchShoutBpmPlay() throws RemoteException {
            return false;
        }

        @Override
        public void adjustMusicVolume(float volume) throws RemoteException {
        }

        @Override
        public void adjustBeatBpmVolume(float volume) throws RemoteException {
        }

        @Override
        public void adjustShoutBpmVolume(float volume) throws RemoteException {
        }

        @Override
        public int getCurrentPlayItemPosition() throws RemoteException {
            // The int queries all return 0.
            return 0;
        }

        @Override
        public LatinMusicData2 getCurrentPlayData() throws RemoteException {
            return null;
        }

        @Override
        public void setSpeed(float speed, float pitch) throws RemoteException {
        }

        @Override
        public int getBufferedPercentage() throws RemoteException {
            return 0;
        }

        @Override
        public float getSpeed() throws RemoteException {
            // Returns 0f for the speed.
            return 0f;
        }

        @Override
        public void nextPlay() throws RemoteException {
        }

        @Override
        public void prePlay() throws RemoteException {
        }

        @Override
        public void switchPlayMode() throws RemoteException {
        }

        @Override
        public void switchPlayStatus() throws RemoteException {
        }

        @Override
        public int getPlayMode() throws RemoteException {
            return 0;
        }

        @Override
        public void setTimingDurationStopPlay(int timing) throws RemoteException {
        }

        @Override
        public void notifyActivityDateChange() throws RemoteException {
        }

        @Override
        public void speedCompletion() throws RemoteException {
        }

        @Override
        public void seekTo(long mesc) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Returning null means passing this object to writeStrongBinder sends a null binder,
            // so it cannot stand in as a remote service.
            return null;
        }
    }
}
