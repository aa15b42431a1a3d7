package crypto.provider;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class SuffixedAlgorithmRegistrar {
    /**
     * 向提供商注册算法字符串（补充版）
     * @param builder 字符串构建器实例
     * @param algorithmAlias    追加的字符串
     * @param provider 可配置提供商实例
     * @param key   算法键
     * @param suffix    新构建器的起始内容
     * @return 以 suffix 开头的新字符串构建器实例
     */
    public static StringBuilder register(StringBuilder builder, String algorithmAlias, ConfigurableProvider provider, String key, String suffix){
        builder.append(algorithmAlias);
        provider.addAlgorithm(key, builder.toString());
        // The returned builder already holds suffix, so the next value starts with it; e.g. "X."
        // then "Y" gives "X.Y".
        return new StringBuilder().append(suffix);
    }
}
