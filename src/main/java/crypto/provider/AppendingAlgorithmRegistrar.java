package crypto.provider;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class AppendingAlgorithmRegistrar {
    /**
     * 向提供商注册完整的算法字符串（补充版）
     * @param builder   字符串构建器实例
     * @param algorithmAlias    追加的第一段字符串
     * @param suffix    追加的第二段字符串
     * @param provider 可配置提供商实例
     * @param key   算法键
     * @return 新的空字符串构建器实例
     */
    public static StringBuilder register(StringBuilder builder, String algorithmAlias, String suffix, ConfigurableProvider provider, String key){
        // Appends to the caller's builder, so its earlier text prefixes the value; e.g. "AB" + "C"
        // + "D" registers "ABCD".
        builder.append(algorithmAlias);
        builder.append(suffix);
        provider.addAlgorithm(key, builder.toString());
        // Use the returned empty builder for the next entry.
        return new StringBuilder();
    }
}
