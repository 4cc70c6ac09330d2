/*
 * Binder IPC contract for a connection service, in the standard AIDL layout. The interface lists
 * five calls. Stub is the service-side Binder: it decodes incoming transactions and calls the
 * implementation. Proxy is the client side: it writes each call into a Parcel and sends it through
 * transact. asInterface chooses between the two, returning an object from the same process as it
 * is and wrapping any other binder in a Proxy. Listener arguments travel as Binder objects and are
 * rebuilt on the receiving side with MessageReceiveLister.Stub.asInterface.
 */
package com.welbebex.brazil;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConnetctionAidlService extends IInterface {
  // 连接
  void connet() throws RemoteException;

  // 断开连接
  void disconnet() throws RemoteException;

  //是否连接
  boolean isConneted() throws RemoteException;

  void registerIMessageReceiveLister(MessageReceiveLister messageReceiveLister) throws RemoteException;

  void unregisterIMessageReceiveLister(MessageReceiveLister messageReceiveLister) throws RemoteException;

  /** Default implementation for IConnetctionAidlService. */
  class Default implements IConnetctionAidlService {

    /**
     * No-op fallback. isConneted reports false, and asBinder returns null, so this object cannot
     * be sent to another process.
     */
    @Override public void connet() throws RemoteException {
    }

    @Override public void disconnet() throws RemoteException {
    }

    @Override public boolean isConneted() throws RemoteException {
      return false;
    }

    @Override public void registerIMessageReceiveLister(MessageReceiveLister messageReceiveLister)
        throws RemoteException {
    }

    @Override public void unregisterIMessageReceiveLister(
        MessageReceiveLister messageReceiveLister) throws RemoteException {
    }

    @Override public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  abstract class Stub extends Binder implements IConnetctionAidlService {
    /**
     * Written first into every request and checked by enforceInterface on receipt. Both sides must
     * use the same string, or the call fails before reaching the implementation.
     */
    private static final String DESCRIPTOR = "com.welbebex.brazil.IConnetctionAidlService";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
      // Registers this object under DESCRIPTOR, so that queryLocalInterface in the same process
      // returns it directly.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.welbebex.brazil.IConnetctionAidlService interface,
     * generating a proxy if needed.
     */
    public static IConnetctionAidlService asInterface(IBinder obj) {
      // A null binder gives null, not a proxy.
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Same-process case: calls go straight to the object, with no parceling.
      if (iin != null && iin instanceof IConnetctionAidlService) {
        return (IConnetctionAidlService) iin;
      }
      // Remote case: each call is marshalled through a new Proxy that wraps the binder.
      return new Proxy(obj);
    }

    @Override public IBinder asBinder() {
      return this;
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        // Answers the descriptor query without checking an interface token.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_connet: {
          // Throws if the caller's token is not DESCRIPTOR, before any implementation method runs.
          data.enforceInterface(DESCRIPTOR);
          this.connet();
          // The exception status is written before any result. The proxy calls readException
          // before reading results, so the write order here must match the read order there.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_disconnet: {
          data.enforceInterface(DESCRIPTOR);
          this.disconnet();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isConneted: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.isConneted();
          reply.writeNoException();
          // The boolean is sent as 1 or 0, and the proxy treats any non-zero int as true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_registerIMessageReceiveLister: {
          data.enforceInterface(DESCRIPTOR);
          MessageReceiveLister _arg0;
          // A listener from the same process comes back as itself and a remote one as a proxy. A
          // null binder yields a null listener, which is passed on unchanged.
          _arg0 = MessageReceiveLister.Stub.asInterface(data.readStrongBinder());
          this.registerIMessageReceiveLister(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterIMessageReceiveLister: {
          data.enforceInterface(DESCRIPTOR);
          MessageReceiveLister _arg0;
          _arg0 = MessageReceiveLister.Stub.asInterface(data.readStrongBinder());
          this.unregisterIMessageReceiveLister(_arg0);
          reply.writeNoException();
          return true;
        }
        default: {
          // Unknown codes go to Binder's default handling, which reports them as not handled. The
          // proxy relies on that false result to fall back to the default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements IConnetctionAidlService {
      /**
       * The remote service's binder; every proxied call is sent through it.
       */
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

      @Override public void connet() throws RemoteException {
        // Both parcels come from the pool and are recycled in the finally block, even when
        // transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags of 0 make this a blocking two-way call that waits for the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_connet, _data, _reply, 0);
          // A false result means the remote side did not handle this code. The default
          // implementation, if one is set, takes over, and the reply is not read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().connet();
            return;
          }
          // Rethrows here any exception the service wrote into the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override public void disconnet() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_disconnet, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().disconnet();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override public boolean isConneted() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isConneted, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().isConneted();
          }
          _reply.readException();
          // Read after the exception status, in the same order onTransact writes them.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /**
       * 端口注册数据接收
       */
      @Override public void registerIMessageReceiveLister(MessageReceiveLister messageReceiveLister)
          throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The listener is sent as a Binder so the service can call back into this process. A
          // null listener is sent as a null binder.
          _data.writeStrongBinder((((messageReceiveLister!=null))?(messageReceiveLister.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerIMessageReceiveLister, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerIMessageReceiveLister(messageReceiveLister);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override public void unregisterIMessageReceiveLister(
          MessageReceiveLister messageReceiveLister) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((messageReceiveLister!=null))?(messageReceiveLister.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterIMessageReceiveLister, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterIMessageReceiveLister(messageReceiveLister);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Shared by every proxy in the process and assigned only through setDefaultImpl.
       */
      public static IConnetctionAidlService sDefaultImpl;
    }

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order. Client and service must
     * be built from the same order, or calls land on the wrong method.
     */
    static final int TRANSACTION_connet = (IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_disconnet = (IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_isConneted = (IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_registerIMessageReceiveLister = (IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_unregisterIMessageReceiveLister = (IBinder.FIRST_CALL_TRANSACTION + 4);

    /**
     * Allows exactly one non-null default. A second call after one has been set throws. A null
     * argument returns false and leaves the slot empty, so a later call can still set it.
     */
    public static boolean setDefaultImpl(IConnetctionAidlService impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IConnetctionAidlService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
