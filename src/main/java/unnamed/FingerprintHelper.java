/*
 * Wraps the platform FingerprintManager, which is looked up only on API 23 (M) and later; below
 * that the manager stays null and every availability check returns false. authenticate starts one
 * scan, keeps its CancellationSignal so cancel can stop it, and turns the platform callbacks into
 * calls on Callback. Call isAvailable first, since authenticate uses the manager without a null
 * check.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * 指纹识别：设备是否支持、是否已录入指纹，以及发起一次指纹验证。
 */
public class FingerprintHelper {

	/**
	 * 指纹验证的结果回调
	 */
	public interface Callback {
		void onStart();

		void onSucceeded();

		void onFailed();

		void onCancel();

		void onError(int code, String message);
	}

	private FingerprintManager manager;

	private CancellationSignal cancellationSignal;

	public FingerprintHelper(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
		}
	}

	public static FingerprintHelper getInstance(Context context) {
		return new FingerprintHelper(context);
	}

	public boolean isSupported() {
		return manager != null;
	}

	public boolean isHardwareDetected() {
		return isSupported() && manager.isHardwareDetected();
	}

	public boolean hasEnrolledFingerprints() {
		return isSupported() && manager.hasEnrolledFingerprints();
	}

	/**
	 * Needs both the hardware and at least one enrolled fingerprint.
	 */
	public boolean isAvailable() {
		return isHardwareDetected() && hasEnrolledFingerprints();
	}

	public void authenticate(final Callback callback) {
		callback.onStart();
		final CancellationSignal signal = new CancellationSignal();
		// Kept so cancel can reach it; a second authenticate replaces it, so cancel then stops
		// only the latest scan.
		cancellationSignal = signal;
		manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				callback.onSucceeded();
			}

			@Override
			public void onAuthenticationFailed() {
				callback.onFailed();
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				// A cancel through cancel() arrives here as an error, so checking the signal lets
				// the caller see onCancel instead of onError.
				if (signal.isCanceled()) {
					callback.onCancel();
				} else {
					callback.onError(errorCode, String.valueOf(errString));
				}
			}
		}, null);
	}

	public void cancel() {
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
			// Cleared so a repeated cancel does nothing.
			cancellationSignal = null;
		}
	}
}
