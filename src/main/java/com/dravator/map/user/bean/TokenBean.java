/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dravator.map.user.bean;

public class TokenBean {
}
