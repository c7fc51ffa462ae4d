package android.hardware.biometrics;

import android.annotation.NonNull;

import java.security.Signature;

/**
 * Constructing this class runs the static block first, so every instantiation throws.
 */
public final class BiometricPrompt$CryptoObject {

    // Compile-time stub only; loading this class at runtime always fails.
    static {
        // Java rejects a static initializer that cannot complete normally, so the throw sits
        // inside if (true).
        if (true) {
            throw new NoClassDefFoundError();
        }
    }

    /**
     * Constructor for the specified {@link Signature} object.
     * @param signature the {@link Signature} object to be associated with this authentication
     */
    public BiometricPrompt$CryptoObject(@NonNull Signature signature) { }
}
