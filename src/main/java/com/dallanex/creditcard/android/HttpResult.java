/*
 * Mutable holder for one HTTP outcome: a success flag and a response or error body, which default
 * to false and null.
 */
package com.dallanex.creditcard.android;

public class HttpResult
{
  public boolean success;
  public String body;

  public void setBody(String body)
  {
    this.body = body;
  }

  public void setSuccess(boolean success)
  {
    this.success = success;
  }

  public boolean isSuccess()
  {
    return this.success;
  }

  public String getBody()
  {
    return this.body;
  }
}
