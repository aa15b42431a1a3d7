package crypto.provider;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class OidAlgorithmRegistrar {
    /**
     * 向提供商注册标识符算法
     * @param algorithmPackage  算法包名
     * @param suffix    封装类名
     * @param provider 可配置提供商实例
     * @param packageName 算法键
     * @param oid 对象标识符
     */
    public static void register(String algorithmPackage, String suffix, ConfigurableProvider provider, String packageName, ASN1ObjectIdentifier oid){
        // The class name is a plain concatenation, so algorithmPackage must end with its
        // separator; e.g. "a.b." + "C" gives "a.b.C".
        provider.addAlgorithm(packageName, oid, algorithmPackage+suffix);
    }
}
