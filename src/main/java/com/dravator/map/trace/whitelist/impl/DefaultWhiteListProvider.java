package com.dravator.map.trace.whitelist.impl;

import com.dravator.map.trace.whitelist.IWhiteListProvider;

/**
 * @desc 默认的本地白名单
 */
public class DefaultWhiteListProvider implements IWhiteListProvider

{
}
