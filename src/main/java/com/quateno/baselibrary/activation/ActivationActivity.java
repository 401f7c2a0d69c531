/*
 * Runs the activation screen: the user types a 30-digit code, which is normalized, checked locally
 * and sent with this device's ID through a LoginTask on a worker thread that waits at most 20
 * seconds. The outcome returns to the main thread in handleResult. That method either stores a
 * verified signature through LicenseManager or counts wrong-code results in shared preferences.
 * From the sixth wrong-code result on, each one sets a retry delay in minutes. handleRetryDelay
 * runs at start-up and after every result, and keeps the Activate button disabled until any stored
 * delay has passed. Cancelling, pressing back or finishing after success all end in
 * cancelActivation.
 */
package com.quateno.baselibrary.activation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.LayoutResources;
import com.quateno.baselibrary.ResourceIdConstants;
import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.abed.BaseToolbarActivity;
import com.quateno.baselibrary.identity.AuthRequest;
import com.quateno.baselibrary.identity.AuthStatus;
import com.quateno.baselibrary.identity.CognitoHolder;
import com.quateno.baselibrary.identity.LoginTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ActivationActivity extends BaseToolbarActivity {
	
	/**
	 * Return codes of getNetworkType; callers only compare against noNetwork, so Wi-Fi and mobile
	 * are treated alike.
	 */
	private static int noNetwork = 100;
	private static int wifiNetwork = 101;
	private static int mobileNetwork = 102;
	
	private final int retryWindowMinutes = 20;
	private final int retryLimit = 3;
	/**
	 * Preference keys: retryTag holds the pending lockout in minutes and attemptTag the running
	 * count of wrong-code results, so both survive leaving and reopening the screen.
	 */
	private final String retryTag = "tagunb";
	private final String attemptTag = "tagatt";
	/**
	 * Number of wrong-code results answered with a message before lockouts begin; handleResult
	 * turns each later one into minutes of delay.
	 */
	private final int maxAttempts = 5;

	private final SharedPreferences preferences;
	EditText codeInput;
	TextView resultView;
	private Button cancelButton;
	private Button websiteButton;
	Button activateButton;

	public ActivationActivity() {
		preferences = BaseApplication.getDefaultPreferences();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The button starts disabled, and handleRetryDelay decides whether to enable it now or
		// only after a delay stored by an earlier session.
		setupDialogWindow();
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.diag_activation_activity);
		initializeViews();
		applyClickListeners();
		disableActivateButton();
		handleRetryDelay();
	}
	
	protected String getLocalizedString(int resourceId) {
    	return BaseApplication.loadString(resourceId);
    }

	@Override
	public String[] getTitles() { return new String[0];}

	private void initializeViews() {
		codeInput = (EditText) findViewById(IdResources.activation_code);
		resultView = (TextView) findViewById(IdResources.result);
		cancelButton = (Button) findViewById(IdResources.cancel);
		websiteButton = (Button) findViewById(IdResources.website);
		activateButton = (Button) findViewById(IdResources.activate);
	}
		
	private void applyClickListeners() {
		activateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onActivateClicked();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelActivation();
			}
		});
		
		websiteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setupToolbar opens the website URL from AppInfo in a browser.
				setupToolbar();
			}
		});
	}
		
	final void onActivateClicked() {
		// Without Wi-Fi or mobile data the request is not attempted; only the not-connected
		// message is shown.
		if (getNetworkType() == noNetwork) {
			showNotConnectedError(112);
		} else {
			final String code = normalizeCode(codeInput.getText().toString()); 
			// Rejects input that normalizeCode refused and codes it stretched: a letter such as
			// 'A' has numeric value 10 and adds two digits, so the result exceeds 30.
			if (code.length() != 30) {
				showResult(getLocalizedString(ResourceIdConstants.activation_result_wrong_code_type) + 99);
			} else {
				// Read on the UI thread before the worker starts; getDeviceId throws
				// IllegalArgumentException when no Bluetooth address is available.
				final String deviceId = LicenseManager.getInstance().getDeviceId();
				// Disabled so the code cannot be sent again while the request runs;
				// handleRetryDelay re-enables it once a result arrives.
				disableActivateButton();
				showResult(getLocalizedString(ResourceIdConstants.activation_result_please_wait));
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							AuthRequest request = new AuthRequest(code, deviceId);
							final LoginTask task = CognitoHolder.createLoginTask();
							// Blocks this worker thread for up to 20 seconds, which is why the
							// request runs off the UI thread.
							task.execute(request).get(20, TimeUnit.SECONDS);
							// handleResult touches views and creates Handlers, so it is posted to
							// the main looper.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
		                        @Override
		                        public void run() {
		                        	handleResult(task.getResult());
		                        }
		                    });
						} catch (InterruptedException | ExecutionException ex) {
							// ignore
						} catch (TimeoutException ex) {
							// A request that exceeds 20 seconds is reported as AuthStatus.FAILED.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
		                        @Override
		                        public void run() {
		                        	handleResult(AuthStatus.FAILED);
		                        }
		                    });
						}
					}
				}).start();
			}
		}
	}
	
	/**
	 * Runs on the main thread. Each group of status codes picks a message, and every branch ends
	 * in handleRetryDelay, which re-enables the button or starts the lockout timer.
	 */
	private void handleResult(AuthStatus status) {
		if (status.isSuccess()) {
			String signature = CognitoHolder.getDeviceId();
			String accountName = CognitoHolder.getSecret();
			LicenseManager licenseManager = LicenseManager.getInstance();
			// The value read from CognitoHolder.getDeviceId() must verify against this device's ID
			// under the variant's public key before it is stored as the activation signature.
			if (licenseManager.verifySignature(signature)) {
				licenseManager.updateActivation(0, signature, accountName);
				showResult(getLocalizedString(ResourceIdConstants.activation_result_activation_succeeded));
				finishDelayed(3);
			}
		} else if (status.matchesCode(901)) {
			// The count is read before incrementing. Results one to five see 0 to 4 and show the
			// wrong-code message. The sixth sees 5, clears the input and stores a one-minute delay
			// (6 - 5); the seventh stores two minutes, and so on.
			int count = getAttemptCount();
			if (count < maxAttempts) {
				showResult(getLocalizedString(ResourceIdConstants.activation_result_wrong_code_or_max_trials_reached) + " " + status.getCode());
			} else {
				clearResult();
				saveRetryCount(++count - maxAttempts);
			}
			// Incremented on every wrong-code result, lockouts included, so each further wrong
			// code lengthens the delay by one minute.
			incrementAttemptCount();
		} else if (status.matchesCode(902) || status.matchesCode(903) || status.matchesCode(800) || status.matchesCode(103) || status.matchesCode(102)) {
			showResult(getLocalizedString(ResourceIdConstants.activation_result_general_error) + " " + status.getCode());
		} else if (status.matchesCode(100) || status.matchesCode(101)) {
			showNotConnectedError(status.getCode());
		}
		handleRetryDelay();
	}
	
	@Override
	public void onBackPressed() {
		cancelActivation();
	}

	/**
	 * Posts to the main looper so it may be called from any thread, including the worker in
	 * onActivateClicked.
	 */
	private void showResult(final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
	        @Override
	        public void run() {
	        	resultView.setText(text);
	        }
	    });
	}

	/**
	 * Converts each character with Character.getNumericValue and concatenates the decimal values.
	 * Input that is not exactly 30 characters long, or any character with no numeric value (-1),
	 * makes it give up.
	 */
	private String normalizeCode(String code) {
		if (code.length() == 30) {
			String normalizedCode = "";
			for (int i = 0; i < code.length(); i++) {
				int digit = Character.getNumericValue(code.charAt(i));
				if (digit == -1) {
					return "";
				}
				normalizedCode += digit;
			}
			return normalizedCode;
		}
		return "";
	}

	final void setupToolbar() {
		try {
			String urlString = AppInfo.getWebsiteUrl();
			if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
				urlString = "http://" + urlString;
			}
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
			startActivity(browserIntent);
		} catch (Exception ex) {
			// ignore
		}
	}

	/**
	 * The argument goes to postDelayed as milliseconds; the Handler uses the calling thread's
	 * looper, here the main one.
	 */
	private void finishDelayed(int delayMillis) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				cancelActivation();
			}
		}, delayMillis);
	}

	private void clearResult() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
	        @Override
	        public void run() {
	        	codeInput.setText("");
	        }
	    });
	}

	private void showNotConnectedError(int code) {
		showResult(getLocalizedString(ResourceIdConstants.activation_result_not_connected) + code);
	}

	/**
	 * Reads the stored delay in minutes. If it is positive, it shows the delay and schedules
	 * re-enabling the button and clearing the stored value after that many minutes. The value
	 * stays stored until the timer fires, so reopening the screen starts the full delay again.
	 */
	private void handleRetryDelay() {
		int minutesRetry = getRetryCount();
		if (minutesRetry > 0) {
			showResult(
					getLocalizedString(ResourceIdConstants.activation_result_retry_delayed1)
					+ " " + minutesRetry + " "
					+ getLocalizedString(ResourceIdConstants.activation_result_retry_delayed2)
			);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					activateButton.setEnabled(true);
					showResult("");
					saveRetryCount(0);
				}
			},
			minutesRetry * TimeUnit.MINUTES.toMillis(1));
		} else {
			activateButton.setEnabled(true);
		}
	}

	private void disableActivateButton() {
		activateButton.setEnabled(false);
	}

	/**
	 * Negative counts are ignored; commit blocks until written, so the delay is on disk before
	 * handleRetryDelay runs.
	 */
	final void saveRetryCount(int count) {
		if (count >= 0) {
			preferences.edit().putInt(retryTag, count).commit();
		}
	}

	private int getRetryCount() {
		return preferences.getInt(retryTag, 0);
	}

	private int getAttemptCount() {
		return preferences.getInt(attemptTag, 0);
	}

	private void incrementAttemptCount() {
		preferences.edit().putInt(attemptTag, getAttemptCount() + 1).commit();
	}

	/**
	 * Only Wi-Fi and mobile count as connected; no active network, or any other network type,
	 * yields noNetwork.
	 */
	private int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null) {
		    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
		    	return wifiNetwork;
		    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
		    	return mobileNetwork;
		    }
		}
		return noNetwork;
	}

	/**
	 * Marks activation as skipped in LicenseManager before closing, so the current LicenseManager
	 * instance will not redirect here again; success also ends here through finishDelayed.
	 */
	final void cancelActivation() {
		LicenseManager.getInstance().updateActivation(1, null, null);
		finish();
	}
	
}
