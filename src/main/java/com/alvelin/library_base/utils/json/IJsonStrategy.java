/*
 * Declares the JSON strategy interface, which has no methods; GsonStrategyImpl implements it.
 */
package com.alvelin.library_base.utils.json;

public interface IJsonStrategy {
}
