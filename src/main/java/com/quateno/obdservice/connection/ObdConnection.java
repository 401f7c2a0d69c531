/*
 * Runs ObdCommand objects one at a time and drives a connect sequence. executeAsync queues each
 * request on one callback thread, which rejects it when busy, when a stream is missing or when
 * disconnected; otherwise it hands the I/O to a second thread through submitCommand and waits up
 * to 20 seconds. On success, timing goes into a 20-slot ring, and advanceState steps RESET_DONGLE,
 * INIT, PROTOCOL_SELECTION, GET_SUPPORTED_PIDS, CONNECTED, queueing each stage's command. On
 * failure, onCommandFailed tries the next protocol, retries, or falls to DISCONNECTED.
 */
package com.quateno.obdservice.connection;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.EmptyConfig;
import com.quateno.obdservice.ErrorStrings;
import com.quateno.obdservice.command.batch.MultiCommand;
import com.quateno.obdservice.command.config.SelectProtocolCommand;
import com.quateno.obdservice.command.init.InitGroupCommand;
import com.quateno.obdservice.command.init.ResetCommand;
import com.quateno.obdservice.command.sequence.PidScanSequence;
import com.quateno.obdservice.core.HexFormatter;
import com.quateno.obdservice.core.ObdCommand;
import com.quateno.obdservice.core.protocol.Protocol;
import com.quateno.obdservice.devicestore.DeviceStore;
import com.quateno.obdservice.eventbus.EventBusHolder;
import com.quateno.obdservice.dispatch.RequestStatus;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import static com.quateno.obdservice.connection.BusyState.BUSY;
import static com.quateno.obdservice.connection.BusyState.IDLE;
import static com.quateno.obdservice.connection.ConnectionState.CONNECTED;
import static com.quateno.obdservice.connection.ConnectionState.DISCONNECTED;
import static com.quateno.obdservice.connection.ConnectionState.GET_SUPPORTED_PIDS;
import static com.quateno.obdservice.connection.ConnectionState.INIT;
import static com.quateno.obdservice.connection.ConnectionState.PROTOCOL_SELECTION;
import static com.quateno.obdservice.connection.ConnectionState.RESET_DONGLE;

public class ObdConnection extends EventBroadcaster
{
    /**
     * Set by initialize and cleared by shutdown, so getInstance returns null before the first
     * initialize and after shutdown.
     */
    private static ObdConnection instance = null;
    /**
     * Single thread that does the blocking command I/O, so the callback thread can stop waiting
     * after 20 seconds.
     */
    protected ExecutorService commandExecutor;
    /**
     * Single thread that runs the executeAsync tasks in order, so state changes never overlap.
     */
    protected ExecutorService callbackExecutor;
    public String lastResponse = "";
    public String lastError = "";
    public boolean enabled = true;
    EngineController settings;
    /**
     * Starts as DISCONNECTED, and executeAsync rejects every command while it has that value.
     */
    ConnectionState connectionState;
    BusyState commandState;
    /**
     * Set when protocol selection succeeds; once CONNECTED, executeAsync skips commands that
     * cannot run with its commands.
     */
    PidScanSequence currentCommand = null;
    private int sampleIndex;
    private int sampleCount;
    /**
     * Ring of the last 20 elapsed times; totalResponseTime tracks the sum of its slots, and
     * sampleIndex is the next slot to overwrite.
     */
    private long[] responseTimes = null;
    private long totalResponseTime;
    private int retryCount;
    /**
     * Index into Protocol.values() of the protocol in use; it is kept after success so retries
     * reuse it.
     */
    private int protocolIndex;

    private ObdConnection()
    {
        EventBusHolder.getBus().register( this);
        settings = EngineController.create();
        commandExecutor = Executors.newSingleThreadExecutor();
        callbackExecutor = Executors.newSingleThreadExecutor();
        responseTimes = new long[20];
        for (int i = 0; i < 20; i++)
        {
            responseTimes[i] = 0;
        }
        sampleCount = 0;
        sampleIndex = 0;
        totalResponseTime = 0;
        connectionState = DISCONNECTED;
        commandState = IDLE;
        retryCount = 0;
        protocolIndex = 0;
    }

    /**
     * @param command             the command that failed
     * @param selectProtocolEx    the error
     */
    final void onCommandFailed(ObdCommand command, Exception selectProtocolEx)
    {
        // Pauses 100 ms first; an interrupt ends the pause early and is swallowed, which clears
        // the thread's interrupt flag.
        try
        {
            Thread.sleep(100);
        }
        catch (InterruptedException ignored)
        {
        }

        // A failure during reset or init ends the attempt at once; states not tested below, such
        // as DISCONNECTED, get only the pause.
        if (connectionState == RESET_DONGLE)
        {
            connectionState = DISCONNECTED;
            dispatch( new ConnectFailedEvent());
        }
        else if (connectionState == PROTOCOL_SELECTION)
        {
            // Indices 0 to 12 are tried, so Protocol needs at least 13 values; when index 12
            // fails, the attempt ends and the index goes back to 0.
            protocolIndex++;
            if (protocolIndex <= 12)
            {
                Protocol protocol = Protocol.values()[protocolIndex];
                executeAsync( new SelectProtocolCommand(protocol));
            }
            else
            {
                protocolIndex = 0;
                connectionState = DISCONNECTED;
                dispatch( new ConnectFailedEvent());
            }
        }
        else if (connectionState == INIT)
        {
            connectionState = DISCONNECTED;
            dispatch( new ConnectFailedEvent());
        }
        else
        {
            if (connectionState == CONNECTED
                    || connectionState == GET_SUPPORTED_PIDS)
            {
                // Failures one to three re-run protocol selection, and the fourth gives up. The
                // state is left as is, so a retry that succeeds in GET_SUPPORTED_PIDS goes
                // straight to CONNECTED.
                retryCount++;
                if (retryCount < 4)
                {
                    logMessage("L17:" + selectProtocolEx.getMessage());
                    Protocol protocol = Protocol.values()[protocolIndex];
                    executeAsync( new SelectProtocolCommand(protocol));
                }
                else
                {
                    retryCount = 0;
                    connectionState = DISCONNECTED;
                    dispatch( new ConnectFailedEvent());
                }
            }
        }
    }

    private void logMessage( String message)
    {
        DebugLog.getInstance().log( this, message);
    }

    public static void initialize()
    {
        if (instance == null)
        {
            instance = new ObdConnection();
        }
    }

    final void recordResponseTime(ObdCommand command)
    {
        // Swaps out the oldest slot and adjusts the total by the difference: if the slot held 30
        // and the command took 50, the total rises by 20.
        totalResponseTime -= responseTimes[sampleIndex];
        responseTimes[sampleIndex] = command.getElapsedTime();
        totalResponseTime += command.getElapsedTime();
        // Grows by the command's own sample count and is capped at 20, the ring size; sampleIndex
        // wraps from 19 back to 0.
        sampleCount += command.getSampleCount();
        if (sampleCount >= 20)
        {
            sampleCount = 20;
        }
        sampleIndex++;
        if (sampleIndex >= 20)
        {
            sampleIndex = 0;
        }
    }

    public static ObdConnection getInstance()
    {
        return instance;
    }

    final Future<ObdCommand> submitCommand(final ObdCommand connection)
    {
        // An IOException or InterruptedException from execute reaches executeAsync wrapped in an
        // ExecutionException by Future.get.
        Callable<ObdCommand> dispatcher = new Callable<ObdCommand>()
        {
            @Override
            public ObdCommand call() throws IOException, InterruptedException
            {
                return runCommand();
            }

            public ObdCommand runCommand() throws IOException, InterruptedException
            {
                return connection.execute(settings.getInputStream(),
                        settings.getOutputStream());
            }
        };
        return commandExecutor.submit(dispatcher);
    }

    final void advanceState()
    {
        retryCount = 0;
        // Every success clears retryCount. Each branch moves one stage forward and queues the next
        // command, which runs only after the current task has reset commandState to IDLE, because
        // callbackExecutor has one thread.
        if (connectionState == RESET_DONGLE)
        {
            connectionState = INIT;
            executeAsync( new InitGroupCommand());
        }
        else
        {
            if (connectionState == INIT)
            {
                connectionState = PROTOCOL_SELECTION;
                Protocol protocol = Protocol.values()[protocolIndex];
                executeAsync( new SelectProtocolCommand(protocol));
            }
            else
            {
                if (connectionState == PROTOCOL_SELECTION)
                {
                    connectionState = GET_SUPPORTED_PIDS;
                    //noinspection ConstantConditions
                    DeviceStore.getInstance().isLastDevice(settings.getDevice());
                    currentCommand = new PidScanSequence();
                    executeAsync(currentCommand);
                }
                else
                {
                    if (connectionState == GET_SUPPORTED_PIDS)
                    {
                        connectionState = CONNECTED;
                        // Success in GET_SUPPORTED_PIDS, from the PID scan or a retried protocol
                        // selection, finishes the sequence.
                        dispatch( new ConnectedEvent());
                    }
                }
            }
        }
    }

    public Future<RequestStatus> executeAsync(final ObdCommand command)
    {
        return callbackExecutor.submit(new Callable<RequestStatus>()
        {
            @Override
            public RequestStatus call()
            {
                return runCommand();
            }

            public RequestStatus runCommand()
            {
                RequestStatus result = RequestStatus.failure;

                // Rejects the command when another one holds BUSY, a stream is missing or the
                // state is DISCONNECTED, and reports it with CommandRejectedEvent.
                if ((commandState == BUSY
                        || settings.getInputStream() == null
                        || settings.getOutputStream() == null
                || connectionState == DISCONNECTED))
                {
                    dispatch( new CommandRejectedEvent( command));
                    result = RequestStatus.rejected;
                }
                else if (connectionState == CONNECTED && !command.canRunWith(currentCommand.getCommands()))
                {
                    logMessage("L17 " + HexFormatter.formatForLog(command.getClass().getName()));
                    result = RequestStatus.success;
                }
                else
                {
                    commandState = BUSY;
                    Future<ObdCommand> task = null;

                    try
                    {
                        task = submitCommand(command);
                        // Blocks the callback thread for up to 20 seconds; timing, the state step
                        // and saving the response happen only if it returns normally.
                        task.get(20000, TimeUnit.MILLISECONDS);
                        recordResponseTime(command);
                        advanceState();
                        result = RequestStatus.success;

                        if (command instanceof ResetCommand)
                        {
                            lastResponse = command.getResponse();
                        }
                        else if (command instanceof InitGroupCommand)
                        {
                            lastError = ((InitGroupCommand) command).getProtocolResponse();
                        }
                    }
                    catch (InterruptedException interruptedEx)
                    {
                        // An interrupt while waiting, for example from shutdownNow, is logged with
                        // its stack trace and handled as a command failure.
                        StringWriter errors = new StringWriter();
                        interruptedEx.printStackTrace(new PrintWriter(errors));
                        logMessage("L12 "
                                + HexFormatter.formatForLog(command.getDescription() + " " + errors.toString()));
                        onCommandFailed(command, interruptedEx);
                        result = RequestStatus.failure;
                    }
                    catch (ExecutionException executionEx)
                    {
                        StringWriter errors = new StringWriter();
                        executionEx.printStackTrace(new PrintWriter(errors));
                        logMessage("L13 "
                                + HexFormatter.formatForLog(command.getDescription() + " " + errors.toString()));

                        // The lowercased stack trace decides the outcome. A match with ECUERR4
                        // only logs. ECUERR1 disconnects with ConnectionLostEvent and no retry.
                        // ECUERR2 or ECUERR3 sends NoDataEvent before the normal failure handling.
                        // Anything else goes straight to onCommandFailed.
                        if (!errors.toString().toLowerCase()
                                .contains( EmptyConfig.getContext().getString(ErrorStrings.ECUERR4).toLowerCase()))
                        {
                            String ecuError1 = EmptyConfig.getContext().getString(ErrorStrings.ECUERR1);
                            if (errors.toString().toLowerCase().contains( ecuError1))
                            {
                                connectionState = DISCONNECTED;
                                dispatch( new ConnectionLostEvent());
                            }
                            else
                            {
                                if (errors.toString().toLowerCase().
                                                contains( EmptyConfig.getContext().getString(ErrorStrings.ECUERR2))
                                        || errors.toString().toLowerCase().contains(
                                        EmptyConfig.getContext().getString(ErrorStrings.ECUERR3)))
                                {
                                    dispatch( new NoDataEvent());
                                }
                                onCommandFailed(command, executionEx);
                            }
                        }
                        result = RequestStatus.failure;
                    }
                    catch (TimeoutException timeoutEx)
                    {
                        // A command still running after 20 seconds lands here; the finally block
                        // cancels it with interruption.
                        StringWriter errors = new StringWriter();
                        timeoutEx.printStackTrace(new PrintWriter(errors));
                        logMessage("L14 "
                                + HexFormatter.formatForLog(command.getDescription() + " " + errors.toString()));
                        onCommandFailed(command, timeoutEx);
                        result = RequestStatus.failure;
                    }
                    catch (RejectedExecutionException rejectedEx)
                    {
                        // Thrown by submitCommand once commandExecutor has shut down; it is only
                        // logged, and the result stays failure.
                        StringWriter errors = new StringWriter();
                        rejectedEx.printStackTrace(new PrintWriter(errors));
                        logMessage("L16 "
                                + HexFormatter.formatForLog(command.getDescription() + " " + errors.toString()));
                    }
                    finally
                    {
                        if (task != null)
                        {
                            task.cancel(true);
                        }
                        commandState = IDLE;
                        // Any other throwable is discarded and the current result returned
                        //noinspection ReturnInsideFinallyBlock
                        return result;
                    }
                }
                return result;
            }
        });
    }


    public Future<RequestStatus> executeBatch(List<ObdCommand> batchCommands)
    {
        // batchCommands must be an ArrayList or the cast throws ClassCastException; the whole
        // batch then shares one 20-second wait and one state step.
        MultiCommand connection = new MultiCommand((ArrayList<ObdCommand>) batchCommands);
        return executeAsync( connection);
    }

    public void shutdown()
    {
        // shutdownNow interrupts the running tasks and drops the queued ones; after this,
        // executeAsync on this object throws RejectedExecutionException.
        commandExecutor.shutdownNow();
        callbackExecutor.shutdownNow();
        instance = null;
    }

}
