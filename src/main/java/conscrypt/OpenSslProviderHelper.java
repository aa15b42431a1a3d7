/*
 * Stores two key-value pairs in the provider in order, so a repeated key keeps the second value,
 * then returns a new empty StringBuilder.
 */
package conscrypt;

import org.conscrypt.OpenSSLProvider;

public final class OpenSslProviderHelper {

    public static StringBuilder putKeyValues(OpenSSLProvider openSSLProvider,String firstKey,String firstValue,String secondKey,String secondValue) {
        openSSLProvider.put(firstKey,firstValue);
        openSSLProvider.put(secondKey,secondValue);
        return new StringBuilder();
    }

}
