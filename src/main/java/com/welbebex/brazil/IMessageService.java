/*
 * Defines a Binder contract with three calls: send a message, add a receive callback and remove
 * one. A caller turns an IBinder into this interface with Stub.asInterface. Within the same
 * process that gives back the Stub object itself. Otherwise it gives a Proxy, which packs the
 * arguments into a Parcel and sends a numbered transaction. On the serving side Stub.onTransact
 * reads the arguments back in the same order and calls the abstract method. Proxy and Stub must
 * agree on the descriptor, the codes and the argument layout, and a process-wide fallback set
 * through setDefaultImpl takes a call the remote side does not handle.
 */
package com.welbebex.brazil;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.welbebex.brazil.entity.IPCMessage;

/**
 * Binder interface for sending messages and registering message listeners. Method order fixes the
 * transaction codes.
 */
public interface IMessageService extends IInterface {

  /**
   * A null message is allowed: it travels as a 0 flag and arrives as null.
   */
  void sendMessage(IPCMessage message) throws RemoteException;

  /**
   * The listener crosses as its binder, so the serving side gets back a MessageReceiveLister built
   * by MessageReceiveLister.Stub.asInterface: the object itself in-process, or a Proxy to the
   * caller's callback otherwise.
   */
  void registerIMessageReceiveLister(MessageReceiveLister messageReceiveLister) throws RemoteException;

  /**
   * For a remote caller each transaction wraps the binder in a new Proxy, so the serving side can
   * match this listener to a registered one only by comparing asBinder(), not the object
   * reference.
   */
  void unregisterIMessageReceiveLister(MessageReceiveLister messageReceiveLister) throws RemoteException;

  /** Default implementation for IMessageService. */
  class Default implements IMessageService {

    @Override public void sendMessage(IPCMessage message) throws RemoteException {
    }

    @Override public void registerIMessageReceiveLister(MessageReceiveLister messageReceiveLister)
        throws RemoteException {
    }

    @Override public void unregisterIMessageReceiveLister(
        MessageReceiveLister messageReceiveLister) throws RemoteException {
    }

    /**
     * Null binder: a Default can only be used in-process, for example as the fallback given to
     * setDefaultImpl, where it silently drops every call.
     */
    @Override public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  abstract class Stub extends Binder implements IMessageService {
    /**
     * Proxy writes this string as the interface token and onTransact checks it with
     * enforceInterface, which throws SecurityException when the two differ.
     */
    private static final String DESCRIPTOR = "com.welbebex.brazil.IMessageService";

    public Stub() {
      // Registers this object under the descriptor so that queryLocalInterface on this binder
      // returns it, which is what lets asInterface skip the Proxy in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Example: a null binder gives null, a binder of a Stub in this process gives that Stub, and a
     * binder from another process gives a new Proxy on every call.
     */
    public static IMessageService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin != null && iin instanceof IMessageService) {
        return (IMessageService) iin;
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
          // Answers the descriptor query a remote IBinder.getInterfaceDescriptor sends, without
          // checking any token.
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_sendMessage: {
          // The token sits first in the parcel, ahead of the arguments, so it must be read before
          // anything else.
          data.enforceInterface(DESCRIPTOR);
          IPCMessage _arg0;
          // Mirrors the Proxy: an int 1 followed by the message's own fields, or an int 0 for
          // null.
          if ((0!=data.readInt())) {
            _arg0 = IPCMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.sendMessage(_arg0);
          // Heads the reply with the no-exception marker that the Proxy's readException expects.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerIMessageReceiveLister: {
          data.enforceInterface(DESCRIPTOR);
          MessageReceiveLister _arg0;
          // A null binder becomes a null listener here.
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
          // Codes not listed go to Binder.onTransact, which returns false for codes it does not
          // know, and that is what the Proxy sees as a false status.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements IMessageService {
      /**
       * The binder every call is sent through; asBinder returns it so the Proxy can itself be
       * passed on as a binder.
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

      @Override public void sendMessage(IPCMessage message) throws RemoteException {
        // Both parcels are taken from the pool and returned in the finally block, even when
        // transact throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Flags 0 make this a two-way call, so the calling thread waits until the other side has
          // run sendMessage.
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
          // A false status means the far side did not handle the code. With a fallback set, the
          // call is handed to it and the reply is not read; without one, readException runs on the
          // empty reply.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendMessage(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override public void registerIMessageReceiveLister(MessageReceiveLister messageReceiveLister)
          throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null listener is sent as a null binder.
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
       * Shared by every Proxy of this interface in the process and written only through
       * setDefaultImpl.
       */
      public static IMessageService sDefaultImpl;
    }

    static final int TRANSACTION_sendMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_registerIMessageReceiveLister = (IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_unregisterIMessageReceiveLister = (IBinder.FIRST_CALL_TRANSACTION + 2);

    /**
     * Can succeed once per process: after a non-null impl is stored, any further call throws, even
     * with null. A null argument returns false and leaves the slot free.
     */
    public static boolean setDefaultImpl(IMessageService impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IMessageService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
