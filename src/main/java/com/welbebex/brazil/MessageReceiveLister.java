/*
 * Defines the Binder callback contract whose objects IMessageService's register and unregister
 * calls take. The receiving process subclasses Stub and hands its binder over, and the other side
 * calls onReceiveMessage through a Proxy. The Proxy writes a presence flag and then the message
 * with IPCMessage.writeToParcel. onTransact reads the flag and rebuilds the message with
 * IPCMessage.CREATOR, so both sides must share the same IPCMessage layout. The call waits for a
 * reply, so a slow receiver holds up the sending thread.
 */
package com.welbebex.brazil;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.welbebex.brazil.entity.IPCMessage;

/**
 * Binder callback that receives the polling messages. The message travels as a parcelable.
 */
public interface MessageReceiveLister extends IInterface {

  /**
   * Called from another process, it runs on a binder thread of the receiving process, not on the
   * main thread; called in-process through the local Stub, it runs on the caller's thread.
   */
  void onReceiveMessage(IPCMessage msg) throws RemoteException;

  /** Default implementation for MessageReceiveLister. */
  class Default implements MessageReceiveLister {

    @Override public void onReceiveMessage(IPCMessage msg) throws RemoteException {
    }

    @Override public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  abstract class Stub extends Binder implements MessageReceiveLister {
    /**
     * Checked by enforceInterface against the token the Proxy writes, so both processes must use
     * this exact string.
     */
    private static final String DESCRIPTOR = "com.welbebex.brazil.MessageReceiveLister";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null, so a caller passing a null listener gets a null callback rather
     * than an exception here.
     */
    public static MessageReceiveLister asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin != null && iin instanceof MessageReceiveLister) {
        return (MessageReceiveLister) iin;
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
        case TRANSACTION_onReceiveMessage: {
          data.enforceInterface(DESCRIPTOR);
          IPCMessage _arg0;
          // A leading 0 stands for a null message.
          if ((0!=data.readInt())) {
            // IPCMessage writes no fields, so createFromParcel reads nothing past the flag and
            // simply returns a new message.
            _arg0 = IPCMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onReceiveMessage(_arg0);
          // An exception thrown by onReceiveMessage skips this marker.
          reply.writeNoException();
          return true;
        }
        default: {
          // Unknown codes fall through to Binder.onTransact, which returns false for codes it does
          // not handle.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements MessageReceiveLister {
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

      @Override public void onReceiveMessage(IPCMessage msg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            // Flags 0: a plain parcel write, not a return value.
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onReceiveMessage, _data, _reply, 0);
          // A false status sends the call to the process-wide fallback, if one was set, instead of
          // reading the reply.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onReceiveMessage(msg);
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
       * One static slot shared by every Proxy of this interface, filled only by setDefaultImpl.
       */
      public static MessageReceiveLister sDefaultImpl;
    }

    static final int TRANSACTION_onReceiveMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Succeeds at most once per process; after that any call throws IllegalStateException.
     */
    public static boolean setDefaultImpl(MessageReceiveLister impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static MessageReceiveLister getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
