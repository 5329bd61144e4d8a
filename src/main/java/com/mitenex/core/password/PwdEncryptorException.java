/*
 * An unchecked exception with an optional message and cause; as a RuntimeException, callers need
 * not declare or catch it.
 */
package com.mitenex.core.password;

public class PwdEncryptorException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public PwdEncryptorException()
  {
  }

  public PwdEncryptorException(String msg)
  {
    super(msg);
  }

  public PwdEncryptorException(Throwable cause)
  {
    super(cause);
  }

  public PwdEncryptorException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
