/*
 * Opens and manages an RFCOMM connection to one Bluetooth device, trying several ways to get a
 * socket: a service UUID over a secure or insecure socket, the device's first advertised UUID, or
 * channel 1 through reflection. The constructor registers ACL-connected, ACL-disconnected and UUID
 * broadcast receivers on the shared context and starts a single-thread executor, so each instance
 * must be released to undo both. connect hands a ConnectTask to that executor and returns its
 * Future. connectUsingUuid and connectReflective replace the socket field and close it on failure,
 * and cancel closes it and, if a connection was in progress, notifies the engine controller.
 */
package com.quateno.obdservice.connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ParcelUuid;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.EmptyConfig;
import com.quateno.obdservice.StringIds;
import com.quateno.obdservice.connection.EngineController;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class BluetoothConnector {
    /**
     * Package-visible flag; while it is true connectAuto skips every attempt and returns false,
     * and cancel reports a cancellation to the engine controller.
     */
    boolean connecting = false;

    private final UUID defaultUuid;

    /**
     * connectAuto tries this only when it is non-null and differs from defaultUuid.
     */
    UUID lastUuid = null;

    private Boolean secure = false;

    private BluetoothDevice device;
    private EngineController engineController;
    private BluetoothSocketWrapper socket;

    private BroadcastReceiver connectedReceiver = new ConnectedReceiver(this);
    private BroadcastReceiver disconnectedReceiver =  new DisconnectedReceiver(this);
    private BroadcastReceiver uuidReceiver = new UuidReceiver(this);

    private ExecutorService executor;

    public BluetoothConnector(EngineController engineController, BluetoothDevice device) {
        this.engineController = engineController;
        this.device = device;
        this.executor = Executors.newSingleThreadExecutor();
        // Parsed from a string resource; a malformed value makes UUID.fromString throw, so
        // construction fails.
        this.defaultUuid = UUID.fromString(EmptyConfig.getContext().getString(StringIds.uuid));
        registerReceivers();
    }

    private void logEvent(String string) {
        DebugLog.getInstance().log(this,string);
    }

    /**
     * Secure mode uses createRfcommSocketToServiceRecord; insecure mode needs API 10 or later, and
     * below that the thrown IOException is caught and false is returned. If socket creation
     * throws, the field still holds the earlier wrapper, which is the one closed.
     */
    private boolean connectUsingUuid(UUID uuid, boolean secure) {
        this.secure = secure;
        try {
            if(this.secure)
                socket = new BluetoothSocketWrapper(device.createRfcommSocketToServiceRecord(uuid),this);
            else if(Build.VERSION.SDK_INT <10)
                throw new IOException();
            else
                socket = new BluetoothSocketWrapper(device.createInsecureRfcommSocketToServiceRecord(uuid),this);
            // Blocks until the link is up or an IOException ends the attempt.
            socket.connect();
            return true;
        } catch (IOException e) {
            closeSocket();
            return false;
        }
    }

    private boolean connectDefaultUuid(boolean secure) {
        return connectUsingUuid(defaultUuid, secure);
    }

    // Opens an RFCOMM socket on channel 1 through the hidden device methods
    final boolean connectReflective(boolean secure){
        this.secure = secure;
        Method method = null;

        try {
            if (secure) {
                // Looked up by name with one int parameter; a missing method gives
                // NoSuchMethodException and the attempt returns false.
                method = device.getClass().getMethod("createRfcommSocket", new Class[] { int.class });
            }
            else {
                method = device.getClass().getMethod("createInsecureRfcommSocket", new Class[] { int.class });
            }
        } catch (NoSuchMethodException | IllegalArgumentException e) {
            this.closeSocket();
            return false;
        }

        try {
            if(method!=null){
                // Invokes the method with channel 1; exceptions from the call or the cast target
                // are caught below and end in false.
                socket = new BluetoothSocketWrapper((BluetoothSocket) method.invoke(device, 1), this);
                socket.connect();
                return true;
            }
            else
                this.closeSocket();
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException | IOException e) {
            this.closeSocket();
        }
        return false;
    }

    /**
     * Order: on API 15 or later, the first UUID in the device's cached list, and its result is
     * returned even on failure, so later list entries and lastUuid are not tried. Next, lastUuid
     * if set and not the default. Otherwise it starts an SDP query, whose answer comes as an
     * ACTION_UUID broadcast to uuidReceiver, and returns false.
     */
    final boolean connectAuto(boolean secure){
        if(!this.connecting && android.os.Build.VERSION.SDK_INT > 14){
            ParcelUuid[] uuids = device.getUuids();
            if(uuids!=null && uuids.length>0){
                return connectUsingUuid(uuids[0].getUuid(),secure);
            }
        }
        if(!this.connecting && lastUuid!=null && !lastUuid.equals(defaultUuid)){
            return connectUsingUuid(lastUuid,secure);
        }
        else{
            try{
                if(android.os.Build.VERSION.SDK_INT >= 15 && !this.connecting){
                    // A NullPointerException from this call is swallowed so the method still
                    // reaches closeSocket and returns false.
                    device.fetchUuidsWithSdp();
                }
            }
            catch(NullPointerException ex){
            }
            this.closeSocket();
        }
        return false;
    }

    private void registerReceivers(){
        EmptyConfig.getContext().registerReceiver(disconnectedReceiver,new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        EmptyConfig.getContext().registerReceiver(connectedReceiver,new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        EmptyConfig.getContext().registerReceiver(uuidReceiver, new IntentFilter(BluetoothDevice.ACTION_UUID));
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; that ends
     * the block, so any later receivers in it stay registered.
     */
    private void unregisterReceivers(){

        try {
            EmptyConfig.getContext().unregisterReceiver(disconnectedReceiver);
            EmptyConfig.getContext().unregisterReceiver(connectedReceiver);
            EmptyConfig.getContext().unregisterReceiver(uuidReceiver);
        }catch (IllegalArgumentException ex) {
        }
    }

    /**
     * Closing the socket while an attempt runs makes the blocking connect in that attempt throw.
     * Returns null if the executor rejects the task.
     */
    public Future<Boolean> connect(int mode){
        if(connecting)
            closeSocket();

        Future<Boolean> result = null;

        try{
            result = executor.submit(new ConnectTask(this,mode));
        } catch(RejectedExecutionException ex){
        }

        return result;
    }

    /**
     * Order matters: receivers go first, then cancel closes the socket, then shutdownNow
     * interrupts a running task. Fields are cleared afterwards, so the instance cannot be reused.
     */
    public void release(){
        unregisterReceivers();
        cancel();
        executor.shutdownNow();
        executor = null;
        device = null;
    }

    public void setDevice(BluetoothDevice device){
        this.device = device;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void cancel(){
        closeSocket();
        if(isConnecting()){
            connecting = false;
            engineController.onConnectionCancelled();
        }
    }

    /**
     * Closes the wrapper but keeps the reference, so getSocket can still return a closed wrapper.
     */
    public synchronized void closeSocket(){
        if(socket != null) {
            socket.close();
        }
    }
    
    public String getDeviceName(){
        return device.getName();
    }

    public String getDeviceAddress(){
        return device.getAddress();
    }

    public BluetoothSocketWrapper getSocket() {
        return socket;
    }

}
