/*
 * A contract for hashing text to a string, with a UTF-8 encoding and the SHA algorithm name as
 * shared constants.
 */
package com.mitenex.core.password;

public abstract interface Digester
{
  public static final String ENCODING = "UTF-8";

  public static final String DIGEST_ALGORITHM = "SHA";

  public abstract String digest(String text);

  public abstract String digest(String paramString1, String paramString2);
}
