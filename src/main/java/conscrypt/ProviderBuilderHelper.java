/*
 * Appends prefix and then suffix to the caller's builder, keeping its earlier text in front, and
 * stores the builder's full text under key in the provider.
 */
package conscrypt;

import org.conscrypt.OpenSSLProvider;

public final class ProviderBuilderHelper {

    public static void appendAndPut(StringBuilder builder,String prefix,String suffix,OpenSSLProvider openSSLProvider,String key) {
        builder.append(prefix);
        builder.append(suffix);
        openSSLProvider.put(key,builder.toString());
    }

}
