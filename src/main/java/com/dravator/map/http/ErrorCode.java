/*
 * Collects the seven-digit status codes the server reports, kept as String constants so callers
 * compare them with equals against the returned status text. One code marks success, and the rest
 * mark header, token, client-type and cloud-space errors.
 */
package com.dravator.map.http;

public class ErrorCode {
    /** 请求成功 */
    public static final String REQUEST_OK = "0000000";
    /** 头部验证错误 */
    public static final String HEADER_AUTH_ERROR = "1009000";
    /** Token不存在 */
    public static final String TOKEN_EXISTS_ERROR = "1009001";
    /** Token错误 */
    public static final String TOKEN_ERROR = "1009002";
    /** Token无效 */
    public static final String TOKEN_INVALID_ERROR = "1009003";
    /** Token非法 */
    public static final String TOKEN_ILLEGAL_ERROR = "1009004";
    /** Token验证错误 */
    public static final String TOKEN_AUTH_ERROR = "1009005";
    /** 客户端类型错误 */
    public static final String CLIENT_TYPE_ERROR = "1009006";
    /** 云空间错误 */
    public static final String SPACE_CLOUD_ERROR = "1011007";


}
