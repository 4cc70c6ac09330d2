/*
 * Runs a bound service whose connection binder starts and stops a repeating job that sends a new
 * IPCMessage to every registered MessageReceiveLister. connet() schedules the job on a one-thread
 * executor created in onCreate, disconnet() cancels it, and onDestroy shuts the executor down.
 * Listeners can be registered through the connection binder or the message binder, and both write
 * to the same RemoteCallbackList that the job broadcasts over. A third binder returns one of the
 * other two by simple class name, while onBind always returns the connection binder.
 */
package com.welbebex.brazil.aidlservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.welbebex.brazil.IConnetctionAidlService;
import com.welbebex.brazil.IMessageService;
import com.welbebex.brazil.IServiceManger;
import com.welbebex.brazil.MessageReceiveLister;
import com.welbebex.brazil.entity.IPCMessage;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PollingService extends Service {

    private final static String TAG = PollingService.class.getSimpleName();

    /**
     * Set by connet() and cleared by disconnet(). Only isConneted() reads it, and the polling job
     * does not check it.
     */
    private boolean isConneted = false;
    /**
     * Created in onCreate with a single thread, so polling runs never overlap and a slow listener
     * delays the next run rather than doubling up.
     */
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    /**
     * Handle of the current polling job. It is null until the first connet() and still holds the
     * cancelled future after disconnet().
     */
    private ScheduledFuture scheduledFuture;

    /**
     * Shared by both listener binders and the polling job. RemoteCallbackList keys entries by the
     * listener's binder, so registering the same listener twice keeps one entry, and it drops
     * listeners whose process has died.
     */
    private RemoteCallbackList<MessageReceiveLister> remoteCallbackList = new RemoteCallbackList<>();
    private Handler myHandler = new Handler(Looper.myLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
    }

    @Override
    public void onDestroy() {
        // Stops the worker thread and any polling task with the service.
        scheduledThreadPoolExecutor.shutdownNow();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the connection binder, whatever the intent holds.
        return iConnetctionAidlService.asBinder();
    }

    // 协议连接service
    private IConnetctionAidlService iConnetctionAidlService = new IConnetctionAidlService.Stub() {
        @Override
        public void connet() throws RemoteException {
            isConneted = true;
            // The first run comes 10 seconds after connet(), then one every 15 seconds (10s, 25s,
            // 40s...). A second connet() replaces the earlier task, and disconnet() cancels through
            // the stored future.
            if (scheduledFuture != null) scheduledFuture.cancel(true);
            scheduledFuture = scheduledThreadPoolExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "run");
                    try {
                        // beginBroadcast takes a snapshot of the listeners and returns its size.
                        // The snapshot stays in use until finishBroadcast in the finally block,
                        // which must run before the next run can call beginBroadcast again.
                        final int n = remoteCallbackList.beginBroadcast();
                        Log.e(TAG, " mRemoteListeners size " + n);
                        for (int i = 0; i < n; i++) {
                            MessageReceiveLister broadcastItem = remoteCallbackList.getBroadcastItem(i);
                            if (broadcastItem != null) {
                                Log.e(TAG, getClass().getSimpleName() + " Callback  listener " + broadcastItem.toString());
                                // Each listener receives its own new IPCMessage. The catch blocks
                                // sit outside the loop, so a RemoteException from one listener
                                // skips the remaining listeners for this run only.
                                broadcastItem.onReceiveMessage(new IPCMessage());
                            }
                        }
                    } catch (RemoteException e) {
                        // Catching here keeps the exception inside run(). A run that throws would
                        // stop scheduleAtFixedRate from running the task again.
                        Log.w(TAG, "Error while diffusing message to listener", e);
                    } catch (IllegalArgumentException t) {
                        Log.w(TAG, "Error while diffusing message to listener", t);
                    } finally {
                        try {
                            // This call has its own try, so a failure while closing the broadcast
                            // does not end the schedule either.
                            remoteCallbackList.finishBroadcast();
                            Log.e(TAG, getClass().getSimpleName() + " finishBroadcast  mRemoteListeners ");
                        } catch (IllegalArgumentException t) {
                            Log.w(TAG, "Error while diffusing message to listener  finishBroadcast ", t);
                        }
                    }
                }
            }, 10, 15, TimeUnit.SECONDS);
        }

        @Override
        public void disconnet() throws RemoteException {
            isConneted = false;
            // cancel(true) interrupts a run in progress and stops later runs. Registered listeners
            // stay in the list. Without an earlier connet() there is nothing to cancel.
            if (scheduledFuture != null) scheduledFuture.cancel(true);
        }

        @Override
        public boolean isConneted() throws RemoteException {
            return isConneted;
        }

        @Override
        public void registerIMessageReceiveLister(MessageReceiveLister listener) throws RemoteException {
            // Unlike the message binder, this passes the listener to the list without a null
            // check.
            remoteCallbackList.register(listener);

        }

        @Override
        public void unregisterIMessageReceiveLister(MessageReceiveLister listener) throws RemoteException {
            remoteCallbackList.unregister(listener);
        }
    };

    private IMessageService iMessageService = new IMessageService.Stub() {
        @Override
        public void sendMessage(IPCMessage message) throws RemoteException {

        }

        @Override
        public void registerIMessageReceiveLister(MessageReceiveLister listener) throws RemoteException {
            // A null listener is ignored here.
            if (listener != null) {
                remoteCallbackList.register(listener);
            }

        }

        @Override
        public void unregisterIMessageReceiveLister(MessageReceiveLister listener) throws RemoteException {
            if (listener != null) {
                remoteCallbackList.unregister(listener);
            }
        }
    };

    // 服务管理
    private IServiceManger iServiceManger = new IServiceManger.Stub() {
        @Override
        public IBinder getService(String name) throws RemoteException {
            // Matches the exact simple class name: "IMessageService" gives the message binder,
            // "IConnetctionAidlService" gives the connection binder, and any other string or null
            // gives null.
            if (IMessageService.class.getSimpleName().equals(name)) {
                return iMessageService.asBinder();
            } else if (IConnetctionAidlService.class.getSimpleName().equals(name)) {
                return iConnetctionAidlService.asBinder();
            } else {
                return null;
            }
        }
    };
}
