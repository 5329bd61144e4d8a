/*
 * A serializable filter that pairs a property name with its value and is compared by equality.
 */
package com.mitenex.core.page;

import java.io.Serializable;

public interface PageFilter extends Serializable
{
  public String getProperty();

  public String getValue();

  public boolean equals(Object other);

  public int hashCode();

  public String toString();
}
