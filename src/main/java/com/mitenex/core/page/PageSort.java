/*
 * A serializable sort on one property, with an order and a position, compared to other sorts.
 */
package com.mitenex.core.page;

import java.io.Serializable;

public interface PageSort extends Serializable, Comparable<PageSort>
{
  public String getProperty();

  public String getOrder();

  public int getPosition();

  public String toString();
}
