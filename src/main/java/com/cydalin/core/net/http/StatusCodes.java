/*
 * Names HTTP status codes as public static ints, grouped into success, client error and server
 * error; the fields are not final, so any code can reassign them.
 */
package com.cydalin.core.net.http;

public class StatusCodes {

	public static int codeOk = 200;
	public static int codeCreated = 201;

	public static int codeUnauthorized = 401;
	public static int codeForbidden = 403;
	public static int codeNotFound = 404;
	public static int codeMethodNotAllowed = 405;
	public static int codeNotAcceptable = 406;

	public static int codeServerError = 500;
	public static int codeHttpVersion = 505;
	public static int codeVariantNegotiates = 506;
	public static int codeInsufficientStorage = 507;
	public static int codeLoopDetected = 508;
	public static int codeBandwidthExceeded = 512;

}
