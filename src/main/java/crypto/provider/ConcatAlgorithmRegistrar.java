package crypto.provider;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ConcatAlgorithmRegistrar {
    /**
     * 向提供商注册算法字符串并返回另两段字符串的合并结果
     * @param consortium 可配置提供商实例
     * @param kill  算法键
     * @param algorithmAlias    算法值
     * @param algorithmPackage 合并的第一段字符串
     * @param suffix 合并的第二段字符串
     * @return 合并后的字符串
     */
    public static String registerAndConcat(ConfigurableProvider consortium, String kill, String algorithmAlias, String algorithmPackage, String suffix){
        // Registration happens first, and the returned string is not registered here; e.g. "a." +
        // "B" returns "a.B".
        consortium.addAlgorithm(kill,algorithmAlias);
        return algorithmPackage+ suffix;
    }
}
