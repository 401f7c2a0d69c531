/*
 * Runs one synchronization between local data and AWS as a chain of background requests, each step
 * started from the completion callback of the step before. startSync claims the run through the
 * syncing flag and calls connectToServer, which resolves and records the Cognito identity.
 * syncDataset then merges the Cognito dataset for signed-in users, and fetchServerParams reads the
 * server time through a Lambda call. The push and pull steps hand records to the SyncService along
 * with the DynamoDB mapper; syncType 1 pushes before pulling and 0 pulls before pushing. Failure
 * branches report onSyncFailed and clear syncing.
 */
package com.quateno.backend.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.amazonaws.mobileconnectors.cognito.Record;
import com.amazonaws.mobileconnectors.cognito.SyncConflict;
import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.quateno.backend.BackendHolder;
import com.quateno.backend.Keys;
import com.quateno.backend.lambda.LambdaInterface;
import com.quateno.backend.signin.SignInPreferences;
import com.quateno.backend.user.User;
import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.fps.BackgroundRunner;
import com.quateno.baselibrary.fps.NetworkUtils;
import com.quateno.baselibrary.fps.BackgroundTaskCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Basic data manager class that synchronizes database with remote server
 *
 */
public class SyncManager {


    /**
     * Listener to get success or failure results
     */
    protected SyncListener listener;

    /**
     * Created lazily by getSyncManager and reused for every dataset it opens.
     */
    private CognitoSyncManager syncManager;

    /**
     * Created lazily by getCredentialsProvider; this one provider backs the DynamoDB client, the
     * Cognito sync manager and the Lambda invoker.
     */
    private CognitoCachingCredentialsProvider credentialsProvider;

    protected Context context;

    /**
     * Cognito identity pool id, read from AppInfo once at construction.
     */
    private String poolId;

    /**
     * Handle to the "Settings" dataset, opened once by getDataset and then reused.
     */
    private Dataset dataset;

    /**
     * Timeout passed to requests.execute for the identity request in connectToServer.
     */
    private int refreshTimeout = 1500;

    /**
     * Timeout for the Lambda request in fetchServerParams.
     */
    private int paramsTimeout = 10000;

    /**
     * Push and pull share the same, much longer timeout.
     */
    private int pushTimeout = 50000;

    private int pullTimeout = 50000;

    /**
     * Built once in initClients from the shared credentials provider and pinned to getRegion.
     */
    private AmazonDynamoDBClient dynamoClient = null;

    /**
     * Passed to every SyncService push and pull call; set by initClients in the constructor.
     */
    DynamoDBMapper dynamoMapper = null;

    protected SyncService service;

    /**
     * Blocks overlapping runs: startSync sets it, and the failure and finishing branches of each
     * step clear it.
     */
    boolean syncing = false;

    /**
     * Runner for every step's background request; clearCache shuts it down.
     */
    protected BackgroundRunner requests = BackgroundRunner.createPersistent();

    /**
     * Holds the connected flag, the push, pull and server timestamps, and the local accumulator.
     */
    SharedPreferences prefs;

    public SyncManager(Context context, SyncService service) {

        // Keeps the application context, so the manager holds no reference to a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();

        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        poolId = AppInfo.getIdentityPoolId();

        this.service = service;

        // Builds the DynamoDB client and mapper eagerly, so getMapper returns a mapper right after
        // construction.
        initClients();

    }

    /**
     * Merges the Cognito dataset when the primary brand is signed in and then continues to
     * fetchServerParams; in every other case it goes straight to fetchServerParams.
     */
    private void syncDataset(final int syncType) {

       // The secondary brand and signed-out users skip the dataset merge but still get server
       // params and the record steps.
       if (!AppInfo.isSecondaryBrand() && SignInPreferences.isSignedIn(BackendHolder.getContext())) {

            // Start synchronizing
            BackendHolder.getCarStore().setDataset(getDataset());

            // Captured on the calling thread so the Runnables posted below touch listener, syncing
            // and the car store on that thread rather than on the Cognito callback thread.
            final Looper looper = Looper.myLooper();

            getDataset().synchronize(new Dataset.SyncCallback()
            {
                @Override
                public boolean onConflict(final Dataset dataset, List<SyncConflict> conflicts)
                {
                    // Every conflict is settled in favour of the server copy; a value edited
                    // locally while offline is overwritten by the remote value.
                    List<Record> resolvedRecords = new ArrayList<>();

                    for (SyncConflict conflict : conflicts)
                    {
                        resolvedRecords.add(conflict.resolveWithRemoteRecord());

                    }

                    // Returning true after resolve lets synchronize go on with the resolved
                    // records.
                    dataset.resolve(resolvedRecords);

                    // on conflict, use the remote data, set priority to true
                    return true;
                }

                // A dataset deleted on the server ends the run as a failure; returning false keeps
                // the local data and stops synchronize.
                @Override
                public boolean onDatasetDeleted(final Dataset dataset, String datasetName) {

                    // The dataset was deleted on the server, report a failed sync

                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSyncFailed();
                            syncing = false;
                        }
                    });

                    return false;
                }

                // Merged datasets are not reconciled here; the run fails the same way as for a
                // deletion.
                @Override
                public boolean onDatasetsMerged(final Dataset dataset, List<String> datasetNames) {

                    // The dataset was merged with another existing dataset, report a failed sync

                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSyncFailed();
                            syncing = false;
                        }
                    });

                    return false;
                }

                // Storage or network errors from synchronize end the run, again on the caller's
                // looper.
                @Override
                public void onFailure(final DataStorageException dse) {

                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {

                            if (listener != null)
                                listener.onSyncFailed();
                            syncing = false;
                        }
                    });

                }

                @Override
                public void onSuccess(final Dataset dataset, List<Record> updatedRecords)
                {
                    // Dataset synchronized, apply it and continue with the server params

                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {

                            // Any exception while applying the dataset or starting the params
                            // request becomes a failed run, so syncing is not left set.
                            try {

                                // Applies the merged dataset to the car store before any records
                                // are pushed or pulled.
                                BackendHolder.getCarStore().syncFromDataset(dataset);

                                fetchServerParams(syncType);

                             }catch (Exception ex) {

                                if (listener != null)
                                    listener.onSyncFailed();
                                syncing = false;
                            }
                        }
                    });
                }

            });

        }else {

           // Runs straight away on the calling thread; with no Cognito callback involved there is
           // no looper hop.
           fetchServerParams(syncType);
       }
    }

    /**
     * Push client assigned records to be saved on the server side
     * @param syncType sync path
     * @param timestamp record global timestamp identification
     */
    final void pushRecords(final int syncType, final long timestamp) {


        // With no connection the run fails at once and no request is queued.
        if (!NetworkUtils.isConnected(context)) {

            if (listener != null)
                listener.onSyncFailed();

            syncing = false;
            return;
        }


        BackgroundTaskCallback requestCallback = new BackgroundTaskCallback() {
            // Background work: hands the service the previous push bound and the new timestamp,
            // together with the shared mapper.
            @Override
            public void onSuccess(Bundle bundle) {

                // Reads 0 when no push has been recorded or after resetPushTimestamp, so the first
                // push starts from the very beginning.
                long lastTimestamp = prefs.getLong(context.getString(Keys.LAST_PUSH_TIMESTAMP),0);

                // on service connected

                if (service != null) {
                     try {

                        service.pushRecords(lastTimestamp, timestamp , dynamoMapper);

                    } catch (IOException e) {

                        // Thrown on, so the run ends in onFailure and the push bound below stays.
                        throw new IllegalStateException(e);

                    }
                }

                // The bound moves only after the service call returns; for example, with last
                // bound 1000 and timestamp 1500, the next push starts from 1500.
                prefs.edit().putLong(context.getString(Keys.LAST_PUSH_TIMESTAMP),timestamp).commit();
            }


            @Override
            public void onInterrupted(InterruptedException e) {

                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onFailure(ExecutionException e) {
                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onTimeout(TimeoutException e) {

                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            // Continues by syncType: 0 means pull has already run so the run ends here, and 1 goes
            // on to pull with the same timestamp.
            @Override
            public void onComplete(Bundle bundle) {

                if (syncType == 0) {

                    // records already pulled, finish process

                    if (service != null){

                        // Tells the service the run has finished before the listener hears
                        // success.
                        service.onServiceError();

                        if (listener != null)
                            listener.onSyncSucceeded();

                        syncing = false;

                    }
                }else if (syncType == 1) {

                    // records pushed, now pull records from server

                    pullRecords(syncType,timestamp);

                }
            }
        };


        // pushTimeout bounds this request; a timeout goes to onTimeout and the run fails.
        requests.execute(pushTimeout,requestCallback);


    }

    /**
     * connect to aws server and await for identification before continue the process
     * @param syncType sync path
     */
    private void connectToServer(final int syncType) {


        // Same offline short-circuit as the other steps: the run fails and syncing is released.
        if (!NetworkUtils.isConnected(context)) {

            if (listener != null)
                listener.onSyncFailed();

            syncing = false;
            return;
        }

        BackgroundTaskCallback requestCallback = new BackgroundTaskCallback() {
            // Asking the caching provider for the identity id contacts Cognito when none is cached
            // yet, which is why this runs in the background.
            @Override
            public void onSuccess(Bundle bundle) {

                // On service authentication / connection

                final String identity = getCredentialsProvider().getIdentityId();


                // Marks the run connected once, and only for a non-blank identity; a blank id
                // leaves the flag unset so a later run tries again.
                if (!isConnected() && identity != null && !identity.trim().isEmpty()) {

                    markConnected();

                    // service on connected

                    if (service != null)
                    service.onIdentityResolved(identity);
                }

            }

            @Override
            public void onInterrupted(InterruptedException e) {

                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onFailure(ExecutionException e) {

                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onTimeout(TimeoutException e) {

                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            // Moves on to the dataset step with the same syncType.
            @Override
            public void onComplete(Bundle bundle) {
                // Start sync process
                syncDataset(syncType);
            }
        };


        // Once the connected flag is stored, later runs skip the identity request and call
        // onComplete directly, starting syncDataset on the current thread.
        if (!isConnected())
            requests.execute(refreshTimeout,requestCallback);
        else {

            // Start sync process

            requestCallback.onComplete(null);
        }

    }


    /**
     * Basically restore records from aws server
     * @param syncType sync path
     */
    final void pullRecords(final int syncType , final long timestamp) {

        // Offline check, the same as in pushRecords.
        if (!NetworkUtils.isConnected(context)) {

            if (listener != null)
                listener.onSyncFailed();

            syncing = false;
            return;
        }


        // Signed-out users skip the remote pull: type 1 has already pushed and finishes here,
        // while type 0 moves straight on to pushing.
        if (!SignInPreferences.isSignedIn(context)) {

            if (syncType == 1) {

                if (service != null) {

                    service.onServiceError();

                    if (listener != null)
                        listener.onSyncSucceeded();

                    syncing = false;

                }

            }else if (syncType == 0) {


                pushRecords(syncType,timestamp);
            }

            return;

        }

        BackgroundTaskCallback requestCallback = new BackgroundTaskCallback() {
            // Background pull from the last pull bound up to timestamp; the bound advances only if
            // the service call returns.
            @Override
            public void onSuccess(Bundle bundle) {

                // Reads 0 on the first run or after resetPullTimestamp, so everything up to
                // timestamp is requested.
                long lastTimestamp = prefs.getLong(context.getString(Keys.LAST_PULL_TIMESTAMP),0);

                if (service != null)
                    service.pullRecords(lastTimestamp,timestamp, dynamoMapper);

                prefs.edit().putLong(context.getString(Keys.LAST_PULL_TIMESTAMP),timestamp).commit();
            }


            @Override
            public void onInterrupted(InterruptedException e) {

                if (listener != null)
                    listener.onSyncFailed();

                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onFailure(ExecutionException e) {

                if (listener != null)
                    listener.onSyncFailed();

                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onTimeout(TimeoutException e) {

                if (listener != null)
                    listener.onSyncFailed();

                syncing = false;

                e.printStackTrace();

            }

            // Mirrors push: type 0 pushes next, while type 1 has now done both steps and finishes.
            @Override
            public void onComplete(Bundle bundle) {

                // continue process

                if (syncType == 0) {

                    // records pulled, now push records to server
                    pushRecords(syncType,timestamp);

                } else   if (syncType == 1) {

                    // now finish process

                    if (service != null) {

                        service.onServiceError();

                        if (listener != null)
                            listener.onSyncSucceeded();

                        syncing = false;

                    }


                }
            }
        };

        requests.execute(pullTimeout,requestCallback);

    }

    /**
     * Retrieve server mobile client params
     * @param syncType sync path
     */
    final void fetchServerParams(final int syncType) {

        // Offline check: the run fails before the Lambda is called.
        if (!NetworkUtils.isConnected(context)) {

            if (listener != null)
                listener.onSyncFailed();

            syncing = false;
            return;
        }

        BackgroundTaskCallback requestCallback = new BackgroundTaskCallback() {
            @Override
            public void onSuccess(Bundle bundle) {

                // Builds a Lambda proxy on each request from the shared region and credentials
                // provider.
                LambdaInvokerFactory factory = new LambdaInvokerFactory(context,
                        getRegion(),
                        getCredentialsProvider());
                LambdaInterface functions = factory.build(LambdaInterface.class);

                // Invoking clients Lambda function
                String value = functions.Lambda_Get_Server_Params(" ");

                // The raw response travels in the bundle under "json" to onComplete, which parses
                // it there.
                bundle.putString("json" , value);
            }


            @Override
            public void onInterrupted(InterruptedException e) {

                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onFailure(ExecutionException e) {

                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onTimeout(TimeoutException e) {

                if (listener != null)
                    listener.onSyncFailed();
                syncing = false;

                e.printStackTrace();

            }

            @Override
            public void onComplete(Bundle bundle) {

                final String json = (String)bundle.get("json");

                try {
                    // Expected shape is {"params": {"time": long, "showIrAd": boolean}}; a missing
                    // key throws JSONException and fails the run.
                    JSONObject jo = new JSONObject(json);

                    JSONObject paramObject = jo.getJSONObject("params");

                    long time = paramObject.getLong("time");

                    boolean showAds = paramObject.getBoolean("showIrAd");

                    // Stores the server time as the base for nextTimestamp and resets the
                    // accumulator to 1; for example, time 5000 then gives ids 5001, 5002 and so
                    // on.
                    prefs.edit().putLong(context.getString(Keys.LAST_SERVER_TIMESTAMP),time).
                            putBoolean(context.getString(Keys.TAG_IR_ADS),showAds).
                                putLong(context.getString(Keys.LOCAL_ACCUMULATOR),1).commit();

                   // The server time, not a local clock, becomes the upper bound for both record
                   // steps.
                   if (syncType == 0) {

                        pullRecords(syncType,time);

                    }else if (syncType == 1) {

                        pushRecords(syncType,time);
                    }


                }catch (JSONException ex) {

                    if (listener != null)
                        listener.onSyncFailed();
                    syncing = false;

                    ex.printStackTrace();}

           }

        };

        // paramsTimeout bounds the whole Lambda request.
        requests.execute(paramsTimeout,requestCallback);




    }

    /**
     * Init remote db clients
     */
    private void initClients() {

        // The null checks let initClients run again without replacing clients that already exist.
        if (dynamoClient == null) {

            dynamoClient = new AmazonDynamoDBClient(getCredentialsProvider());

            dynamoClient.setRegion(Region.getRegion(getRegion()));


        }

        if (dynamoMapper == null)
            dynamoMapper = new DynamoDBMapper(dynamoClient);
    }

    /**
     * @return SyncService indicates the currently registered service
     */
    public SyncService getService() {

        return service;
    }


    /**
     * Start the synchronization process between local database and remote server
     * @param listener listener for receiving positive or negative results
     */
    public synchronized void startSync(SyncListener listener) {

        // A second call while a run is active fails only the new caller's listener; the running
        // listener stays in place.
        if (syncing) {

            if (listener != null)
                listener.onSyncFailed();


            return;
        }

        syncing = true;

        // Every step reads this field, so it must be set before the chain starts.
        this.listener = listener;

        // startSync always begins with type 1, which pushes before pulling.
        connectToServer(1);



    }

    /**
     * Returns the default aws regions ;)
     * @return Default aws regions
     */
    public Regions getRegion() {

        // Fixed region used for every AWS client and the Lambda invoker built here.
        return Regions.EU_WEST_1;

    }

    public String getPoolId() {

        return poolId;

    }

    /**
     * @return cognito sync manager instance
     */
    public CognitoSyncManager getSyncManager() {

        // Built on first use with the shared region and credentials.
        if (syncManager == null)

            syncManager = new CognitoSyncManager(context, getRegion(), getCredentialsProvider());

        return syncManager;
    }

    /**
     * @return local dataset instance
     */
    public Dataset getDataset() {

        // Opens the dataset named "Settings" on the first call; later calls return the same
        // handle.
        if (dataset == null)

            dataset = getSyncManager().openOrCreateDataset("Settings");

        return dataset;

    }

    /**
     * @return amazon credential provider for database authentication
     */
    public CognitoCachingCredentialsProvider getCredentialsProvider () {

        // Built on first use; its identity cache is what lets connectToServer resolve the identity
        // only once.
        if (credentialsProvider == null)
        credentialsProvider = new CognitoCachingCredentialsProvider(
                context,
                getPoolId(), // Identity Pool ID
                getRegion()
        );

        return credentialsProvider;

    }

    /**
     * Just returns the last status of connection to aws
     * @return if connected to aws successfully
     */
    public boolean isConnected() {

        // A stored flag that survives restarts, false until markConnected runs; it records a past
        // identity resolution, not whether the network is reachable now.
        return prefs.getBoolean(context.getString(Keys.TAG_CONNECTED) , false);
    }

    /**
     * mark connection to server done
     */
    public void markConnected() {

        prefs.edit().putBoolean(context.getString(Keys.TAG_CONNECTED) , true).commit();
    }

    /**
     * Get current user id or default identity on server
     * @return current session user id
     */
    public synchronized String getUserId () {

        // Stays empty when the user is signed out and no identity has been resolved yet.
        String userId = "";

        if (SignInPreferences.isSignedIn(BackendHolder.getContext())) {

            // signed in

            User user = BackendHolder.getUserDatabase().getFirstUser();

            // A signed-in user with no stored user record falls back to the Cognito identity id.
            if (user == null) {

                // signed in but no current user, use the identity id

                userId = getCredentialsProvider().getIdentityId();

            }else {

                // found current record

                userId = user.getUniversalID();

            }


        }else {

            // use default session

            if (isConnected()) {

                // connected to server , users will be based on aws auto generated id

                userId = getCredentialsProvider().getIdentityId();

            }
        }

        return userId;

    }


    /**
     * The global timestamp: last server time plus a local accumulator
     */
    public synchronized long nextTimestamp() {

        // Both values default to 1 before the first params fetch, so the first call returns 2.
        long serverTime = prefs.getLong(context.getString(Keys.LAST_SERVER_TIMESTAMP),1);

        long localAcc = prefs.getLong(context.getString(Keys.LOCAL_ACCUMULATOR),1);

        // The accumulator is bumped before returning, so consecutive calls give distinct values
        // until fetchServerParams resets it.
        prefs.edit().putLong(context.getString(Keys.LOCAL_ACCUMULATOR),localAcc + 1).commit();

        // Example: with server time 5000 and accumulator 3, this returns 5003 and leaves 4 stored.
        return serverTime + localAcc;
    }

    /**
     * Tries to reset timestamp for pulling records
     */
    public void resetPullTimestamp() {

        // The next pull then requests everything from 0 up to the server time.
        prefs.edit().putLong(context.getString(Keys.LAST_PULL_TIMESTAMP),0).commit();

    }

    /**
     * tries to reset timestamp for pushing records
     */
    public void resetPushTimestamp() {
        // The next push then starts from 0 and sends everything up to the server time.
        prefs.edit().putLong(context.getString(Keys.LAST_PUSH_TIMESTAMP),0).commit();

    }
    /**
     * shuts down the background request runner
     */
    public void clearCache() {

        // Stops the runner that every step uses for its background request.
        requests.shutdown();
    }

    /**
     * @return the main dynamodb mapper for storing records
     */
    public DynamoDBMapper getMapper() {

        // Set in the constructor through initClients and shared with every push and pull.
        return dynamoMapper;
    }

}
