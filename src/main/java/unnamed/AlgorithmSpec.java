package unnamed;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

/** A key-store cipher scheme: makes its key, encrypts and decrypts with it, and names itself. */
public interface AlgorithmSpec {
    byte[] encrypt(CipherProvider provider, int version, KeyStore.Entry entry, byte[] data) throws GeneralSecurityException;

    void generateKey(CipherProvider provider, String alias, Context context) throws GeneralSecurityException;

    byte[] decrypt(CipherProvider provider, int version, KeyStore.Entry entry, byte[] data) throws GeneralSecurityException;

    String getAlgorithm();
}
