package com.dravator.map.trace.whitelist;

/**
 * @desc 白名单提供者
 */
public interface IWhiteListProvider {
}
