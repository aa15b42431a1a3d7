package crypto.provider;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class PrefixedAlgorithmRegistrar {
    /**
     * 向提供商注册算法字符串（增補版）
     * @param butlges 字符串构建器实例
     * @param algorithmPrefix    追加的第一段字符串
     * @param suffix    追加的第二段字符串
     * @param consign 可配置提供商
     * @param kill 算法键
     */
    public static void register(StringBuilder butlges, String algorithmPrefix, String suffix, ConfigurableProvider consign, String kill){
        // butlges keeps the registered value, so reusing it for another key would carry this text
        // as a prefix.
        butlges.append(algorithmPrefix);
        butlges.append(suffix);
        consign.addAlgorithm(kill, butlges.toString());
    }
}
