/*
 * Reads the Google advertising ID and the limit-tracking flag by binding to the Play services
 * identifier service and making two raw Binder calls on it. getAdvertisingInfo blocks: it waits on
 * a one-slot queue until the connection callback delivers the binder, then reads both values and
 * unbinds. It must run off the main thread, because service connection callbacks arrive on the
 * main thread and waiting there would never return. Apart from that thread check, failures surface
 * as AdLimeException.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.talbeza.adlime.core.api.AdLimeConfiguration;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * AD ID获取逻辑，通过AdvertisingIdProvider调用获取id
 */
public final class AdvertisingIdFetcher {

    public static AdvertisingIdInfo getAdvertisingInfo(Context context)
            throws AdLimeConfiguration.AdLimeException {

        // This check comes before binding because take() below would otherwise block the thread
        // that has to deliver onServiceConnected.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new AdLimeConfiguration.AdLimeRuntimeException("Cannot be called from the main thread");
        }

        // check if Google Play is installed
        try {
            // A missing Play Store package becomes AdLimeException, so callers handle one
            // exception type.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw new AdLimeConfiguration.AdLimeException(e.toString());
        }

        AdServiceConnection adConn = new AdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // When bindService returns false, the code still unbinds, ignoring the "not registered"
        // IllegalArgumentException, and then throws.
        if (context.bindService(intent, adConn, Context.BIND_AUTO_CREATE)) {
            try {
                // The connection object is created fresh for each call, so bound is false here.
                // The flag marks the object as used.
                if (adConn.bound) {
                    throw new IllegalStateException();
                }
                adConn.bound = true;
                // take() has no timeout and waits until onServiceConnected queues the binder. An
                // interrupt while waiting turns into AdLimeException through the catch below.
                IBinder binder = adConn.queue.take();
                AdvertisingIdService service = new AdvertisingIdService(binder);
                String id = service.getId();
                boolean isLAT = service.isLimitTracking();
                return new AdvertisingIdInfo(id, isLAT);
            } catch (Exception exception) {
                throw new AdLimeConfiguration.AdLimeException(exception.toString());
            } finally {
                // This unbind runs whether reading the values succeeded or threw.
                context.unbindService(adConn);
            }
        }
        try {
            context.unbindService(adConn);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
        throw new AdLimeConfiguration.AdLimeException("Google Play connection failed");
    }

    /**
     * 广告ID及是否限制广告跟踪
     */
    public static final class AdvertisingIdInfo {
        final String advertisingId;
        @SuppressWarnings("unused")
        private final boolean limitTracking;

        AdvertisingIdInfo(String id, boolean limitTracking) {
            advertisingId = id;
            this.limitTracking = limitTracking;
        }

        public String getAdvertisingId() {
            return advertisingId;
        }
    }

    /**
     * A hand-written Binder proxy. Each call writes the interface token the remote side checks,
     * calls transact with a fixed code, and calls readException, which rethrows any exception the
     * service reported before the result is read.
     */
    static final class AdvertisingIdService implements IInterface {
        private IBinder binder;

        public AdvertisingIdService(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getId() throws RemoteException {
            String id;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(0x1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } catch (Exception exOrErr) {
                throw exOrErr;
            } finally {
                // The parcels are recycled in finally, so they go back to the pool even when
                // transact or a read throws.
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        /**
         * 是否限制了广告跟踪
         */
        public boolean isLimitTracking() throws RemoteException {
            boolean booleanValue = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(0x1);
                binder.transact(0x2, data, reply, 0);
                reply.readException();
                // Any nonzero int reads as true.
                booleanValue = reply.readInt() != 0;
            } catch (Exception exOrErr) {
                throw exOrErr;
            } finally {
                reply.recycle();
                data.recycle();
            }
            return booleanValue;
        }
    }

    final static class AdServiceConnection implements ServiceConnection {

        /**
         * With a capacity of one, the queue holds the single binder from this connection until
         * getAdvertisingInfo takes it.
         */
        final LinkedBlockingQueue<IBinder> queue;
        boolean bound;

        private AdServiceConnection() {
            queue = new LinkedBlockingQueue<IBinder>(1);
            bound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // If put is interrupted, the binder is never queued, and a thread waiting in
                // take() keeps waiting.
                queue.put(binder);
            } catch (InterruptedException e) {
                // ignore
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    }


}
