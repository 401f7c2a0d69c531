/*
 * Keeps the device's license state as a process-wide singleton. initialize creates it, writing an
 * installation ID file on first run and possibly presetting an account name; getInstance returns
 * it until release clears it. attachActivity remembers the current Activity and, for variants 21
 * to 24, opens ActivationActivity unless a stored signature verifies or activation was skipped.
 * verifySignature checks an RSA SHA512 signature over the device ID, built from the Bluetooth
 * address and model, against the variant's embedded public key. ActivationActivity reports back
 * through updateActivation, which stores the signature and account name in shared preferences or
 * sets the skip flag.
 */
package com.quateno.baselibrary.activation;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.ResourceIdConstants;
import com.quateno.baselibrary.abed.AppInfo;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.util.Base64;
import com.google.android.vending.licensing.util.Base64DecoderException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

public class LicenseManager {

	/**
	 * Set only by updateActivation(1, ...); it lives in this instance, so it lasts until release
	 * and a new initialize.
	 */
	private boolean activationSkipped;
	private final Context context;
	private final SharedPreferences preferences;
	private LicenseChecker checker;
	/**
	 * Set by attachActivity; redirectToActivation and updateActivation(0, ...) dereference it, so
	 * they must come after attachActivity.
	 */
	private Activity activity;
	
	private static LicenseManager instance = null;
	
	private LicenseManager() {
		activationSkipped = false;
		preferences = BaseApplication.getDefaultPreferences();
		context = BaseApplication.getContext();
		ensureInstallationId();
		applyDefaultAccount();
	}
	
	/**
	 * Not synchronized; it creates the instance once, and later calls do nothing until release
	 * sets it back to null.
	 */
	public static void initialize() {
		if (instance == null) {
			instance = new LicenseManager();
		}
	}

	private void storeSignature(String signature) {
		preferences.edit().putString(context.getString(ResourceIdConstants.TAG_SG), signature).commit();
	}

	/**
	 * Returns null before initialize or after release.
	 */
	public static LicenseManager getInstance() {
		return instance;
	}

	private void storeAccountName(String accountName) {
		// In debuggable builds the given name is replaced by the default account name resource.
		boolean debugMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		if (debugMode) {
			accountName = context.getString(ResourceIdConstants.TAG_DEFAULT_AN);
		}
		preferences.edit().putString(context.getString(ResourceIdConstants.TAG_AN), accountName).commit();
	}

	private void applyDefaultAccount() {
		// Only variant 12 gets a preset account; it goes through storeAccountName and is written
		// again on every construction.
		int appId = AppInfo.getAppVariant();
		switch (appId) {
		case 11:
			// no default
			break;
		case 12:
			storeAccountName(context.getString(ResourceIdConstants.TAG_DEFAULT_AN));
			break;
		case 13:
			// no default
			break;
		default:
			break;
		}
	}

	private byte[] decodeBase64(String contents) throws Base64DecoderException {
		return Base64.decode(contents);
	}
	
	public static final byte[] keyPartA = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] keyPartB = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private String getPublicKeyString() {
		// Keys are Base64 X.509 public-key encodings, as verifySignature expects. Variants 21 to
		// 24 share one key, and variants with no case here return publicKey unchanged.
		int appId = AppInfo.getAppVariant();
		String publicKey = "";
		switch (appId) {
		case 11:
			publicKey = 
					"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjwdDT/4SMlakn7HlP" + 
					"5aJIYGwK+vs2h/IyCRcl6WtlL9CJ7mR1gnobzn9U8Wmopn0+ia2Kazwh9zR" + 
					"lKkZjFKvpBpDoQIWBtctsU1cR9d42+/DykUDFdXnkLPXNhn+PxUWgC7sPX8" + 
					"/vqGA69IUQnfIS12B2nqUbh1fG+AOBsX69O+Zlj5fkTL7nwi1Oe+1Xu5lLw" + 
					"YKtYxRxMjNRa4FvOZGaScxp1z85mDbr8bfHeZUJlGTc78H5ydeFcXqi5lXY" + 
					"l/H3a0+A8HbI565/nut2iRzoZ0TdPtUM4rHlylQAfeqT0+k6jQUnb8ULsMM" + 
					"nmdhZ4lrw8AFuSny3rlZKsdBk51OqwIDAQAB";
			
			break;
		case 12:
			publicKey = 
					"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlwbRnrEI+CgCfcsczM" + 
					"KY10m15DsvsHfiVaEXSxasZucICdPiDttcbA4khhTcDRzGTk2m07BP4LTYyfcF" + 
					"982S3lZlnWklIa02DYR+pKhKNCzTCZvxG4liI/t3YqOF2s2FjjkkJfie7kKjPq" + 
					"Ga+VENFSpZdOO+BzEN0d7ChiBQ/d/CZ5ANaZWLDgLTajUGT6F7Yuh5cbPh2EQU" + 
					"M2CHnJZgHe2jXvwX2Wa1Y8gVBMzuCpDezq6KS7kYn6/oZyLLS26SgNh43IuAWn" + 
					"LPVZHFEG8Sij3abcK8KGRHtCLhPiEZjUyDoluOQM2HZYo4M0r+91YJWfat7/jb" + 
					"Sa5+0ztEVJR4GQIDAQAB";
			break;
		case 13:
			// no key needed
			break;
		case 21:
		case 22:
		case 23:
		case 24:
			publicKey = 
				"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA26k8n4x5A9NoM0+Nuv" + 
				"xJ/ZfbJaAgCqo6xXMjKC7SUl4lrE6lT8bPuXvMpgrYCoQKQ4cv7l+rTcXGv+jS" + 
				"YcApbIzm7cXwhuzUqjKmMhCeJpwwshSdjjptjJUDRXNNmJf5sSdE76lmE/BM0B" + 
				"Odxaa5aOWVLXR3uDbR+HZC08ACTkIxel1gdhklxqUNHisUYhh0FF02TLI1EHY3" + 
				"9BOKQOveDVF1Hy2ucxK+mSkr0p/DPToNPiVnoGv63r+te+O6w3NzgmINL3jN6W" + 
				"rOn+GUwacxmcWpMpzCIfq1kk2I3XmkO9ROpny3Wyb9jgB0r4uEkAqdyB40AOCs" + 
				"LRO5ZRyoSJp8XQIDAQAB";
			break;
		default:
			break;
		}
		return publicKey;
	}
	
	private void disableLicenseCheck() {
		activationSkipped = true;
	}
	
	/**
	 * A missing or empty stored signature counts as invalid without attempting verification.
	 */
	private boolean hasValidSignature() {
		String signature = getStoredSignature();
		boolean isSet =  (signature != null && !signature.equals(""));
		if (isSet) {
			return verifySignature(signature);
		}
		return false;
	}
	
	private void redirectToActivation() {
		if (!hasValidSignature() && !activationSkipped) {
			Intent intent = new Intent(activity, ActivationActivity.class);
			// REORDER_TO_FRONT brings an existing ActivationActivity forward instead of stacking
			// another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
		}
	}
	
	private String getStoredSignature() {
		return preferences.getString(context.getString(ResourceIdConstants.TAG_SG), "");
	}
	
	private String getDeviceAddress() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter.getAddress();
	}
	
	private static String getDeviceModel() {
		// Falls back to an empty string when Build.MODEL is null or empty, so the device ID still
		// ends with $.
		if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
			return android.os.Build.MODEL;
		} else {
			return "";
		}
	}
	
	private void destroyChecker() {
		if (checker != null) {
			checker.onDestroy();
		}
	}
	
	// on the first run a random UUID is generated and written to the private filesystem
	private void ensureInstallationId() {
		// The file sits in the app's private files directory, under a name taken from the TAGINS
		// resource.
		File iId = new File(BaseApplication.getContext().getFilesDir(), BaseApplication.getContext().getString(ResourceIdConstants.TAGINS));
		try {
			// Written only when absent, so the ID stays fixed across runs; any exception is
			// swallowed, so a failed write is retried on the next construction.
			if (!iId.exists()) {
				FileOutputStream stream = new FileOutputStream(iId);
				String id = UUID.randomUUID().toString();
				stream.write(id.getBytes());
				stream.close();
			}
		} catch (Exception e) {
			// ignore
		}
	}
	
	/**
	 * Flag 0 needs attachActivity to have run, because activity is used to refresh the options
	 * menu on API 11 and later; other flag values do nothing.
	 */
	public void updateActivation(int flag, String signature, String accountName) {
		// flag: 1 - skip, 0 - success
		if (flag == 0) {
			storeSignature(signature);
			storeAccountName(accountName);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				activity.invalidateOptionsMenu();
			}
		} else if (flag == 1) {
			disableLicenseCheck();
		}
	}
	
	public void attachActivity(Activity activity) {
		this.activity = activity;
		int appId = AppInfo.getAppVariant();
		switch (appId) {
		case 11:
			break;
		case 12:
			break;
		case 13:
			break;
		case 21:
		case 22:
		case 23:
		case 24:
			// Only these variants require activation; the others just record the activity.
			redirectToActivation();
			break;
		default:
			break;
		}
	}

	/**
	 * Decodes the variant's public key and checks the Base64-decoded signature against the UTF-8
	 * bytes of getDeviceId with SHA512withRSA. Any crypto, decoding or encoding error leaves the
	 * result false. An IllegalArgumentException from getDeviceId is not caught and reaches the
	 * caller.
	 */
	public boolean verifySignature(String signature) {
		boolean correct = false;
		try {
			String deviceId = getDeviceId();
			byte[] pKey = decodeBase64(getPublicKeyString());
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PublicKey publicKey = kf.generatePublic(new X509EncodedKeySpec(pKey));
			Signature sig = Signature.getInstance("SHA512withRSA");
			sig.initVerify(publicKey);
			sig.update(deviceId.getBytes("UTF-8"));
			correct = sig.verify(decodeBase64(signature));
		} catch (NoSuchAlgorithmException
				| SignatureException
				| InvalidKeyException
				| InvalidKeySpecException
				| Base64DecoderException
				| UnsupportedEncodingException ex) {
			// something went wrong
		}
		return correct;
	}
	
	/**
	 * Clears the singleton so the next initialize builds a new instance with the skip flag reset.
	 */
	public void release() {
		destroyChecker();
		instance = null;
	}

	public String getAccountName() {
		return preferences.getString(context.getString(ResourceIdConstants.TAG_AN), "");
	}

	/**
	 * Returns the Bluetooth address, a $ and the model; it throws IllegalArgumentException when
	 * the address is null or empty.
	 */
	public String getDeviceId() {
		String address = getDeviceAddress();
		if (address == null || address.equals(""))
			throw new IllegalArgumentException();
		return address + "$" + getDeviceModel();
	}
	
}
