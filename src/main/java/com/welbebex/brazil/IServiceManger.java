/*
 * Defines a Binder contract with one call that maps a name to an IBinder. Stub.asInterface gives
 * the local object or a Proxy. The Proxy writes the token and the name, sends the transaction and
 * reads back a binder. Stub.onTransact unpacks the name, calls getService and writes the result
 * after the no-exception marker. The returned binder is raw, so the caller converts it with the
 * matching interface's own asInterface, for example IMessageService.Stub.asInterface.
 */
package com.welbebex.brazil;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that hands out the service's other binders by name.
 */
public interface IServiceManger extends IInterface {

  /**
   * A null name reaches the serving side as null, and a null result comes back to the caller as a
   * null binder.
   */
  IBinder getService(String name) throws RemoteException;

  /** Default implementation for IServiceManger. */
  class Default implements IServiceManger {

    @Override public IBinder getService(String name) throws RemoteException {
      return null;
    }

    @Override public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  abstract class Stub extends Binder implements IServiceManger {
    /**
     * Each side checks this token, so Proxy and Stub in different builds must keep the same
     * string.
     */
    private static final String DESCRIPTOR = "com.welbebex.brazil.IServiceManger";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Same-process callers get the Stub back directly, so getService then runs on their own thread
     * and not on a binder thread.
     */
    public static IServiceManger asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin != null && iin instanceof IServiceManger) {
        return (IServiceManger) iin;
      }
      return new Proxy(obj);
    }

    @Override public IBinder asBinder() {
      return this;
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getService: {
          data.enforceInterface(DESCRIPTOR);
          String _arg0;
          _arg0 = data.readString();
          // The result is written after writeNoException, matching the Proxy, which reads the
          // exception marker first and the binder second.
          IBinder _result = this.getService(_arg0);
          reply.writeNoException();
          reply.writeStrongBinder(_result);
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements IServiceManger {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override public IBinder getService(String name) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IBinder _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(name);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getService, _data, _reply, 0);
          // The fallback's result is returned as is and the reply parcel is never read.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getService(name);
          }
          _reply.readException();
          // Read inside the try block because the finally block recycles _reply before the return.
          _result = _reply.readStrongBinder();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public static IServiceManger sDefaultImpl;
    }

    static final int TRANSACTION_getService = (IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * One fallback per process: a second call after a successful one throws, and null returns
     * false.
     */
    public static boolean setDefaultImpl(IServiceManger impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IServiceManger getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
