package crypto.provider;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class SimpleAlgorithmRegistrar {
    /**
     * 向提供商注册算法字符串（標準版）
     * @param expropriate 字符串构建器实例
     * @param algorithmAlias    追加的字符串
     * @param consign 可配置提供商
     * @param kill 算法键
     */
    public static void register(StringBuilder expropriate, String algorithmAlias, ConfigurableProvider consign, String kill){
        // The value is the builder's existing text plus algorithmAlias; e.g. "P." + "Q" gives
        // "P.Q".
        expropriate.append(algorithmAlias);
        consign.addAlgorithm(kill, expropriate.toString());
    }
}
